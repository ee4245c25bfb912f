/*
 * Creates the fixed set of native-to-Dart event emitters, one for each named channel, from a
 * single NativeEventToDartComponent. The constructor builds each emitter once and the getters hand
 * them out. Native code pushes events through them: DartMethodCallComponent uses the test emitter,
 * and the remaining three carry playback state.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>要添加事件，你需要做这些：</h1>
 * <ol>
 *     <li>1. 在这个类中添加成员。</li>
 *     <li>2. 在这个类添加 getter 方法。</li>
 *     <li>3. 在Dart中使用名称给你配置的名称订阅这个事件。</li>
 * </ol>
 */
public final class NativeEventEmitters {
    /**
     * Created with the non-sticky flag. DartMethodCallComponent's testNativeEvent case writes to
     * it.
     */
    private final NativeEventToDartComponent.IEventSinkEmitter testChannelEmitter;
    /**
     * Sticky channel "currentPlaySong".
     */
    private final NativeEventToDartComponent.IEventSinkEmitter currentSongEmitter;
    private final NativeEventToDartComponent.IEventSinkEmitter currentSongPositionEmitter;
    private final NativeEventToDartComponent.IEventSinkEmitter currentIsPlayingEmitter;
    /**
     * Source of every emitter. It must be assigned before the create calls in the constructor,
     * because they read it.
     */
    private final NativeEventToDartComponent component;

    public final NativeEventToDartComponent.IEventSinkEmitter getTestChannelEmitter() {
        return this.testChannelEmitter;
    }

    public final NativeEventToDartComponent.IEventSinkEmitter getCurrentSongEmitter() {
        return this.currentSongEmitter;
    }

    public final NativeEventToDartComponent.IEventSinkEmitter getCurrentSongPositionEmitter() {
        return this.currentSongPositionEmitter;
    }

    public final NativeEventToDartComponent.IEventSinkEmitter getCurrentIsPlayingEmitter() {
        return this.currentIsPlayingEmitter;
    }

    public NativeEventEmitters(NativeEventToDartComponent component) {
        super();
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Assigned first, because each createEmitter or createStickyEmitter call below
        // dereferences this field.
        this.component = component;
        this.testChannelEmitter = this.createEmitter("nativeToDartTestChannel");
        this.currentSongEmitter = this.createStickyEmitter("currentPlaySong");
        this.currentSongPositionEmitter = this.createStickyEmitter("currentPlaySongPosition");
        this.currentIsPlayingEmitter = this.createStickyEmitter("currentIsPlaying");
    }

    /**
     * Passes true as the second getEmitter argument. It is used for the three playback-state
     * channels, while the test channel passes false.
     */
    private NativeEventToDartComponent.IEventSinkEmitter createStickyEmitter(String name) {
        return this.component.getEmitter(name, true);
    }

    /**
     * Passes false as the second getEmitter argument. Only the test channel uses it.
     */
    private NativeEventToDartComponent.IEventSinkEmitter createEmitter(String name) {
        return this.component.getEmitter(name, false);
    }
}
