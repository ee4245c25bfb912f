package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005",
   d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"}
)
final class ErrorLogger<T> implements Consumer {
   public static final ErrorLogger INSTANCE = new ErrorLogger<>();

   @Override
   public void accept(Object error) {
      this.accept((Throwable)error);
   }

   public final void accept(Throwable it) {
      ErrorDialog dialog = ErrorDialog.instance;
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      dialog.show("加载推荐铃声失败，请手动选择", it, "", true);
   }
}
