package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.tav.decoder.EncoderWriter;

/**
 * The encoder settings of a video export.
 */
public final class VideoExportConfig {
    private final EncoderWriter.OutputConfig outputConfig;

    public VideoExportConfig(EncoderWriter.OutputConfig outputConfig) {
        this.outputConfig = outputConfig;
    }

    public final EncoderWriter.OutputConfig getOutputConfig() {
        return this.outputConfig;
    }
}
