package com.tencent.qqmusiccall.frontend.ring;

import kotlin.Metadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0086\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002", d2 = {"Lcom/tencent/qqmusiccall/frontend/frameworks/ring/PauseAudio;", "", "app_release"})
@Retention(RetentionPolicy.RUNTIME)
public @interface PauseAudio {
}
