/*
 * Runs HTTP downloads and shares one running task between callers who want the same file. Requests
 * are keyed by save path in the listener and future maps, and by URL in the map of started tasks.
 * submitTask registers the caller's options, and it builds and enqueues a stream or fast task only
 * when no live listener exists for that path and no task for the URL has started. The executor's
 * onStart hook records the task under its URL. onFinish removes that record, takes every listener
 * for the path, copies the result to each destination, notifies the listeners and deletes the
 * temporary file when it is allowed to. Progress and stream chunks reported by tasks come back
 * through the listener callbacks and go out to every non-cancelled listener.
 */
package com.tencent.qqmusic.qzdownloader.downloader.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.collection.MultiMap;
import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.module.common.task.TaskFuture;
import com.tencent.qqmusic.module.common.task.TaskListener;
import com.tencent.qqmusic.qzdownloader.util.Assertions;
import com.tencent.qqmusic.qzdownloader.util.FileUtils;
import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader.DownloadMode;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader.SimpleDownloadListener;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadOptions;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadStrategy.StrategyType;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ResumeStrategy;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.qzdownloader.module.cache.PathResolverFactory;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This instance is passed as the first argument of setComponents to every task it builds, so the
 * tasks' progress, chunk, validation, request and proxy callbacks below come back here.
 */
public class DownloaderImpl extends BaseDownloader implements DownloadTask.CacheListener {
   /**
    * Derived from the number of strategy types; with two types it is 3 * 2 * 5 = 30.
    */
   public static final int MAX_TASKS;
   public static final TimeUnit TIME_UNIT;
   private static final StrategyType DEFAULT_PRIORITY;
   private static final PoolRegistry DEFAULT_POOL;
   /**
    * Incremented in onStart and decremented in onFinish, each time under the class monitor, so it
    * counts tasks running across every instance.
    */
   private static volatile int sTaskCount;
   /**
    * Maps a save path to the options of every caller waiting on it. All access synchronizes on
    * this map.
    */
   private final MultiMap<String, DownloadOptions> mListeners;
   /**
    * Holds the executor future of each submitted task under the task's file key. Guarded by
    * synchronizing on the map itself.
    */
   private final HashMap<String, TaskFuture<DownloadResult>> mFutures;
   /**
    * While true, enqueueTask neither records nor submits anything.
    */
   private boolean mPaused;
   /**
    * Maps a URL to weak references to the tasks that have passed onStart and not yet finished. It
    * is guarded by mUrlLock, and isDownloading reads it.
    */
   private Map<String, List<WeakReference<DownloadTask>>> mUrlTasks;
   private final Object mUrlLock;
   /**
    * Supplies the per-URL lock held around the onStart and onFinish bookkeeping.
    */
   private DownloaderImpl.KeyedLockPool mKeyLocks;
   /**
    * Weak references to tasks submitted through enqueueTask and not yet finished. Access to it is
    * not synchronized here.
    */
   private ArrayList<WeakReference<DownloadTask>> mEnqueuedTasks;
   /**
    * Set to the static DEFAULT_POOL, so all instances share the same executors.
    */
   private final DownloaderImpl.PoolRegistry mThreadPools;
   /**
    * Resolves files in the "download_cache" area, which cacheResult and getCachedPath use.
    */
   private final PathResolver mCache;

   /**
    * Creates the per-instance tracking maps and locks, points at the shared static thread pools,
    * and builds this instance's cache resolver from the context.
    */
   public DownloaderImpl(Context context, String settingKey) {
      super(context, settingKey);
      this.mListeners = new MultiMap();
      this.mFutures = new HashMap();
      this.mPaused = false;
      this.mUrlTasks = new HashMap();
      this.mUrlLock = new Object();
      this.mKeyLocks = new DownloaderImpl.KeyedLockPool();
      this.mEnqueuedTasks = new ArrayList();
      this.mThreadPools = DEFAULT_POOL;
      this.mCache = PathResolverFactory.create(this.mContext, "download_cache", 100, 50, false);
   }

   /**
    * Returns false only when the URL is not a valid network URL or there are no destination paths.
    * Otherwise it returns true, even when the request was only attached to a download already in
    * progress. An empty savePath falls back to resolveUrl(url), and that path is the key that
    * joins this request to others.
    */
   @Override
   public boolean submitTask(DownloadOptions options, boolean isBackground) {
      String url = options.getUrl();
      if (DownloadUtils.isValidNetworkUrl(url) && options.getDstPaths() != null) {
         String savePath = TextUtils.isEmpty(options.savePath) ? this.resolveUrl(url) : options.savePath;
         AppLogger.i("DownloaderImpl", "download :" + url + " priority:" + isBackground + " listener:" + options.getListener());
         // A new task is built only for the first live listener on the path, and only when no
         // started task is tracked for the URL. A second caller for the same path is simply added
         // to mListeners and is notified when the first task finishes.
         if (this.addListener(url, savePath, options) && !this.isDownloading(url)) {
            // A positive rangeStart asks the server for the tail of the file. For example, 1024
            // sends "Range: bytes=1024-".
            if (options.rangeStart > 0L) {
               options.addHeader("Range", "bytes=" + options.rangeStart + "-");
            }

            // Copied to a local so that stream mode can pass null without changing the shared
            // field.
            ResumeStrategy resumeStrategy = this.resumeStrategy;
            Object task;
            if (options.downloadMode == DownloadMode.StreamMode) {
               StreamDownloadTask streamDownloadTask = new StreamDownloadTask(this.mContext, url, savePath, isBackground);
               streamDownloadTask.setTargetSize(options.downloadSize);
               streamDownloadTask.waitForTargetSize = options.waitForTargetSize;
               // stream downloads are never resumed
               resumeStrategy = null;
               task = streamDownloadTask;
            } else {
               task = new FastDownloadTask(this.mContext, url, savePath, isBackground);
            }

            ((DownloadTask)task).setMaxRetryCount(options.retryPolicy.getMaxRetryCount());
            ((DownloadTask)task).setOptions(options);
            ((DownloadTask)task).setCacheKey(options.getCacheKey());
            ((DownloadTask)task).setHeaders(options.getParams());
            ((DownloadTask)task).setComponents(this, this.chunkStrategy, this.retryChunkStrategy, this.storageStrategy, resumeStrategy, this.primaryHandler, this.secondaryHandler, this.fallbackUrlResolver, this.cacheStore);
            // enqueueTask records and submits the task, and it stores the future under the task's
            // file key.
            this.enqueueTask((DownloadTask)task);
            AppLogger.i("DownloaderImpl", "enqueue task");
         } else {
            // Reached when the options were added to an existing group; they wait for that group's
            // result.
            AppLogger.i("DownloaderImpl", "[download] skip task: " + savePath);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * True only while at least one task for this URL sits between onStart and onFinish. A task that
    * is queued but not yet started does not count. The key here is the URL, not the save path.
    */
   private boolean isDownloading(String urlKey) {
      if (TextUtils.isEmpty(urlKey)) {
         return false;
      } else {
         synchronized(this.mUrlLock) {
            List lst = (List)this.mUrlTasks.get(urlKey);
            return lst != null && lst.size() > 0;
         }
      }
   }

   /**
    * Withdraws one caller. Stored options equal to a freshly built request for this url and
    * listener are marked cancelled. The future is removed only when no live listener is left for
    * the path. Even then it is cancelled only if no task for the URL has started; a started task
    * stays running with its future dropped from mFutures.
    */
   @Override
   public void cancel(String url, String savePathRaw, SimpleDownloadListener listener) {
      if (DownloadUtils.isValidNetworkUrl(url)) {
         AppLogger.i("DownloaderImpl", "download cancel url:" + url + " listener:" + listener);
         String savePath = TextUtils.isEmpty(savePathRaw) ? this.resolveUrl(url) : savePathRaw;
         DownloadOptions request = new DownloadOptions(url, new String[0], false, listener);
         ArrayList cancelled = new ArrayList();
         // removeListener returns true only when the path had entries and none of them remain
         // live.
         if (this.removeListener(savePath, request, cancelled)) {
            TaskFuture jc;
            synchronized(this.mFutures) {
               jc = (TaskFuture)this.mFutures.remove(savePath);
               AppLogger.i("DownloaderImpl", "[cancel] remove urlKey = [" + savePath + "]. jc = [" + jc + "].");
            }

            boolean isDownloading = this.isDownloading(url);
            AppLogger.i("DownloaderImpl", "[cancel] downloading = [" + isDownloading + "]. jc = [" + jc + "].");
            if (jc != null && !isDownloading) {
               jc.cancel();
            }
         }

         // Runs even when other listeners remain. It notifies each collected entry that is not
         // marked cancelled.
         this.notifyCancelled(cancelled);
      }
   }

   /**
    * Marks every stored option for the path whose URL equals url as cancelled, without calling any
    * listener. It then drops the future and cancels it unless a task for the URL has already
    * started.
    */
   @Override
   public void moveFile(String url, String savePathRaw) {
      if (DownloadUtils.isValidNetworkUrl(url)) {
         String savePath;
         if (TextUtils.isEmpty(savePathRaw)) {
            savePath = this.resolveUrl(url);
         } else {
            savePath = savePathRaw;
         }

         synchronized(this.mListeners) {
            Collection list = this.mListeners.get(savePath);
            if (list != null) {
               Iterator iterator = list.iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  DownloadOptions op = (DownloadOptions)iterator.next();
                  if (op.getUrl().equals(url)) {
                     op.cancel();
                  }
               }
            }
         }

         TaskFuture jc;
         synchronized(this.mFutures) {
            jc = (TaskFuture)this.mFutures.remove(savePath);
            AppLogger.i("DownloaderImpl", "[cancel] remove urlKey = [" + savePath + "]. jc = [" + jc + "]. jc = [" + jc + "].");
         }

         if (jc != null && !this.isDownloading(url)) {
            jc.cancel();
         }
      }

   }

   /**
    * Stronger than cancel: it aborts every started task for the URL, removes all listeners for the
    * save path and always cancels the future. Each removed listener that was not already marked
    * cancelled then receives onDownloadCanceled.
    */
   @Override
   public void abort(String url, String savePathRaw, SimpleDownloadListener listener) {
      // abortUrl removes the URL from mUrlTasks here, so a task's later onFinish finds nothing
      // left to remove for it.
      this.abortUrl(url);
      String savePath = TextUtils.isEmpty(savePathRaw) ? this.resolveUrl(url) : savePathRaw;
      ArrayList cancelled = new ArrayList();
      // With remove set to true, the whole group for the path leaves mListeners, and cancelled
      // receives a copy of it.
      this.takeListeners(savePath, true, cancelled);
      TaskFuture jc;
      synchronized(this.mFutures) {
         jc = (TaskFuture)this.mFutures.remove(savePath);
         AppLogger.i("DownloaderImpl", "[abort] remove jc = [" + jc + "]. mFutures.size() = [" + this.mFutures.size() + "].");
      }

      if (jc != null) {
         jc.cancel();
      }

      this.notifyCancelled(cancelled);
   }

   /**
    * Reaches only FastDownloadTask instances that have started and are tracked under this URL.
    * Stream tasks get their target size at submit time instead. Cleared weak references are
    * skipped.
    */
   @Override
   public void setExpectedSize(String url, long size) {
      if (DownloadUtils.isValidNetworkUrl(url)) {
         synchronized(this.mUrlLock) {
            if (this.mUrlTasks.containsKey(url)) {
               List taskList = (List)this.mUrlTasks.get(url);
               if (taskList != null) {
                  Iterator iterator = taskList.iterator();

                  while(iterator.hasNext()) {
                     WeakReference weakReference = (WeakReference)iterator.next();
                     DownloadTask task = (DownloadTask)weakReference.get();
                     if (task != null && task instanceof FastDownloadTask && url.equals(task.getUrl())) {
                        ((FastDownloadTask)task).setTargetSize(size);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * The URL's entry is removed before its tasks are aborted, so isDownloading reports false at
    * once. Returns true for any valid URL, even one with no tasks.
    */
   private boolean abortUrl(String url) {
      if (!DownloadUtils.isValidNetworkUrl(url)) {
         return false;
      } else {
         synchronized(this.mUrlLock) {
            if (this.mUrlTasks.containsKey(url)) {
               List taskList = (List)this.mUrlTasks.get(url);
               this.mUrlTasks.remove(url);
               if (taskList != null) {
                  Iterator iterator = taskList.iterator();

                  while(iterator.hasNext()) {
                     WeakReference weakReference = (WeakReference)iterator.next();
                     DownloadTask task = (DownloadTask)weakReference.get();
                     if (task != null && url.equals(task.getUrl())) {
                        task.abort();
                     }
                  }
               }
            }
         }

         return true;
      }
   }

   /**
    * An executor set on the downloader takes precedence. Otherwise the connection strategy's type
    * for the url and domain chooses a named pool, with COMMON as the default. For example, with
    * the registry named "download", a type named X maps to pool "download-X".
    */
   private PriorityTaskExecutor selectPool(String url, String domain) {
      Assertions.assertTrue(url != null);
      if (this.taskExecutor != null) {
         return this.taskExecutor;
      } else {
         DownloadStrategy tcls = this.connectionStrategy;
         StrategyType priority = tcls != null ? tcls.getStrategyType(url, domain) : null;
         if (priority == null) {
            priority = DEFAULT_PRIORITY;
         }

         return this.mThreadPools.getPool(priority.getName());
      }
   }

   /**
    * Adds a weak reference with no duplicate check. Any error is printed and swallowed.
    */
   private void recordTask(DownloadTask downloadTask) {
      if (downloadTask != null) {
         try {
            WeakReference weakcacheTask = new WeakReference(downloadTask);
            this.mEnqueuedTasks.add(weakcacheTask);
            AppLogger.i("DownloaderImpl", "recordDownloadTask mEnqueueDownloadTaskList.size = " + this.mEnqueuedTasks.size() + ",task = " + downloadTask.getUrl() + ",this = " + this);
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Finds the first entry whose referent equals the task and removes only that one. Errors are
    * printed and swallowed.
    */
   private void removeTask(DownloadTask downloadCacheTask) {
      if (downloadCacheTask != null) {
         WeakReference downloadTask = null;

         try {
            Iterator iterator = this.mEnqueuedTasks.iterator();

            while(iterator.hasNext()) {
               WeakReference item = (WeakReference)iterator.next();
               if (item != null && downloadCacheTask.equals(item.get())) {
                  downloadTask = item;
                  break;
               }
            }

            if (downloadTask != null) {
               this.mEnqueuedTasks.remove(downloadTask);
               AppLogger.i("DownloaderImpl", "removeDownloadTask mEnqueueDownloadTaskList.size = " + this.mEnqueuedTasks.size() + ",task = " + downloadCacheTask.getUrl() + ",this = " + this);
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * The order is record, pick a pool, onTaskStarted, submit, then store the future. cancel,
    * moveFile and abort look the future up in mFutures.
    */
   private void enqueueTask(final DownloadTask task) {
      if (task != null) {
         if (!this.mPaused) {
            this.recordTask(task);
            PriorityTaskExecutor pExec = this.selectPool(task.getUrl(), task.getDomain());
            task.onTaskStarted();
            // Submitted with the task's own priority. The listener below does all the tracking on
            // start and on finish.
            TaskFuture future = pExec.submit(task, task.getPriority(), new TaskListener<DownloadResult>() {
               @Override
               public void onStart(TaskFuture<DownloadResult> future) {
                  synchronized(DownloaderImpl.class) {
                     ++DownloaderImpl.sTaskCount;
                  }
                  // Both hooks take the per-URL lock first and mUrlLock second. Keeping that order
                  // avoids a deadlock between them.
                  synchronized(DownloaderImpl.this.mKeyLocks.getLock(task.getUrl())) {
                     synchronized(DownloaderImpl.this.mUrlLock) {
                        WeakReference newWeakCacheTask = new WeakReference(task);
                        List taskList = (List)DownloaderImpl.this.mUrlTasks.get(task.getUrl());
                        boolean isExist = false;
                        if (taskList != null) {
                           Iterator iterator = taskList.iterator();

                           while(iterator.hasNext()) {
                              WeakReference weakcacheTask = (WeakReference)iterator.next();
                              if (weakcacheTask != null && weakcacheTask.get() == task) {
                                 isExist = true;
                                 break;
                              }
                           }

                           if (!isExist) {
                              taskList.add(newWeakCacheTask);
                           }
                        } else {
                           List<WeakReference<DownloadTask>> newTaskList = new ArrayList();
                           newTaskList.add(newWeakCacheTask);
                           DownloaderImpl.this.mUrlTasks.put(task.getUrl(), newTaskList);
                        }
                     }

                  }
               }

               // Runs when the task's future completes. It drops the future and the enqueued
               // record, detaches the task from mUrlTasks, and then either stops early or takes
               // the listeners, delivers the file and notifies them. Cleanup always runs in the
               // finally blocks.
               @Override
               public void onFinish(TaskFuture<DownloadResult> future) {
                  Collection listeners = null;
                  AppLogger.d("DownloaderImpl", "download onFutureDone " + task.getUrl());
                  synchronized(DownloaderImpl.class) {
                     --DownloaderImpl.sTaskCount;
                  }
                  boolean isCache = false;
                  String urlKey = task.getFileKey();
                  synchronized(DownloaderImpl.this.mFutures) {
                     // Removed by the task's file key; the future may already be gone after
                     // cancel, moveFile or abort.
                     TaskFuture jc = (TaskFuture)DownloaderImpl.this.mFutures.remove(urlKey);
                     AppLogger.i("DownloaderImpl", "[onFutureDone] remove urlKey = [" + urlKey + "]. jc = [" + future + "]. jc = [" + jc + "].");
                  }

                  DownloaderImpl.this.removeTask(task);
                  // The result may be null, so every later use checks it first.
                  DownloadResult result = (DownloadResult)future.get();
                  System.currentTimeMillis();
                  // The per-URL lock is held through notification and cleanup, and the innermost
                  // finally releases it back to the pool.
                  synchronized(DownloaderImpl.this.mKeyLocks.getLock(task.getUrl())) {
                     try {
                        // Removes only this task's reference. An empty list is deleted so that
                        // isDownloading turns false.
                        synchronized(DownloaderImpl.this.mUrlLock) {
                           if (DownloaderImpl.this.mUrlTasks.containsKey(task.getUrl())) {
                              List taskList = (List)DownloaderImpl.this.mUrlTasks.get(task.getUrl());
                              WeakReference weakReference = null;
                              if (taskList != null) {
                                 Iterator iterator = taskList.iterator();

                                 while(iterator.hasNext()) {
                                    WeakReference weakcacheTask = (WeakReference)iterator.next();
                                    if (weakcacheTask != null && weakcacheTask.get() == task) {
                                       weakReference = weakcacheTask;
                                       break;
                                    }
                                 }

                                 if (weakReference != null) {
                                    taskList.remove(weakReference);
                                    if (taskList.size() <= 0) {
                                       DownloaderImpl.this.mUrlTasks.remove(task.getUrl());
                                    }
                                 }
                              }
                           }
                        }

                        // A retrying result returns without touching listeners, so they stay
                        // registered. The finally cleanup still runs.
                        if (result != null && result.getStatus().isRetrying()) {
                           AppLogger.i("DownloaderImpl", "download result: " + task.getUrl() + " isRetrying");
                           return;
                        }

                        // A cancelled future leaves its listeners to whoever cancelled it, and the
                        // finally cleanup still runs.
                        if (future.isCancelled()) {
                           AppLogger.i("DownloaderImpl", "[onFutureDone] cancelled");
                           return;
                        }

                        // Removes the whole group for the file key. The value is null if abort
                        // already took it, and the notify methods then do nothing.
                        listeners = DownloaderImpl.this.takeListeners(urlKey, true, (Collection)null);

                        if (result != null && result.getStatus().isSucceed()) {
                           if (listeners != null) {
                              List<String> outputList = new ArrayList();
                              String[] dstPaths = null;
                              Iterator iterator = listeners.iterator();

                              while(iterator.hasNext()) {
                                 DownloadOptions options = (DownloadOptions)iterator.next();
                                 if (options == null) {
                                    continue;
                                 }

                                 // If any listener asks to keep a copy, the result is added to the
                                 // download cache after notification.
                                 if (options.isKeepCopy()) {
                                    isCache = true;
                                 }
                                 dstPaths = options.getDstPaths();
                                 AppLogger.i("DownloaderImpl", "[onFutureDone] request.getSavePath() = " + options.getCacheKey() + "dstPaths = " + dstPaths + ", request.outputStream = " + options.outputStream);
                                 if (dstPaths != null && dstPaths.length > 0) {
                                    boolean isCopyed = false;

                                    // Skips a listener if any of its destinations already received
                                    // a copy from an earlier listener. For example, two callers
                                    // that both target the same file path get a single copy.
                                    for(int i = 0; i < dstPaths.length; ++i) {
                                       if (outputList.contains(dstPaths[i])) {
                                          isCopyed = true;
                                          break;
                                       }
                                    }

                                    if (!isCopyed) {
                                       // Tries the destinations in order until one copy succeeds.
                                       // A copy is skipped when shouldSkipCopy matches source and
                                       // destination, when the result has no path, or when the
                                       // destination is already in outputList.
                                       for(int i = 0; i < dstPaths.length; ++i) {
                                          String eachUrl = dstPaths[i];
                                          if (!TextUtils.isEmpty(eachUrl)) {
                                             if (!DownloaderImpl.this.shouldSkipCopy(result, options) && result.getPath() != null && !outputList.contains(eachUrl)) {
                                                try {
                                                   boolean copyFileResult = FileUtils.copyFile(new File(result.getPath()), new File(eachUrl));
                                                   long inSize = (new File(result.getPath())).length();
                                                   long outSize = (new File(eachUrl)).length();
                                                   AppLogger.i("DownloaderImpl", "download copy from " + result.getPath() + " to:" + eachUrl + " " + task.getUrl() + " result:" + copyFileResult + " src-length:" + inSize + " dst-length:" + outSize);
                                                   if (copyFileResult) {
                                                      // Carries the server's last-modified time onto the
                                                      // copy, but only when it is positive.
                                                      if (result.getContent().lastModified > 0L) {
                                                         (new File(eachUrl)).setLastModified(result.getContent().lastModified);
                                                      }

                                                      outputList.add(eachUrl);
                                                      // one successful copy per request is enough
                                                      break;
                                                   }
                                                } catch (Throwable e) {
                                                   AppLogger.i("DownloaderImpl", "download ------- copy exception!!! " + task.getUrl(), e);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 } else {
                                    // A listener without destination paths receives the downloaded
                                    // file through its output stream, if it has one.
                                    if (options.outputStream != null) {
                                       AppLogger.i("DownloaderImpl", "[onFutureDone] copty to outputStream");
                                       FileUtils.copyToStream(result.getPath(), options.outputStream);
                                    } else {
                                       AppLogger.i("DownloaderImpl", "[onFutureDone] do nothing");
                                    }
                                 }
                              }
                           }

                           // Every live listener is told of success, whatever the outcome of the
                           // individual copies.
                           DownloaderImpl.this.notifySucceeded(listeners, result);
                           if (isCache) {
                              DownloaderImpl.this.cacheResult(task.getUrl(), result);
                           }
                        } else {
                           // When the device has no network, the result's status is overwritten
                           // with failure code 6 before listeners hear of it.
                           if (result != null && !NetworkUtils.isNetworkAvailable(DownloaderImpl.this.mContext)) {
                              result.getStatus().setFailed(6);
                           }

                           DownloaderImpl.this.notifyFailed(listeners, result);
                        }
                     } finally {
                        try {
                           // Only a task without a cache key may have its result file deleted. The
                           // file is deleted on success, or on any result when there is no resume
                           // strategy; with a resume strategy, a failed result's file is kept.
                           boolean canDelete = TextUtils.isEmpty(task.getCacheKey());
                           if (result != null) {
                              if (DownloaderImpl.this.resumeStrategy != null) {
                                 // Reports success or failure of this URL to the resume strategy.
                                 DownloaderImpl.this.resumeStrategy.recordResult(result.getUrl(), result.getStatus().isSucceed());
                              }

                              AppLogger.i("DownloaderImpl", "[onFutureDone] pResumeTransfer == null ? " + (DownloaderImpl.this.resumeStrategy == null));
                              if (result.getStatus().isSucceed() || DownloaderImpl.this.resumeStrategy == null) {
                                 AppLogger.i("DownloaderImpl", "[onFutureDone] canDelete = [" + canDelete + "].");
                                 if (canDelete && !TextUtils.isEmpty(result.getPath())) {
                                    FileUtils.delete(new File(result.getPath()));
                                 }
                              }
                           }
                        } finally {
                           // Placed in a finally block, so an exception during copying or
                           // notification still returns the lock.
                           DownloaderImpl.this.mKeyLocks.releaseLock(task.getUrl());
                        }

                     }

                  }
               }
            });
            synchronized(this.mFutures) {
               this.mFutures.put(task.getFileKey(), future);
               AppLogger.i("DownloaderImpl", "[enqueueTask]  url = [" + task.getUrl() + "]. future = [" + future + "].");
            }

         }
      }
   }

   /**
    * Always stores the request. Returns true when no non-cancelled option was stored for the path
    * before it, which is the signal to start a task. For example, a path holding only one
    * cancelled option yields true.
    */
   private boolean addListener(String url, String urlKey, DownloadOptions request) {
      if (request == null) {
         return false;
      } else {
         synchronized(this.mListeners) {
            Collection<DownloadOptions> currentListener = (Collection<DownloadOptions>)this.mListeners.get(urlKey);
            int count = 0;
            if (currentListener != null) {
               for (DownloadOptions op : currentListener) {
                  if (op != null && !op.isCanceled()) {
                     count++;
                  }
               }
            }
            this.mListeners.addValue(urlKey, request);
            if (count == 0) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Marks every stored option equal to request as cancelled and counts the live options left.
    * Returns true only when the path had entries and none are live now, so an unknown path gives
    * false.
    */
   private boolean removeListener(String urlKey, DownloadOptions request, Collection<DownloadOptions> removed) {
      if (request == null) {
         return false;
      } else {
         synchronized(this.mListeners) {
            int numTotal = this.mListeners.countValues(urlKey);
            if (removed != null) {
               removed.clear();
            }

            Collection v = this.mListeners.get(urlKey);
            int numEffective = 0;
            if (v != null) {
               Iterator iterator = v.iterator();

               while(iterator.hasNext()) {
                  DownloadOptions op = (DownloadOptions)iterator.next();
                  if (request.equals(op)) {
                     op.cancel();
                     if (removed != null) {
                        removed.add(request);
                     }
                  }

                  if (op != null && !op.isCanceled()) {
                     ++numEffective;
                  }
               }
            }

            if (numTotal > 0 && numEffective == 0) {
               return true;
            }

            return false;
         }
      }
   }

   /**
    * With out given, out is cleared, filled with a copy and returned, so it is never null. With
    * out null, the map's own collection is returned, which may be null.
    */
   private Collection<DownloadOptions> takeListeners(String urlKey, boolean remove, Collection<DownloadOptions> out) {
      synchronized(this.mListeners) {
         HashSet<DownloadOptions> v;
         if (remove) {
            v = (HashSet<DownloadOptions>)this.mListeners.remove(urlKey);
         } else {
            v = (HashSet<DownloadOptions>)this.mListeners.get(urlKey);
         }

         if (out != null) {
            out.clear();
            if (v != null) {
               out.addAll(v);
            }

            return out;
         } else {
            return v;
         }
      }
   }

   /**
    * Skips null entries, entries already marked cancelled and entries without a listener.
    */
   private void notifyCancelled(Collection<DownloadOptions> listeners) {
      if (listeners != null) {
         Iterator iterator = listeners.iterator();

         while(true) {
            DownloadOptions op;
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               op = (DownloadOptions)iterator.next();
            } while(op == null);

            if (!op.isCanceled()) {
               SimpleDownloadListener listener = op.getListener();
               if (listener != null) {
                  listener.onDownloadCanceled(op.getUrl());
               }
            }
         }
      }
   }

   /**
    * Passes the result through unchanged, even when it is null, to each live listener.
    */
   private void notifyFailed(Collection<DownloadOptions> listeners, DownloadResult result) {
      if (listeners != null) {
         Iterator iterator = listeners.iterator();

         while(true) {
            while(true) {
               DownloadOptions op;
               do {
                  if (!iterator.hasNext()) {
                     return;
                  }

                  op = (DownloadOptions)iterator.next();
               } while(op == null);

               if (op.getListener() != null && !op.isCanceled()) {
                  op.getListener().onFailure(op.getUrl(), result);
               }
            }
         }
      }
   }

   /**
    * Calls onSuccess only for entries that are non-null, have a listener and are not marked
    * cancelled.
    */
   private void notifySucceeded(Collection<DownloadOptions> listeners, DownloadResult result) {
      if (listeners != null) {
         Iterator iterator = listeners.iterator();

         while(true) {
            while(true) {
               DownloadOptions op;
               do {
                  do {
                     do {
                        if (!iterator.hasNext()) {
                           return;
                        }

                        op = (DownloadOptions)iterator.next();
                     } while(op == null);
                  } while(op.getListener() == null);
               } while(op.isCanceled());

               op.getListener().onSuccess(op.getUrl(), result);
            }
         }
      }
   }

   /**
    * Called from onProgress with a copied list, so the callbacks run outside the mListeners lock.
    */
   private void notifyProgress(Collection<DownloadOptions> listeners, long done, long total, long rate) {
      if (listeners != null) {
         Iterator iterator = listeners.iterator();

         while(true) {
            DownloadOptions op;
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               op = (DownloadOptions)iterator.next();
            } while(op == null);

            if (!op.isCanceled()) {
               SimpleDownloadListener listener = op.getListener();
               if (listener != null) {
                  listener.onProgressUpdate(op.getUrl(), done, total, rate);
               }
            }
         }
      }
   }

   /**
    * With no request or no string matcher, the copy is never skipped. Otherwise the matcher
    * compares the result's path with the request's path.
    */
   private boolean shouldSkipCopy(DownloadResult result, DownloadOptions request) {
      if (request == null) {
         return false;
      } else if (this.stringMatcher == null) {
         return false;
      } else {
         String dst = request.getPath();
         String src = result.getPath();
         boolean isSame = this.stringMatcher.matches(src, dst);
         return isSame;
      }
   }

   /**
    * The cache name comes from generateTempName(cacheKey). If the first copy fails, one more
    * attempt goes to resolveKeyPath(cacheId, false). Exceptions are logged and swallowed.
    */
   public void cacheResult(String cacheKey, DownloadResult result) {
      String cacheId = this.generateTempName(cacheKey);
      String temp = this.mCache.resolveKeyPath(cacheId);

      try {
         boolean copied = FileUtils.copyFile(new File(result.getPath()), new File(temp));
         if (!copied) {
            temp = this.mCache.resolveKeyPath(cacheId, false);
            copied = FileUtils.copyFile(new File(result.getPath()), new File(temp));
         }

         AppLogger.i("DownloaderImpl", "download cache entry to: " + temp + " " + cacheKey + " result:" + copied);
      } catch (Throwable e) {
         AppLogger.i("DownloaderImpl", "download ------- copy exception!!! " + cacheKey, e);
      }

   }

   /**
    * Returns null when there is no cache entry or its file no longer exists.
    */
   @Override
   public String getCachedPath(String url) {
      String cacheId = this.generateTempName(url);
      File path = this.mCache.findCachedFile(cacheId);
      return path != null && path.exists() ? path.getAbsolutePath() : null;
   }

   /**
    * Returns the live global count of running tasks across all instances.
    */
   @Override
   public int getRetryLimit() {
      return sTaskCount;
   }

   /**
    * Returns null when no connection strategy is set.
    */
   @Override
   public String getMappedUrl(String url) {
      if (this.connectionStrategy == null) {
         return null;
      } else {
         String mapUrl = this.connectionStrategy.resolveHost(url);
         return mapUrl;
      }
   }

   /**
    * Does nothing when no connection strategy is set.
    */
   @Override
   public void prepareRequest(String url, String domain, HttpRequest request) {
      if (this.connectionStrategy != null) {
         this.connectionStrategy.prepareRequest(url, domain, request);
      }
   }

   /**
    * Every result is accepted when no validator is set.
    */
   @Override
   public boolean validate(DownloadResult result, HttpURLConnection conn) {
      return this.resultValidator != null ? this.resultValidator.validate(result, conn) : true;
   }

   /**
    * The url argument is used as the listener key. Listeners are copied under the lock before any
    * callback runs.
    */
   @Override
   public void onProgress(String url, long received, long total, long incremental) {
      ArrayList<DownloadOptions> listeners = new ArrayList();
      this.takeListeners(url, false, listeners);
      this.notifyProgress(listeners, received, total, incremental);
   }

   /**
    * takeListeners was given a non-null list, so v is never null here. Each live listener receives
    * the same buffer and length.
    */
   @Override
   public void writeChunk(String urlKey, byte[] data, int len) {
      Collection v = this.takeListeners(urlKey, false, new ArrayList());
      Iterator iterator = v.iterator();

      while(true) {
         DownloadOptions op;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            op = (DownloadOptions)iterator.next();
         } while(op == null);

         if (!op.isCanceled()) {
            SimpleDownloadListener listener = op.getListener();
            if (listener != null) {
               listener.onStreamData(op.getUrl(), data, len);
            }
         }
      }
   }

   @Override
   public Proxy getProxy() {
      return this.getProxy2();
   }

   static {
      // StrategyType.size() sets the multiplier; with two types this gives 30.
      MAX_TASKS = 3 * StrategyType.size() * 5;
      TIME_UNIT = TimeUnit.SECONDS;
      DEFAULT_PRIORITY = StrategyType.COMMON;
      // Shared registry named "download", with two threads in each pool it creates.
      DEFAULT_POOL = new DownloaderImpl.PoolRegistry("download", 2);
      sTaskCount = 0;
   }

   /**
    * Lazily creates one executor per strategy type name, each with mPoolSize threads, and keeps it
    * for reuse.
    */
   static final class PoolRegistry {
      private final HashMap<String, PriorityTaskExecutor> mPools;
      private final String mName;
      private final int mPoolSize;

      PoolRegistry(String settingKey, int maxThreads) {
         this.mPools = new HashMap();
         // A non-positive thread count is raised to 1, and a null name becomes "".
         maxThreads = maxThreads <= 0 ? 1 : maxThreads;
         this.mName = settingKey == null ? "" : settingKey;
         this.mPoolSize = maxThreads;
      }

      public PriorityTaskExecutor getPool(String type) {
         String name = this.mName + "-" + type;
         // One lock covers lookup and creation, so each name gets one pool.
         synchronized(this.mPools) {
            PriorityTaskExecutor pPool = (PriorityTaskExecutor)this.mPools.get(name);
            if (pPool == null) {
               pPool = new PriorityTaskExecutor(name, this.mPoolSize);
               this.mPools.put(name, pPool);
            }
            return pPool;
         }
      }
   }

   // hands out one lock object per key and recycles released ones
   private class KeyedLockPool {
      /**
       * Guards both the key map and the free list.
       */
      private Object mLock = new Object();
      private List<Object> mFreeLocks = new ArrayList();
      private Map<String, Object> mLocks = new HashMap();

      public KeyedLockPool() {
      }

      /**
       * Returns the same object for a key until that key is released, so tasks for the same URL
       * contend on one monitor. New keys reuse a free lock before a new one is allocated.
       */
      public Object getLock(String key) {
         synchronized(this.mLock) {
            if (this.mLocks.containsKey(key)) {
               return this.mLocks.get(key);
            } else {
               Object lockVal;
               if (this.mFreeLocks.size() > 0) {
                  lockVal = this.mFreeLocks.remove(0);
               } else {
                  lockVal = new Object();
               }

               this.mLocks.put(key, lockVal);
               return lockVal;
            }
         }
      }

      /**
       * Ignores unknown keys. A released lock goes to the free list once, and any later getLock
       * for another key may hand it out again.
       */
      public void releaseLock(String key) {
         synchronized(this.mLock) {
            if (!this.mLocks.containsKey(key)) {
               return;
            }

            Object freeLock = this.mLocks.remove(key);
            if (freeLock != null && !this.mFreeLocks.contains(freeLock)) {
               this.mFreeLocks.add(freeLock);
            }

         }
      }
   }
}
