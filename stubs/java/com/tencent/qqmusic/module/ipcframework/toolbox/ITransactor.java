// Stand-in for the maker's IPC framework (not served by any registry): the binder of the side that provides the
// methods. Both sides are one process here, so a call is made on the provider itself.
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.IInterface;

import java.lang.reflect.Method;

public interface ITransactor extends IInterface {
    Object transact(Method method, Object[] args) throws Throwable;
}
