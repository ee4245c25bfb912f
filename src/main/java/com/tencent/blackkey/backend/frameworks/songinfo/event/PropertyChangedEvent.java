/*
 * Value holder for a map from string keys to sets of SongHandle. equals, hashCode and toString all
 * derive from that one map, so two events whose maps are equal compare equal.
 */
package com.tencent.blackkey.backend.frameworks.songinfo.event;

import com.tencent.component.song.SongHandle;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class PropertyChangedEvent {
    private final Map<String, Set<SongHandle>> data;

    public PropertyChangedEvent(Map<String, ? extends Set<? extends SongHandle>> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The unchecked cast keeps the caller's own map object, so later changes to that map show
        // through getData and also change equals and hashCode.
        this.data = (Map<String, Set<SongHandle>>) (Map) data;
    }

    public final Map<String, Set<SongHandle>> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if ((o instanceof PropertyChangedEvent) && Intrinsics.areEqual(this.data, ((PropertyChangedEvent) o).data)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map map = this.data;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PropertyChangedEvent(data=" + this.data + ")";
    }
}
