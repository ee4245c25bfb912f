package com.tencent.blackkey.backend.usecases.permission;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.request.PermissionRequests;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\u0006\u0010\f\u001a\u00020\r2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0004H\u0002J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\f\u001a\u00020\rR\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\u0007\u00a8\u0006\u0011", d2 = {"Lcom/tencent/blackkey/backend/usecases/permission/Permissions;", "", "()V", "optionalPermission", "", "Lcom/tencent/blackkey/backend/frameworks/permission/PermissionRequest$Request;", "getOptionalPermission", "()Ljava/util/List;", "requiredPermission", "getRequiredPermission", "notGrantedPermissions", "", "context", "Landroid/content/Context;", "permissions", "requiredPermissionGranted", "", "platform_release"})
public final class Permissions {
    public static final Permissions INSTANCE = new Permissions();
    private static final List<PermissionRequests.Request2> requiredPermission = CollectionsKt.emptyList();
    private static final List<PermissionRequests.Request2> optionalPermission = CollectionsKt.emptyList();

    private Permissions() {
    }

    public final boolean requiredPermissionGranted(Context context) {
        Iterable<PermissionRequests.Request2> requests = requiredPermission;
        Collection<String> permissions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(requests, 10));
        for (PermissionRequests.Request2 request : requests) {
            permissions.add(request.getPermission());
        }
        return notGrantedPermissions(context, (List<String>) permissions).isEmpty();
    }

    private final List<String> notGrantedPermissions(Context context, List<String> permissions) {
        Iterable<String> candidates = permissions;
        Collection<String> notGranted = new ArrayList<>();
        for (String permission : candidates) {
            // 0 is PackageManager.PERMISSION_GRANTED
            boolean denied = context.checkCallingOrSelfPermission(permission) != 0;
            if (denied) {
                notGranted.add(permission);
            }
        }
        return (List<String>) notGranted;
    }
}
