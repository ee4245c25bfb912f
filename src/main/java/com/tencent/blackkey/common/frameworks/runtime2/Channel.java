/*
 * Holds a channel's id, name and free-form JSON customData, which Gson can fill from the
 * serialized field names. Equality and hashing cover all three fields. Only getId exposes a field.
 */
package com.tencent.blackkey.common.frameworks.runtime2;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Channel {

    /**
     * The SerializedName keys match the field names, so the JSON uses "id", "name" and
     * "customData".
     */
    @SerializedName("id")
    @NotNull
    private final String id;

    @SerializedName("name")
    @NotNull
    private final String name;

    @SerializedName("customData")
    @NotNull
    private final JsonObject customData;

    @NotNull
    public final String getId() {
        return this.id;
    }

    public Channel(@NotNull String id, @NotNull String name, @NotNull JsonObject customData) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(customData, "customData");
        this.id = id;
        this.name = name;
        this.customData = customData;
    }

    /**
     * Two channels are equal only if id, name and customData are all equal; customData is compared
     * with JsonObject.equals, so its content is compared.
     */
    @Override
    public boolean equals(@Nullable Object p1) {
        if (this != p1) {
            if (p1 instanceof Channel) {
                Channel channel = (Channel) p1;
                if (Intrinsics.areEqual(id, channel.id) && Intrinsics.areEqual(name, channel.name)
                        && Intrinsics.areEqual(customData, channel.customData)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields as (hash(id) * 31 + hash(name)) * 31 + hash(customData); a null field
     * adds 0.
     */
    @Override
    public int hashCode() {
        String s = id;
        int result = (s != null ? s.hashCode() : 0) * 31;

        s = name;
        result = (result + (s != null ? s.hashCode() : 0)) * 31;

        JsonObject jsonObject = customData;
        result += (jsonObject != null ? jsonObject.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Channel(id=" + id + ", name=" + name + ", customData=" + customData + ")";
    }

}
