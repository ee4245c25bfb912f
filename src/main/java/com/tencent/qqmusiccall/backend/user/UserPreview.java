/*
 * Value holder for a user preview: a count plus a list of picture strings. Equality, hashing and
 * text are all built from both fields.
 */
package com.tencent.qqmusiccall.backend.user;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserPreview {
    private final int count;
    private final List<String> previewPics;

    public UserPreview(int count, List<String> previewPics) {
        Intrinsics.checkParameterIsNotNull(previewPics, "previewPics");
        this.count = count;
        this.previewPics = previewPics;
    }

    public final List<String> getPreviewPics() {
        return this.previewPics;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserPreview) {
                UserPreview userPreview = (UserPreview) obj;
                // Lists compare element by element in order, so the same pictures in another order
                // are not equal.
                if (this.count == userPreview.count && Intrinsics.areEqual(this.previewPics, userPreview.previewPics)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Result is count * 31 plus the list hash; for count 2 and an empty list (hash 1) it gives
        // 2 * 31 + 1 = 63.
        int countHash = this.count * 31;
        List<String> previewPics = this.previewPics;
        return countHash + (previewPics != null ? previewPics.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserPreview(count=" + this.count + ", previewPics=" + this.previewPics + ")";
    }
}
