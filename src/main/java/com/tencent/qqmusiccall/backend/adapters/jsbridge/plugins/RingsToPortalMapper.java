/*
 * Second step of the ring-detail flow in OpenNative: it turns the list from the ring lookup into a
 * launch of the single video ring player, using the captured context.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import android.content.Context;

import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.PortalResponse;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.ChannelConfig;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class RingsToPortalMapper<T, R> implements Function<List<VideoRingItemData>, Observable<PortalResponse>> {
    final Context ctx;

    @Override
    public Observable<PortalResponse> apply(List<VideoRingItemData> it) {
        return map(it);
    }

    /**
     * Only the first item is used. CollectionsKt.first throws NoSuchElementException on an empty
     * list, and that error reaches ErrorDialogConsumer. observe() returns the launch as an
     * Observable, which lets flatMapObservable chain it.
     */
    public final Observable<PortalResponse> map(List<VideoRingItemData> it) {
        return PortalEnvironment.from(ctx).url("portal://call/singleVideoRingPlayer")
                .putParcelable("ARG_RING_DETAIL", new RingDetail(CollectionsKt.first(it)))
                .putSerializable("ARG_FROM", ChannelConfig.Channel.Unknown).observe();
    }

    RingsToPortalMapper(Context ctx) {
        super();
        this.ctx = ctx;
    }
}
