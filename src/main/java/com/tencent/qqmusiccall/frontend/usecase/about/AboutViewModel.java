/*
 * Backs an about page where three fixed cells each open a web page and a label shows the app
 * version. The label's detail is switched by one boolean. showVersion starts false, and
 * versionName is derived from it through VersionNameMapper, so writing true to showVersion turns
 * the label from the short version into the long one. The second group of getters hands out the
 * same objects under other names, so both sets of bindings share one state.
 */
package com.tencent.qqmusiccall.frontend.usecase.about;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity;

public final class AboutViewModel extends BaseViewModel {

    /**
     * One tappable row that holds a title and the web address it opens. Its cell id is always 0,
     * so the three rows cannot be told apart by id.
     */
    public static final class AboutPageItem extends BaseCell {
        private final String title;
        private final String url;

        public AboutPageItem(String title, String url) {
            super(0L);
            this.title = title;
            this.url = url;
        }

        public final String getTitle() {
            return title;
        }

        // The page cell's click passes the operation type.
        public final void onClick(View view, int type) {
            onOperation(view, type);
        }

        @Override
        public boolean onOperation(View view, int type) {
            // Operation 99 opens this row's stored url through the web portal route, with a
            // Config2 whose other arguments are fixed. Any other type goes to the base cell. The
            // return value reports whether the row handled the tap.
            if (type == 99) {
                Portal.from(view.getContext())
                        .url("portal://blackkey/web")
                        .param("ARG_CONFIG", new WebViewActivity.Config2(url, true, false, false, "", ""))
                        .launch();
                return true;
            } else {
                return super.onOperation(view, type);
            }
        }
    }

    /**
     * The titles and addresses are constants, built once for each view model.
     */
    private final AboutPageItem licenseAgreement = new AboutPageItem("许可协议", "https://music.example/m/ring/serviceLicenseAgreement.html");
    private final AboutPageItem privacyPolicy = new AboutPageItem("隐私保护指引", "https://music.example/m/ring/privacyProtection.html");
    private final AboutPageItem copyrightNotice = new AboutPageItem("权利声明", "https://music.example/m/ring/ringtoneRightsNotice.html");
    private final MutableLiveData<Boolean> showVersion;
    private final LiveData<String> versionName;
    /**
     * Starts false, and nothing in this class changes it.
     */
    private final MutableLiveData<Boolean> checkResult = new MutableLiveData<>(false);


    public AboutViewModel(Application application) {
        super(application);

        // The false value is set before the map is built, so the first observer of versionName
        // gets the short label at once rather than waiting for a first value.
        MutableLiveData<Boolean> showVersionData = new MutableLiveData<>();
        showVersionData.setValue(false);
        showVersion = showVersionData;
        // Typed raw because the mapper implements the raw Function. Each new showVersion value is
        // run through the shared mapper on the main thread.
        LiveData versionNameData = Transformations.map(showVersion, VersionNameMapper.INSTANCE);
        versionName = versionNameData;
    }

    public final AboutPageItem getLicenseAgreement() {
        return licenseAgreement;
    }

    public final AboutPageItem getPrivacyPolicy() {
        return privacyPolicy;
    }

    public final AboutPageItem getCopyrightNotice() {
        return copyrightNotice;
    }

    public final MutableLiveData<Boolean> getShowVersion() {
        return showVersion;
    }

    public final LiveData<String> getVersionName() {
        return versionName;
    }

    // The binding's names: the version label is the page's title text, the three license cells its
    // page items, and the logo's taps reveal the long version through the refresh trigger.
    public final LiveData<String> getTitleData() {
        return versionName;
    }

    /**
     * The same instance as getShowVersion, so writing true here also updates getTitleData and
     * getVersionName.
     */
    public final MutableLiveData<Boolean> getRefreshTrigger() {
        return showVersion;
    }

    public final AboutPageItem getFirstItem() {
        return licenseAgreement;
    }

    public final AboutPageItem getSecondItem() {
        return privacyPolicy;
    }

    public final AboutPageItem getThirdItem() {
        return copyrightNotice;
    }

    // This version has no list on the page and runs no check: no cells, and the check is never on.
    public final com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel getState() {
        return null;
    }

    public final LiveData<Boolean> getCheckResult() {
        return checkResult;
    }
}
