package com.tencent.tme.platform.push.contracts;

import android.content.Context;

import java.util.List;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&J\u001e\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH&R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0010"}, d2 = {"Lcom/tencent/tme/platform/push/contracts/IPushDataHandler;", "", "acceptType", "", "getAcceptType", "()I", "clear", "Lio/reactivex/Completable;", "uin", "", "handle", "context", "Landroid/content/Context;", "data", "", "Lcom/tencent/tme/platform/push/contracts/PushData;", "push_release"})
public abstract interface IPushDataHandler {
    public abstract int getAcceptType();


    public abstract io.reactivex.Completable handle(Context context, List<PushData> data);


    public abstract io.reactivex.Completable clear(java.lang.String uin);
}
