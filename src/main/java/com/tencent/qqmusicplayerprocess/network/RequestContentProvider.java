package com.tencent.qqmusicplayerprocess.network;

import kotlin.Metadata;

import java.io.DataOutputStream;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/tencent/qqmusicplayerprocess/network/RequestContentProvider;", "", "write", "", "outputStream", "Ljava/io/DataOutputStream;", "lib_release"})
public interface RequestContentProvider {
    public int write(DataOutputStream dataOutputStream);
}
