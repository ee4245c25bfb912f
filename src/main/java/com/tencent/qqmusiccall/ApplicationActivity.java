package com.tencent.qqmusiccall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.backend.update.CheckUpdateAndNotify;
import com.tencent.qqmusiccall.databinding.TabIconTextBinding;

/**
 * The home screen: one page a tab (ringtones, workshop, user) above the tab bar; the minibar is
 * added over it by MinibarInjector. Opened with ARG_INITIAL_PAGE (a Page) it shows that page,
 * handing it ARG_FRAGMENT_ARG. Its creation is the main interface's: it enters MainInterfaceCreated.
 */
@PortalRoute(url = "portal://call/home")
public final class ApplicationActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private static int instanceCount;

    /**
     * The pages; Audio and Video are the ringtones home showing audio or video ringtones.
     */
    public enum Page {
        Audio(R.id.main_tab_home, "铃声", "com.tencent.qqmusiccall.frontend.ui.main.HomeContentFragment"),
        Video(R.id.main_tab_home, "铃声", "com.tencent.qqmusiccall.frontend.ui.main.HomeContentFragment"),
        Workshop(R.id.main_tab_workshop, "制作", "com.tencent.qqmusiccall.frontend.ui.main.WorkshopEntryFragment"),
        Profile(R.id.main_tab_user, "我的", "com.tencent.qqmusiccall.frontend.ui.main.UserFragment");

        final int tabId;
        final String title;
        final String fragmentClass;

        Page(int tabId, String title, String fragmentClass) {
            this.tabId = tabId;
            this.title = title;
            this.fragmentClass = fragmentClass;
        }
    }

    private static final Page[] TABS = {Page.Audio, Page.Workshop, Page.Profile};

    private final TabIconTextBinding[] tabs = new TabIconTextBinding[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        setContentView(R.layout.application_activity);
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            final Page page = TABS[i];
            TabIconTextBinding tab = TabIconTextBinding.inflate(LayoutInflater.from(this), tabBar, false);
            tab.getRoot().setId(page.tabId);
            tab.tabIcon.setImageResource(R.drawable.main_tab_icon);
            tab.tabText.setText(page.title);
            tab.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page, null);
                }
            });
            tabBar.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabs[i] = tab;
        }
        if (savedInstanceState == null) {
            Page initial = (Page) getIntent().getSerializableExtra("ARG_INITIAL_PAGE");
            showPage(initial != null ? initial : Page.Audio, getIntent().getBundleExtra("ARG_FRAGMENT_ARG"));
        } else {
            for (Page restored : Page.values()) {
                Fragment shown = getSupportFragmentManager().findFragmentByTag(restored.name());
                if (shown != null && !shown.isHidden()) {
                    showPage(restored, null);
                    break;
                }
            }
        }
        Init.INSTANCE.start(AppContext.Companion.from(this), InitPhase.MainInterfaceCreated);
        if (savedInstanceState == null) {
            // Once a start: a newer version on the server shows the update notice here.
            addDisposable(AppContext.Companion.from(this).getUseCaseHandler()
                    .execute(new CheckUpdateAndNotify(), new CheckUpdateAndNotify.Request(this))
                    .subscribe(response -> { }, IgnoreErrorConsumer.instance));
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        Page page = (Page) intent.getSerializableExtra("ARG_INITIAL_PAGE");
        if (page != null) {
            showPage(page, intent.getBundleExtra("ARG_FRAGMENT_ARG"));
        }
    }

    /**
     * Shows the page's fragment (made once, kept while another page shows) and marks its tab.
     */
    private void showPage(Page page, Bundle args) {
        String tag = page.name();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown != fragment) {
                transaction.hide(shown);
            }
        }
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page.fragmentClass);
            Bundle arguments = args != null ? new Bundle(args) : new Bundle();
            arguments.putSerializable("ARG_PAGE", page);
            fragment.setArguments(arguments);
            transaction.add(R.id.main_page_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < TABS.length; i++) {
            tabs[i].getRoot().setSelected(TABS[i].tabId == page.tabId);
        }
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * How many home screens exist now; 0 means the app was opened on another screen.
         */
        public final int getInstanceCount() {
            return instanceCount;
        }
    }
}
