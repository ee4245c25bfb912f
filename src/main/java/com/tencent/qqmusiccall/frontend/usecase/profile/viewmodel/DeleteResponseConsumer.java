/*
 * Success handler for DeleteWorkshopItem responses whose accept ignores its argument, so a
 * subscription gets a response callback that does no work.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.DeleteWorkshopItem;

import io.reactivex.functions.Consumer;

final class DeleteResponseConsumer<T> implements Consumer<DeleteWorkshopItem.Response> {
    public static final DeleteResponseConsumer INSTANCE = new DeleteResponseConsumer();

    DeleteResponseConsumer() {
    }

    /**
     * Intentionally empty; the response is dropped.
     */
    public final void accept(DeleteWorkshopItem.Response response) {
    }
}
