package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0004\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007",
   d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "onChanged", "(Ljava/lang/Boolean;)V", "com/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$busy$1$function$1"}
)
final class BusyMerger<T> implements Observer {
   final MediatorLiveData mediator;
   final VideoCreateViewModel viewModel;

   // Busy while loading the initial audio, exporting or importing
   public final void onChanged(Boolean it) {
      MediatorLiveData mediator = this.mediator;
      Boolean loading = (Boolean)this.viewModel.getLoadingInitialAudio().getValue();
      boolean busy = false;
      if (loading != null ? !loading.booleanValue() : true) {
         Boolean exporting = (Boolean)this.viewModel.getExporting().getValue();
         if (exporting != null ? !exporting.booleanValue() : true) {
            Boolean importing = (Boolean)this.viewModel.getImporting().getValue();
            if (importing != null ? importing.booleanValue() : false) {
               busy = true;
            }
         } else {
            busy = true;
         }
      } else {
         busy = true;
      }

      mediator.postValue(busy);
   }

   BusyMerger(MediatorLiveData mediator, VideoCreateViewModel viewModel) {
      this.mediator = mediator;
      this.viewModel = viewModel;
   }

   @Override
   public void onChanged(Object value) {
      this.onChanged((Boolean)value);
   }
}
