/*
 * Implements IMediaMetadataRetriever on top of QQMusicMediaMetadataRetriever, which is built from
 * an ILibLoader, so the constructor can throw UnsatisfiedLinkError. Most calls forward to it after
 * a null check. Timed frame getters first check the time against durationUs, which each
 * setDataSource overload clears and re-parses, and they log rejected times. startDecodeOrderly
 * works out a frame count and interval from metadata and drives a LoaderFrameHandler on a lazily
 * created HandlerThread. That handler pulls frames in stream order through getFrameSequentially
 * rather than seeking by time. setCallBack must come before startDecodeOrderly, and release frees
 * the retriever and the decode thread.
 */
package com.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.util.Map;

public class LoaderRetrieverImpl implements IMediaMetadataRetriever {
  private QQMusicMediaMetadataRetriever retriever = null;
  private IFrameCallBack frameCallBack            = null;  // 解码回调
  private LoaderFrameHandler decodeHandler            = null;   // 解码handler
  /**
   * Microseconds; -1 until a source is parsed, and while it is <= 0, isValidTime only rejects
   * negative times.
   */
  private double durationUs = -1;   // 视频时长

  // 构造函数
  LoaderRetrieverImpl(ILibLoader mLoader) throws UnsatisfiedLinkError{
    retriever = new QQMusicMediaMetadataRetriever(mLoader);
  }

  @Override
  public void setDataSource(String path) throws IllegalArgumentException {
    // Cleared before the call so that a throwing setDataSource leaves no stale duration from the
    // previous source.
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(path);
      durationUs = parseDurationUs();
    }
  }

  /**
   * 设置数据源
   * @param path 视频路径
   */
  @Override
  public void setDataSource(String path, Map<String, String> headers) throws IllegalArgumentException {
    durationUs = -1;
    // Headers are forwarded with no API level check, unlike the platform-backed class.
    if(retriever != null) {
      retriever.setDataSource(path, headers);
      durationUs = parseDurationUs();
    }
  }

  /**
   * 设置数据源
   */
  @Override
  public void setDataSource(FileDescriptor fd, long offset, long length) throws IllegalArgumentException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(fd, offset, length);
      durationUs = parseDurationUs();
    }
  }

  /**
   * 设置数据源
   */
  @Override
  public void setDataSource(FileDescriptor fd) throws IllegalArgumentException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(fd);
      durationUs = parseDurationUs();
    }
  }

  /**
   * 设置数据源
   */
  @Override
  public void setDataSource(Context context, Uri uri) throws IllegalArgumentException, SecurityException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(context, uri);
      durationUs = parseDurationUs();
    }
  }

  /**
   * 获取元数据
   */
  @Override
  public String extractMetadata(String keyCode) {
    // Keys go to the retriever as strings, with no mapping to integer codes.
    return retriever != null ? retriever.extractMetadata(keyCode) : null;
  }

  @Override
  public String extractMetadataFromChapter(String keyCode, int chapterIdx) {
    // Chapter metadata comes from the retriever itself instead of falling back to the whole-file
    // value.
    return retriever != null ? retriever.extractMetadataFromChapter(keyCode, chapterIdx) : null;
  }

  /**
   * 获取当前帧对应的像素
   * @param timeUs 时间点
   * @param picFormat 像素精度
   */
  @Override
  public Bitmap getFrameAtTime(long timeUs, int picFormat) {
    // An out-of-range time is logged and answered with null without calling the retriever.
    if (!isValidTime(timeUs)) {
      LogUtil.error("QQMusicRetrieverImpl", "Invalid timeUs:" + timeUs);
      return null;
    }
    return retriever != null ? retriever.getFrameAtTime(timeUs, picFormat) : null;
  }

  /**
   * 获取当前帧对应的像素
   * @param timeUs : 时间
   */
  @Override
  public Bitmap getFrameAtTime(long timeUs) {
    if (!isValidTime(timeUs)) {
      LogUtil.error("QQMusicRetrieverImpl", "Invalid timeUs:" + timeUs);
      return null;
    }
    return retriever != null ? retriever.getFrameAtTime(timeUs) : null;
  }

  /**
   * 按顺序获取帧
   */
  @Override
  public Bitmap getFrameSequentially() {
    // Takes no time argument, so there is no range check; the decode loop calls this once per
    // frame index.
    return retriever != null ? retriever.getFrameSequentially() : null;
  }

  /**
   * 返回当前帧
   */
  @Override
  public Bitmap getFrameAtTime() {
    return retriever != null ? retriever.getFrameAtTime() : null;
  }

  /**
   * 获取当前帧对应的像素，并缩放到指定的大小。
   * @param timeUs : 时间
   * @param dstWidth : 目标帧宽度
   * @param dstHeight : 目标帧高度
   */
  @Override
  public Bitmap getScaledFrameAtTime(long timeUs, int picFormat, int dstWidth, int dstHeight) {
    if (!isValidTime(timeUs)) {
      LogUtil.error("QQMusicRetrieverImpl", "Invalid timeUs:" + timeUs);
      return null;
    }
    return retriever != null ? retriever.getScaledFrameAtTime(timeUs, picFormat, dstWidth, dstHeight) : null;
  }

  /**
   * 获取当前帧对应的像素，并按照宽度缩放
   * @param dstWidth: 缩放的目标宽度
   */
  @Override
  public Bitmap getScaledFrameAtTime(long timeUs, int picFormat, int dstWidth) {
    if (!isValidTime(timeUs)) {
      LogUtil.error("QQMusicRetrieverImpl", "Invalid timeUs:" + timeUs);
      return null;
    }
    return retriever != null ? retriever.getScaledFrameAtTime(timeUs, picFormat, dstWidth) : null;
  }

  /**
   * Embedded artwork is not read here; callers always get null.
   */
  @Override
  public byte[] getEmbeddedPicture(){ return null; }

  /**
   * 非线程安全的方法，释放retriever，并重置解码handler
   */
  @Override
  public void release() {
    // reset drops queued frame messages, then the decode thread quits. A later run creates a new one.
    if(retriever != null) {
      retriever.release();
    }
    // With the callback cleared, a later startDecodeOrderly logs and returns until setCallBack is
    // called again.
    frameCallBack = null;
    if (decodeHandler != null) {
      decodeHandler.reset();
      decodeHandler.getLooper().quit();
      decodeHandler = null;
    }
  }

  @Override
  public void setSurface(Object surface) {
    // Forwarded to the retriever, whereas the platform-backed class ignores the surface.
    if(retriever != null) {
      retriever.setSurface(surface);
    }
  }

  /**
   * 设置帧解码回调
   */
  @Override
  public void setCallBack(IFrameCallBack callBack)
  {
    frameCallBack = callBack;
  }

  /**
   * 开启有序解码，解码运行在独立的线程中，若解码过程耗时超出帧间隔，则立即开始下一次解码。
   */
  @Override
  public synchronized void startDecodeOrderly() {
    // Each missing prerequisite is logged, and no run starts.
    if(frameCallBack == null)
    {
      LogUtil.error("QQMusicRetrieverImpl", "startDecodeOrderly() ERROR：mCallBack is null!");
      return;
    }
    if(retriever == null) {
      LogUtil.error("QQMusicRetrieverImpl", "startDecodeOrderly() ERROR：mmr is null!");
      return;
    }

    try {
      // Duration is read in ms as a float; empty means 0, and non-numeric text throws into the
      // catch below, which logs it.
      String durStr = extractMetadata("duration");
      float duration = TextUtils.isEmpty(durStr) ? 0 : Float.valueOf(durStr);
      if(duration <= 0)
      {
        LogUtil.error("QQMusicRetrieverImpl", "startDecodeOrderly() ERROR：invalid duration - " + duration);
        return;
      }
      String fpsStr = extractMetadata("framerate");
      float fps = TextUtils.isEmpty(fpsStr) ? 0 : Float.valueOf(fpsStr);
      if(fps <= 0)
      {
        LogUtil.error("QQMusicRetrieverImpl", "startDecodeOrderly() ERROR：invalid fps - " + fps);
        // The invalid value is logged, then 24 fps is used.
        fps = 24;
      }
      // Rounded-up count: 2500 ms at 25 fps gives 62500, so 62 frames plus one for the 500
      // remainder, 63 in all.
      int frameCount = (int) (fps * duration / 1000);
      if((fps * duration) % 1000 > 0)
      {
        frameCount++;
      }
      // Interval in whole ms: 25 fps gives 40, and 24 fps gives 41 after truncation.
      long frameInterval = (long)(1000 / fps);

      LoaderFrameHandler handler = obtainDecodeHandler();
      if(handler == null)
      {
        LogUtil.error("QQMusicRetrieverImpl", "startDecodeOrderly() ERROR：get handler null!");
        return;
      }

      handler.startDecode(frameInterval, frameCount);
    } catch (Throwable e) {
      LogUtil.error("QQMusicRetrieverImpl", e);
    }
  }

  /**
   * 停止顺序帧解码
   */
  @Override
  public void stopDecodeOrderly() {
    // Only sets a flag, which the decode thread checks before each message and after each
    // callback.
    if(decodeHandler != null)
    {
      decodeHandler.requestStop();
    }
  }

  // The ms duration times 1000 gives microseconds. Missing or non-numeric metadata gives -1.
  private double parseDurationUs()
  {
    try {
      return Double.valueOf(extractMetadata("duration")) * 1000;
    } catch (RuntimeException e) {
      return -1;
    }
  }

  // 校验时间
  private boolean isValidTime(long timeUs)
  {
    // A cached 2,500,000 us accepts 0 through 2,500,000 inclusive.
    if(durationUs > 0)
    {
      return  timeUs >= 0 && timeUs <= durationUs;
    }
    return timeUs >= 0;
  }

  /**
   * 获取解码handler，不存在时创建解码线程。
   * 该方法非线程安全。
   */
  private LoaderFrameHandler obtainDecodeHandler()
  {
    // The thread lives until release quits its looper; later runs reuse it.
    if(decodeHandler == null)
    {
      HandlerThread handlerThread = new HandlerThread("HandlerThreadInQQMusicRetrieverImpl");
      handlerThread.start();
      decodeHandler = new LoaderFrameHandler(handlerThread.getLooper());
    }
    return decodeHandler;
  }

  // 有序解码Handler，仅告诉调用者当前进度，调用者通过自身配置确定具体的解码逻辑
  class LoaderFrameHandler extends Handler {

    private long frameIntervalMs = 0; // 每帧的解码时间间隔
    private boolean stopRequested = false;     // 解码结束标志
    private boolean decoding = false;          // 正在解码中
    private volatile int runId = 0;            // id of the current run, carried in msg.what

    LoaderFrameHandler(Looper looper) {
      super(looper);
    }

    /**
     * 配置好解码线程，仅开启解码线程。
     * @param frameInterval 帧时间间隔，用于控制解码速度
     * @param frameCount 解码总帧数
     */
    public void startDecode (long frameInterval, final int frameCount) {
      // An interval of 0 comes from any framerate above 1000; the run is logged and refused.
      if(frameInterval <= 0)
      {
        LogUtil.error("QQMusicRetrieverImpl", "initAndStartDecode() Error: invalid dimDuration-" + frameInterval);
        return;
      }
      // Stored before the count check, so a rejected count still replaces the interval.
      this.frameIntervalMs = frameInterval;

      if(frameCount <= 0) {
        LogUtil.error("QQMusicRetrieverImpl", "initAndStartDecode() Error: invalid frameCount-" + frameCount);
        return;
      }

      // Drops queued messages from a previous run, and a new run id makes the handler ignore any
      // message that run still posts, so two runs never interleave.
      this.reset();
      // Changed on the caller's thread and compared in handleMessage on the decode thread.
      runId++;

      // what is the run id, arg1 the frame index and arg2 the total count.
      this.obtainMessage(runId, 0, frameCount).sendToTarget();
      this.stopRequested = false;    //解码开始置为false
      this.decoding = true;
    }

    /**
     * 请求停止线程，若线程已经停止，则本操作无副作用
     */
    public void requestStop() {
      stopRequested = true;
    }

    /**
     * 重置handler
     */
    public void reset() {
      this.removeCallbacksAndMessages(null);
      stopRequested = false;
      decoding = false;
    }

    @Override
    public void handleMessage(Message msg) {
      long startTime = System.currentTimeMillis();
      int index = msg != null ? msg.arg1 : -1;
      int totalCount = msg != null ? msg.arg2 : -1;
      // With 63 frames, index 62 is the last one and marks the callback as the end.
      boolean isDecodeEnd = index >= totalCount - 1;

      // A message of an earlier run is ignored.
      if(msg != null && msg.what != runId) {
        return;
      }

      if(this.stopRequested) {
        // 显式清空消息队列
        decoding = false;
        this.removeCallbacksAndMessages(null);
        LogUtil.info("QQMusicRetrieverImpl", "handleMessage() forceStopDecode and return. index:" + index);
        return;
      }

      try {
        // Frames are pulled in stream order; index only labels the frame for the callback and is
        // never used to seek.
        Bitmap frame = LoaderRetrieverImpl.this.getFrameSequentially();
        LogUtil.error("QQMusicRetrieverImpl", "handleMessage() index:" + index + " decodeDuration:" + (System.currentTimeMillis() - startTime));
        // The callback runs on the decode thread, not on the thread that started the run.
        frameCallBack.onFrameDecoded(frame, index, isDecodeEnd);
      }
      catch(Exception e) {
        // A failure in the pull or in the callback is logged and ends the run.
        LogUtil.error("QQMusicRetrieverImpl", e);
        decoding = false;
        this.removeCallbacksAndMessages(null);
        return;
      }

      // Covers the pull plus the callback, so a slow callback also shortens the wait before the
      // next frame.
      long frameTime = System.currentTimeMillis() - startTime;
      LogUtil.info("QQMusicRetrieverImpl", "handleMessage() index:" + index + " CallBack.onFrameDecoded() return. decodeTotalDuration:" + frameTime + " isDecodeEnd:" + isDecodeEnd);

      // A stop requested during the callback takes effect here, before another message is queued.
      if(stopRequested || isDecodeEnd) {
        // 退出消息队列准备
        LogUtil.info("QQMusicRetrieverImpl", "handleMessage() decode end, return...");
        this.reset();
      } else {
        // Carries this run's id forward in what, together with the next index.
        Message msg2 = this.obtainMessage(msg.what, index + 1, totalCount);
        // 防止队列积压，超时则立即执行下一条消息
        if(frameTime >= this.frameIntervalMs) {
          // With a 40 ms interval, 55 ms of work posts at once and logs a timeout, while 15 ms of
          // work waits 25 ms.
          msg2.sendToTarget();
          LogUtil.error("QQMusicRetrieverImpl", "handleMessage() decode timeout...");
        }
        else {
          this.sendMessageDelayed(msg2, this.frameIntervalMs - frameTime);
        }
      }
    }
  }
}
