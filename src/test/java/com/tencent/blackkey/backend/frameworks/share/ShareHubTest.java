package com.tencent.blackkey.backend.frameworks.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.qqmusiccall.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareHubTest {
    /** The share config: the cover loaded as a plain bitmap, the temp files under the app's storage. */
    public static class Config implements IShareHubConfig {
        @Override
        public Single<Bitmap> loadBitmap(Context context, String url, int maxSizePx) {
            return Single.just(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888));
        }

        @Override
        public StorageDir getTempStorage(IModularContext context) {
            return new StorageDir(context.getStorage(), StorageMode.INNER, "share");
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IShareHubConfig.class, Config.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    static class ModularContext extends BaseContext {
        ModularContext() {
            super(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                    Collections.emptyList(), "root", Configs.class.getName(), Managers.class.getName());
        }

        @Override
        public IDebugger getDebugger() {
            return null;
        }
    }

    /** A ringtone as the share sheet hands it over: its page, its audio, its name and singer. */
    static final class Ringtone implements IShareData {
        private final ShareDestination destination;

        Ringtone(ShareDestination destination) {
            this.destination = destination;
        }

        public ShareDestination getDestination() { return destination; }
        public ShareSource getFrom() { return new ShareSource(); }
        public ShareContentType getContentType() { return ShareContentType.StreamingAudio; }
        public String getWebPageUrl() { return "https://share.example/ring?id=42"; }
        public String getDescription() { return "Singer A"; }
        public String getTitle() { return "Morning Bell"; }
        public String getThumbnail() { return "https://cover.example/42.jpg"; }
        public String getContent() { return getTitle(); }
        public String getStreamingUrl() { return "https://stream.example/42.m4a"; }
        public Bitmap bitmapTransform(Bitmap bitmap) { return bitmap; }
    }

    /** The application as the app's is: the provider of the modular context its activities look up. */
    public static class App extends Application implements IModularContextProvider {
        private IModularContext context;

        @Override
        public IModularContext getModularContext() {
            if (context == null) {
                context = new ModularContext();
            }
            return context;
        }
    }

    private final ShareHub hub = new ModularContext().getManager(ShareHub.class);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aRingtoneSharedToQqReachesTheSdkWithItsData() {
        AtomicReference<ShareHub.ActivityCallback> callback = new AtomicReference<>();
        assertNotNull(hub.share(activity, new Ringtone(ShareDestination.QQFriend), callback).blockingGet());
        Bundle sent = Tencent.getLastShare();
        assertEquals("Morning Bell", sent.getString("title"));
        assertEquals("Singer A", sent.getString("summary"));
        assertEquals(2, sent.getInt("req_type"));
        assertEquals("https://stream.example/42.m4a", sent.getString("audio_url"));
        assertTrue(sent.getString("targetUrl").startsWith("https://share.example/ring?id=42"));
        assertTrue(sent.getString("targetUrl").contains("source=qq"));
        assertNotNull(callback.get());
    }

    @Test
    @org.robolectric.annotation.Config(application = App.class)
    public void aRingtoneSharedToWeChatGoesThroughTheSdkToWeChatWithItsData() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShareHub hub = ((App) RuntimeEnvironment.getApplication()).getModularContext().getManager(ShareHub.class);

        TestObserver<ShareHub.Response> result = hub.share(activity, new Ringtone(ShareDestination.WechatMoment), new AtomicReference<>()).test();
        Intent toWeChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Req sent = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("Morning Bell", sent.message.title);
        assertEquals("Singer A", sent.message.description);
        assertEquals("https://stream.example/42.m4a", ((WXMusicObject) sent.message.mediaObject).musicDataUrl);
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(toWeChat)).create();

        result.awaitDone(5, TimeUnit.SECONDS).assertValueCount(1).assertComplete();
    }
}
