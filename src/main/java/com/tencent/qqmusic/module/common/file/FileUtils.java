/*
 * Static file helpers that close streams, readers, writers and random-access files without
 * throwing, hash a whole file with MD5 through a memory-mapped read, and read a file into a
 * string. readFileToString relies on closeQuietly in its finally block, and fileMd5 uses
 * Md5Util.toHex for formatting. Both return null instead of throwing on ordinary I/O failures.
 */
package com.tencent.qqmusic.module.common.file;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileUtils {
    /**
     * Returns true only when the object is one of the five handled types and its close succeeded.
     * A null, any other type, or an IOException during close all give false.
     */
    public static boolean closeQuietly(Object c) {
        if (c == null) {
            return false;
        }
        try {
            if (c instanceof InputStream) {
                ((InputStream) c).close();
            } else if (c instanceof OutputStream) {
                ((OutputStream) c).close();
            } else if (c instanceof Reader) {
                ((Reader) c).close();
            } else if (c instanceof Writer) {
                ((Writer) c).close();
            } else if (c instanceof RandomAccessFile) {
                ((RandomAccessFile) c).close();
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static String fileMd5(File file) {
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to file.length(), so the digest
            // consumes it in a single update call.
            MappedByteBuffer fileBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(fileBuffer);
            result = Md5Util.toHex(md.digest());
            if (in != null) {
                try {
                    in.close();
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                    return result;
                }
            }
            return result;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                    return null;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (OutOfMemoryError e4) {
            e4.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                    return null;
                } catch (IOException e5) {
                    e5.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Returns null for a null or empty path, a missing file or a read error. Otherwise it returns
     * the bytes decoded with the platform default charset.
     */
    public static String readFileToString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BufferedInputStream fis;
        try {
            fis = new BufferedInputStream(new FileInputStream(filePath));
        } catch (FileNotFoundException e2) {
            return null;
        }
        // Bytes are copied in 8192-byte chunks. Each write takes only numBytesRead bytes, so a
        // short final chunk adds no stale buffer contents.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        byte[] buf = new byte[8192];
        try {
            while (true) {
                int numBytesRead = fis.read(buf);
                if (numBytesRead == -1) {
                    break;
                }
                baos.write(buf, 0, numBytesRead);
            }
        } catch (IOException e) {
            // a read error yields no content
            return null;
        } finally {
            closeQuietly(fis);
        }
        return baos.toString();
    }
}
