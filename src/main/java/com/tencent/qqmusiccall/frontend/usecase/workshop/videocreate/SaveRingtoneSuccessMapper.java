package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import com.tencent.qqmusiccall.backend.framework.ring.clear.SaveThenSetRingtone;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004",
   d2 = {"<anonymous>", "", "it", "Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/SaveThenSetRingtone$Response;", "apply"}
)
final class SaveRingtoneSuccessMapper<T, R> implements Function<T, R> {
   public static final SaveRingtoneSuccessMapper INSTANCE = new SaveRingtoneSuccessMapper<>();

   @Override
   public Object apply(Object response) {
      return this.mapToTrue((SaveThenSetRingtone.Response)response);
   }

   public final boolean mapToTrue(SaveThenSetRingtone.Response it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return true;
   }
}
