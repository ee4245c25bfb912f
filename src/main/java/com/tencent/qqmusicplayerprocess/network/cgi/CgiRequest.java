/*
 * Turns a request spec into a CGI network call and decodes its reply. The constructor builds the
 * body (optional gzip header, then XML or raw bytes, compressed when useCache is set, then
 * signed), builds a UrlRotator of backup hosts and fills in a missing cid. parseNetworkResponse
 * strips a zero-byte prefix for format 5 and inflates formats 0 and 5; bad or HTML bodies go
 * through buildErrorResponse, which runs NetTestStrategy's probes. shouldRetry swaps hosts through
 * the rotator and records each retry, and deliverResponse attaches those records before reporting;
 * the rotator and the retry lists are per-request state shared by these calls.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.domain.DomainSwitchItem;
import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.tencent.qqmusic.module.common.zip.ZipUtils;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.io.HtmlDetector;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkInfoWriter;
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;
import com.tencent.qqmusicplayerprocess.network.param.XmlBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.Inflater;

public class CgiRequest extends NetworkRequest2 {
   /**
    * Gets one generateRetryInfo entry from recordRetry for every retry that obtained a new host.
    */
   private final ArrayList<String> retryResults = new ArrayList<>();
   /**
    * Holds formatLogInfo lines for each retry, collected only when allowRetry is set;
    * attachDetails exposes them under the cid.
    */
   private final ArrayList<String> retryDetails = new ArrayList<>();
   /**
    * Built once per request, so hosts marked used stay marked across all of this request's
    * retries.
    */
   private final UrlRotator urlRotator;

   public CgiRequest(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
      super(requestSpec);
      // The body is built before the cid is parsed, and the rotator reads requestSpec.finalUrl,
      // which the superclass constructor has already stored.
      this.setupRequestBody(requestSpec);
      this.urlRotator = this.createUrlRotator();
      // A cid is derived only when moduleArgs is null and the cid is not already positive;
      // parseCid can return -1, so the spec may still end up with a negative cid.
      if(requestSpec.moduleArgs == null && requestSpec.cid <= 0L) {
         requestSpec.setCid(this.parseCid(requestSpec.content, requestSpec.finalUrl));
      }

      this.logV("CgiRequest", "[CgiRequest] cid=%d", new Object[]{Long.valueOf(requestSpec.cid)});
   }

   private void setupRequestBody(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
      // The header goes in before encoding because encodeContent passes the headers to XmlBuilder;
      // compression comes before signing so the signature covers the bytes that are sent.
      this.addGzipHeader(requestSpec);
      byte[] content = this.encodeContent(requestSpec);
      if(requestSpec.useCache) {
         content = ZipUtils.compress(content);
      }

      SignRequestHelper.generate(this, content);
      this.setBody(content);
   }

   private void addGzipHeader(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
      // Only format-0 requests with cmd 400 get the gzip=1 header.
      if(requestSpec.formattedCmd == 0 && requestSpec.cmd == 400) {
         requestSpec.headers.put("gzip", "1");
      }

   }

   protected byte[] encodeContent(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
      String content = requestSpec.content;
      // Non-empty text content is wrapped by XmlBuilder with the headers and encoded in the
      // platform default charset; otherwise a non-empty raw body is returned as is, and a null or
      // empty body yields an empty array.
      return !TextUtils.isEmpty(content)?XmlBuilder.buildXml(content, requestSpec.headers).getBytes():(requestSpec.body != null && requestSpec.body.length > 0?requestSpec.body:new byte[0]);
   }

   private UrlRotator createUrlRotator() {
      HashMap<String, String> urlMap = new HashMap<>();
      DomainSwitchItem item = null;
      String url = this.requestSpec.finalUrl;
      // Takes the first entry whose key occurs anywhere in finalUrl; if several keys match, the
      // map's iteration order decides.
      Iterator<Map.Entry<String, DomainSwitchItem>> iterator = Cyclone.config.domainSwitchMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, DomainSwitchItem> entry = iterator.next();
         if(!TextUtils.isEmpty(url) && url.contains(entry.getKey())) {
            item = entry.getValue();
            break;
         }
      }

      // With no match or no area map the rotator is empty, so its first replaceHost returns "" and
      // no host retry happens.
      if(item != null && item.area != null) {
         urlMap.putAll(item.area);
      }

      return new UrlRotator(urlMap);
   }

   protected static String formatLogInfo(CgiRequest request, CommonResponse response) {
      // A null response gives 0; statusCode -1 or a nonzero errorCode gives errorCode; a status
      // RequestSender counts as success gives the body's ret code; any other status, e.g. 502,
      // gives 502.
      int code = response != null?(response.statusCode == -1 || response.errorCode != 0?response.errorCode:(RequestSender.isSuccessCode(response.statusCode)?response.getRetCode():response.statusCode)):0;
      return "code=" + code + ",url=" + request.getUrl() + ",time=" + request.getQueueTimeMillis() + ",wait=" + request.getDeliverTimeMillis();
   }

   private long parseCid(String content, String url) {
      // The controller's URL mapping wins; otherwise the text between the first <cid> and the
      // first </cid> is parsed, e.g. "<cid>123</cid>" gives 123.
      Long oriCid = Cyclone.controller.cid.findUrlCid(url);
      long cid = oriCid == null?-1L:oriCid.longValue();
      if(cid < 0L && content != null && !TextUtils.isEmpty(content.trim())) {
         int end = content.indexOf("</cid>");
         int start = content.indexOf("<cid>");
         // end > start rejects a closing tag that comes first; non-numeric text is logged and cid
         // stays -1.
         if(end > start && start >= 0) {
            try {
               cid = Long.parseLong(content.substring(start + "<cid>".length(), end));
            } catch (NumberFormatException e) {
               this.logW("CgiRequest", "[parseCid] Catch exception: " + e);
            }
         }
      }

      if(cid < 0L) {
         this.logI("CgiRequest", "[parseCid] fail:" + cid + " url:" + url);
      }

      return cid;
   }

   @Override
   public CommonResponse buildErrorResponse(NetworkException error) {
      this.logW("CgiRequest", "[parseNetworkError] NetworkError=%s", new Object[]{error.toString()});
      NetworkInfoWriter.getInstance().enqueue(this, error, null);
      // HTML error pages are folded into code 1000012; the check is skipped when the error already
      // has that code.
      if(error.errorCode != 1000012 && HtmlDetector.isHtmlError(error)) {
         this.logW("CgiRequest", "[parseNetworkError] Illegal HTML content.");
         error = new NetworkException(1000012, error.message, null);
      }

      // NetTestStrategy may rewrite error.errorCode here, so the base class builds the response
      // from the adjusted code; shouldDeliver takes the first probe's result.
      this.shouldDeliver = NetTestStrategy.testNetwork(this, error);
      return super.buildErrorResponse(error);
   }

   @Override
   public CommonResponse parseNetworkResponse(NetworkResponse networkResponse) {
      this.logD("CgiRequest", "[parseNetworkResponse] response=%s", new Object[]{networkResponse.toString()});
      NetworkInfoWriter.getInstance().enqueue(this, null, networkResponse);
      byte[] responseData = networkResponse.data;
      // Records the raw body length, before any prefix stripping or inflation.
      this.networkCost = bodyLength(responseData);
      if(this.needsDecrypt(networkResponse)) {
         // A null body fails this check too; an HTML body then maps to 1000012 and anything else
         // to 1000004, with the body logged as text.
         if(!this.hasZeroPrefix(responseData)) {
            if(HtmlDetector.isHtmlResponse(networkResponse)) {
               return this.buildErrorResponse(new NetworkException(1000012, "Illegal HTML content.", networkResponse));
            } else {
               NetworkException networkException = new NetworkException(1000004, "Response data not start with five zero byte.", networkResponse);
               if(responseData != null) {
                  this.logW("CgiRequest", "[parseNetworkResponse] Response data not start with five zero byte: %s", new Object[]{new String(responseData)});
               }

               return this.buildErrorResponse(networkException);
            }
         } else {
            // formattedCmd also gives the number of leading bytes to skip: 0 for format 0, 5 for
            // format 5.
            byte[] data = decrypt(responseData, this.requestSpec.formattedCmd);
            // null covers a read or inflate exception and a body with nothing after the prefix; an
            // empty array means inflation produced no bytes.
            if(data == null) {
               return this.buildErrorResponse(new NetworkException(1000005, "Decrypt response data failed.", networkResponse));
            } else if(data.length <= 0) {
               return this.buildErrorResponse(new NetworkException(1000013, "Data with illegal length after decrypt.", networkResponse));
            } else {
               CommonResponse commonResponse = new CommonResponse(this.requestId, networkResponse.statusCode, this.requestSpec.extras, networkResponse.headers);
               commonResponse.setData(data);
               return commonResponse;
            }
         }
      } else {
         CommonResponse commonResponse = new CommonResponse(this.requestId, networkResponse.statusCode, this.requestSpec.extras, networkResponse.headers);
         commonResponse.setData(responseData);
         return commonResponse;
      }
   }

   @Override
   public void deliverResponse(CommonResponse response) {
      // Uses the same allowRetry condition under which recordRetry fills retryDetails.
      if(this.requestSpec.allowRetry) {
         this.attachDetails(response);
      }

      super.deliverResponse(response);
      this.reportResponse(response);
   }

   protected void attachDetails(CommonResponse response) {
      HashMap responseHeaders = new HashMap();
      // The new header map holds one entry: the cid as a string mapped to the retry detail list,
      // e.g. "123" -> [...].
      responseHeaders.put("" + this.requestSpec.cid, this.retryDetails);
      response.setResponseHeaders(responseHeaders);
   }

   @Override
   public boolean shouldRetry(CommonResponse response) {
      boolean allBackupUri = Cyclone.controller.retry.needRetry(this);
      boolean isDefaultHost = ObjectUtils.contains(Integer.valueOf(CgiConfig.getHostType()), Integer.valueOf(0));
      boolean shouldRetry = NetworkCodeHelper.needRetry(this, response);
      // Whatever the retry outcome, the Area header (or contentType when it is absent) is passed
      // to CgiDnsManager under contentEncoding.
      String area = response.getHeader("Area");
      if(area == null) {
         area = this.contentType;
      }

      if(area != null) {
         CgiDnsManager.INSTANCE.setArea(this.contentEncoding, area);
      }

      String newUrl = null;
      // A host swap needs all four: host type 0 in the configured set, the retry controller
      // agreeing, a non-empty current url, and NetworkCodeHelper deeming the response retryable.
      if(isDefaultHost && allBackupUri && !TextUtils.isEmpty(this.url) && shouldRetry) {
         // The failed host is marked used only after an HTTP attempt; once a swap succeeds, useWns
         // is cleared so later failures are marked.
         if(!this.useWns) {
            this.urlRotator.recordUrl(this.url, area);
         }

         // The new host is put into finalUrl, not into the current url, so each retry swaps the
         // base domain; "" means the rotator is exhausted.
         newUrl = this.urlRotator.replaceHost(this.requestSpec.finalUrl);
         if(!TextUtils.isEmpty(newUrl)) {
            this.recordRetry(response);
            this.useWns = false;
            this.url = newUrl;
            shouldRetry = true;
         } else {
            shouldRetry = false;
         }
      } else {
         shouldRetry = false;
      }

      this.logD("CgiRequest", "[needRetry] return %b, rl=%b bz=%b ec=%d sc=%d rc=%d area=[%s] url=[%s]", new Object[]{Boolean.valueOf(shouldRetry), Boolean.valueOf(isDefaultHost), Boolean.valueOf(allBackupUri), Integer.valueOf(response.errorCode), Integer.valueOf(response.statusCode), Integer.valueOf(response.getRetCode()), area, newUrl});
      // For cmd 400, an outcome that ends retrying is passed to the offline checker.
      if(this.requestSpec.cmd == 400 && !shouldRetry) {
         RequestSender.offlineChecker.parseToFrozen(response);
      }

      return shouldRetry;
   }

   @Override
   public String getLogTag() {
      // E.g. "type=http][retry-2" after two retries, or "type=wns" before any.
      return "type=" + (this.useWns?"wns":"http") + (this.retryCount > 0?"][retry-" + this.retryCount:"");
   }

   protected void reportResponse(CommonResponse response) {
      Cyclone.controller.report.reportCgi(this, response);
   }

   // format 0 has no prefix; format 5 responses must start with five zero bytes
   private boolean hasZeroPrefix(byte[] data) {
      int cmd = this.requestSpec.formattedCmd;
      switch(cmd) {
      case 0:
         return data != null;
      case 5:
         // More than five bytes are required, so a body of exactly five zero bytes fails.
         if(data != null && data.length > 5) {
            for(int i = 0; i < 5; ++i) {
               if(data[i] != 0) {
                  return false;
               }
            }

            return true;
         }

         return false;
      default:
         return false;
      }
   }

   private boolean needsDecrypt(NetworkResponse networkResponse) {
      return ObjectUtils.contains(Integer.valueOf(this.requestSpec.formattedCmd), new Object[]{Integer.valueOf(5), Integer.valueOf(0)}) && networkResponse.statusCode != HttpURLConnection.HTTP_NOT_MODIFIED;
   }

   protected void recordRetry(CommonResponse response) {
      this.retryResults.add(Cyclone.controller.report.generateRetryInfo(this, response));
      if(this.requestSpec.allowRetry) {
         this.retryDetails.add(formatLogInfo(this, response));
      }

   }

   // skips the first cmd bytes and inflates the rest
   public static byte[] decrypt(byte[] data, int cmd) {
      byte[] contentByte = null;
      // Sized for the bytes after the prefix, e.g. a 105-byte body with cmd 5 gives 100.
      byte[] realData = new byte[data.length - cmd];

      try {
         DataInputStream data_input = new DataInputStream(new ByteArrayInputStream(data));
         long skipped = data_input.skip((long)cmd);
         // A short skip is only logged; reading continues from wherever the stream stopped.
         if((long)cmd != skipped) {
            CycloneLog.logger.e("CgiRequest", "[decryptData] skip:" + cmd + " actualSkip:" + skipped);
         }

         // One read is enough because a ByteArrayInputStream returns all remaining bytes that fit
         // the buffer.
         int readLength = data_input.read(realData);
         ByteArrayOutputStream byte_output = new ByteArrayOutputStream();
         if(readLength > 0) {
            byte_output.write(realData, 0, readLength);
            contentByte = decompress(byte_output.toByteArray());
         }
      } catch (IOException e) {
         CycloneLog.logger.e("CgiRequest", "[decryptData] ", e);
      }

      return contentByte;
   }

   /**
    * Inflates zlib data in 1 KB chunks, stopping when the stream finishes or inflate yields
    * nothing (truncated input or a needed dictionary), so it can return a partial result; result
    * stays null only when inflate throws.
    */
   public static byte[] decompress(byte[] data) {
      Inflater inf = new Inflater();
      inf.reset();
      inf.setInput(data);
      ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
      byte[] result = null;

      try {
         try {
            byte[] buf = new byte[1024];
            while(!inf.finished()) {
               int count = inf.inflate(buf);
               if(count <= 0) {
                  break;
               }

               baos.write(buf, 0, count);
            }

            result = baos.toByteArray();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } finally {
         try {
            baos.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }

      // Releases the Inflater's native memory; the Inflater cannot be used after this.
      inf.end();
      return result;
   }
}
