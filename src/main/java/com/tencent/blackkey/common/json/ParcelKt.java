package com.tencent.blackkey.common.json;

import android.os.Parcel;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Metadata(mv = {1, 1, 16}, d1 = {"\0&\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a)\u0010\0\u001a\u0002H\u0001\"\u0004\b\0\u0010\u0001*\u00020\u00022\u0012\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u0002H\u00010\u0004\u00a2\u0006\u0002\u0010\u0006\u001a\u0012\u0010\u0007\u001a\u00020\b*\u00020\u00052\u0006\u0010\t\u001a\u00020\n\u001a\u0012\u0010\u0007\u001a\u00020\b*\u00020\u000b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\f"}, d2 = {"useParcel", "T", "Ljava/io/InputStream;", "block", "Lkotlin/Function1;", "Landroid/os/Parcel;", "(Ljava/io/InputStream;Lkotlin/jvm/functions/Function1;)Ljava/lang/Object;", "writeTo", "", "os", "Ljava/io/OutputStream;", "Landroid/os/Parcelable;", "toolbox_release"})
public final class ParcelKt {
    public static final <T> T useParcel(InputStream useParcel, Function1<? super Parcel, ? extends T> block) throws IOException {
        Intrinsics.checkParameterIsNotNull(useParcel, "$this$useParcel");
        Intrinsics.checkParameterIsNotNull(block, "block");
        Parcel parcel = Parcel.obtain();
        try {
            Closeable closeable = useParcel;
            T result;
            try {
                byte[] bytes = ByteStreamsKt.readBytes((InputStream) closeable);
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                Intrinsics.checkExpressionValueIsNotNull(parcel, "p");
                result = block.invoke(parcel);
            } catch (Throwable e) {
                CloseableKt.closeFinally(closeable, e);
                throw e;
            }
            CloseableKt.closeFinally(closeable, null);
            return result;
        } finally {
            // The parcel is recycled whether reading succeeded or not.
            parcel.recycle();
        }
    }

    public static final void writeTo(Parcel writeTo, OutputStream os) throws IOException {
        Intrinsics.checkParameterIsNotNull(writeTo, "$this$writeTo");
        Intrinsics.checkParameterIsNotNull(os, "os");
        writeTo.setDataPosition(0);
        Closeable closeable = os;
        Throwable cause = null;
        try {
            ((OutputStream) closeable).write(writeTo.marshall());
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            CloseableKt.closeFinally(closeable, e);
            throw e;
        }
        CloseableKt.closeFinally(closeable, cause);
    }
}
