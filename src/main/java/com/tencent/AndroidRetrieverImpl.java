/*
 * Wraps the platform android.media.MediaMetadataRetriever behind IMediaMetadataRetriever, adds a
 * range check on frame times, and adds a background loop that hands frames to a callback in order.
 * Each setDataSource overload clears durationUs and re-reads it, and every timed frame getter
 * checks the request against that cached value through isValidTime. startDecodeOrderly works out a
 * frame count and interval from the duration and framerate metadata. It then lazily creates a
 * HandlerThread whose AndroidFrameHandler fetches one frame per message and schedules the next.
 * setCallBack must come before startDecodeOrderly, and release tears down both the retriever and
 * the decode thread.
 */
package com.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.util.Map;

public class AndroidRetrieverImpl implements IMediaMetadataRetriever {

  private android.media.MediaMetadataRetriever retriever = null;  // 实现类
  private IFrameCallBack  frameCallBack               = null;  // 解码回调
  /**
   * Microseconds; -1 until a source is parsed, and any value <= 0 turns off the upper bound in
   * isValidTime.
   */
  private double          durationUs                   = -1;   // 视频时长
  // 用于解码的handler，仅在androidRetriever模式下使用
  private AndroidFrameHandler decodeHandler  = null;

  AndroidRetrieverImpl() {
    retriever = new android.media.MediaMetadataRetriever();
  }

  @Override
  public void setDataSource(String path) throws IllegalArgumentException {
    // Cleared first so that if setDataSource throws, isValidTime only rejects negative times.
    // Duration metadata is in ms, so "5000" gives 5,000,000 us.
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(path);
      durationUs = parseDurationUs();
    }
  }

  @Override
  public void setDataSource(String path, Map<String, String> headers) throws IllegalArgumentException {
    durationUs = -1;
    // Below API 14 this overload does nothing: no source is set and durationUs stays -1.
    if(retriever != null && Build.VERSION.SDK_INT >= 14) {
      retriever.setDataSource(path, headers);
      durationUs = parseDurationUs();
    }
  }

  @Override
  public void setDataSource(FileDescriptor fd, long offset, long length) throws IllegalArgumentException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(fd, offset, length);
      durationUs = parseDurationUs();
    }
  }

  @Override
  public void setDataSource(FileDescriptor fd) throws IllegalArgumentException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(fd);
      durationUs = parseDurationUs();
    }
  }

  @Override
  public void setDataSource(Context context, Uri uri) throws IllegalArgumentException, SecurityException {
    durationUs = -1;
    if(retriever != null) {
      retriever.setDataSource(context, uri);
      durationUs = parseDurationUs();
    }
  }

  @Override
  public String extractMetadata(String keyCode) {
    // The string key is mapped to the platform's int key; a negative result means there is no
    // equivalent, and null is returned.
    int keyCode_int = QQMusicMediaMetadataRetriever.getMetadataKey(keyCode);
    if(retriever != null
            && keyCode_int >= 0) {
      return retriever.extractMetadata(keyCode_int);
    }

    return null;
  }

  @Override
  public String extractMetadataFromChapter(String keyCode, int chapterIdx) {
    // android系统不支持章节元数据
    return this.extractMetadata(keyCode);
  }

  @Override
  public Bitmap getFrameAtTime(long timeUs, int picFormat) {
    if(!isValidTime(timeUs))
    {
      return null;
    }
    return retriever != null ? retriever.getFrameAtTime(timeUs, picFormat) : null;
  }

  @Override
  public Bitmap getFrameAtTime(long timeUs) {
    if(!isValidTime(timeUs))
    {
      return null;
    }
    return retriever != null ? retriever.getFrameAtTime(timeUs) : null;
  }

  @Override
  public Bitmap getFrameSequentially() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("Android Retriever does not support this operation");
  }

  /**
   * Unlike the timed overloads, this one is not checked against the cached duration.
   */
  @Override
  public Bitmap getFrameAtTime() {
    return retriever != null ? retriever.getFrameAtTime() : null;
  }

  @Override
  public Bitmap getScaledFrameAtTime(long timeUs, int picFormat, int dstW, int dstH) {
    if(!isValidTime(timeUs))
    {
      return null;
    }
    // 不缩放，直接返回原始帧
    return getFrameAtTime(timeUs, picFormat);
  }

  /**
   * Unlike the four-argument overload, picFormat is dropped here as well as the width; the frame
   * comes from the single-argument platform call.
   */
  @Override
  public Bitmap getScaledFrameAtTime(long timeUs, int picFormat, int dstW) {
    if(!isValidTime(timeUs))
    {
      return null;
    }
    // 不缩放，直接返回原始帧
    return retriever != null ? retriever.getFrameAtTime(timeUs) : null;
  }

  @Override
  public byte[] getEmbeddedPicture() {

    return retriever != null ? retriever.getEmbeddedPicture() : null;
  }

  /**
   * 释放retriever，并重置解码handler
   */
  @Override
  public void release() {
    // Same monitor as stopDecodeOrderly, so a stop request and release do not interleave. reset
    // drops queued frame messages, then the decode thread is quit and recreated on next use.
    synchronized (this){
      if(retriever != null) {
        retriever.release();
      }
      // With the callback cleared, a later startDecodeOrderly returns early until setCallBack is
      // called again.
      frameCallBack = null;
      if (decodeHandler != null) {
        decodeHandler.reset();
        decodeHandler.getLooper().quit();
        decodeHandler = null;
      }
    }
  }

  @Override
  public void setSurface(Object surface) {
    //未使用的API

  }

  /**
   * 设置帧解码回调
   */
  @Override
  public void setCallBack(IFrameCallBack callBack)
  {
    this.frameCallBack = callBack;
  }

  /**
   * 开启有序解码，解码运行在独立的线程中，若解码过程耗时超出帧间隔，则立即开始下一次解码。
   * 该方法非线程安全。
   */
  @Override
  public void startDecodeOrderly() {
    // Without a callback the decoded frames would have nowhere to go, so no run starts.
    if(frameCallBack == null)
    {
      return;
    }
    if(retriever == null) {
      return;
    }

    // Any failure, such as non-numeric metadata reaching Float.valueOf, is swallowed and no run
    // starts.
    try {
      String durStr = extractMetadata("duration");
      float duration = TextUtils.isEmpty(durStr) ? 0 : Float.valueOf(durStr);
      if(duration <= 0)
      {
        return;
      }
      String fpsStr = extractMetadata("framerate");
      float fps = TextUtils.isEmpty(fpsStr) ? 0 : Float.valueOf(fpsStr);
      // A missing or non-positive framerate falls back to 24 fps.
      if(fps <= 0)
      {
        fps = 24;
      }
      // Frame count is duration in ms times fps over 1000, rounded up: 1010 ms at 24 fps gives
      // 24240, so 24 frames plus one for the 240 remainder, 25 in all; 5000 ms at 30 fps gives
      // exactly 150.
      int frameCount = (int) (fps * duration / 1000);
      if((fps * duration) % 1000 > 0)
      {
        frameCount++;
      }
      // Truncated to whole ms: 30 fps gives 33 and 24 fps gives 41.
      long frameInterval = (long)(1000 / fps);

      AndroidFrameHandler handler = obtainDecodeHandler();
      if(handler == null)
      {
        return;
      }

      handler.startDecode(frameInterval, frameCount);
    } catch (Throwable e) {
    }
  }

  /**
   * 停止顺序帧解码
   * 该方法是线程安全的
   */
  @Override
  public synchronized void stopDecodeOrderly() {
    // Only sets a flag; the decode thread sees it at its next message or right after the current
    // callback, and then clears its queue.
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
    // With 5,000,000 us cached, 5,000,000 passes and 5,000,001 fails; with no known duration only
    // negative times fail.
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
  private AndroidFrameHandler obtainDecodeHandler()
  {
    // Lazily creates a single thread that later runs reuse; release quits it and nulls this field.
    if(decodeHandler == null)
    {
      HandlerThread handlerThread = new HandlerThread("HandlerThreadInAndroidRetrieverImpl");
      handlerThread.start();
      decodeHandler = new AndroidFrameHandler(handlerThread.getLooper());
    }
    return decodeHandler;
  }

  /**
   * 有序解码Handler，仅告诉调用者当前进度，调用者通过自身配置确定具体的解码逻辑
   */
  class AndroidFrameHandler extends Handler {

    private long frameIntervalMs = 0; // 每帧的解码时间间隔
    private boolean stopRequested = false;     // 解码结束标志
    private boolean decoding = false;          // 正在解码中
    private volatile int runId = 0;            // id of the current run, carried in msg.what

    AndroidFrameHandler(Looper looper) {
      super(looper);
    }

    /**
     * 配置好解码线程，仅开启解码线程。
     * @param frameInterval 帧时间间隔，用于控制解码速度
     * @param frameCount 解码总帧数
     */
    public void startDecode (long frameInterval, final int frameCount) {
      // A zero interval, which any framerate above 1000 gives after truncation, is refused and
      // leaves a current run untouched.
      if(frameInterval <= 0)
      {
        return;
      }
      this.frameIntervalMs = frameInterval;

      if(frameCount <= 0) {
        return;
      }

      // Drops queued messages from a previous run, and a new run id makes the handler ignore any
      // message that run still posts, so two runs never interleave.
      this.reset();
      runId++;

      // what is the run id, arg1 carries the frame index and arg2 the total count.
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
      // Passing null removes every pending message and callback of this handler, including delayed
      // frame messages.
      this.removeCallbacksAndMessages(null);
      stopRequested = false;
      decoding = false;
    }

    @Override
    public void handleMessage(Message msg) {
      long startTime = System.currentTimeMillis();
      int index = msg != null ? msg.arg1 : -1;
      int totalCount = msg != null ? msg.arg2 : -1;
      // Frame indices run from 0 to totalCount - 1; with 150 frames, index 149 is flagged as the
      // last.
      boolean isDecodeEnd = index >= totalCount - 1;

      // A message of an earlier run is ignored.
      if(msg != null && msg.what != runId) {
        return;
      }

      if(this.stopRequested) {
        // 显式清空消息队列
        decoding = false;
        this.removeCallbacksAndMessages(null);
        return;
      }

      try {
        // Seeks by time: index times interval in ms, times 1000 for us, so index 2 at 33 ms asks
        // for 66,000 us, with 3 passed through as picFormat. A time past the cached duration gives
        // a null frame, which still reaches the callback.
        Bitmap frame = AndroidRetrieverImpl.this.getFrameAtTime(this.frameIntervalMs * index * 1000L, 3);
        frameCallBack.onFrameDecoded(frame, index, isDecodeEnd);
      }
      catch(Exception e) {
        // An exception from the fetch or from the callback ends the run: the queue is cleared and
        // decoding turns off.
        decoding = false;
        this.removeCallbacksAndMessages(null);
        return;
      }

      long frameTime = System.currentTimeMillis() - startTime;

      // A stop requested while the callback ran takes effect here, before another message is
      // posted.
      if(stopRequested || isDecodeEnd) {
        // 退出消息队列准备
        this.reset();
      } else {
        // Reuses msg.what so the next message keeps this run's id.
        Message msg2 = this.obtainMessage(msg.what, index + 1, totalCount);
        // 防止队列积压，超时则立即执行下一条消息
        if(frameTime >= this.frameIntervalMs) {
          // With a 33 ms interval, 40 ms of work posts the next frame at once, while 10 ms of work
          // delays it by 23 ms.
          msg2.sendToTarget();
        }
        else {
          this.sendMessageDelayed(msg2, this.frameIntervalMs - frameTime);
        }
      }
    }
  }

}
