package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006",
   d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "onChanged", "com/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$busyHint$1$getHint$1"}
)
final class BusyHintMerger<T> implements Observer<Object> {
   final MediatorLiveData mediator;
   final VideoCreateViewModel viewModel;

   @Override
   public final void onChanged(Object it) {
      Boolean exporting = (Boolean)this.viewModel.getExporting().getValue();
      Boolean isTrue = true;
      String hint;
      if (Intrinsics.areEqual(exporting, isTrue)) {
         StringBuilder builder = (new StringBuilder()).append("正在导出 ");
         Integer progress = (Integer)this.viewModel.getExportProgress().getValue();
         hint = builder.append(progress == null ? Integer.valueOf(0) : progress).append('%').toString();
      } else if (Intrinsics.areEqual((Boolean)this.viewModel.getLoadingInitialAudio().getValue(), isTrue)) {
         hint = "正在下载铃声歌曲";
      } else if (Intrinsics.areEqual((Boolean)this.viewModel.getImporting().getValue(), isTrue)) {
         hint = "正在导入";
      } else {
         hint = "";
      }

      this.mediator.postValue(hint);
   }

   BusyHintMerger(MediatorLiveData mediator, VideoCreateViewModel viewModel) {
      this.mediator = mediator;
      this.viewModel = viewModel;
   }
}
