/*
 * Custom minibar view: a frame that inflates its own layout and caches the album image, progress
 * bar, play/pause icon and background. MinibarFragment drives it with bindSong, pause, resume,
 * hide and updateProgress, and none of these read state from anywhere else. The defaults
 * constructor maps a bitmask onto the four-argument constructor.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MinibarView extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    private ImageView albumImage;
    private ProgressBar playProgress;
    private ImageView playPauseButton;
    private View background;

    /**
     * Loads the cover from the URL into the album image through the shared image binding adapter.
     */
    private final void loadCover(String url) {
        ImageBindingAdapters.setImageResource(this.albumImage, url, 0.0F, 0, 0, false, 0, null, null);
    }

    /**
     * Only swaps the icon. The progress bar and background keep whatever visibility they had.
     */
    public final void pause() {
        this.playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
    }

    /**
     * Shows the pause icon and makes the progress bar and background visible.
     */
    public final void resume() {
        this.playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
        this.playProgress.setVisibility(View.VISIBLE);
        this.background.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // GONE takes the minibar out of layout entirely, rather than leaving an empty slot.
        this.setVisibility(View.GONE);
    }

    /**
     * A null song hides the view. Otherwise it shows the view, sets the progress max and loads the
     * cover, leaving the current progress value unchanged.
     */
    public final void bindSong(PlaySongInfo songInfo, int duration) {
        if (songInfo == null) {
            this.hide();
        } else {
            this.setVisibility(View.VISIBLE);
            this.playProgress.setMax(duration);
            loadCover(songInfo.getPicture());
        }
    }

    public final void updateProgress(int progress, int duration) {
        // The max is set before the progress because ProgressBar clamps progress to 0 through max.
        // For example, progress 90 against an old max of 60 would be cut to 60.
        this.playProgress.setMax(duration);
        this.playProgress.setProgress(progress);
    }

    public MinibarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates minibar_view into this frame, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.minibar_view, this);
        View view = findViewById(R.id.imageView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.imageView)");
        this.albumImage = (ImageView) view;
        view = findViewById(R.id.play_progress);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.play_progress)");
        this.playProgress = (ProgressBar) view;
        view = findViewById(R.id.imageView2);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.imageView2)");
        this.playPauseButton = (ImageView) view;
        view = findViewById(R.id.minibar_background);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.minibar_background)");
        this.background = view;
    }

    // Bits of mask select which arguments fall back to their defaults.
    public MinibarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public MinibarView(Context context, AttributeSet attrs) {
        // Mask 12 is 4 plus 8, so defStyleAttr and defStyleRes fall back to 0 while attrs is kept.
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker) null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
