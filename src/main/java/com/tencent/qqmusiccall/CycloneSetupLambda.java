package com.tencent.qqmusiccall;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusiccall.backend.adapters.network.CallHttpDnsController;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Installs the app's HTTP DNS controller into the Cyclone configuration.
 */
@Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003"}, d2 = {"<anonymous>", "", "Lcom/lordaren/cyclone/Cyclone;", "invoke"})
final class CycloneSetupLambda extends Lambda implements Function1 {
    public static final CycloneSetupLambda INSTANCE = new CycloneSetupLambda();

    @Override
    public Object invoke(Object receiver) {
        invoke((Cyclone) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(Cyclone receiver) {
        Cyclone.controller.httpDns = new CallHttpDnsController();
    }

    CycloneSetupLambda() {
        super(1);
    }
}
