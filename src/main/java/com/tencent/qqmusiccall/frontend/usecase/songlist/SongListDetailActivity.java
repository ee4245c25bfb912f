/*
 * Shows the detail screen for one song list, reached through the portal route, with the list's id
 * passed as a long intent extra under ARG_SONGLIST_ID. That id is read in two places: the view
 * model factory in onCreate, and the play-extra-info parser that tags playback started here as
 * coming from a song list. onCreate binds the layout, shows the vinyl control, sets up the
 * toolbar, then builds and binds the view model and starts its loading. onResume reports an
 * exposure event, and a small map caches view lookups by id.
 */
package com.tencent.qqmusiccall.frontend.usecase.songlist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.backend.frameworks.statistics.TrackerReportKt;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.utils.SimpleLoadOnDemandListener;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;
import com.tencent.blackkey.backend.frameworks.media.audio.stat.MediaStatType;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventType;
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt;
import com.tencent.qqmusiccall.databinding.SonglistDetailActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylController;
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylHandler;
import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

@UseCase(id = 6100)
@PortalRoute(url = "portal://call/songlist/detail")
public final class SongListDetailActivity extends BaseActivity implements IVinylController {
    public static final Companion Companion = new Companion();
    /**
     * Intent extra key for the song list id; when the extra is absent both readers below fall back
     * to 0.
     */
    public static final String ARG_SONGLIST_ID = "SONGLIST_ID";
    /**
     * Left null by the constructor; onCreate calls setVisible on it, so it has to be assigned
     * before onCreate runs or a NullPointerException follows.
     */
    public IVinylHandler vinylHandler;
    /**
     * Created once in the constructor and returned unchanged by getPlayExtraInfoParser.
     */
    private final Function1<PortalSource, PlayExtraInfo> playExtraInfoParser;
    private SonglistDetailActivityBinding binding;
    /**
     * Created on first lookup; maps a view id to the View found for it.
     */
    private HashMap viewCache;

    @Override
    public IVinylHandler getVinylHandler() {
        return this.vinylHandler;
    }

    @Override
    public void setVinylHandler(IVinylHandler vinylHandler) {
        this.vinylHandler = vinylHandler;
    }

    public SongListDetailActivity() {
        // Reports playback from this screen as coming from the opened song list
        Function1<PortalSource, PlayExtraInfo> playExtraInfoParser = new Function1<PortalSource, PlayExtraInfo>() {
            @Override
            public PlayExtraInfo invoke(PortalSource portalSource) {
                // The PortalSource argument is ignored, and the intent is read each time the
                // parser is invoked rather than when the constructor runs.
                return new PlayExtraInfo(null, null, null, 0, 0L, MediaStatType.SONG_LIST.getStatValue(), SongListDetailActivity.this.getIntent().getLongExtra(SongListDetailActivity.ARG_SONGLIST_ID, 0L), null, 159, null);
            }
        };
        this.playExtraInfoParser = playExtraInfoParser;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the layout, sets it as the content view and returns its generated binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView((Activity) this, R.layout.songlist_detail_activity);
        this.binding = (SonglistDetailActivityBinding) viewDataBinding;
        SonglistDetailActivityBinding songlistDetailActivityBinding = this.binding;
        // Makes the binding observe LiveData against this activity's lifecycle.
        songlistDetailActivityBinding.setLifecycleOwner(this);
        getVinylHandler().setVisible(true);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the title so the action bar shows no default label.
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new BackClickListener());
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_40dp, getTheme()));
        // The factory lambda runs only when this activity's ViewModelStore has no
        // SongListDetailViewModel yet. A retained instance keeps the id it was first built with.
        ViewModel viewModel = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory(new Function0<SongListDetailViewModel>() {
            @Override
            public SongListDetailViewModel invoke() {
                return new SongListDetailViewModel((Application) App.Companion.get(), SongListDetailActivity.this.getIntent().getLongExtra(SongListDetailActivity.ARG_SONGLIST_ID, 0L));
            }
        })).get(SongListDetailViewModel.class);
        SongListDetailViewModel songListDetailViewModel = (SongListDetailViewModel) viewModel;
        SonglistDetailActivityBinding songlistDetailActivityBinding2 = this.binding;
        songlistDetailActivityBinding2.setItem(songListDetailViewModel);
        SonglistDetailActivityBinding songlistDetailActivityBinding3 = this.binding;
        RecyclerView recyclerView = songlistDetailActivityBinding3.recyclerView;
        // Attaches the view model to the list's scroll events through SimpleLoadOnDemandListener.
        recyclerView.addOnScrollListener(new SimpleLoadOnDemandListener(songListDetailViewModel, 0, 2, null));
        // Lets items draw into the RecyclerView's padding while scrolling instead of being cut off
        // at it.
        recyclerView.setClipToPadding(false);
        // Runs on every onCreate, including when a retained view model was returned above.
        songListDetailViewModel.initData();
    }

    /**
     * Empties the cache, so later lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id, calling findViewById only on a cache miss. For example, the first
     * call for R.id.toolbar searches the hierarchy and stores the result, and a second call
     * returns that same instance. A null result is stored too, but reads as a miss, so the search
     * is repeated next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Toolbar navigation handler that hands the click to the activity's normal back handling.
     */
    final class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public final void onClick(View view) {
            SongListDetailActivity.this.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen counts as a new exposure of the song
        // list detail page.
        TrackerReportKt.report$default(new AppEventId.UExposure(AppEventType.PGC_SONGLIST_DETAIL, null, 0L, 0L, 14, null), this, false, false, 6, null);
    }

    @Override
    public Function1<PortalSource, PlayExtraInfo> getPlayExtraInfoParser() {
        return this.playExtraInfoParser;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
