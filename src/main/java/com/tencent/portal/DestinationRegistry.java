/*
 * Keeps registered Destination entries in an ordered list and answers lookups by walking it in
 * registration order, returning the first entry whose url the requested PortalUrl matches, or
 * null. Registration skips entries without a url and rejects entries the list already contains,
 * logging each outcome.
 */
package com.tencent.portal;

import java.util.ArrayList;
import java.util.List;

/**
 * DestinationMapping 的默认实现, 按 url 匹配已注册的 Destination
 */
public class DestinationRegistry implements DestinationMapping {

    private final List<Destination> destinations = new ArrayList<>();

    @Override
    public Destination resolve(PortalUrl url) {
        if (url == null) {
            return null;
        }
        // First match wins, so when two registered urls both match a request, the earlier
        // registration is returned; null entries are skipped.
        for (Destination destination : destinations) {
            if (destination == null) {
                continue;
            }
            if (url.matches(destination.getUrl())) {
                return destination;
            }
        }
        return null;
    }

    @Override
    public void register(Destination destination) {
        if (destination.getUrl() == null) {
            return;
        }

        // Duplicates are detected with List.contains, so this depends on Destination's equals
        // rather than on url equality.
        if (destinations.contains(destination)) {
            PortalEnvironment.getLogger()
                    .e("RealMapping", "registerDestination: destination with url " + destination.getUrl() + " already register before");
            return;
        }

        PortalEnvironment.getLogger().i("RealMapping", "registerDestination: add destination: " + destination);
        destinations.add(destination);
    }
}
