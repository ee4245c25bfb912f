/*
 * Adapts a FlutterEngine to the IFlutterCore interface through a singleton factory. wrap creates a
 * private EngineCore that keeps the engine and hands back its Dart executor and navigation channel
 * on request, so callers only ever see those two accessors.
 */
package com.tencent.qqmusiccall.backend.framework.flutter;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public final class FlutterCore {

    public final static FlutterCore INSTANCE = new FlutterCore();

    private FlutterCore() {
    }

    /**
     * Returns a new wrapper on every call, so two wraps of one engine are distinct objects sharing
     * that engine.
     */
    public final IFlutterCore wrap(FlutterEngine engine) {
        return new EngineCore(engine);
    }

    /**
     * Holds no state besides the engine; each getter reads straight from it.
     */
    private final static class EngineCore implements IFlutterCore {
        private final FlutterEngine engine;

        public EngineCore(FlutterEngine engine) {
            this.engine = engine;
        }

        @Override
        public DartExecutor getDartExecutor() {
            DartExecutor dartExecutor = engine.getDartExecutor();
            return dartExecutor;
        }

        @Override
        public NavigationChannel getNavigationChannel() {
            NavigationChannel navigationChannel = engine.getNavigationChannel();
            return navigationChannel;
        }
    }
}
