/*
 * Watcher for Watchable values that decides whether data changed by asking the held value's
 * isChanged, logging short messages of the old and new data. set replaces the data only when a
 * change is found and then calls notifyChange, which logs and hands on to Watcher so the cache
 * key's change is announced.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

/**
 * 用于判断一个对象IPC数据是否发生了改变
 */
public class ObjWatcher<T extends Watchable> extends Watcher<T> {

    @Override
    protected boolean isChanged(T value) {

      return isDataChanged(value);

    }

    public ObjWatcher(String cacheKey,T data) {

      super(cacheKey,data);

    }

    /**
     * ============================== 以下是供外部调用的get/set
     * 等方法================================
     */
    @Override
	public void set(T value) {

      // Same flow as Watcher.set, but change detection goes through isDataChanged and logging uses
      // shortMessage.
      if(isDataChanged(value)) {

        IPCLog.i("ObjectWatcher","[%s][set] data changed: <%s> to <%s>",cacheKey,mData == null?"null":mData.shortMessage(),
                 value != null?value.shortMessage():"null");

        mData = value;

        // 数据改变, 通知全局监听

        notifyChange();

      }

    }

    protected boolean isDataChanged(T value) {
    	
	  // Both null means unchanged, exactly one null means changed, and otherwise the held value's
	  // isChanged decides.
	  return ((value==null)&&(mData==null))?false:
		      ((value==null)||(mData==null))?true:
			  mData.isChanged(value);

    }

    @Override
	public void notifyChange() {

      IPCLog.i("ObjectWatcher","[%s][notifyChange] data change to <%s>",cacheKey,mData == null?"null":mData.shortMessage());

      super.notifyChange();

    }

}
