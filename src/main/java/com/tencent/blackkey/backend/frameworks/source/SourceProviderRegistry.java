/*
 * Static lookup from id to factory. Registration must come before lookup; getProvider builds a
 * fresh MediaSourceFactory per call and throws RuntimeException for unknown ids.
 */
package com.tencent.blackkey.backend.frameworks.source;

import com.tencent.blackkey.media.source.MediaSourceFactory;

import java.util.HashMap;
import java.util.Map;

public class SourceProviderRegistry {
    private static final Map<String, ProviderFactory> providers = new HashMap<>();

    public static MediaSourceFactory getProvider(String id) {
        ProviderFactory factory = providers.get(id);
        if (factory == null) {
            throw new RuntimeException("can't find provider factory for id: " + id);
        }
        return factory.createProvider();
    }

    public static void register(String id, ProviderFactory factory) {
        // Registering an id again replaces the earlier factory.
        providers.put(id, factory);
    }

    public interface ProviderFactory {
        MediaSourceFactory createProvider();
    }
}
