// Stand-in for the video-composition SDK's exporter (TAVKit, a renderer not served by any registry): it has no
// renderer, so every export reports an error to its listener.
package com.tencent.tavkit.component;

import com.tencent.tav.decoder.EncoderWriter;
import com.tencent.tavkit.composition.TAVComposition;

public class TAVExporter {
    public interface ExportListener {
        void onExportStart();

        void onExportCompleted(String path);

        void onExportCancel();

        void onExportError(int code, Throwable cause);

        void onExporting(float progress);
    }

    private ExportListener listener;

    public void setExportListener(ExportListener listener) {
        this.listener = listener;
    }

    public void export(TAVComposition composition, String path, EncoderWriter.OutputConfig config) {
        listener.onExportStart();
        listener.onExportError(-1, new UnsupportedOperationException("no video renderer"));
    }
}
