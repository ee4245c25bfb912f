/*
 * Produces a persistent per-install device UUID, keeping one copy in the private "fingerprints"
 * SharedPreferences and a mirror in a "deviceId" file under a caller-supplied StorageDir.
 * obtainDeviceId first records that directory in the static store. It then prefers the preference
 * value, falls back to the file's first line, and finally to a random UUID, saving whichever it
 * chose to preferences. Every call rewrites the file so it tracks the preference copy. The file
 * helpers read store, so they work only after obtainDeviceId has set it.
 */
package com.tencent.blackkey.backend.frameworks.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.json.FileUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.UUID;

public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    /**
     * Overwritten on each obtainDeviceId call, so the directory from the latest call is the one
     * the file helpers use.
     */
    private static StorageDir store;

    private DeviceIdProvider() {
    }

    public final UUID obtainDeviceId(Context context, StorageDir storageDir) {
        Intrinsics.checkParameterIsNotNull(context, "appContext");
        Intrinsics.checkParameterIsNotNull(storageDir, "store");
        store = storageDir;
        SharedPreferences sharedPreferences = context.getSharedPreferences("fingerprints", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("deviceId", null);
        if (deviceId == null) {
            UUID externalId = readExternalId();
            // A missing, empty or unparsable file (read failures are logged inside readExternalId)
            // ends in a fresh random id.
            if (externalId == null || (deviceId = externalId.toString()) == null) {
                deviceId = UUID.randomUUID().toString();
            }
            // apply() writes asynchronously: the value is visible in memory at once but may reach
            // disk later.
            sharedPreferences.edit().putString("deviceId", deviceId).apply();
        }
        // Throws IllegalArgumentException if the stored preference text is not a valid UUID.
        UUID uuid = UUID.fromString(deviceId);
        Intrinsics.checkExpressionValueIsNotNull(uuid, "uuid");
        writeExternalId(uuid);
        return uuid;
    }

    private final UUID readExternalId() {
        StorageDir storageDir = store;
        if (storageDir == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
        }
        File file = storageDir.resolveFile("deviceId");
        if (!file.exists()) {
            return null;
        }
        try {
            String line = (String) CollectionsKt.firstOrNull(kotlin.io.FilesKt.readLines(file, kotlin.text.Charsets.UTF_8));
            if (line != null) {
                return UUID.fromString(line);
            }
            return null;
        } catch (Exception e) {
            AppLogger.logger.logError("FingerPrint", (Throwable) e, "failed to read from external: " + file);
            return null;
        }
    }

    private final void writeExternalId(UUID uuid) {
        StorageDir storageDir = store;
        if (storageDir == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
        }
        File file = storageDir.resolveFile("deviceId");
        try {
            FileUtilsKt.ensureFile(file);
            String text = uuid.toString();
            Intrinsics.checkExpressionValueIsNotNull(text, "uuid.toString()");
            kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            AppLogger.logger.logError("FingerPrint", (Throwable) e, "failed to write to external: " + file);
        }
    }
}
