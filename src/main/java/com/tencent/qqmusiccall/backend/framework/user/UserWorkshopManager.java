package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.SongId;
import com.tencent.tavkit.composition.TAVComposition;

/**
 * The user's own ringtones (trimmed audio and videos), created with the main interface.
 */
public final class UserWorkshopManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    /**
     * Ends the file name of every video the user creates, so the bare name can be recovered.
     */
    public final String getFileNameSuffix() {
        return "_workshop";
    }

    /**
     * A created video ringtone to export: its id (0 for a new one), name, composition, the song
     * its music comes from, and the encoder settings.
     */
    public static final class ExportParams {
        private final long id;
        private final String name;
        private final TAVComposition composition;
        private final SongId songId;
        private final VideoExportConfig exportConfig;

        public ExportParams(long id, String name, TAVComposition composition, SongId songId, VideoExportConfig exportConfig) {
            this.id = id;
            this.name = name;
            this.composition = composition;
            this.songId = songId;
            this.exportConfig = exportConfig;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final TAVComposition getComposition() {
            return this.composition;
        }

        public final SongId getSongId() {
            return this.songId;
        }

        public final VideoExportConfig getExportConfig() {
            return this.exportConfig;
        }
    }
}
