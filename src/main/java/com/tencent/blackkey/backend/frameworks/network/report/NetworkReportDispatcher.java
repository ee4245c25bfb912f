/*
 * Runs ReportTasks one at a time, in enqueue order, on a single background-priority thread, so
 * reporting work such as DNS lookups stays off the callers' threads. The one instance is built on
 * the first getInstance call through the holder class, and its constructor starts the thread.
 * enqueue can be called from any thread.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import android.os.Process;

import com.tencent.blackkey.log.AppLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class NetworkReportDispatcher
{
  private final BlockingQueue<ReportTask> mQueue = new LinkedBlockingQueue<>();
  private DispatchThread dispatchThread = new DispatchThread();

  private NetworkReportDispatcher()
  {
    this.dispatchThread.setName("NetworkReportDispatcher");
    this.dispatchThread.start();
    AppLogger.d("NetworkReporter", "NetworkReportDispatcher[tid=%d] start", this.dispatchThread.getId());
  }

  public static NetworkReportDispatcher getInstance()
  {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Null tasks are dropped. The queue is unbounded, so add does not block.
   */
  public void enqueue(ReportTask reportTask)
  {
    if (reportTask != null)
      this.mQueue.add(reportTask);
  }

  private static class SingletonHolder
  {
    private static final NetworkReportDispatcher INSTANCE = new NetworkReportDispatcher();
  }

  private class DispatchThread extends Thread
  {
    private boolean mQuit = false;

    private DispatchThread()
    {
    }

    @Override
    public void run()
    {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      while (true)
      {
        try
        {
          while (true)
          {
            ReportTask reportTask = NetworkReportDispatcher.this.mQueue.take();
            if (reportTask != null)
              reportTask.report();
          }
        }
        catch (InterruptedException e)
        {
          // An interrupt ends the thread only when mQuit is true. Otherwise the outer loop goes
          // back to taking tasks.
          if (this.mQuit)
            return;
        }
        catch (RuntimeException e)
        {
          // A failing task is skipped; later tasks still run.
          AppLogger.d("NetworkReporter", "report task failed: %s", e.toString());
        }
      }
    }
  }
}
