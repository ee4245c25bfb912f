package com.tencent.blackkey.backend.frameworks.media.audio;

import io.reactivex.functions.Action;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "run"})
final class EmptyAction implements Action {
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public final void run() {
   }
}
