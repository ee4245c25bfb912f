package com.tencent.blackkey.frontend.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0007J\"\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fH\u0007J\u001a\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/frontend/utils/BitmapCompressionUtils;", "", "()V", "TAG", "", "bitmapStreamSize", "", "bitmap", "Landroid/graphics/Bitmap;", "compressBySqrtMatrix", "oriImage", "targetSize", "", "quality", "compressToFile", "", "file", "Ljava/io/File;", "tools-view_release"})
public final class BitmapCompressionUtils {
    public static final BitmapCompressionUtils INSTANCE = new BitmapCompressionUtils();

    private BitmapCompressionUtils() {
    }

    public static final void compressToFile(Bitmap bitmap, File file) throws FileNotFoundException {
        FileOutputStream fileOutputStream;
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Closeable closeable = new FileOutputStream(file);
        Throwable th = null;
        try {
            fileOutputStream = (FileOutputStream) closeable;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            bitmap.recycle();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th2) {
            CloseableKt.closeFinally(closeable, th2);
            throw th2;
        }
        CloseableKt.closeFinally(closeable, th);
    }

    /** Saves the bitmap as a JPEG file (compressToFile under the name the share hub calls). */
    public static final void saveAsJpeg(Bitmap bitmap, File file) throws FileNotFoundException {
        compressToFile(bitmap, file);
    }

    /** The bitmap's size as a JPEG (bitmapStreamSize under the name the share hub calls). */
    public static final long getJpegSize(Bitmap bitmap) {
        return bitmapStreamSize(bitmap);
    }

    public static final Bitmap compressBySqrtMatrix(Bitmap oriImage, int targetSize, int quality) {
        Intrinsics.checkParameterIsNotNull(oriImage, "oriImage");
        Closeable closeable = new ByteArrayOutputStream();
        Throwable th = null;
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) closeable;
            oriImage.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            float sqrt = Math.min(1.0f, (float) Math.sqrt(((float) targetSize) / ((float) byteArrayOutputStream.toByteArray().length)));
            Matrix matrix = new Matrix();
            matrix.setScale(sqrt, sqrt);
            Bitmap createBitmap;
            try {
                createBitmap = Bitmap.createBitmap(oriImage, 0, 0, oriImage.getWidth(), oriImage.getHeight(), matrix, true);
            } catch (OutOfMemoryError unused) {
                createBitmap = null;
            }
            if (createBitmap != null) {
                byteArrayOutputStream.reset();
                createBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                int attempts = 0;
                while (byteArrayOutputStream.toByteArray().length > targetSize && attempts <= 300) {
                    attempts++;
                    matrix.setScale(0.9f, 0.9f);
                    createBitmap = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), matrix, true);
                    Intrinsics.checkExpressionValueIsNotNull(createBitmap, "Bitmap.createBitmap(resu…ult.height, matrix, true)");
                    byteArrayOutputStream.reset();
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                }
                bitmap = createBitmap;
            }
        } catch (Throwable th2) {
            CloseableKt.closeFinally(closeable, th2);
            throw th2;
        }
        CloseableKt.closeFinally(closeable, th);
        return bitmap;
    }

    public static final long bitmapStreamSize(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream;
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Closeable closeable = new ByteArrayOutputStream();
        Throwable th = null;
        int length;
        try {
            byteArrayOutputStream = (ByteArrayOutputStream) closeable;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            length = byteArrayOutputStream.toByteArray().length;
        } catch (Throwable th2) {
            CloseableKt.closeFinally(closeable, th2);
            throw th2;
        }
        CloseableKt.closeFinally(closeable, th);
        return length;
    }
}
