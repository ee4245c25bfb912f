/*
 * Activity that is started just before a Weibo share request is sent and then waits for the
 * outcome. A result from Weibo arrives through onNewIntent and is forwarded to WeiboShareManager,
 * after which the activity finishes. The isFirstIn flag separates the resume right after launch
 * from a later resume with no result. That later resume is reported as a cancel through an intent
 * built by createErrorIntent. The remaining lifecycle overrides only log.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.blackkey.log.AppLogger;

public class SDKShareResultActivity extends Activity {
    /**
     * True until the first onResume clears it, or until onCreate clears it on recreation; once
     * false, a resume means the user came back without Weibo delivering a result.
     */
    private boolean isFirstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onCreate]: isFirstIn:" + this.isFirstIn);
        // A non-null saved state means the activity is being recreated rather than freshly
        // launched, so even its first resume must report a cancel.
        if (savedInstanceState != null) {
            this.isFirstIn = false;
            AppLogger.i("weiboshare#SDKShareResultActivity", "[onCreate]: isFirstIn false");
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onBackPressed]: will finish");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onNewIntent]: postRespEvent");
        postResponse(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onResume]: isFirstIn:" + this.isFirstIn);
        // Example: launch, then onResume clears the flag; the user returns from Weibo with no
        // result, and the second onResume posts the cancel intent and finishes.
        if (!this.isFirstIn) {
            postResponse(createErrorIntent());
        } else {
            this.isFirstIn = false;
        }
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onResume]: ");
    }

    // Resumed without a result from Weibo: reports error code 1 (cancelled)
    private Intent createErrorIntent() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("_weibo_resp_errcode", 1);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Both a real result and the synthesized cancel take this path, so the manager receives them
     * the same way and the activity closes after each.
     */
    private void postResponse(Intent intent) {
        WeiboShareManager.getInstance().onNewIntent(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onStart]: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onPause]: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onStop]: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onDestroy]: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onRestart]: ");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onSaveInstanceState]: ");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppLogger.i("weiboshare#SDKShareResultActivity", "[onRestoreInstanceState]: ");
    }
}
