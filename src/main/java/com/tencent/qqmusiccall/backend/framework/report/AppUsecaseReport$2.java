package com.tencent.qqmusiccall.backend.framework.report;

import com.tencent.blackkey.backend.frameworks.statistics.EventIdListKt;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AppUsecaseReport$2 extends Lambda implements Function3 {
    public static final AppUsecaseReport$2 INSTANCE = new AppUsecaseReport$2();

    @Override
    public Object invoke(Object req, Object resp, Object e) {
        return buildPlayEvents((RequestValue) req, (ResponseValue) resp, (Throwable) e);
    }

    public final List<ITracker.Event> buildPlayEvents(RequestValue req, ResponseValue resp, Throwable e) {
        // A failed call is not reported at all, whatever the request was.
        if (e != null) return CollectionsKt.emptyList();

        long originId;
        int originType;
        // Assumes the hook is registered for SetRingtone, so other request types make this cast
        // throw.
        SetRingtone.Request r = (SetRingtone.Request) (req);

        if (r instanceof SetRingtone.Request.Song) {
            SetRingtone.Request.Song t = (SetRingtone.Request.Song) r;
            originId = t.getMedia().getId();
            originType = t.getMedia().getType().getValue();
        } else if (r instanceof SetRingtone.Request.Video) {
            SetRingtone.Request.Video t = (SetRingtone.Request.Video) r;
            originId = t.getMedia().getId();
            // Video origins are always reported with type 1 instead of a value read from the
            // media.
            originType = 1;
        } else if (r instanceof SetRingtone.Request.Audio || r instanceof SetRingtone.Request.LocalFile) {
            // ignore
            return CollectionsKt.emptyList();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The separator is "," with an empty prefix and postfix. Limit -1 means no limit, so the
        // "..." truncation marker never appears. Tags [pop, rock] give "pop,rock", and an empty
        // tag list gives an empty string.
        String ringtoneTags = CollectionsKt.joinToString(App.Companion.get()
                .getContext()
                .getMediaPath()
                .getSettings()
                .getTags(), ",", "", "", -1, "...", null);

        return (List<ITracker.Event>) (List) EventIdListKt.toList(
                (EventId) new AppEventId.SetRingtone(r.getRingtoneId(), ringtoneTags, originId, originType, r.getTjreport()));
    }

    AppUsecaseReport$2() {
        super(3);
    }
}
