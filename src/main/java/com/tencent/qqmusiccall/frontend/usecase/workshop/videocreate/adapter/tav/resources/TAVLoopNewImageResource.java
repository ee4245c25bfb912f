package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.resources;

import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.CrossFadeEffect;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;
import com.tencent.tavkit.ciimage.CIImage;
import com.tencent.tavkit.composition.resource.TAVResource;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B#\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0010\u001a\u00020\u0001H\u0016J\u001a\u0010\u0011\u001a\u0004\u0018\u00010\n2\u0006\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u00020\u0014H\u0016R\u0014\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/adapter/tav/resources/TAVLoopNewImageResource;",
        "Lcom/tencent/tavkit/composition/resource/TAVResource;", "images", "", "", "interval",
        "Lcom/tencent/tav/coremedia/CMTime;", "duration",
        "(Ljava/util/List;Lcom/tencent/tav/coremedia/CMTime;Lcom/tencent/tav/coremedia/CMTime;)V", "lastImage",
        "Lcom/tencent/tavkit/ciimage/CIImage;", "lastIndex", "", "preloadImage", "preloading",
        "Lio/reactivex/disposables/Disposable;", "clone", "imageAtTime", "time", "renderSize",
        "Lcom/tencent/tav/coremedia/CGSize;", "app_release"})
public final class TAVLoopNewImageResource extends TAVResource {
    private final List<String> images;
    private final CMTime interval;
    private CIImage lastImage;
    private int lastIndex = -1;
    private CIImage preloadImage;
    private Disposable preloading;

    public TAVLoopNewImageResource(List<String> images, CMTime interval, CMTime duration) {
        Intrinsics.checkParameterIsNotNull(images, "images");
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        this.images = images;
        this.interval = interval;
        setDuration(duration);
        setSourceTimeRange(new CMTimeRange(CMTime.CMTimeZero, duration));
    }

    @Override
    public TAVResource clone() {
        return new TAVLoopNewImageResource(this.images, this.interval, this.duration);
    }

    @Override
    public CIImage imageAtTime(CMTime time, CGSize renderSize) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        Intrinsics.checkParameterIsNotNull(renderSize, "renderSize");
        if (!this.sourceTimeRange.containsTime(time)) {
            return null;
        }
        final int index = (int) ((time.getTimeUs() / this.interval.getTimeUs()) % ((long) this.images.size()));
        CIImage image = this.lastImage;
        if (image == null || index != this.lastIndex) {
            Disposable disposable = this.preloading;
            if (disposable != null) {
                disposable.dispose();
            }
            CrossFadeEffect.Companion.getPreloadState().set(true);
            CIImage nextImage;
            synchronized (this) {
                boolean preloadMatches = (this.lastIndex + 1) % this.images.size() == index;
                this.lastIndex = index;
                nextImage = preloadMatches ? this.preloadImage : null;
                if (!preloadMatches && this.preloadImage != null) {
                    this.preloadImage.release();
                }
                this.preloadImage = null;
            }
            CIImage previousImage = this.lastImage;
            if (previousImage != null) {
                previousImage.release();
            }
            if (nextImage == null) {
                nextImage = new CIImage(this.images.get(index));
            }
            this.lastImage = nextImage;
            // Load the following image in the background, wrapping around to the first one
            this.preloading = Completable.fromAction(new Action() {
                @Override
                public final void run() {
                    String nextPath = CollectionsKt.getOrNull(images, index + 1);
                    CIImage loaded = new CIImage(nextPath == null ? CollectionsKt.first(images) : nextPath);
                    synchronized (TAVLoopNewImageResource.this) {
                        if (TAVLoopNewImageResource.this.lastIndex == index && TAVLoopNewImageResource.this.preloadImage == null) {
                            TAVLoopNewImageResource.this.preloadImage = loaded;
                        } else {
                            loaded.release();
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(NoOpAction.INSTANCE, ErrorConsumer.INSTANCE);
            CIImage currentImage = this.lastImage;
            if (currentImage != null) {
                return currentImage;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        if (image != null) {
            image.reset();
            return image;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
