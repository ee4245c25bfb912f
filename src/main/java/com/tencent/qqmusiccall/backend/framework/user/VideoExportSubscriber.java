/*
 * Makes sure the save file's directory exists, then runs a TAVExporter on the params' composition
 * and output config. Its listener callbacks feed the Single: completion emits saveFile, and an
 * export error emits a RuntimeException that carries the code and the cause. Progress values go to
 * the optional callback. The start and cancel callbacks emit nothing themselves.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.tencent.blackkey.common.json.FileUtilsKt;
import com.tencent.tav.decoder.EncoderWriter;
import com.tencent.tavkit.component.TAVExporter;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;

/**
 * Runs a TAVExporter for the params' composition into saveFile and reports the outcome through
 * the Single emitter.
 */
final class VideoExportSubscriber<T> implements SingleOnSubscribe<File> {
    final File saveFile;
    final UserWorkshopManager.ExportParams params;
    /**
     * May be null, in which case progress reports are dropped; when set, it receives each value as
     * a boxed Float.
     */
    final Function1 progress;

    VideoExportSubscriber(File saveFile, UserWorkshopManager.ExportParams params, Function1 progress) {
        this.saveFile = saveFile;
        this.params = params;
        this.progress = progress;
    }

    @Override
    public final void subscribe(final SingleEmitter<File> it) throws IOException {
        // This runs before export so the exporter can create saveFile in an existing directory. An
        // IOException from it leaves subscribe, and Single.create reports that as an error.
        FileUtilsKt.ensureDir(this.saveFile.getParentFile());
        EncoderWriter.OutputConfig config = this.params.getExportConfig().getOutputConfig();
        TAVExporter exporter = new TAVExporter();
        exporter.setExportListener(new TAVExporter.ExportListener() {
            @Override
            public void onExportStart() {
            }

            @Override
            public void onExportCompleted(String path) {
                // Emits saveFile, not the path argument the exporter reports.
                it.onSuccess(VideoExportSubscriber.this.saveFile);
            }

            @Override
            public void onExportCancel() {
            }

            @Override
            public void onExportError(int code, Throwable cause) {
                StringBuilder sb = new StringBuilder();
                // The message is the fixed prefix followed by the code in parentheses, so code 5
                // ends in "(5)".
                sb.append("导出错误(");
                sb.append(code);
                sb.append(')');
                it.onError(new RuntimeException(sb.toString(), cause));
            }

            @Override
            public void onExporting(float progress) {
                Function1 progressCallback = VideoExportSubscriber.this.progress;
                if (progressCallback != null) {
                    progressCallback.invoke(Float.valueOf(progress));
                }
            }
        });
        // A synchronous throw from export becomes onError. If the listener has already emitted,
        // RxJava ignores this second terminal signal and hands the error to its plugin error
        // handler.
        try {
            exporter.export(this.params.getComposition(), this.saveFile.getAbsolutePath(), config);
        } catch (Throwable error) {
            it.onError(error);
        }
    }
}
