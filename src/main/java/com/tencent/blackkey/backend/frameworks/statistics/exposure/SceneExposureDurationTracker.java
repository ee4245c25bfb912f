/*
 * Measures how long each tracked scene holds focus between entering and leaving, and reports the
 * total when it leaves. onSceneTransition resolves the scene to a SceneTrackId; on Entered it
 * creates an ExposureTimer and attaches a FocusObserver to the scene's focus value. On Left it
 * stops the timer, detaches the observer and reports any nonzero duration through the app tracker.
 * The state sits in static maps shared by INSTANCE and every observer. These maps are keyed by
 * SceneTrackId value equality, so scenes that resolve to equal ids share one timer.
 */
package com.tencent.blackkey.backend.frameworks.statistics.exposure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is responsible to collect and report the scene exposure duration.
 */
public final class SceneExposureDurationTracker implements BkTracker.SceneTransitionHook {

    public static final SceneExposureDurationTracker INSTANCE = new SceneExposureDurationTracker();

    /**
     * One timer per entered scene; it is created on Entered and removed on Left.
     */
    private static final Map<SceneTrackId, ExposureTimer> exposureTimers = new LinkedHashMap<>();

    /**
     * Holds the observer attached on Entered, so that Left can detach the same instance.
     */
    private static final Map<SceneTrackId, Observer<Boolean>> focusObservers = new LinkedHashMap<>();

    /**
     * Set by FocusObserver when a scene gains focus, and cleared when that scene leaves.
     */
    private static SceneTrackId lastFocusedSceneId;

    private SceneExposureDurationTracker() {
    }

    public final void setLastFocusedSceneId(SceneTrackId id) {
        lastFocusedSceneId = id;
    }

    @Override
    public void onSceneTransition(BkTracker.Scene scene, BkTracker.SceneState sceneEvent) {
        SceneTrackId scnId = resolveSceneTrackId(scene);
        // Scenes that resolve to no id, because their node id is -1, are not tracked at all.
        if (scnId == null) {
            return;
        }
        switch (sceneEvent) {
            case Entered: {
                // create track info if absent
                ExposureTimer exposure = exposureTimers.get(scnId);
                if (exposure == null) {
                    exposure = new ExposureTimer();
                    exposureTimers.put(scnId, exposure);
                }

                // The scene may already be focused when it enters, and the observer alone may not
                // report that state, so timing starts here.
                if (Intrinsics.areEqual(scene.getFocused().getValue(), true)) {
                    exposure.setFocused(true);
                }

                Observer<Boolean> observer = new FocusObserver<>(scnId);
                scene.getFocused().observeForever(observer);

                // A second Entered for the same id replaces the stored observer.
                focusObservers.put(scnId, observer);
                break;
            }
            case Left: {
                // report track data
                if (Intrinsics.areEqual(scnId, lastFocusedSceneId)) {
                    lastFocusedSceneId = null;
                }

                ExposureTimer exposure = exposureTimers.get(scnId);
                if (exposure != null) {
                    // Stopping the timer first folds the running span into the duration before the
                    // timer is read and removed below.
                    exposure.setFocused(false);
                }

                Observer<Boolean> observer = focusObservers.remove(scnId);
                if (observer != null) {
                    scene.getFocused().removeObserver(observer);
                }

                exposure = exposureTimers.remove(scnId);
                // Scenes that were never focused have a zero duration and produce no report.
                if (exposure != null && exposure.getDuration() != 0L) {
                    reportExposureDuration(scnId, exposure.getDuration());
                }
                break;
            }
            default:
                break;
        }
    }

    private void reportExposureDuration(SceneTrackId trackId, long duration) {
        // both flags fall back to their defaults
        AppContext.Companion.getInstance().getTracker().report(new EventId.SceneExposure(trackId, duration), true, false);
    }

    public final SceneTrackId resolveSceneTrackId(BkTracker.Scene scene) {
        if (scene instanceof SceneIdProvider) {
            SceneTrackId sceneTrackId = ((SceneIdProvider) scene).getSceneTrackId();
            // An id supplied by the scene takes precedence over one derived from its node and
            // source, but it is still dropped when its node id is -1.
            if (sceneTrackId.getMediaPathNodeId() == -1) {
                return null;
            }
            return sceneTrackId;
        }

        int mediaPathNodeId = scene.getMediaPathNode().getNodeId();
        if (mediaPathNodeId == -1) {
            return null;
        }

        PortalSource source = scene.getSource();
        PlayExtraInfo statInfo = null;
        if (source != null) {
            Function1<PortalSource, PlayExtraInfo> playExtraInfoParser = scene.getPlayExtraInfoParser();
            if (playExtraInfoParser != null) {
                statInfo = playExtraInfoParser.invoke(source);
            }
        }

        // Without a source or a parser, id and type fall back to 0, so such scenes with the same
        // node share one id.
        return new SceneTrackId(
                scene.getMediaPathNode().getNodeId(),
                statInfo != null ? statInfo.getSourceId() : 0L,
                statInfo != null ? statInfo.getStatSource() : 0
        );
    }

    public interface SceneIdProvider {

        SceneTrackId getSceneTrackId();
    }

    public static final class SceneTrackId implements Parcelable {

        private final int mediaPathNodeId;
        private final long id;
        private final int type;

        public SceneTrackId(int mediaPathNodeId, long id, int type) {
            this.mediaPathNodeId = mediaPathNodeId;
            this.id = id;
            this.type = type;
        }

        public final int getMediaPathNodeId() {
            return mediaPathNodeId;
        }

        public final long getId() {
            return id;
        }

        public final int getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof SceneTrackId) {
                SceneTrackId other = (SceneTrackId) obj;
                return mediaPathNodeId == other.mediaPathNodeId
                        && id == other.id
                        && type == other.type;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash combines node id, id folded into an int, and type. For example node 2, id
            // 5, type 1 gives 2, then 31*2+5=67, then 31*67+1=2078.
            int ret = mediaPathNodeId;
            ret = 31 * ret + (int) (id ^ (id >>> 32));
            ret = 31 * ret + type;
            return ret;
        }

        @Override
        public String toString() {
            return "ID(mediaPathNodeId=" + mediaPathNodeId + ", id=" + id + ", type=" + type + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order int, long, int must match the read order in createFromParcel.
            parcel.writeInt(mediaPathNodeId);
            parcel.writeLong(id);
            parcel.writeInt(type);
        }

        public static final class TrackIdCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new SceneTrackId(parcel.readInt(), parcel.readLong(), parcel.readInt());
            }

            @Override
            public final Object[] newArray(int size) {
                return new SceneTrackId[size];
            }

        }

        /**
         * Parcelable lookup uses this static CREATOR field to rebuild ids from a parcel.
         */
        public static final Creator CREATOR = new TrackIdCreator();
    }

    /**
     * Forwards focus changes of one scene, identified by its track id, to the shared timer map.
     */
    static final class FocusObserver<T> implements Observer {

        final SceneTrackId trackId;

        @Override
        public void onChanged(Object o) {
            onFocusChanged(((Boolean) o));
        }

        FocusObserver(SceneTrackId trackId) {
            this.trackId = trackId;
        }

        /**
         * Gaining focus marks this scene as last focused and toggles its timer. The observer is
         * detached when the scene leaves.
         */
        public final void onFocusChanged(Boolean focused) {
            if (focused) {
                SceneExposureDurationTracker.INSTANCE.setLastFocusedSceneId(trackId);
            }

            // The timer is looked up on each change, not held, so a change for a scene whose timer
            // has been removed does nothing.
            ExposureTimer timer = exposureTimers.get(trackId);
            if (timer != null) {
                timer.setFocused(focused);
            }
        }
    }
}
