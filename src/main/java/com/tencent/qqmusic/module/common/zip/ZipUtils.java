/*
 * Compresses and decompresses byte arrays in memory with GZIP, logging or printing failures and
 * returning null for them instead of throwing. The two methods handle empty input differently:
 * compress returns null, while decompress returns the input unchanged.
 */
package com.tencent.qqmusic.module.common.zip;

import com.tencent.qqmusic.module.common.CommonLog;
import com.tencent.qqmusic.module.common.file.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {
    /**
     * 压缩
     *
     * @param data
     * @return byte[]
     */
    public static byte[] compress(byte[] data) {
        byte[] output;
        ByteArrayInputStream bais = null;
        GZIPOutputStream gzipOS = null;
        ByteArrayOutputStream baos = null;
        try {
            // Null or empty input returns before any stream is opened, so the finally block closes
            // nothing.
            if (data == null || data.length <= 0) {
                return null;
            }
            bais = new ByteArrayInputStream(data);
            baos = new ByteArrayOutputStream();
            gzipOS = new GZIPOutputStream(baos);
            byte[] buf = new byte[8192];
            int count;
            while ((count = bais.read(buf, 0, 8192)) != -1) {
                gzipOS.write(buf, 0, count);
            }
            // finish writes the GZIP trailer into baos, so it has to run before toByteArray or the
            // output would be incomplete.
            gzipOS.finish();
            output = baos.toByteArray();
            baos.flush();
        } catch (Exception e) {
            // A failure here also returns null, the same result as empty input.
            CommonLog.log.e("ZipUtils", e);
            output = null;
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // gzipOS is closed after baos, but the output was already taken, and closing a
            // ByteArrayOutputStream has no effect.
            try {
                if (gzipOS != null) {
                    gzipOS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * 解压缩
     *
     * @param data
     * @return byte[]
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            if (data == null || data.length <= 0) {
                // The same array reference is returned, so an empty input stays empty instead of
                // becoming null.
                return data;
            }
            out = new ByteArrayOutputStream();
            gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            byte[] buf = new byte[1024];
            while (true) {
                int count = gzip.read(buf);
                // read returns -1 at the end of the GZIP stream.
                if (count < 0) {
                    break;
                }
                out.write(buf, 0, count);
            }
            output = out.toByteArray();
        } catch (Exception e) {
            // Input that is not valid GZIP data leaves output null.
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(gzip);
        }
        return output;
    }
}
