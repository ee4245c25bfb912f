/*
 * Gathers diagnostic records of network requests, errors and responses and appends them to
 * day-stamped files in the log directory, deleting files older than five days. Callers pass
 * records to enqueue(), which hands them to one HandlerThread; there appendRecord() turns each
 * record into text in the shared pendingText buffer and posts a flush once the buffer passes its
 * size limit. flush() appends the buffered text to today's file and removes only what it wrote.
 * The constructor posts a clear at startup, so old files are pruned on the writer thread before
 * records from that thread are written.
 */
package com.tencent.qqmusicplayerprocess.network.diag;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.file.FileUtils;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleCgiRequest;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.Deflater;

public class NetworkInfoWriter {

  private static final String TAG = "NetworkInfoWriter";

  /**
   * Computed once per instance; the date is added per write, so a process running past midnight
   * starts writing a new file.
   */
  private final String dirPrefix = buildPrefix(Cyclone.env.appVersionName);

  /**
   * Separator placed after each field and, doubled, after each request, error or response block.
   */
  private static final String ENTER = "ni@@@@@@in";
  private static final String TAG_REQUEST = "req:";
  private static final String TAG_RESPONSE = "resp:";
  private static final String TAG_ERROR = "err:";
  private static final String TAG_INFO = "info:";
  private static final String TAG_URL = "url:";

  private static final int MAX_CHAR_COUNT = 50 * 1024;

  /**
   * Keys are the resolved HTTP and WNS URLs of the log white-list; requests to these exact URLs
   * have their bodies left out of the log.
   */
  private HashMap<String, Boolean> reportedDomains;
  private final List<String> ignoredUrlKeywords = Collections.singletonList("3g_log_rpt");

  private static final int TAG_FLUSH = 0x02;
  private static final int TAG_ENQUEUE = 0x01;

  private HandlerThread mThread;
  private Handler mHandler;

  private int failCount;

  /**
   * Written by the handler thread and read by flush(), which may also be called directly.
   */
  private StringBuffer pendingText;

  private NetworkInfoWriter() {
    mThread = new HandlerThread("NETWORK-INFO-WRITE-THREAD");
    mThread.start();
    // Message 3 is posted only by the constructor and runs clear(); exceptions from appendRecord
    // are logged so one bad record does not stop the thread.
    mHandler = new Handler(mThread.getLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        if (msg.what == TAG_ENQUEUE && msg.obj instanceof ResponseRecord) {
          try {
            appendRecord((ResponseRecord) msg.obj);
          } catch (Exception e) {
            CycloneLog.logger.e(TAG, "[handleMessage.push] ", e);
          }
        } else if (msg.what == TAG_FLUSH) {
          flush();
        } else if (msg.what == 3) {
          clear();
        }
        return true;
      }
    });
    mHandler.sendEmptyMessage(3);

    pendingText = new StringBuffer();

    reportedDomains = new HashMap<>();
    for (UrlConfig config : Cyclone.config.logWhiteList) {
      addDomain(config);
    }
  }

  public static NetworkInfoWriter getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Requests whose URL contains any ignored keyword are dropped before a record is taken from the
   * pool; all other work happens later on the writer thread.
   */
  public void enqueue(final NetworkRequest2 request, NetworkException error, NetworkResponse response) {

    for (String keyword : ignoredUrlKeywords) {
      if (request.getUrl().contains(keyword)) {
        return;
      }
    }

    ResponseRecord record = ResponseRecord.obtain();
    record.error = error;
    record.request = request;
    record.response = response;

    if (mHandler != null) {
      Message msg = mHandler.obtainMessage(TAG_ENQUEUE);
      msg.obj = record;
      mHandler.sendMessage(msg);
    }
  }

  /**
   * Returns five zero bytes followed by the zlib stream of data, or null for null input or on a
   * write error; end() frees the Deflater's native memory.
   */
  private static byte[] compress(byte[] data) {
    if (data == null) {
      return null;
    }
    Deflater compresser = new Deflater();
    compresser.setInput(data);
    compresser.finish();

    ByteArrayOutputStream bos = null;
    byte[] output = null;
    try {
      bos = new ByteArrayOutputStream();
      bos.write(new byte[] { 0, 0, 0, 0, 0 });
      byte[] buf = new byte[1024];
      while (!compresser.finished()) {
        int i = compresser.deflate(buf);
        bos.write(buf, 0, i);
      }
      output = bos.toByteArray();
    } catch (Exception e) {
      CycloneLog.logger.e(TAG, "[encryptData] " + e.toString());
    } finally {
      FileUtils.closeQuietly(bos);
    }

    compresser.end();
    return output;
  }

  /**
   * Each field is appended in a fixed order (url, info, optional request body, error, response),
   * so readers must parse in that order. Bytes become text through ISO-8859-1, which maps each
   * byte to one char, so write() restores the exact bytes.
   */
  private void appendRecord(ResponseRecord r) {
    if (r == null) {
      return;
    }
    try {
      if (r.request != null) {
        pendingText.append(TAG_URL)
                .append(buildUrlWithCgiKey(r.request))
                .append(ENTER)
                .append(TAG_INFO)
                .append(r.request.requestId).append(",")
                .append(r.request.usesWns() ? 1 : 0).append(",")
                .append(r.request.hasRetried() ? 1 : 0).append(",")
                .append(r.request.getStartTimeMillis()).append(",")
                .append(r.request.getQueueTimeMillis())
                .append(ENTER);
        // A body is logged only when the request URL has no entry in reportedDomains.
        if (reportedDomains.get(r.request.getUrl()) == null) {
          byte[] compressData = compress(r.request.getBody());
          pendingText
                  .append(TAG_REQUEST)
                  .append(compressData != null ? new String(compressData, "ISO-8859-1") : "null")
                  .append(ENTER)
                  .append(ENTER);
        }
      }
    } catch (OutOfMemoryError e) {
      CycloneLog.logger.e(TAG, "[push] Request OOM: ", e);
      // An OOM discards all pending text, not just this record, to free memory.
      pendingText.setLength(0);
    } catch (Exception e) {
      CycloneLog.logger.e(TAG, "[push] Request exception:", e);
    }

    if (r.error != null) {
      pendingText.append(TAG_ERROR).append(r.error.toString()).append(ENTER).append(ENTER);
    }

    try {
      if (r.response != null) {
        pendingText.append(TAG_RESPONSE)
                .append(new String(r.response.data, "ISO-8859-1"))
                .append(ENTER)
                .append(ENTER);
      }
    } catch (OutOfMemoryError e) {
      CycloneLog.logger.e(TAG, "[push] Response OOM: ", e);
      pendingText.setLength(0);
    } catch (Exception e) {
      CycloneLog.logger.e(TAG, "[push] Response exception:", e);
    }

    // The record goes back to its pool here, so r must not be touched after this point.
    r.recycle();

    /** 刷新记录 **/
    if (pendingText.length() > MAX_CHAR_COUNT) {
      // Removing any queued flush first keeps at most one flush waiting, however many records
      // cross the limit.
      if (mHandler != null) {
        mHandler.removeMessages(TAG_FLUSH);
        mHandler.sendEmptyMessage(TAG_FLUSH);
      }
    }
  }

  /**
   * Snapshots the buffer, then deletes only that many leading chars, so text appended during the
   * write stays for the next flush. A failed write keeps the text for a retry; after ten failures
   * in a row it is dropped to bound memory.
   */
  public synchronized void flush() {
    try {
      if (pendingText.length() <= 0) {
        return;
      }

      final String dir = Cyclone.env.logPath;
      final String text = pendingText.toString();

      boolean success = false;
      if (ensureDir(dir)) {
        success = write(dirPrefix, "" + todayDate(), text);
      } else {
        CycloneLog.logger.e(TAG, "[write] ensureDir fail: " + dir);
      }

      if (success) {
        pendingText.delete(0, text.length());
        pendingText.trimToSize();
        failCount = 0;
      } else {
        failCount++;
        if (failCount >= 10) {
          CycloneLog.logger.e(TAG, "[write] fail time reach to max");
          failCount = 0;
          pendingText.delete(0, text.length());
          pendingText.trimToSize();
        }
      }
    } catch (Exception e) {
      CycloneLog.logger.e(TAG, "[write] " + e.toString());
    }
  }

  /**
   * Opens in append mode, so several flushes on one day add to the same file; the stream is closed
   * even when the write fails.
   */
  private boolean write(String cachedName, String index, String content) {
    boolean res = false;
    String filePath = buildFilePath(cachedName, index);
    BufferedOutputStream bos = null;
    try {
      bos = new BufferedOutputStream(new FileOutputStream(filePath, true));
      bos.write(content.getBytes("ISO-8859-1"));
      res = true;
    } catch (Exception e) {
      CycloneLog.logger.e(TAG, "[write] writing " + e.toString());
    } finally {
      try {
        if (bos != null) {
          bos.close();
        }
      } catch (Exception e) {
        CycloneLog.logger.e(TAG, "[write] close " + e.toString());
      }
    }
    return res;
  }

  /**
   * Deletes files in the cache dir whose last "_" segment, read as a yyyyMMdd date, is more than
   * 5 calendar days before today.
   */
  public void clear() {
    final int todayDate = todayDate();

    final String dir = Cyclone.env.logPath;
    final File file = new File(dir);
    final boolean ensure = ensureDir(dir);
    CycloneLog.logger.i(TAG, "[clear] clear check dir=%s, ensure=%b", file, ensure);
    if (!ensure) {
      return;
    }

    // res starts true, so an empty name or one whose last segment is not a number is also selected
    // for deletion.
    final File[] filesToClean = file.listFiles(new FilenameFilter() {
      @Override
      public boolean accept(File dir, String name) {
        boolean res = true;
        try {
          if (!TextUtils.isEmpty(name)) {
            String[] nameSplit = name.split("_");
            if (nameSplit.length > 0) {
              final int date = Integer.parseInt(nameSplit[nameSplit.length - 1]);
              // Compares a count of calendar days, not the raw yyyyMMdd values.
              res = (toDayNumber(todayDate) - toDayNumber(date)) > 5;
            }
          }
        } catch (Exception e) {
          CycloneLog.logger.e(TAG, "[accept] name:" + name + ", catch exception:" + e.toString());
        }
        return res;
      }
    });

    if (filesToClean != null && filesToClean.length > 0) {
      for (File fileItem : filesToClean) {
        try {
          final boolean deleteResult = fileItem.delete();
          if (deleteResult) {
            CycloneLog.logger.i(TAG, "[clear] clear file:" + fileItem.getName());
          }
        } catch (Exception e) {
          CycloneLog.logger.e(TAG, "[clear] " + e.toString());
        }
      }
    }
  }

  private void addDomain(UrlConfig envConfig) {
    if (reportedDomains != null && envConfig != null) {
      reportedDomains.put(envConfig.getResolvedHttpUrl(), true);
      reportedDomains.put(envConfig.getWnsUrl(), true);
    }
  }

  /**
   * For module CGI requests, the item keys are joined with "_" and added as a cgiKey parameter;
   * keys A and B give cgiKey=A_B, and null args give an empty value.
   */
  private String buildUrlWithCgiKey(NetworkRequest2 request) {
    String url = request.getUrl();
    if (request instanceof ModuleCgiRequest) {
      ModuleRequestArgs message = ((ModuleCgiRequest) request).moduleRequestArgs;
      StringBuilder cgiKeyBuilder = new StringBuilder();
      if (message != null) {
        for (ModuleRequestItem item : message.getItems().values()) {
          cgiKeyBuilder.append(item.getKey());
          cgiKeyBuilder.append("_");
        }
        if (cgiKeyBuilder.length() > 0) {
          cgiKeyBuilder.deleteCharAt(cgiKeyBuilder.length() - 1);
        }
      }
      url = UrlUtils.appendParam(url, "cgiKey", cgiKeyBuilder.toString());
    }
    return url;
  }

  /**
   * A plain file sitting at the path is deleted and replaced by a directory; an empty path or any
   * exception yields false.
   */
  private static boolean ensureDir(String path) {
    try {
      boolean res = false;
      if (!TextUtils.isEmpty(path)) {
        File file = new File(path);
        res = file.exists();
        if (res && !file.isDirectory()) {
          boolean deleteResult = file.delete();
          if (!deleteResult) {
            CycloneLog.logger.i(TAG, "[ensureDir] path=%s delete fail.", path);
          }
          res = false;
        }
        if (!res) {
          res = file.mkdirs();
        }
        CycloneLog.logger.i(TAG, "[ensureDir] path=%s, ensureDir=%b, read=%b, write=%b",
                path, res, file.canRead(), file.canWrite());
      } else {
        CycloneLog.logger.i(TAG, "[ensureDir] path=%s illegal", path);
      }
      return res;
    } catch (Exception e) {
      e.printStackTrace();
      CycloneLog.logger.i(TAG, "[ensureDir] path=%s, e=%s", path, e.toString());
      return false;
    }
  }

  /**
   * Joins the parts with no separator added between logPath and the name.
   */
  private static String buildFilePath(String prefix, String content) {
    return Cyclone.env.logPath + prefix + content;
  }

  private static String buildPrefix(String ver) {
    return join("NI", ver, "" + Cyclone.env.isDebug);
  }

  /**
   * Empty parts are skipped and every kept part is followed by "_", so ("NI", "v", "false") gives
   * "NI_v_false_", and a file name ends with "_yyyyMMdd".
   */
  private static String join(String... str) {
    StringBuilder sb = new StringBuilder();
    for (String s : str) {
      if (!TextUtils.isEmpty(s)) {
        sb.append(s);
        sb.append("_");
      }
    }
    return sb.toString();
  }

  /**
   * Splits the number into year, zero-based month and day, and returns whole days since the epoch
   * in UTC. Subtracting two results gives a real day gap even across month ends, where raw
   * yyyyMMdd values would jump.
   */
  private static long toDayNumber(int yyyyMMdd) {
    GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    c.clear();
    c.set(yyyyMMdd / 10000, yyyyMMdd / 100 % 100 - 1, yyyyMMdd % 100);
    return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
  }

  private static int todayDate() {
    String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    return Integer.parseInt(dateStr);
  }

  /**
   * The JVM initialises this class on the first getInstance() call, which creates the single
   * writer and starts its thread.
   */
  private static class InstanceHolder {
    private static final NetworkInfoWriter INSTANCE = new NetworkInfoWriter();
  }
}
