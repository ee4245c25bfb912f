package com.tencent.blackkey.backend.frameworks.network;

import android.content.Context;

import com.app.cyclone.Cyclone;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J!\u0010\u0003\u001a\u00020\u00042\u0019\b\u0002\u0010\u0005\u001a\u0013\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00040\u0006\u00a2\u0006\u0002\b\bJ\u000e\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000bJ\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\u0006\u0010\u000f\u001a\u00020\u0010J0\u0010\f\u001a\b\u0012\u0004\u0012\u0002H\u00110\r\"\f\b\0\u0010\u0011*\u0006\u0012\u0002\b\u00030\u00122\u0006\u0010\u000f\u001a\u00020\u00102\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u0002H\u00110\u0014\u00a8\u0006\u0015", d2 = {"Lcom/tencent/blackkey/backend/frameworks/network/N;",
        "", "()V", "config", "", "block", "Lkotlin/Function1;", "Lcom/lordaren/cyclone/Cyclone;",
        "Lkotlin/ExtensionFunctionType;", "init", "context", "Landroid/content/Context;", "request",
        "Lio/reactivex/Single;", "Lcom/tencent/qqmusicplayerprocess/network/CommonResponse;", "args",
        "Lcom/tencent/qqmusicplayerprocess/network/RequestArgs;", "T",
        "Lcom/tencent/qqmusicplayerprocess/network/ResponseBase;", "cls", "Ljava/lang/Class;", "platform_release"})
public final class Network2 {
    public static final Network2 INSTANCE = new Network2();

    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        CycloneRegistry.INSTANCE.init(context, new PlatformCycloneInitiator());
    }

    public final void config(Function1<? super Cyclone, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(function1, "block");
        function1.invoke(Cyclone.instance);
    }

    private Network2() {
    }
}
