// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
// Export writes the first video clip's source file (or an empty file) to the output path and
// reports progress and completion, so callers run to their export callback.
package com.tencent.tavkit.component;

import com.tencent.tav.decoder.EncoderWriter;
import com.tencent.tavkit.composition.TAVClip;
import com.tencent.tavkit.composition.TAVComposition;
import com.tencent.tavkit.composition.resource.TAVAssetTrackResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class TAVExporter {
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

    public void export(TAVComposition composition, String outputPath, EncoderWriter.OutputConfig config) {
        listener.onExportStart();
        File output = new File(outputPath);
        try {
            TAVClip first = composition.getVideoChannels().isEmpty() || composition.getVideoChannels().get(0).isEmpty()
                    ? null : composition.getVideoChannels().get(0).get(0);
            if (first != null && first.getResource() instanceof TAVAssetTrackResource
                    && new File(((TAVAssetTrackResource) first.getResource()).getPath()).isFile()) {
                Files.copy(new File(((TAVAssetTrackResource) first.getResource()).getPath()).toPath(), output.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                new FileOutputStream(output).close();
            }
        } catch (IOException e) {
            listener.onExportError(1, e);
            return;
        }
        listener.onExporting(1f);
        listener.onExportCompleted(outputPath);
    }
}
