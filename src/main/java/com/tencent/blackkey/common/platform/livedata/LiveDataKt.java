package com.tencent.blackkey.common.platform.livedata;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u001c\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0003\u001a\u001c\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0004\u00a8\u0006\u0005", d2 = {"toLiveData", "Landroidx/lifecycle/LiveData;", "T", "Landroidx/databinding/ObservableField;", "Lio/reactivex/Observable;", "platform_release"})
public final class LiveDataKt {
    public static final <T> LiveData<T> toLiveData(Observable<T> $this$toLiveData) {
        Intrinsics.checkParameterIsNotNull($this$toLiveData, "$this$toLiveData");
        return (LiveData)new ObservableLiveData<T>($this$toLiveData);
    }
}
