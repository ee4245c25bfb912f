/*
 * Supplies the permission groups for ClearRingtoneUseCase's ContactAllRequest. The shared instance
 * forwards the scenario to getAudioRingtonePermission on AppPermissions.INSTANCE.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.tme.platform.permission.PermissionManager;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContactPermissionQuery extends Lambda implements Function1 {
    public static final ContactPermissionQuery instance = new ContactPermissionQuery();

    ContactPermissionQuery() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((AppPermissions.Scenario) o);
    }

    public final List<PermissionManager.PermissionGroup> invoke(AppPermissions.Scenario it) {
        Intrinsics.checkParameterIsNotNull(it, "");
        // The scenario is passed through as requestPermission chose it, AllContacts or
        // SpecifiedContact.
        return AppPermissions.INSTANCE.getAudioRingtonePermission(it);
    }
}
