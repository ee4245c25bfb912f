/*
 * Keyed cache of Object[] values whose entries can be marked stale instead of being removed, plus
 * per-key locks and per-key notification state for invalidating the cache in another process.
 * Store access runs through readEntry under a shared read lock, while adding a new entry or
 * clearing takes the exclusive write lock; with no store given, entries live in an in-memory
 * HashMap. Callers pair lock or tryLock with unlock around work on one key. active records that a
 * key is in use, and notifyCacheChange then asks an IPCSocket to invalidate that key at most once
 * until the next active call, reacting to the returned code.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.core.IPCSocket;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * IPC 缓存实现类
 * <p>
 * 由外部直接对缓存进行 put, invalidate
 */
public class IPCCache {
	
    private static final String TAG = "IPCCache";
    /**
     * Result codes of invalidate, also read back from IPCSocket.invalidateCache in
     * notifyCacheChange.
     */
    public static final int INVALIDATE_SUCCESS = 1;
    public static final int INVALIDATE_FAIL = 0;
    public static final int INVALIDATE_MISS = -1;
    public static final int INVALIDATE_LOCK_FAIL = -2;

    /**
     * Read lock for lookups, write lock for adding new entries and clearing, so lookups can run
     * side by side.
     */
    private final ReentrantReadWriteLock rwLock;

    /**
     * One lock per key, created on first lock or tryLock; this class only adds to the map and
     * never removes from it.
     */
    private volatile HashMap<String, ReentrantLock> keyLocks;

    /**
     * Guarded by synchronizing on the map itself.
     */
    private HashMap<String, CacheState> cacheStates = new HashMap<String, CacheState>();

    private final CacheStore cacheStore;

    /**
     * A stale entry keeps its value but get treats it as a miss until put clears the flag.
     */
    class CacheEntry {

      boolean stale;

      public Object[] value;

      CacheEntry(Object[] v) {

        this.value = v;

        this.stale = false;

      }

    }

    public IPCCache() {

        this(null);

    }

    public IPCCache(CacheStore cacheStore) {

        IPCLog.i(TAG, "[IPCCache] init start.");

        this.rwLock = new ReentrantReadWriteLock();

        this.keyLocks = new HashMap<String, ReentrantLock>();

        // A null store falls back to the in-memory HashMap store.
        this.cacheStore = cacheStore == null?new MemoryCacheStore():cacheStore;

        IPCLog.i(TAG, "[IPCCache] init end.");

    }

    /**
     * ============= 增删改查. ============
     */
    public Object[] get(String key) {

      // Stays null for a null key, an absent key or a stale entry.
      Object[] ret = null;

      if(key != null) {

        CacheEntry entry = readEntry(key);

        if(entry != null) {

          if(!entry.stale) {

            ret = entry.value;

          }

        }

      }else{

    	IPCLog.e(TAG,"[get] key=null");

      }

      return ret;

    }

    public boolean put(String key,Object[] value) {

      boolean ret = false;

      if(key != null) {

        // An existing entry is updated in place, so ret stays false on that path; only a new entry
        // returns the store's put2 result.
        CacheEntry entry = readEntry(key);

        if(entry != null) {

          entry.stale = false;

          entry.value = value;

          IPCLog.i(TAG,"[%s][put] update cache",key);

        } else {

          entry = new CacheEntry(value);

          try {

            // 取得写锁

            rwLock.writeLock().lock();

            ret = cacheStore.put2(key,entry);

          } finally {

            rwLock.writeLock().unlock();

          }

          IPCLog.i(TAG,"[%s][put] put new cache",key);

        }

      }else{

    	IPCLog.e(TAG,"[put] key=null");

      }

      return ret;

    }

    public int invalidate(String key) {

    	

      int ret = INVALIDATE_FAIL;

      if(key != null) {

        // The entry is flagged stale rather than removed, so a later put on the key reuses the
        // same entry object.
        CacheEntry entry = readEntry(key);

        if(entry != null) {

          entry.stale = true;

          ret = INVALIDATE_SUCCESS;

        } else {

          // 没有缓存，直接置为 miss

          IPCLog.e(TAG,"[%s][invalidate] invalidate miss.",key);

          ret = INVALIDATE_MISS;

        }

      }else{

    	IPCLog.e(TAG,"[invalidate] key=null");

      }

      return ret;

    }

    public void clear() {

      try {

        // Holding the write lock keeps readEntry and new puts waiting while the store is cleared.
        rwLock.writeLock().lock();

        cacheStore.clear2();

        IPCLog.i(TAG,"[clear]");

      } finally {

        rwLock.writeLock().unlock();

      }

    }

    /**
     * ============= 锁住某个key. 注意：必需配对使用 ============
     * 
     * 如：
     * 
     * lock(key)<br>
     * try{...}finally{ unlock(key) }<br>
     */
    public boolean lock(String key) {

      // Blocks until the key lock is held; false only for a null key.
      boolean ret = false;

      if(key != null) {

        ReentrantLock lock = getKeyLock(key);

        if(lock == null) {

          IPCLog.i(TAG,"[%s][lock] lock=null",key);

          // Re-checking under the same monitor as getKeyLock means two threads racing on a new key
          // end up sharing one lock instance.
          synchronized(this) {

            lock = keyLocks.get(key);

            if(lock == null) {

              IPCLog.i(TAG,"[%s][lock] synchronized lock=null",key);

              lock = new ReentrantLock();

              keyLocks.put(key,lock);

              IPCLog.i(TAG,"[%s][lock] put new lock",key);

            }

          }

        }

        // 锁住

        lock.lock();

        ret = true;

      }else{

    	IPCLog.e(TAG,"[lock] key=null");

      }

      return ret;

    }

    public boolean tryLock(String key,long time) {

      boolean ret = false;

      // Time is in milliseconds and must be positive; false is returned on timeout, a null key, a
      // non-positive time or an exception such as interruption.
      if((key != null) && (time > 0)) {

        ReentrantLock lock = getKeyLock(key);

        if(lock == null) {

          IPCLog.i(TAG,"[%s][tryLock] lock=null",key);

          synchronized(this) {

            lock = keyLocks.get(key);

            if(lock == null) {

              IPCLog.i(TAG,"[%s][tryLock] synchronized lock=null",key);

              lock = new ReentrantLock();

              keyLocks.put(key,lock);

              IPCLog.i(TAG,"[%s][tryLock] put new lock",key);

            }

          }

        }

        // 锁住

        try {

          return lock.tryLock(time,TimeUnit.MILLISECONDS);

        } catch(Exception e) {

          IPCLog.e(TAG,"[tryLock] Catch Exception: %s",e.toString());

        }

      }else{

    	IPCLog.e(TAG,"[tryLock] key=null(%s) or time<0(%d)",key,time);

      }

      return ret;

    }

    public boolean unlock(String key) {

      boolean ret = false;

      if(key != null) {

        ReentrantLock lock = getKeyLock(key);

        // False if no lock was ever created for the key; ReentrantLock.unlock throws
        // IllegalMonitorStateException when the current thread does not hold it.
        if(lock != null) {

          lock.unlock();

          ret = true;

        }else{

          IPCLog.e(TAG,"[%s][unlock] lock=null",key);

        }

      }else{

    	IPCLog.e(TAG,"[unlock] key=null");

      }

      return ret;

    }

    /**
     * ============= 私有方法. ============
     */
    private CacheEntry readEntry(String key) {

      // Every store lookup in this class goes through here, under the shared read lock.
      CacheEntry entry = null;

      try {

        // 取得读锁

        rwLock.readLock().lock();

        entry = cacheStore.getEntry(key);

      } finally {

        rwLock.readLock().unlock();

      }

      return entry;

    }

    /**
     * Synchronized on this, the same monitor the lock creation blocks use.
     */
    private synchronized ReentrantLock getKeyLock(String key) {

      return keyLocks.get(key);

    }

    private CacheState getCacheState(String key) {

      synchronized(cacheStates) {

        return cacheStates.get(key);

      }

    }

    /**
     * Creates the key's state on first use, then marks it active and resets the notified flag so
     * the next change is sent again.
     */
    public void active(String key) {

      CacheState state;

      synchronized(cacheStates) {

        state = cacheStates.get(key);

        if(state == null) {

          state = new CacheState(key);

          cacheStates.put(key,state);

          state = cacheStates.get(key);

          IPCLog.i(TAG,"[%s][active] put state=%s",key,(state == null)?"null":state.toString());

        }

      }

      state.markActive();

      IPCLog.d(TAG,"[active] state=%s",state.toString());

    }

    public void notifyCacheChange(IPCSocket socket,String key) {

      // Keys never passed to active have no state, so nothing is sent for them.
      CacheState state = getCacheState(key);

      if(state != null) {

        IPCLog.i(TAG,"[%s][notifyCacheChange] state=%s",key,state.toString());

        boolean isLock = false;

        try {

          isLock = lock(key);

          if(!isLock) {

            IPCLog.e(TAG,"[%s][notifyCacheChange] Lock fail",key);

          }

          // testAndSetNotified returns the old flag: after active the first call sees false and
          // sends, and later calls see true and skip until the flag is reset.
          if(state.isActive() && !state.testAndSetNotified()) {

            // SUCCESS leaves notified set; FAIL or LOCK_FAIL clears it so the next change retries;
            // MISS marks the key inactive so nothing more is sent until active is called again.
            int ret = socket.invalidateCache(key);

            if(ret == INVALIDATE_SUCCESS) { // 处理成功，不做处理
            } else if(ret == INVALIDATE_FAIL || ret == INVALIDATE_LOCK_FAIL) {

              IPCLog.e(TAG,"[%s][notifyCacheChange] Invalidate Fail, ret=%d.",key,ret);

              // 设置为false，使得下次进入该方法调用还会尝试调用 invalidateCache()

              state.clearNotified();

            } else if(ret == INVALIDATE_MISS) {

              // miss 则设置该key为失效状态

              IPCLog.e(TAG,"[%s][notifyCacheChange] Invalidate Miss.",key);

              state.markInactive();

            }

            IPCLog.i(TAG,"[%s][notifyCacheChange] notify ret=%d,state=%s",key,ret,state.toString());

          }

        } finally {

          if(isLock) {

            unlock(key);

          }

        }

      } else {

        IPCLog.i(TAG,"[%s][notifyCacheChange] state=null",key);

        // 找不到所对应的 key，则不处理

      }

    }

    /**
     * Plain HashMap that relies on IPCCache's read-write lock for coordination; put2 and clear2
     * return true.
     */
    private class MemoryCacheStore implements CacheStore {

      private HashMap<String, CacheEntry> map = new HashMap<String, CacheEntry>();

      @Override
      public CacheEntry getEntry(String key) {

        return map.get(key);

      }

      @Override
      public boolean put2(String key,CacheEntry entry) {

        map.put(key,entry);

        return true;

      }

      @Override
      public boolean clear2() {

        map.clear();

        return true;

      }

    }

    /**
     * active is guarded by sync, while notified is an AtomicBoolean changed separately.
     */
    private class CacheState {

      final Object sync = new Object();

      private final String key;

      private boolean active; // 该缓存是否使用过

      private AtomicBoolean notified; // 该缓存是否已经被通知

      CacheState(String key) {

        this.key = key;

        this.active = false;

        this.notified = new AtomicBoolean(false);

      }

      boolean isActive() {

        synchronized(sync) {

          return active;

        }

      }

      /**
       * Both fields change under sync, so isActive never sees active true together with an old
       * notified flag from before this call.
       */
      void markActive() {

        synchronized(sync) {

          active = true;

          notified.set(false);

        }

      }

      void markInactive() {

        synchronized(sync) {

          active = false;

        }

      }

      void clearNotified() {

        notified.set(false);

      }

      boolean testAndSetNotified() {

        return notified.getAndSet(true);

      }

      @Override
      public String toString() {

        return "CacheState[key=" + key + ",active=" + active + ",notified=" + notified.get() + "]";

      }

    }

}
