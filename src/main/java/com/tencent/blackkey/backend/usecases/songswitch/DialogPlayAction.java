package com.tencent.blackkey.backend.usecases.songswitch;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.backend.usecases.songswitch.config.SongBlockMessageManager;
import com.tencent.blackkey.backend.usecases.songswitch.config.SwitchAction;
import com.tencent.blackkey.backend.usecases.songswitch.config.SwitchRequest;
import com.tencent.blackkey.backend.usecases.songswitch.config.SwitchState;
import com.tencent.component.song.SongHandle;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005"}, d2 = {"<anonymous>", "", "it", "Lcom/afollestad/materialdialogs/MaterialDialog;", "invoke", "com/tencent/blackkey/backend/usecases/songswitch/SongBlock$dialogBuilder$1$2"})
final class DialogPlayAction extends Lambda implements Function1 {
    final boolean $allowPlay;
    final Activity $activity;
    final SongSwitchAction $action;
    final SongBlockMessageManager $messageManager;
    final SongBlock $songBlock;
    final SongHandle $songHandle;
    final SwitchState $state;

    public final void handlePlayAction(MaterialDialog materialDialog) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "it");
        SwitchRequest request = this.$state.getRequest();
        if (request == null) {
            Intrinsics.throwNpe();
        }
        SwitchAction action = request.getAction();
        if (action == null) {
            Intrinsics.throwNpe();
        }
        String name = action.getName();
        if (name == null) {
            Intrinsics.throwNpe();
        }
        if (Intrinsics.areEqual(name, "play") && this.$allowPlay) {
            SongBlock.play(this.$songBlock, this.$songHandle.getId2());
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        handlePlayAction((MaterialDialog) obj);
        return Unit.INSTANCE;
    }

    DialogPlayAction(SwitchState switchState, SongBlock songBlock, SongBlockMessageManager messageManager, SongHandle songHandle, SongSwitchAction action, Activity activity, boolean z) {
        super(1);
        this.$state = switchState;
        this.$songBlock = songBlock;
        this.$messageManager = messageManager;
        this.$songHandle = songHandle;
        this.$action = action;
        this.$activity = activity;
        this.$allowPlay = z;
    }
}
