/*
 * A playable media cell for songs (SongHandle) that also reports a portal source; its default
 * source is the shared IPortalSourceCell lookup with no audio-specific change.
 */
package com.tencent.blackkey.frontend.frameworks.cell;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.component.song.SongHandle;

import kotlin.jvm.internal.Intrinsics;

public interface PlayableAudioCell extends IPortalSourceCell, PlayableMediaCell<SongHandle> {
    final class PlayableAudioDefaults {
        public static PortalSource source(PlayableAudioCell x, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return IPortalSourceCell.PortalSourceDefaults.source(x, context);
        }
    }
}
