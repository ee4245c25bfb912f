package com.tencent.blackkey.backend.frameworks.logs;

import android.text.TextUtils;

import com.tencent.blackkey.common.json.BooleanPickKt;

import kotlin.text.StringsKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001a\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\n\u00a2\u0006\u0002\b\b"}, d2 = {"_zip", "", "file", "Ljava/io/File;", "root", "", "out", "Ljava/util/zip/ZipOutputStream;", "invoke"})
final class ZipFileAction extends Lambda implements Function3 {
    public static final ZipFileAction INSTANCE = new ZipFileAction();

    ZipFileAction() {
        super(3);
    }

    @Override
    public Object invoke(Object file, Object root, Object out) {
        addFileToZip((File) file, (String) root, (ZipOutputStream) out);
        return Unit.INSTANCE;
    }

    public final void addFileToZip(File file, String root, ZipOutputStream out) {
        try {
            Intrinsics.checkParameterIsNotNull(file, "file");
            Intrinsics.checkParameterIsNotNull(out, "out");
            if (file.isFile()) {
                String fileRoot = BooleanPickKt.pick(TextUtils.isEmpty(root), file.getName(), root);
                int index = 0;
                while (true) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(fileRoot);
                    String entry = "(";
                    stringBuilder.append(index != 0 ? entry + index + ')' : "");
                    String zipEntryPathName = stringBuilder.toString();
                    int nextIndex = index + 1;
                    if (index >= 10) {
                        break;
                    }
                    try {
                        out.putNextEntry(new ZipEntry(zipEntryPathName));
                        break;
                    } catch (ZipException e) {
                        String localizedMessage = e.getLocalizedMessage();
                        Intrinsics.checkExpressionValueIsNotNull(localizedMessage, "e.localizedMessage");
                        if (!StringsKt.startsWith(localizedMessage, "duplicate entry", false)) {
                            throw e;
                        }
                        index = nextIndex;
                    }
                }
                InputStream stream = new FileInputStream(file);
                Closeable closeable = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream, 8192);
                Throwable failure = null;
                try {
                    BufferedInputStream bufferedInputStream = (BufferedInputStream) closeable;
                    ByteStreamsKt.copyTo(bufferedInputStream, out, 8192);
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(closeable, failure);
                }
            } else if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File it : listFiles) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        addFileToZip(it, root, out);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin lambda does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
