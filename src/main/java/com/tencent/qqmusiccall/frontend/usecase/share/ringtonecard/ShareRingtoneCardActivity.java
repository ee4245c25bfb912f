/*
 * Shows one song's ringtone card as an image. onCreate binds the layout and reads the SongId
 * passed under ARG_SONG_ID. It then gets a RingtoneCardHandler view model built by its Factory for
 * that song, binds it to the layout and registers it as a function invoker. Each card data update
 * draws a bitmap into the card image and sets the root background, and the exit button acts as
 * back.
 */
package com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker;
import com.tencent.component.song.SongId;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.ShareRingtoneCardActivityBinding;

import java.util.HashMap;

/**
 * Opened through this portal route url; the intent is expected to carry ARG_SONG_ID.
 */
@PortalRoute(url = "portal://call/share/ringtoneCard")
public final class ShareRingtoneCardActivity extends BaseActivity {
    public static final String ARG_SONG_ID = "ARG_SONG_ID";
    public static final Companion Companion = new Companion();
    /**
     * Map from view id to found View, created lazily by _$_findCachedViewById.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Returns the cached view for id i and calls findViewById only on a miss. A null result is
     * stored too, but get still returns null for it, so the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empties the cache but keeps the map; does nothing if no lookup has happened yet.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShouldHideStatusBar(true);
        final ShareRingtoneCardActivityBinding binding = (ShareRingtoneCardActivityBinding) DataBindingUtil.setContentView(
                (Activity) this, R.layout.share_ringtone_card_activity);
        LifecycleOwner owner = (LifecycleOwner) this;
        binding.setLifecycleOwner(owner);
        FragmentActivity activity = (FragmentActivity) this;
        // Android returns null when the extra is absent, so the factory can receive a null songId.
        Parcelable songExtra = getIntent().getParcelableExtra(ARG_SONG_ID);
        SongId songId = (SongId) songExtra;
        // ViewModelProviders reuses an existing handler for this activity, so the Factory and its
        // songId are only used when none exists yet.
        final RingtoneCardHandler viewModel = ViewModelProviders.of(activity,
                (ViewModelProvider.Factory) new RingtoneCardHandler.Factory(songId)).get(RingtoneCardHandler.class);
        registerFunctionInvoker(owner, (FunctionInvoker) viewModel);
        binding.setItem(viewModel);
        // Every emitted CardData redraws the card; observing with owner ties delivery to this
        // activity's lifecycle.
        viewModel.getCardData().observe(owner, new Observer() {
            @Override
            public void onChanged(Object o) {
                showCard((RingtoneCardHandler.CardData) o);
            }

            public final void showCard(RingtoneCardHandler.CardData cardData) {
                ImageView cardImage = binding.cardView;
                AppCompatActivity hostActivity = (AppCompatActivity) ShareRingtoneCardActivity.this;
                // Creates a new bitmap on each change, with the activity as the context.
                cardImage.setImageBitmap(viewModel.createCardBitmap(hostActivity, cardData));
                View root = binding.getRoot();
                root.setBackground(cardData.getBackground());
            }
        });
        binding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Exit goes through onBackPressed, so it takes the same path as the system back
                // key.
                ShareRingtoneCardActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected boolean getImmersive() {
        // Reports the activity as immersive to BaseActivity, alongside the hidden status bar set
        // in onCreate.
        return true;
    }
}
