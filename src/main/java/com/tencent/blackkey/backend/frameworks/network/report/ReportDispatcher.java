/*
 * Runs report tasks in order on one background thread: enqueue puts a task into an unbounded
 * blocking queue, and the worker thread takes and runs tasks one at a time. The single instance is
 * created on the first getInstance call, and its constructor starts the worker at that moment.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import android.os.Process;

import com.tencent.blackkey.log.AppLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 上报任务分发器，将上报任务自动处理的对象
 */
public class ReportDispatcher {

  private final BlockingQueue<ReportTask> taskQueue = new LinkedBlockingQueue<>();
  private ReportWorker worker;

  private ReportDispatcher() {
    worker = new ReportWorker();
    worker.setName("NetworkReportDispatcher");
    worker.start();

    AppLogger.debug("NetworkReporter", "NetworkReportDispatcher[tid=%d] start", worker.getId());
  }

  public static ReportDispatcher getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Never blocks the caller, since this LinkedBlockingQueue has no capacity limit; null tasks are
   * dropped.
   */
  public void enqueue(ReportTask task) {
    if (task != null) {
      taskQueue.add(task);
    }
  }

  /**
   * 上报任务执行线程，这里全部用串行化上报
   */
  private class ReportWorker extends Thread {

    private boolean stopped = false;

    @Override
    public void run() {
      // Background priority keeps reporting from competing with foreground work.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      while (true) {
        try {
          ReportTask task = taskQueue.take();
          if (task != null) {
            task.report();
          }
        } catch (InterruptedException e) {
          // An interrupt ends the worker only when stopped is true; otherwise the loop goes back
          // to waiting on the queue.
          if (stopped) {
            return;
          }
        } catch (RuntimeException e) {
          // A failing task is skipped so the worker keeps serving the queue.
          AppLogger.debug("NetworkReporter", "report task failed: %s", e);
        }
      }
    }
  }

  // 这里用类加载锁机制的单例
  private static class InstanceHolder {

    /**
     * Class-initialization rules create INSTANCE exactly once, on first access, even with
     * concurrent callers.
     */
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();
  }
}
