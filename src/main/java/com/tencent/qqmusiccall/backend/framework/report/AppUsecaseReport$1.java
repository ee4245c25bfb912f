/*
 * Turns the outcome of a UserFavorOps call into one favourite-tracking event. The result kind is
 * chosen first from the response. The request subtype then supplies the media id, type, media kind
 * and trace string, and the event is wrapped as a single-element list. AppUsecaseReport registers
 * the shared INSTANCE for UserFavorOps.
 */
package com.tencent.qqmusiccall.backend.framework.report;

import com.tencent.blackkey.backend.frameworks.statistics.EventIdListKt;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AppUsecaseReport$1 extends Lambda implements Function3 {
    /**
     * Holds no fields, so one instance serves every call.
     */
    public static final AppUsecaseReport$1 INSTANCE = new AppUsecaseReport$1();

    @Override
    public Object invoke(Object req, Object resp, Object error) {
        return buildUsecaseEvents((RequestValue) req, (ResponseValue) resp, (Throwable) error);
    }

    /**
     * Expects req to be a UserFavorOps.Request, and any other type makes the cast below throw
     * ClassCastException. Request subtypes not handled below end in NoWhenBranchMatchedException.
     */
    public final List<ITracker.Event> buildUsecaseEvents(RequestValue req, ResponseValue resp, Throwable error) {
        UserFavorOps.Request request = (UserFavorOps.Request) req;
        // Anything other than a UserFavorOps.Response, null included, leaves response null and
        // sends the code to the failure branch.
        UserFavorOps.Response response = !(resp instanceof UserFavorOps.Response) ? null : (UserFavorOps.Response) resp;
        AppEventId.Fav.Result action = null;
        // Without a response the operation failed, so report the failed variant of the requested operation
        if (response != null) {
            // On success, getAdded() true gives Added and false gives Removed, so a call whose
            // response reports added as false is logged as Removed.
            action = BooleanPickKt.pick(response.getAdded(), AppEventId.Fav.Result.Added, AppEventId.Fav.Result.Removed);
        } else {
            switch (request.getOpType()) {
                case Add:
                    action = AppEventId.Fav.Result.AddFailed;
                    break;
                case Remove:
                    action = AppEventId.Fav.Result.RemoveFailed;
                    break;
                default:
                    // An op type other than Add or Remove reaches here and throws.
                    throw new NoWhenBranchMatchedException();
            }
        }

        boolean isSongRequest = request instanceof UserFavorOps.Request.SongRequest;
        EventId event;
        if (isSongRequest) {
            UserFavorOps.Request.SongRequest songRequest = (UserFavorOps.Request.SongRequest) request;
            // Songs report the song's id, its numeric type value and the song's own trace string.
            event = new AppEventId.Fav(songRequest.getSongInfo().getId(), songRequest.getSongInfo().getType().getValue(), action, AppEventId.Fav.FavMediaType.Song, songRequest.getSongInfo().trace());
            // The raw List cast only retypes the single-element list returned by toList as a list
            // of tracker events; no element is converted.
            return (List<ITracker.Event>) (List) EventIdListKt.toList(event);
        } else if (request instanceof UserFavorOps.Request.VideoRequest) {
            // Videos have no type value or trace here, so 0 and an empty string are sent.
            event = new AppEventId.Fav(((UserFavorOps.Request.VideoRequest) request).getVideoRing().getId(), 0, action, AppEventId.Fav.FavMediaType.Video, "");
            return (List<ITracker.Event>) (List) EventIdListKt.toList(event);
        } else if (request instanceof UserFavorOps.Request.SongIdRequest) {
            UserFavorOps.Request.SongIdRequest songIdRequest = (UserFavorOps.Request.SongIdRequest) request;
            // Unlike SongRequest, the trace comes from the request's tjreport rather than from the
            // song.
            event = new AppEventId.Fav(songIdRequest.getSongId().getId(), songIdRequest.getSongId().getType().getValue(), action, AppEventId.Fav.FavMediaType.Song, songIdRequest.getTjreport());
            return (List<ITracker.Event>) (List) EventIdListKt.toList(event);
        } else if (request instanceof UserFavorOps.Request.SongListRequest) {
            // Song lists are reported with the list id, type 0 and an empty trace.
            event = new AppEventId.Fav(((UserFavorOps.Request.SongListRequest) request).getSongList().getSongListId(), 0, action, AppEventId.Fav.FavMediaType.SongList, "");
            return (List<ITracker.Event>) (List) EventIdListKt.toList(event);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    AppUsecaseReport$1() {
        // Arity 3 matches the request, response and error arguments of invoke.
        super(3);
    }
}
