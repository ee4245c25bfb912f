/*
 * Wraps AppPermissions.getAudioRingtonePermission as a bound Function1, so ClearRingtoneUseCase
 * can hand it to requestPermission when it clears audio ringtones for given contacts. The
 * constructor stores the given AppPermissions as the receiver. invoke casts its argument to a
 * Scenario and forwards it to that receiver. getName, getOwner and getSignature only describe the
 * referenced method for Kotlin reflection and take no part in the call.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.tme.platform.permission.PermissionManager;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AudioPermissionQuery extends FunctionReference implements Function1 {
    AudioPermissionQuery(AppPermissions appPermissions) {
        super(1, appPermissions);
    }

    @Override
    public final String getName() {
        return "getAudioRingtonePermission";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AppPermissions.class);
    }

    @Override
    public final String getSignature() {
        return "getAudioRingtonePermission(Lcom/tencent/qqmusiccall/backend/usecase/permission/AppPermissions$Scenario;)Ljava/util/List;";
    }

    @Override
    public Object invoke(Object o) {
        return invoke((AppPermissions.Scenario) o);
    }

    public final List<PermissionManager.PermissionGroup> invoke(AppPermissions.Scenario scenario) {
        Intrinsics.checkParameterIsNotNull(scenario, "");
        // Unlike the all-contacts queries, this passes the scenario through, so the receiver's
        // method can choose groups for AllContacts or SpecifiedContact.
        return ((AppPermissions) this.receiver).getAudioRingtonePermission(scenario);
    }
}
