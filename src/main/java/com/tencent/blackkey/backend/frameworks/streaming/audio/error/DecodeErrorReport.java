/*
 * Value handed to the decode-error manager: a Bundle of extra data, the set of file operations
 * involved and the decode engine. The constructor rejects nulls, and equals, hashCode and toString
 * all cover the three fields.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.streaming.audio.DecodeEngine;
import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class DecodeErrorReport {
    private final Bundle bundle;
    private final Set<FileOperation> files;
    private final DecodeEngine player;

    public DecodeErrorReport(Bundle bundle, Set<? extends FileOperation> files, DecodeEngine player) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        Intrinsics.checkParameterIsNotNull(files, "files");
        Intrinsics.checkParameterIsNotNull(player, "player");

        this.bundle = bundle;
        // Stores the caller's set itself rather than a copy, and the wildcard cast is unchecked,
        // so later changes to that set show through getFiles and change equals and hashCode.
        this.files = (Set<FileOperation>) files;
        this.player = player;
    }

    public final Set<FileOperation> getFiles() {
        return this.files;
    }

    public final DecodeEngine getPlayer() {
        return this.player;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DecodeErrorReport) {
                DecodeErrorReport other = (DecodeErrorReport) o;

                if (Intrinsics.areEqual(this.bundle, other.bundle) && Intrinsics.areEqual(this.files, other.files) && Intrinsics.areEqual(this.player, other.player)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the hashes as (bundle*31 + files)*31 + player, in the same field order that equals
     * compares them.
     */
    public int hashCode() {
        Bundle bundle = this.bundle;
        int result = (bundle != null ? bundle.hashCode() : 0) * 31;
        Set files = this.files;
        result = (result + (files != null ? files.hashCode() : 0)) * 31;
        DecodeEngine player = this.player;
        return result + (player != null ? player.hashCode() : 0);
    }

    public String toString() {
        return "DecodeErrorReport(bundle=" + this.bundle + ", files=" + this.files + ", player=" + this.player + ")";
    }
}
