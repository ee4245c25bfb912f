/*
 * Success handler for ShareLocalMedia responses whose accept ignores its argument, giving a share
 * subscription a callback that does no work.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.frontend.usecase.share.localshare.ShareLocalMedia;

import io.reactivex.functions.Consumer;

final class ShareResponseConsumer<T> implements Consumer<ShareLocalMedia.Response> {
    public static final ShareResponseConsumer INSTANCE = new ShareResponseConsumer();

    ShareResponseConsumer() {
    }

    public final void accept(ShareLocalMedia.Response response) {
    }
}
