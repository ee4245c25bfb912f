/*
 * Static registry that maps string ids to factories and builds play sources from them.
 * registerFactory must run for an id before createSource asks for it, or createSource throws a
 * RuntimeException. Registering an id again replaces its factory, and createSource calls the
 * factory on every request.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.providers;

import com.tencent.blackkey.media.provider.IPlaySource;

import java.util.HashMap;
import java.util.Map;

public class SourceProvider {

    private static final Map<String, SourceFactory> factories = new HashMap<>();

    public static IPlaySource createSource(String id) {
        SourceFactory factory = factories.get(id);
        if (factory == null) {
            throw new RuntimeException("can't find provider factory for id: " + id);
        }
        return factory.create();
    }

    public static void registerFactory(String id, SourceFactory sourceFactory) {
        factories.put(id, sourceFactory);
    }

    public interface SourceFactory {
        IPlaySource create();
    }
}
