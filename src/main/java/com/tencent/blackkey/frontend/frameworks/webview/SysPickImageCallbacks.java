package com.tencent.blackkey.frontend.frameworks.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.blackkey.frontend.frameworks.baseactivity.ActivityPlugin;
import com.tencent.blackkey.frontend.utils.ActivityFinder;

/**
 * A page's file input: the system's image picker opens, and the picked image (or none, when
 * cancelled) goes back to the page.
 */
public final class SysPickImageCallbacks extends WebViewCallbacks {
    private static final int REQUEST_PICK_IMAGE = 0x5049;

    public SysPickImageCallbacks(WebView host) {
        super(host);
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        Activity activity = ActivityFinder.findActivity(view.getContext());
        if (activity == null) {
            return false;
        }
        ActivityPlugin.INSTANCE.addResultListener(new ActivityPlugin.ActivityResultListener() {
            @Override
            public void onActivityResult(Activity from, int requestCode, int resultCode, Intent intent) {
                if (requestCode != REQUEST_PICK_IMAGE) {
                    return;
                }
                ActivityPlugin.INSTANCE.removeResultListener(this);
                Uri picked = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
                filePathCallback.onReceiveValue(picked != null ? new Uri[]{picked} : null);
            }
        });
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        return true;
    }
}
