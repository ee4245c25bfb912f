package com.tencent.qqmusiccall.frontend.usecase.video.binding;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.adapters.ListenerUtil;
import androidx.transition.TransitionManager;

import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.statistics2.StatCollectible;
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList;
import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.ViewFinderKt;
import com.tencent.blackkey.frontend.widget.IVideoView;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.blackkey.frontend.widget.VideoView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import dordara.wave.IMediaPlayer2;
import dordara.wave.PlaybackException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\u0000t\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010!\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002JD\u0010\u0003\u001a\u00020\u0004\"\u0004\b\u0000\u0010\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u0002H\u0005\u0018\u00010\t2\f\u0010\n\u001a\b\u0012\u0004\u0012\u0002H\u00050\u000b2\u000e\u0010\f\u001a\n\u0012\u0004\u0012\u0002H\u0005\u0018\u00010\rH\u0007J\u0018\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0007J \u0010\u0013\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0007J\u001e\u0010\u0018\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00192\f\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u001c0\u001bH\u0007J\u0018\u0010\u001d\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\u0012H\u0007J\u0018\u0010 \u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0012H\u0007J \u0010#\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00192\u0006\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020\'H\u0007\u00a8\u0006(", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/video/adapter/VideoItemBindingAdapter;", "", "()V", "setAdapter", "", "T", "viewPager", "Lcom/tencent/blackkey/frontend/widget/InfiniteViewPager;", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "items", "", "adapter", "Lme/tatarka/bindingcollectionadapter2/BindingViewPagerAdapter;", "setButton", "view", "Landroid/widget/TextView;", "isCurrentVideoRing", "", "setCount", "count", "", "text", "", "setPlayerEvent", "Lcom/tencent/blackkey/frontend/widget/VideoView;", "event", "Lcom/tencent/blackkey/common/utils/Event;", "Lcom/tencent/blackkey/frontend/widget/IVideoView$EventListener;", "setPreview", "Landroid/view/View;", "previewVisible", "setPreviewingState", "Landroid/view/ViewGroup;", "previewing", "setVideoState", "detail", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "state", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/VideoRingDetailItemCell$State;", "app_release"})
public final class VideoBindingAdapter {
    public static final VideoBindingAdapter INSTANCE;

    private VideoBindingAdapter() {
    }

    static {
        INSTANCE = new VideoBindingAdapter();
    }

    public static final void setVideoState(VideoView view, RingDetail detail, VideoRingDetailItemCell.State state) {
        Uri uri;
        CharSequence localFilePath = detail.getLocalFilePath();
        boolean noLocalFile = false;
        if (localFilePath == null || localFilePath.length() == 0) {
            noLocalFile = true;
        }
        // A call ring without a local file and without an id has nothing to play yet
        if (noLocalFile) {
            if (Intrinsics.areEqual(detail.getSource().getKind(), RingDetail.SourceKind.Call)) {
                if (detail.getSource().getId() == 0L) {
                    return;
                }
            }
        }

        view.setLooping(true);
        if (detail.getLocalFilePath() != null) {
            uri = Uri.fromFile(new File(detail.getLocalFilePath()));
        } else {
            if (!Intrinsics.areEqual(detail.getSource().getKind(), RingDetail.SourceKind.Call)) {
                throw new IllegalArgumentException("\u975e" + RingDetail.SourceKind.Call + "\u89c6\u9891\uff0c\u5fc5\u987b\u8bbe\u7f6elocalFilePath");
            }

            uri = MediaRegistry.INSTANCE.createUri(detail.getSource().getId(), detail.getMediaId());
        }

        view.setDataSource(uri);
        switch (state) {
            case FOCUSED:
                view.start();
                break;
            case STOPPED:
                view.stop();
                break;
            case LEFT:
                view.stop();
                view.release();
        }

    }

    public static final void setPreviewingState(ViewGroup view, boolean previewing) {
        ConstraintSet constraintSet = new ConstraintSet();
        TransitionManager.beginDelayedTransition(view);
        Integer visible = 0;
        if (previewing) {
            ConstraintLayout layout = (ConstraintLayout) view;
            constraintSet.clone(layout);
            constraintSet.connect(R.id.setRingtone, 6, 0, 6);
            constraintSet.connect(R.id.setRingtone, 7, 0, 7);
            constraintSet.applyTo(layout);
        } else {
            ConstraintLayout layout = (ConstraintLayout) view;
            constraintSet.clone(layout);
            constraintSet.clear(R.id.setRingtone, 6);
            constraintSet.connect(R.id.setRingtone, 7, 0, 7, DimensionUtils.dpToPx(16));
            constraintSet.applyTo(layout);
        }

        Iterable<View> children = (Iterable<View>) ViewFinderKt.getChildren(view);

        // Remember each child's own visibility once, so it can be restored when leaving preview
        for (View child : children) {
            if (Intrinsics.areEqual(child.getTag(R.id.viewVisible), -1)) {
                child.setTag(R.id.viewVisible, child.getVisibility());
            }
        }

        Collection<View> shownInPreview = new ArrayList<>();
        for (View child : children) {
            if (Intrinsics.areEqual(child.getTag(R.id.previewVisible), true)) {
                shownInPreview.add(child);
            }
        }

        for (View child : shownInPreview) {
            child.setVisibility(((Number) BooleanPickKt.pick(previewing, visible, 4)).intValue());
        }

        Collection<View> hiddenInPreview = new ArrayList<>();
        for (View child : children) {
            if (Intrinsics.areEqual(child.getTag(R.id.previewVisible), false)) {
                hiddenInPreview.add(child);
            }
        }

        for (View child : hiddenInPreview) {
            child.setVisibility(((Number) BooleanPickKt.pick(previewing, 4, visible)).intValue());
        }

        if (!previewing) {
            for (View child : children) {
                Object tag = child.getTag(R.id.viewVisible);
                if (!(tag instanceof Integer)) {
                    tag = null;
                }

                Integer visibility = (Integer) tag;
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    public static final void setPreview(View view, boolean previewVisible) {
        view.setTag(R.id.viewVisible, -1);
        view.setTag(R.id.previewVisible, previewVisible);
    }

    public static final <T> void setAdapter(InfiniteViewPager viewPager, ItemBinding<T> itemBinding, List<T> items, BindingViewPagerAdapter<T> adapter) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("onItemBind must not be null");
        } else {
            BindingViewPagerAdapter<T> oldAdapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
            if (adapter == null) {
                adapter = oldAdapter != null ? oldAdapter : new BindingViewPagerAdapter<T>();
            }
            adapter.setItemBinding(itemBinding);
            adapter.setItems(items);
            if (oldAdapter != adapter) {
                viewPager.setAdapter(adapter);
            }

        }
    }

    public static final void setButton(TextView view, boolean isCurrentVideoRing) {
        if (isCurrentVideoRing) {
            view.setText("\u53d6\u6d88\u89c6\u9891\u94c3\u58f0");
            LayoutBindingAdapters.setRoundBackgroundColorHex(view, "#4CFFFFFF", null, null);
        } else {
            view.setText("\u8bbe\u7f6e\u89c6\u9891\u94c3\u58f0");
            LayoutBindingAdapters.setRoundBackgroundColor(view, R.attr.colorAccent, null, null);
        }
    }

    public static final void setPlayerEvent(VideoView view, final Event<IVideoView.EventListener> event) {
        View listenerHost = view;
        // The listener is registered only once per view
        if ((IVideoView.EventListener) ListenerUtil.getListener(listenerHost, R.id.playerEvent) != null) {
            return;
        }

        final IVideoView.EventListener listener = new IVideoView.EventListener() {
            @Override
            public void onPlayerReady(final IMediaPlayer2 player) {
                event.fire(new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener it) {
                        it.onPlayerReady(player);
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onPlayerFinished(final IMediaPlayer2 player, final StatCollectible statCollect, final PlaybackException error) {
                event.fire(new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener it) {
                        it.onPlayerFinished(player, statCollect, error);
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onInfo(Bundle info) {
            }

            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onError(PlaybackException error) {
            }

            @Override
            public void onDurationChanged(long length) {
            }

            @Override
            public void onUriListChanged(UriList uriList) {
            }

            @Override
            public void onQualityChanged(boolean sameQuality) {
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onBufferingChanged(boolean isBuffering) {
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onProgress(long position, long buffer) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
            }
        };
        view.getPlayerListener().register(listener);
        ListenerUtil.trackListener(listenerHost, listener, R.id.playerEvent);
    }
}
