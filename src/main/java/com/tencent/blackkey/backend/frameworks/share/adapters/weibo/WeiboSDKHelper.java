/*
 * Singleton wrapper around the Weibo share SDK. getShareApi must run first: it loads the native
 * library and, only if that succeeds, creates and registers the API object with the app id read
 * from manifest meta-data. The soLoaded flag gates isClientSupported, shareToWeiBo and
 * handleResponse, which return false or do nothing while it is false. shareToWeiBo chooses a
 * multi-message or a single-message request by the client's API level, launches
 * SDKShareResultActivity and sends the request. The outcome later returns through handleResponse,
 * which maps the response code onto a ShareListener, and broken invariants go through fail, which
 * throws.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.call.WeiboNotInstalledException;

import com.tencent.blackkey.backend.adapters.bundle.BundleKt;
import com.tencent.blackkey.log.AppLogger;

import java.util.ArrayList;
import java.util.Collections;

class WeiboSDKHelper {
    /**
     * Created and registered only in getShareApi, so it stays null until the native library has
     * loaded.
     */
    private IWeiboShareAPI shareApi;
    /**
     * Set to true once System.loadLibrary succeeds and never reset.
     */
    private boolean soLoaded = false;

    interface ShareListener {
        void onSuccess();

        void onCancel();

        void onError(Throwable error);
    }

    interface ShortenUrlCallback {
        void onError(Exception exc);

        void onComplete(String response);
    }

    /**
     * The instance is built when getInstance first touches this holder class, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final WeiboSDKHelper instance = new WeiboSDKHelper();

        private SingletonHolder() {
        }
    }

    private WeiboSDKHelper() {
    }

    public static WeiboSDKHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Silently ignores the intent while the library is unloaded; if the library is loaded but no
     * API object exists, fail throws.
     */
    void handleResponse(Intent intent, ShareListener listener) {
        if (this.soLoaded) {
            if (this.shareApi != null) {
                dispatchResponse(intent, listener);
            } else {
                fail("mWeiBoShareAPI is null", "mWeiBoShareAPI is null can not response");
            }
        }
    }

    private void dispatchResponse(Intent intent, ShareListener listener) {
        // Without extras there is no response to parse, so the intent is dropped and the listener
        // is never called.
        if (intent.getExtras() == null) {
            AppLogger.e("weiboshare#WeiBoSDKHelper", "[onResponse]: from bundle is null");
            return;
        }
        SendMessageToWeiboResponse sendMessageToWeiboResponse = new SendMessageToWeiboResponse(intent.getExtras());
        if (listener == null) {
            AppLogger.e("weiboshare#WeiBoSDKHelper", "[onResponse]: listener is null return");
            return;
        }
        AppLogger.i("weiboshare#WeiBoSDKHelper", "[onResponse]: baseResp.errCode:" + sendMessageToWeiboResponse.errCode);
        // Code 0 means success, 1 cancel (the code SDKShareResultActivity fakes when resumed
        // without a result) and 2 error; any other code is ignored and the listener hears nothing.
        switch (sendMessageToWeiboResponse.errCode) {
            case 0:
                AppLogger.i("weiboshare#WeiBoSDKHelper", "[onResponse]: share Suc");
                listener.onSuccess();
                return;
            case 1:
                AppLogger.i("weiboshare#WeiBoSDKHelper", "[onResponse]: share Cancel");
                listener.onCancel();
                return;
            case 2:
                AppLogger.e("weiboshare#WeiBoSDKHelper", "[onResponse]: share Error Message:  " + sendMessageToWeiboResponse.errMsg);
                // The message joins the SDK text and the code, e.g. an errMsg of "denied" gives
                // "denied, code: 2".
                listener.onError(new WeiBoShareException(sendMessageToWeiboResponse.errMsg + ", code: " + sendMessageToWeiboResponse.errCode, null));
                return;
            default:
                return;
        }
    }

    boolean isClientSupported() {
        boolean supported = false;
        if (!this.soLoaded) {
            return false;
        }
        // Both checks must pass, so a client that is installed but lacks API support still yields
        // false.
        boolean isInstalledWeiBo = this.shareApi.isWeiboAppInstalled();
        boolean isWeiBoAppSupportAPI = this.shareApi.isWeiboAppSupportAPI();
        AppLogger.i("weiboshare#WeiBoSDKHelper", "[checkWeiBoClientSupport]: isInstalledWeiBo:" + isInstalledWeiBo + ",isWeiBoAppSupportAPI：" + isWeiBoAppSupportAPI);
        if (isInstalledWeiBo && isWeiBoAppSupportAPI) {
            supported = true;
        }
        return supported;
    }

    IWeiboShareAPI getShareApi(Context context) {
        try {
            // Catching Error means a failed native load leaves soLoaded false, and the method
            // returns null instead of crashing.
            System.loadLibrary("weibosdkcore");
            this.soLoaded = true;
            AppLogger.i("weiboshare#WeiBoSDKHelper", "[getWeiBoShareApi]: mSoLoadedSuc:" + this.soLoaded);
        } catch (Error e) {
            AppLogger.e("weiboshare#WeiBoSDKHelper", "[getWeiBoShareApi]: e:", e);
        }
        if (!this.soLoaded) {
            return null;
        }
        // The application context is passed so the long-lived singleton's API object keeps it
        // rather than the caller's context.
        this.shareApi = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), getAppId(context), false);
        this.shareApi.registerApp();
        return this.shareApi;
    }

    private String getAppId(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty app id instead of an exception.
            return "";
        }
        return BundleKt.ensureString(metaData, "platform_weibo_app_id", "");
    }

    void shareToWeiBo(Activity context, TextObject textObj, ImageObject imageObj, BaseMediaObject... baseMediaObj) {
        if (this.soLoaded) {
            logShareInfo(textObj, imageObj);
            // If the client lacks API support, only an error is logged; no exception is thrown and
            // no listener is notified.
            if (this.shareApi.isWeiboAppSupportAPI()) {
                int supportApi = this.shareApi.getWeiboAppSupportAPI();
                AppLogger.i("weiboshare#WeiBoSDKHelper", "[shareToWeiBo]: supportApi >= 10351 : " + (supportApi >= 10351));
                // Level 10351 or higher takes a multi-message with separate text, image and one
                // media slot. Older clients take a single message, so text, image and extra media
                // are pooled and only one may be non-null. Example: an old client sent both text
                // and image makes filterMediaObject count two, and fail throws.
                BaseRequest request = supportApi >= 10351 ? buildMultiRequest(textObj, imageObj, filterMediaObject(baseMediaObj)) : buildSingleRequest(filterMediaObject(collectMediaObjects(textObj, imageObj, baseMediaObj)));
                // The result activity is started before sending so it is already on the stack to
                // receive the Weibo result through onNewIntent, or to see a return that brings no
                // result.
                context.startActivity(new Intent(context, SDKShareResultActivity.class));
                // A false return from sendRequest becomes an unchecked exception wrapping
                // WeiboNotInstalledException.
                if (!this.shareApi.sendRequest(context, request)) {
                    throw new RuntimeException(new WeiboNotInstalledException("请先安装微博客户端"));
                }
                return;
            }
            AppLogger.e("weiboshare#WeiBoSDKHelper", "[shareToWeiBo]: \u5fae\u535a\u5ba2\u6237\u7aef\u4e0d\u652f\u6301 SDK \u5206\u4eab\u6216\u5fae\u535a\u5ba2\u6237\u7aef\u672a\u5b89\u88c5\u6216\u5fae\u535a\u5ba2\u6237\u7aef\u662f\u975e\u5b98\u65b9\u7248\u672c");
        }
    }

    private BaseMediaObject[] collectMediaObjects(TextObject textObj, ImageObject imageObj, BaseMediaObject[] baseMediaObj) {
        // Null arguments are kept here; filterMediaObject skips them when counting.
        ArrayList<BaseMediaObject> baseMediaObjects = new ArrayList<>();
        baseMediaObjects.add(textObj);
        baseMediaObjects.add(imageObj);
        Collections.addAll(baseMediaObjects, baseMediaObj);
        return baseMediaObjects.toArray(new BaseMediaObject[0]);
    }

    private SendMultiMessageToWeiboRequest buildMultiRequest(TextObject textObj, ImageObject imageObj, BaseMediaObject baseMediaObj) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObj;
        weiboMessage.imageObject = imageObj;
        weiboMessage.mediaObject = baseMediaObj;
        checkMultiMessage(weiboMessage);
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        return request;
    }

    private SendMessageToWeiboRequest buildSingleRequest(BaseMediaObject baseMediaObj) {
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = baseMediaObj;
        checkMessage(weiboMessage);
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        return request;
    }

    private void checkMultiMessage(WeiboMultiMessage weiboMessage) {
        // A failed SDK validation throws through fail, so an invalid message is never sent.
        if (!weiboMessage.checkArgs()) {
            fail("WeiboMultiMessage checkArgs failed , debug check please", "WeiboMultiMessage checkArgs failed will miss something");
        }
    }

    private void checkMessage(WeiboMessage weiboMessage) {
        if (!weiboMessage.checkArgs()) {
            fail("WeiboMessage checkArgs failed , debug check please", "WeiboMessage checkArgs failed will miss something");
        }
    }

    /**
     * Returns the only non-null argument, or null if every argument is null; with two or more,
     * fail throws before anything is returned.
     */
    private BaseMediaObject filterMediaObject(BaseMediaObject... baseMediaObj) {
        BaseMediaObject found = null;
        int count = 0;
        for (BaseMediaObject mediaObject : baseMediaObj) {
            if (mediaObject != null) {
                count++;
                found = mediaObject;
            }
        }
        if (count > 1) {
            fail("can not set more than 1 BaseMediaObject", "[filterMediaObj]: more than 1 BaseMediaObject , choice the last");
        } else if (count == 0) {
            AppLogger.e("weiboshare#WeiBoSDKHelper", "[filterMediaObj]: count == 0 return null");
        } else {
            logMediaObject(found);
        }
        return found;
    }

    private void logMediaObject(BaseMediaObject baseMediaObj) {
        if (baseMediaObj != null) {
            AppLogger.i("weiboshare#WeiBoSDKHelper", "[logMediaObj]: this mediaObj Type : " + baseMediaObj.getObjType());
        }
    }

    // Always throws
    private void fail(String msg, String releaseMsg) {
        // Joins both texts into one message, e.g. "a" and "b" give "a.release: b".
        throw new RuntimeException(msg + ".release: " + releaseMsg);
    }

    /**
     * Logs the text, image path and image byte length, writing "default" for a missing object and
     * -1 when there are no image bytes.
     */
    private void logShareInfo(TextObject textObject, ImageObject imageObject) {
        byte[] imageData = null;
        String tag = "weiboshare#WeiBoSDKHelper";
        StringBuilder builder = new StringBuilder().append("[logInfo]: text:").append(textObject != null ? textObject.text : "default").append(",imagePath:").append(imageObject != null ? imageObject.imagePath : "default").append(",length:");
        // imageData stays null unless both the object and its bytes exist, so the length read
        // below never touches a null object.
        if (!(imageObject == null || imageObject.imageData == null)) {
            imageData = imageObject.imageData;
        }
        AppLogger.i(tag, builder.append(imageData != null ? imageObject.imageData.length : -1).toString());
    }
}
