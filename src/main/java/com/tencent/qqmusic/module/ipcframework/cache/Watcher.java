/*
 * Holds one value tied to an IPC cache key; set stores a differing value and calls notifyChange,
 * which passes the key to IPC.get().notifyCacheChange. Subclasses change how a difference is
 * detected by overriding isChanged or set.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

/**
 * 用于判断一个对象IPC数据是否发生了改变
 */
public class Watcher<T>{

    protected T mData;
    protected final String cacheKey;

    /**
     * @param cacheKey 所要关联到的IPC对象的cache key
     * @param data 传入初始化数据
     */
    public Watcher( String cacheKey, T data) {
        this.cacheKey = cacheKey;
        mData = data;
    }

    /**
     * ============================== 以下是供外部调用的get/set 等方法================================
     */
    public void set(T value){
        if (isChanged(value)) {
            IPCLog.i("Watcher", "[%s][set] data changed: <%s> to <%s>", cacheKey, mData, value);
            mData = value;
            notifyChange();
        }
    }

    public T get() {
        return mData;
    }

    public void notifyChange(){
        // Overrides reach this through super.notifyChange.
        IPC.get().notifyCacheChange(cacheKey);
    }

    protected boolean isChanged(T value) {
        // Unchanged only when both are null or both are non-null and equal; old "a" with new null
        // counts as changed.
        return !(((value==null)&&(mData==null)) || ((value != null) && (mData != null) && (mData.equals(value))));
    }

}
