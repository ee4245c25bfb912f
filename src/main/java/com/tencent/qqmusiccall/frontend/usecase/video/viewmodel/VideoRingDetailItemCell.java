package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.frontend.adapters.databinding.GestureBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.IVideoView;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.phonecall.VideoRingManager;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.IVideoRingCell;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.RingVideoActions;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0t\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 I2\u00020\u00012\u00020\u0002:\u0002IJB\u0017\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u000e\u0010?\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010C\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010D\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010E\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010F\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010G\u001a\u00020@2\u0006\u0010A\u001a\u00020BJ\u000e\u0010H\u001a\u00020@2\u0006\u0010A\u001a\u00020BR$\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\t@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0011\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0017\u001a\u00020\u0018\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001aR\u0011\u0010\u001b\u001a\u00020\u001c\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u001eR\u0011\u0010\u001f\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b \u0010\u0014R\u0014\u0010!\u001a\u00020\u0012X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\u0014R\u0014\u0010\"\u001a\u00020\u0012X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010\u0014R\u0017\u0010#\u001a\b\u0012\u0004\u0012\u00020%0$\u00a2\u0006\b\n\0\u001a\u0004\b&\u0010'R&\u0010(\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\t8G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010\f\"\u0004\b*\u0010\u000eR\u0011\u0010+\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b,\u0010\u0014R\u0016\u0010-\u001a\u0004\u0018\u00010\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b.\u0010/R\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u000400\u00a2\u0006\b\n\0\u001a\u0004\b1\u00102R\u0011\u00103\u001a\u00020\u0018\u00a2\u0006\b\n\0\u001a\u0004\b4\u0010\u001aR\u0011\u00105\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b6\u0010\u0014R\u0017\u00107\u001a\b\u0012\u0004\u0012\u00020800\u00a2\u0006\b\n\0\u001a\u0004\b9\u00102R\u001a\u0010:\u001a\b\u0012\u0004\u0012\u00020;00X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b<\u00102R\u0011\u0010=\u001a\u00020\u0018\u00a2\u0006\b\n\0\u001a\u0004\b>\u0010\u001a\u00a8\u0006K", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/VideoRingDetailItemCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/IVideoRingCell;", "ringDetail", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "callerInfo", "Lcom/tencent/qqmusiccall/backend/framework/phonecall/IncomingCallManager$CallerInfo;", "(Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;Lcom/tencent/qqmusiccall/backend/framework/phonecall/IncomingCallManager$CallerInfo;)V", "value", "", "actualCalling", "getActualCalling", "()Z", "setActualCalling", "(Z)V", "getCallerInfo", "()Lcom/tencent/qqmusiccall/backend/framework/phonecall/IncomingCallManager$CallerInfo;", "canFav", "Landroidx/databinding/ObservableBoolean;", "getCanFav", "()Landroidx/databinding/ObservableBoolean;", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "favCount", "Landroidx/databinding/ObservableLong;", "getFavCount", "()Landroidx/databinding/ObservableLong;", "gestureListener", "Lcom/tencent/blackkey/frontend/adapters/databinding/InteractionBindingAdapters$ViewGestureListener;", "getGestureListener", "()Lcom/tencent/blackkey/frontend/adapters/databinding/InteractionBindingAdapters$ViewGestureListener;", "hasMoreIcon", "getHasMoreIcon", "isFav", "isSetVideoRing", "playCallback", "Lcom/tencent/blackkey/common/utils/Event;", "Lcom/tencent/blackkey/frontend/widget/IVideoView$EventListener;", "getPlayCallback", "()Lcom/tencent/blackkey/common/utils/Event;", "playCountVisible", "getPlayCountVisible", "setPlayCountVisible", "previewState", "getPreviewState", "ring", "getRing", "()Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "Landroidx/databinding/ObservableField;", "getRingDetail", "()Landroidx/databinding/ObservableField;", "shareCount", "getShareCount", "showing", "getShowing", "state", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/VideoRingDetailItemCell$State;", "getState", "title", "", "getTitle", "viewCount", "getViewCount", "acceptCall", "", "v", "Landroid/view/View;", "more", "rejectCall", "setCurrentVideoRing", "share", "toggleFav", "togglePreview", "Companion", "State", "app_release"})
public final class VideoRingDetailItemCell extends IItemViewModel implements IVideoRingCell {
    public static final Companion Companion = new Companion(null);
    private static final VideoRingManager.CallerInfo DEMO_CALLER = new VideoRingManager.CallerInfo(0L, ThemeAttrsKt.resolveString(R.string.app_name, null, new Object[0], 1, null), "123-4567-8900", null);

    private boolean actualCalling;

    private final VideoRingManager.CallerInfo callerInfo;

    private final ObservableField<RingDetail> ringDetail;

    private final ObservableField<String> title;

    private final ObservableBoolean isFav;

    private final ObservableBoolean isSetVideoRing;

    private final ObservableBoolean showing;

    private final ObservableField<State> state;

    private final ObservableBoolean hasMoreIcon;

    private final ObservableLong favCount;

    private final ObservableLong shareCount;

    private final ObservableLong viewCount;

    private boolean playCountVisible;

    private final Event<IVideoView.EventListener> playCallback;

    private final ObservableBoolean canFav;

    private final ObservableBoolean previewState;

    private final CompositeDisposable disposable;

    private final GestureBindingAdapters.ViewGestureListener gestureListener;

    @Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0006", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/VideoRingDetailItemCell$State;", "", "(Ljava/lang/String;I)V", "FOCUSED", "LEFT", "STOPPED", "app_release"})
    public enum State {
        FOCUSED,
        LEFT,
        STOPPED
    }

    public VideoRingDetailItemCell(RingDetail ringDetail, VideoRingManager.CallerInfo callerInfo) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(ringDetail, "ringDetail");
        Intrinsics.checkParameterIsNotNull(callerInfo, "callerInfo");
        this.callerInfo = callerInfo;
        this.ringDetail = new ObservableField<>(ringDetail);
        this.title = new ObservableField<>(ringDetail.getTitle());
        this.isFav = new ObservableBoolean(ringDetail.isFav());
        this.isSetVideoRing = new ObservableBoolean(false);
        this.showing = new ObservableBoolean(false);
        this.state = new ObservableField<>(State.LEFT);
        this.hasMoreIcon = new ObservableBoolean(false);
        this.favCount = new ObservableLong(ringDetail.getFavCount());
        this.shareCount = new ObservableLong(ringDetail.getShareCount());
        this.viewCount = new ObservableLong(ringDetail.getViewCount());
        this.playCountVisible = true;
        this.playCallback = new Event<>();
        this.canFav = new ObservableBoolean(true);
        this.previewState = new ObservableBoolean(true);
        this.disposable = new CompositeDisposable();
        // Double tap toggles the favorite, a single tap toggles the overlay
        this.gestureListener = new GestureBindingAdapters.ViewGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                VideoRingDetailItemCell.this.toggleFav(getView());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                VideoRingDetailItemCell.this.more(getView());
                return true;
            }
        };
        this.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                State current = VideoRingDetailItemCell.this.getState().get();
                if (current != null) {
                    switch (current) {
                        case LEFT:
                            VideoRingDetailItemCell.this.disposable.clear();
                            VideoRingDetailItemCell.this.getShowing().set(false);
                            break;
                        case FOCUSED:
                            // Track favorite changes of this ring while it is focused
                            VideoRingDetailItemCell.this.disposable.clear();
                            VideoRingDetailItemCell.this.disposable.add(AppContext.Companion.getBaseContext().getManager(FavoriteService.class).observeChanges().subscribe(new Consumer<FavoriteService.FavoriteChangedEvent>() {
                                @Override
                                public void accept(FavoriteService.FavoriteChangedEvent favoriteChangedEvent) {
                                    RingDetail.VideoRingId videoRingId = favoriteChangedEvent.getRingDetail().getVideoRingId();
                                    RingDetail detail = VideoRingDetailItemCell.this.getRingDetail().get();
                                    if (Intrinsics.areEqual(videoRingId, detail != null ? detail.getVideoRingId() : null)) {
                                        VideoRingDetailItemCell.this.isFav().set(favoriteChangedEvent.getAction() == FavoriteService.FavoriteAction.ADD);
                                        VideoRingDetailItemCell.this.getFavCount().set(favoriteChangedEvent.getRingDetail().getFavCount());
                                    }
                                }
                            }));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        this.ringDetail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                RingDetail detail = VideoRingDetailItemCell.this.getRingDetail().get();
                if (detail != null) {
                    ObservableBoolean isFav = VideoRingDetailItemCell.this.isFav();
                    Boolean isFavorite = AppContext.Companion.getBaseContext().getManager(FavoriteService.class).isFavorite(detail.getVideoRingId().getId(), FavoriteService.MediaType.VIDEO);
                    isFav.set(isFavorite != null ? isFavorite.booleanValue() : detail.isFav());
                    VideoRingDetailItemCell.this.getTitle().set(detail.getTitle());
                    return;
                }
                VideoRingDetailItemCell.this.getTitle().set("");
                VideoRingDetailItemCell.this.isFav().set(false);
            }
        });
    }

    public VideoRingDetailItemCell(RingDetail ringDetail) {
        this(ringDetail, DEMO_CALLER);
    }

    public VideoRingDetailItemCell(RingDetail ringDetail, VideoRingManager.CallerInfo callerInfo, int mask, DefaultConstructorMarker marker) {
        this(ringDetail, (mask & 2) != 0 ? DEMO_CALLER : callerInfo);
    }

    public final VideoRingManager.CallerInfo getCallerInfo() {
        return this.callerInfo;
    }

    public final ObservableField<RingDetail> getRingDetail() {
        return this.ringDetail;
    }

    @Override
    public ObservableField<String> getTitle() {
        return this.title;
    }

    @Override
    public ObservableBoolean isFav() {
        return this.isFav;
    }

    @Override
    public ObservableBoolean isSetVideoRing() {
        return this.isSetVideoRing;
    }

    public final ObservableBoolean getShowing() {
        return this.showing;
    }

    public final ObservableField<State> getState() {
        return this.state;
    }

    public final ObservableBoolean getHasMoreIcon() {
        return this.hasMoreIcon;
    }

    public final ObservableLong getFavCount() {
        return this.favCount;
    }

    public final ObservableLong getShareCount() {
        return this.shareCount;
    }

    public final ObservableLong getViewCount() {
        return this.viewCount;
    }

    public final boolean getPlayCountVisible() {
        return this.playCountVisible;
    }

    public final void setPlayCountVisible(boolean visible) {
        if (this.playCountVisible != visible) {
            this.playCountVisible = visible;
            notifyPropertyChanged(42);
        }
    }

    public final Event<IVideoView.EventListener> getPlayCallback() {
        return this.playCallback;
    }

    public final ObservableBoolean getCanFav() {
        return this.canFav;
    }

    public final ObservableBoolean getPreviewState() {
        return this.previewState;
    }

    @Override
    public RingDetail getRing() {
        return this.ringDetail.get();
    }

    public final GestureBindingAdapters.ViewGestureListener getGestureListener() {
        return this.gestureListener;
    }

    public final boolean getActualCalling() {
        return this.actualCalling;
    }

    public final void setActualCalling(boolean actualCalling) {
        if (this.actualCalling != actualCalling) {
            this.actualCalling = actualCalling;
            this.showing.set(true);
        }
    }

    public final void more(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (this.actualCalling) {
            return;
        }
        ObservableBoolean observableBoolean = this.showing;
        observableBoolean.set(!observableBoolean.get());
    }

    public final void toggleFav(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        onOperation(v, RingVideoActions.Companion.getToggleFavOperation());
    }

    public final void share(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        onOperation(v, RingVideoActions.Companion.getShareOperation());
    }

    public final void setCurrentVideoRing(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        onOperation(v, RingVideoActions.Companion.getSetCurrentOperation());
    }

    public final void togglePreview(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (this.actualCalling) {
            return;
        }
        onOperation(v, RingVideoActions.Companion.getPreviewOperation());
    }

    public final void acceptCall(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (this.actualCalling) {
            onOperation(v, RingVideoActions.Companion.getAcceptOperation());
        } else {
            this.showing.set(false);
        }
    }

    public final void rejectCall(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (this.actualCalling) {
            onOperation(v, RingVideoActions.Companion.getRejectOperation());
        } else {
            this.showing.set(false);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/VideoRingDetailItemCell$Companion;", "", "()V", "DEMO_CALLER", "Lcom/tencent/qqmusiccall/backend/framework/phonecall/IncomingCallManager$CallerInfo;", "app_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
