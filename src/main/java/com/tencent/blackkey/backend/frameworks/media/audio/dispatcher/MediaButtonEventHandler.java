package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.blackkey.backend.frameworks.media.PlaybackControlOperations;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\u0018\0 \u00152\u00020\u0001:\u0003\u0015\u0016\u0017B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u0010J\u0018\u0010\u0011\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0013H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler;", "", "mContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;)V", "isMiUi", "", "mContinuousClickCount", "Ljava/util/concurrent/atomic/AtomicInteger;", "mHandler", "Landroid/os/Handler;", "mLastClickTime", "", "oneClickThresholdMs", "handle", "intent", "Landroid/content/Intent;", "handlePlayPause", "action", "", "keycode", "Companion", "IIgnoreMediaButton", "MediaPlayCallback", "media-service_release"})
public final class MediaButtonEventHandler {
    private static java.lang.String TAG = "MediaButtonReceiver";
    private static final int MSG_MEDIA_BUTTON_ONCE_CLICKED = 0;
    private static int MSG_MEDIA_BUTTON_DOUBLE_CLICKED = 1;
    private static int MSG_MEDIA_BUTTON_NEXT_CLICKED = 2;
    private static int MSG_MEDIA_BUTTON_PREV_CLICKED = 3;
    private static int MSG_MEDIA_BUTTON_STOP_CLICKED = 4;
    private static int MSG_MEDIA_BUTTON_PAUSE_CLICKED = 5;
    private static int MSG_MEDIA_BUTTON_PLAY_CLICKED = 6;
    private static int MSG_MEDIA_BUTTON_TRIPLE_CLICKED = 7;
    public static final com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaButtonEventHandler.Companion Companion = new Companion();
    private final boolean isMiUi;
    private final com.tencent.blackkey.common.frameworks.runtime.IModularContext mContext;
    private final java.util.concurrent.atomic.AtomicInteger mContinuousClickCount;
    private final android.os.Handler mHandler;
    private long mLastClickTime;
    private final long oneClickThresholdMs = 500L;
    
    public MediaButtonEventHandler(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.common.frameworks.runtime.IModularContext mContext) {
        super();
        this.mContext = mContext;
        this.mContinuousClickCount = new AtomicInteger(0);
        this.isMiUi = DeviceInfo.getRomType() == DeviceInfo.OemBrand.Xiaomi;
        this.mHandler = new Handler(new MediaPlayCallback());
    }
    
    public final boolean handle(@org.jetbrains.annotations.NotNull()
    android.content.Intent intent) {
        AppLogger.INSTANCE.i(TAG, "onReceive() :" + intent);
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (keyEvent == null) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        long eventTime = keyEvent.getEventTime();
        AppLogger.INSTANCE.i(TAG, "onReceive() action = " + action + " keycode = " + keyCode
                + " isMiUi = " + isMiUi + " eventTime = " + eventTime);
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (action == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_PLAY_CLICKED);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (action == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_PAUSE_CLICKED);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (action == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_STOP_CLICKED);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (action == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_NEXT_CLICKED);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (action == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_PREV_CLICKED);
                }
                break;
            default:
                handled = handlePlayPause(action, keyCode);
                break;
        }
        return handled;
    }
    
    private final boolean handlePlayPause(int action, int keycode) {
        boolean handled = true;
        if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && isMiUi) {
            if (action == KeyEvent.ACTION_UP) {
                mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_ONCE_CLICKED);
            }
        } else if (keycode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keycode != KeyEvent.KEYCODE_HEADSETHOOK) {
            handled = false;
        } else if (action == KeyEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            long clickDuration = currentTime - mLastClickTime;
            AppLogger.INSTANCE.i(TAG, "onReceive() Clicked... clickDuration:" + clickDuration
                    + " continuousClick:" + mContinuousClickCount.intValue());
            // A click shortly after the previous one continues the click sequence.
            int continuousClick;
            if (clickDuration >= 1L && clickDuration < oneClickThresholdMs) {
                continuousClick = mContinuousClickCount.addAndGet(1);
            } else {
                continuousClick = mContinuousClickCount.get();
            }
            if (continuousClick < 1) {
                AppLogger.INSTANCE.i(TAG, "onReceive() Clicked... ONCE_CLICKED");
                mHandler.sendEmptyMessageDelayed(MSG_MEDIA_BUTTON_ONCE_CLICKED, oneClickThresholdMs);
            } else if (continuousClick == 1) {
                AppLogger.INSTANCE.i(TAG, "onReceive() Clicked... DOUBLE_CLICKED");
                mHandler.removeMessages(MSG_MEDIA_BUTTON_ONCE_CLICKED, null);
                mHandler.sendEmptyMessageDelayed(MSG_MEDIA_BUTTON_DOUBLE_CLICKED, oneClickThresholdMs);
            } else if (continuousClick > 1) {
                AppLogger.INSTANCE.i(TAG, "onReceive() Clicked... TRIPLE_CLICKED");
                mHandler.removeMessages(MSG_MEDIA_BUTTON_DOUBLE_CLICKED, null);
                mHandler.sendEmptyMessage(MSG_MEDIA_BUTTON_TRIPLE_CLICKED);
            } else {
                AppLogger.INSTANCE.i(TAG, "onReceive() Clicked... CLICKED too much continuousClick:" + continuousClick);
            }
            mLastClickTime = currentTime;
        }
        return handled;
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler$Companion;", "", "()V", "MSG_MEDIA_BUTTON_DOUBLE_CLICKED", "", "MSG_MEDIA_BUTTON_NEXT_CLICKED", "MSG_MEDIA_BUTTON_ONCE_CLICKED", "MSG_MEDIA_BUTTON_PAUSE_CLICKED", "MSG_MEDIA_BUTTON_PLAY_CLICKED", "MSG_MEDIA_BUTTON_PREV_CLICKED", "MSG_MEDIA_BUTTON_STOP_CLICKED", "MSG_MEDIA_BUTTON_TRIPLE_CLICKED", "TAG", "", "media-service_release"})
    public static final class Companion {
        private Companion() {
            super();
        }
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler$IIgnoreMediaButton;", "", "ignoreMediaButton", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "media-service_release"})
    public static abstract interface IIgnoreMediaButton {
        
        public abstract boolean ignoreMediaButton(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        android.content.Intent intent);
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler$MediaPlayCallback;", "Landroid/os/Handler$Callback;", "(Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler;)V", "handleMessage", "", "msg", "Landroid/os/Message;", "media-service_release"})
    public final class MediaPlayCallback implements android.os.Handler.Callback {
        
        @java.lang.Override()
        public boolean handleMessage(@org.jetbrains.annotations.NotNull()
        android.os.Message msg) {
            IAudioMediaPlayManager manager = mContext.getManager(IAudioMediaPlayManager.class);
            int what = msg.what;
            PlaybackControlRequest request;
            if (what == MSG_MEDIA_BUTTON_ONCE_CLICKED) {
                AppLogger.INSTANCE.i(TAG, "ONCE_CLICKED continuousClick:" + mContinuousClickCount.intValue());
                mContinuousClickCount.set(0);
                request = new PlaybackControlRequest(PlaybackControlOperations.togglePlayPause);
            } else if (what == MSG_MEDIA_BUTTON_DOUBLE_CLICKED) {
                AppLogger.INSTANCE.i(TAG, "DOUBLE_CLICKED continuousClick:" + mContinuousClickCount.intValue());
                mContinuousClickCount.set(0);
                request = new PlaybackControlRequest(PlaybackControlOperations.forward);
            } else if (what == MSG_MEDIA_BUTTON_TRIPLE_CLICKED) {
                AppLogger.INSTANCE.i(TAG, "TRIPLE_CLICKED continuousClick:" + mContinuousClickCount.intValue());
                mContinuousClickCount.set(0);
                request = new PlaybackControlRequest(PlaybackControlOperations.backward);
            } else if (what == MSG_MEDIA_BUTTON_NEXT_CLICKED) {
                request = new PlaybackControlRequest(PlaybackControlOperations.forward);
            } else if (what == MSG_MEDIA_BUTTON_PREV_CLICKED) {
                request = new PlaybackControlRequest(PlaybackControlOperations.backward);
            } else if (what == MSG_MEDIA_BUTTON_STOP_CLICKED) {
                request = new PlaybackControlRequest(PlaybackControlOperations.stop);
            } else if (what == MSG_MEDIA_BUTTON_PAUSE_CLICKED) {
                request = new PlaybackControlRequest(PlaybackControlOperations.pause);
            } else if (what == MSG_MEDIA_BUTTON_PLAY_CLICKED) {
                request = new PlaybackControlRequest(PlaybackControlOperations.startOrResume);
            } else {
                request = null;
            }
            if (request != null) {
                try {
                    manager.mediaRequest(request);
                } catch (Exception e) {
                    AppLogger.INSTANCE.e(TAG, "[handleMessage] failed to perform mediaRequest: " + request);
                }
            }
            return true;
        }
        
        public MediaPlayCallback() {
            super();
        }
    }
}
