/*
 * Defines the statistics events the app reports. Each nested class extends EventId, some through
 * EventId.ClickEvent, and passes a fixed event name to the parent constructor. Its constructor
 * builds a read-only string map, and getData returns that map unchanged. Click and Exposure take a
 * numeric action id directly, while UClick and UExposure look it up from an AppEventType and throw
 * when it is absent. Most enum values are recorded by name(), but Fav uses each constant's numeric
 * value and SearchRecommendOperation uses the ordinal. Each event's data is fixed when it is
 * constructed, and instances share no state.
 */
package com.tencent.qqmusiccall.backend.statistics.events;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.viewmodel.WorkshopEntryOperations;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public final class AppEventId {
    /**
     * Single shared holder; the private constructor at the end of the class means this is the only
     * instance.
     */
    public static final AppEventId INSTANCE = new AppEventId();

    public static final class AudioTrimClick extends EventId.ClickEvent {
        /**
         * Keys are sourceType, action and view, and each value is a constant's name(), so renaming
         * a constant changes the reported string.
         */
        private final Map<String, String> data;

        public enum Action {
            Save,
            SetRingtone,
            ViewChanged
        }

        public enum SourceType {
            Online,
            Local
        }

        public enum View {
            Lyric,
            Waveform
        }

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public AudioTrimClick(SourceType sourceType, Action action, View view) {
            super("AudioTrimClick", false, 2, null);
            this.data = MapsKt.mapOf(TuplesKt.to("sourceType", sourceType.name()), TuplesKt.to("action", action.name()), TuplesKt.to("view", view.name()));
        }
    }

    public static class Click extends EventId.ClickEvent {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public Click(long actionId, String from, long contentId, long contentType) {
            super("click", false, 2, null);
            // The action value is always the literal "click", and the numbers become decimal
            // strings; for example Click(12, "home", 345, 2) yields actionid "12", contentid "345"
            // and contenttype "2".
            this.data = MapsKt.mapOf(TuplesKt.to("action", "click"), TuplesKt.to("actionid", String.valueOf(actionId)), TuplesKt.to("from", from), TuplesKt.to("contentid", String.valueOf(contentId)), TuplesKt.to("contenttype", String.valueOf(contentType)));
        }

        /**
         * Mask bits pick the defaults: 2 makes from "", 4 makes contentId 0 and 8 makes
         * contentType 0, while actionId has no default; for example mask 6 keeps only contentType.
         */
        public /* synthetic */ Click(long actionId, String from, long contentId, long contentType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(actionId, (mask & 2) != 0 ? "" : from, (mask & 4) != 0 ? 0L : contentId, (mask & 8) != 0 ? 0L : contentType);
        }
    }

    public static final class UClick extends Click {
        public UClick(AppEventType id, String from, long contentId, long contentType) {
            // The action id is resolved before the parent constructor runs, so an AppEventType
            // without one throws before any data map is built.
            super(requireClickActionId(id), from, contentId, contentType);
        }

        public /* synthetic */ UClick(AppEventType id, String from, long contentId, long contentType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Same mask scheme as Click, with the AppEventType taking the place of the action id.
            this(id, (mask & 2) != 0 ? "" : from, (mask & 4) != 0 ? 0L : contentId, (mask & 8) != 0 ? 0L : contentType);
        }

        // A spot without a click action id cannot be reported as a click.
        private static long requireClickActionId(AppEventType id) {
            // getClickActionId yields a nullable Long, which is checked before unboxing so the
            // failure carries a clear message.
            Long clickActionId = id.getClickActionId();
            if (clickActionId != null) {
                return clickActionId.longValue();
            }
            throw new NullPointerException("clickActionId == null");
        }
    }

    public static final class CutRingtone extends EventId {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public CutRingtone(String from, RingSongInfo media) {
            super("ringcut", true, false, 4, null);
            // The ring name comes from media.name(), and both ids are recorded as decimal strings.
            this.data = MapsKt.mapOf(TuplesKt.to("from", from), TuplesKt.to("ringName", media.name()), TuplesKt.to("ringId", String.valueOf(media.getId())), TuplesKt.to("qqsongId", String.valueOf(media.getQqSongId())));
        }
    }

    public static class Exposure extends EventId.ClickEvent {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public Exposure(long actionId, String from, long contentId, long contentType) {
            super("exposure", false, 2, null);
            // Mirrors Click except that action is the literal "exposure"; this class has no
            // default-argument constructor, so every value must be supplied.
            this.data = MapsKt.mapOf(TuplesKt.to("action", "exposure"), TuplesKt.to("actionid", String.valueOf(actionId)), TuplesKt.to("from", from), TuplesKt.to("contentid", String.valueOf(contentId)), TuplesKt.to("contenttype", String.valueOf(contentType)));
        }
    }

    public static final class Fav extends EventId {
        private final Map<String, String> data;

        public enum FavMediaType {
            /**
             * The int value, not the ordinal, is what gets reported; Song is sent as "1".
             */
            Song(1),
            Video(2),
            SongList(3);
            
            private final int value;

            private FavMediaType(int value) {
                this.value = value;
            }

            public final int getValue() {
                return this.value;
            }
        }

        public enum Result {
            /**
             * Reported under the key "1"; AddFailed, for example, is sent as "3".
             */
            Added(1),
            Removed(2),
            AddFailed(3),
            RemoveFailed(4);
            
            private final int value;

            private Result(int value) {
                this.value = value;
            }

            public final int getValue() {
                return this.value;
            }
        }

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public Fav(long id, int type, Result result, FavMediaType mediaType, String tjreport) {
            super("collect", true, false, 4, null);
            // Here "type" holds the media type code while "contenttype" holds the raw type
            // argument, and a null tjreport becomes ""; Fav(99, 2, Removed, Video, null) gives
            // type "2", "1" "2", contenttype "2", contentid "99" and tjreport "".
            this.data = MapsKt.mapOf(TuplesKt.to("type", String.valueOf(mediaType.getValue())), TuplesKt.to("1", String.valueOf(result.getValue())), TuplesKt.to("contenttype", String.valueOf(type)), TuplesKt.to("contentid", String.valueOf(id)), TuplesKt.to("tjreport", tjreport == null ? "" : tjreport));
        }
    }

    public static final class Search extends EventId {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public Search(SearchSession session) {
            super("search", false, false, 6, null);
            // intro is always "android", type and place are recorded by enum name, and the query
            // string is stored as given.
            this.data = MapsKt.mapOf(TuplesKt.to("intro", "android"), TuplesKt.to("type", session.getType().name()), TuplesKt.to("place", session.getPlace().name()), TuplesKt.to("query", session.getQuery()));
        }
    }

    public static final class SearchRecommendOperation extends EventId {
        private final Map<String, String> data;

        public enum Op {
            Refresh,
            Close
        }

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public SearchRecommendOperation(Op operation) {
            super("search_recommend_operation", false, false, 6, null);
            // The op is sent as its ordinal, so Refresh is "0" and Close is "1"; reordering Op
            // changes the reported values.
            this.data = MapsKt.mapOf(TuplesKt.to("op", String.valueOf(operation.ordinal())));
        }
    }

    public static final class SearchRecommendRingtoneExposure extends EventId {
        /**
         * Carries only its event name and defines no getData of its own.
         */
        public SearchRecommendRingtoneExposure() {
            super("search_recommend_ringtone_exposure", false, false, 6, null);
        }
    }

    public static final class SetRingtone extends EventId {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public SetRingtone(CustomRingtoneManager.RingtoneType type, String from, long contentId, int contentType, String tjreport) {
            super("ringset", true, false, 4, null);
            // The type value comes from getServerType() rather than the enum name, and a null
            // tjreport is stored as "".
            this.data = MapsKt.mapOf(TuplesKt.to("contentid", String.valueOf(contentId)), TuplesKt.to("contenttype", String.valueOf(contentType)), TuplesKt.to("type", String.valueOf(type.getServerType())), TuplesKt.to("from", from), TuplesKt.to("tjreport", tjreport == null ? "" : tjreport));
        }
    }

    public static final class UExposure extends Exposure {
        public UExposure(AppEventType id, String from, long contentId, long contentType) {
            // Like UClick, this resolves the exposure id before the parent constructor, so a
            // missing id fails early.
            super(requireExposureActionId(id), from, contentId, contentType);
        }

        public /* synthetic */ UExposure(AppEventType id, String from, long contentId, long contentType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Same mask bits as Click: 2, 4 and 8 default from, contentId and contentType.
            this(id, (mask & 2) != 0 ? "" : from, (mask & 4) != 0 ? 0L : contentId, (mask & 8) != 0 ? 0L : contentType);
        }

        // A spot without an exposure action id cannot be reported as an exposure.
        private static long requireExposureActionId(AppEventType id) {
            // getExposureActionId is nullable and is checked before unboxing.
            Long exposureActionId = id.getExposureActionId();
            if (exposureActionId != null) {
                return exposureActionId.longValue();
            }
            throw new NullPointerException("exposureActionId == null");
        }
    }

    public static final class VideoRingtoneCreate extends EventId.ClickEvent {
        private final Map<String, String> data;

        public enum Action {
            Enter,
            SetRingtone,
            Save,
            ChangeInput,
            ChangeLayout,
            ChangeMusic
        }

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public VideoRingtoneCreate(Action action, VideoCreateViewModel.Mode mode, VideoCreateViewModel.Layout layout) {
            super("VideoRingtoneCreateClick", false, 2, null);
            // All three values are constant names, so renaming Action, Mode or Layout constants
            // changes what is reported.
            this.data = MapsKt.mapOf(TuplesKt.to("action", action.name()), TuplesKt.to("mode", mode.name()), TuplesKt.to("layout", layout.name()));
        }
    }

    public static final class WorkshopItemClick extends EventId.ClickEvent {
        private final Map<String, String> data;

        @Override // com.tencent.blackkey.backend.usecases.statistics.events.EventId
        public Map<String, String> getData() {
            return this.data;
        }

        public WorkshopItemClick(WorkshopEntryOperations item) {
            super("WorkshopItemClick", false, 2, null);
            // The single item key holds item.name().
            this.data = MapsKt.mapOf(TuplesKt.to("item", item.name()));
        }
    }

    /**
     * Private so that INSTANCE stays the only AppEventId.
     */
    private AppEventId() {
    }
}
