/*
 * Shares a web page to Weibo through one shared instance that wraps WeiboSDKHelper. shareWebPage
 * runs checkPreparedShare, which obtains the SDK share API, checks client support and stores the
 * caller's callback in pendingCallback. It then builds text, image and webpage objects from the
 * content and hands them to the SDK. The outcome arrives later, when the host passes the returning
 * intent to onNewIntent. That method wraps pendingCallback in a CallbackForwarder, so success,
 * cancel or error reach the caller who last passed the checks.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.BitmapCompressionUtils;

public class WeiboShareManager {

    private WeiboSDKHelper sdkClient = WeiboSDKHelper.getInstance();

    private WeiboShareManager() {
    }
    private static class SingletonHolder {
        private static final WeiboShareManager INSTANCE = new WeiboShareManager();
    }

    public static WeiboShareManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * 检查是否支持微博
     */
    public boolean isSupported(Context context) {
        // Obtains the SDK share API for this context before asking whether the client is
        // supported.
        register(context);
        return sdkClient.isClientSupported();
    }
    private void register(Context context) {
        sdkClient.getShareApi(context);
    }

    /**
     * Set only when checkPreparedShare passes, and replaced on each such share. Read by
     * onNewIntent, so only the latest caller gets the result.
     */
    private ShareCallback pendingCallback;

    public void shareWebPage(Activity activity, final ShareContent content, final ShareCallback callback) {
        if (!checkPreparedShare(activity, callback)) {
            AppLogger.e("weiboshare#WeiBoShareManager", "[shareWebPage]: fail check prepared");
            return;
        }
        try {
            Bitmap bitmap = content.getBitmap();
            int imageSize = 30000;
            long currentSize = BitmapCompressionUtils.bitmapStreamSize(bitmap);
            Bitmap image = bitmap;
            // Both copies are compressed from the original bitmap. Example: a stream size of
            // 100000 keeps the full image but gets a compressed thumbnail, since it is below
            // 838861 and at least 30000.
            if (currentSize >= 838861L) {
                image = BitmapCompressionUtils.compressBySqrtMatrix(bitmap, 838861, 100);
            }
            Bitmap thumbBitmap = bitmap;
            if (currentSize >= imageSize) {
                thumbBitmap = BitmapCompressionUtils.compressBySqrtMatrix(bitmap, imageSize, 100);
            }

            // 初始化微博的分享消息
            TextObject textObject = new TextObject();
            textObject.text = content.getText();

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(image);

            WebpageObject tagObject = new WebpageObject();

            // A fresh GUID is generated for every share.
            tagObject.identify = Utility.generateGUID();
            tagObject.title = content.getTitle();
            tagObject.description = content.getDescription();
            tagObject.setThumbImage(thumbBitmap);
            tagObject.actionUrl = content.getUrl();

            sdkClient.shareToWeiBo(activity, textObject, imageObject, tagObject);
        } catch (Throwable t) {
            callback.onShareError(t);
        }
    }

    private boolean checkPreparedShare(Activity activity, ShareCallback callback) {
        // Support is checked only for a non-null activity, so a null activity falls through to the
        // next check. Both failures report onPrepareFailed and leave pendingCallback unchanged.
        if (activity != null && !isSupported(activity)) {
            AppLogger.e("weiboshare#WeiBoShareManager", "[checkPreparedShare]: checkSupport fail");
            callback.onPrepareFailed();
            return false;
        }

        if (activity == null) {
            AppLogger.e("weiboshare#WeiBoShareManager", "[checkPreparedShare]: activity == null");
            callback.onPrepareFailed();
            return false;
        }

        pendingCallback = callback;
        return true;
    }

    public void onNewIntent(Intent intent) {
        sdkClient.handleResponse(intent, new CallbackForwarder(pendingCallback));
    }

    /**
     * Logs each outcome and drops it when target is null, as happens if onNewIntent runs before
     * any share has passed its checks.
     */
    private static class CallbackForwarder implements WeiboSDKHelper.ShareListener {

        private ShareCallback target;

        CallbackForwarder(ShareCallback target) {
            this.target = target;
        }

        @Override
        public void onSuccess() {
            AppLogger.i("weiboshare#WeiBoShareManager", "[onShareSuc]: ");
            if (target == null) {
                return;
            }
            target.onShareSuccess();
        }

        @Override
        public void onCancel() {
            AppLogger.i("weiboshare#WeiBoShareManager", "[onShareCancel]: ");
            if (target == null) {
                return;
            }
            target.onShareCancel();
        }

        @Override
        public void onError(Throwable error) {
            AppLogger.e("weiboshare#WeiBoShareManager", "[onShareFailed]: ");
            if (target == null) {
                return;
            }
            target.onShareError(error);
        }
    }

    public interface ShareCallback {
        void onPrepareFailed();

        void onShareSuccess();

        void onShareCancel();

        void onShareError(Throwable t);
    }
}
