package com.tencent.qqmusiccall.frontend.usecase.songlist.usecase;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.usecases.media.playaudio.PlayAudioFromCell;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

@Metadata(mv = {1, 1, 15}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001\bB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\t"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/songlist/usecase/PlayAllAudioFromCellList;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/songlist/usecase/PlayAllAudioFromCellList$Request;", "Lcom/tencent/blackkey/frontend/usecases/media/play/PlayAudioFromCell$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "app_release"})
public final class PlayAllAudioFromCellList extends SingleUseCase<PlayAllAudioFromCellList.Request, PlayAudioFromCell.Response> {

    @Override
    protected Single<PlayAudioFromCell.Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        List playList = AppContext.Companion.get().getManager(IAudioMediaPlayManager.class).getPlayList();
        Iterable source = playList;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            String id = ((PlayMediaInfo) item).getUri().getQueryParameter("id");
            destination.add(id != null ? StringsKt.toLongOrNull(id) : null);
        }
        List listOfAudioFromBackend = (List) destination;
        Iterable items = request.getRootCell().getItems();
        destination = new ArrayList();
        for (Object element : items) {
            if (element instanceof PlayableAudioCell) {
                destination.add(element);
            }
        }
        List listOfAudioFromFrontend = (List) destination;
        source = (Iterable) listOfAudioFromFrontend;
        destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            destination.add(((PlayableAudioCell) item).getSong().getId());
        }
        List listOfPlayAudioFrontend = (List) destination;
        // Start playback from the first cell unless the same list is already playing
        if ((!listOfAudioFromFrontend.isEmpty()) && (!Intrinsics.areEqual((Object) listOfAudioFromBackend, listOfPlayAudioFrontend) || !AppContext.Companion.get().getManager(IAudioMediaPlayManager.class).isPlayingState())) {
            Single subscribeOn = AppContext.Companion.get().getUseCaseHandler().execute(
                    new PlayAudioFromCell(),
                    new PlayAudioFromCell.Request(
                            request.getContext(),
                            (PlayableAudioCell) listOfAudioFromFrontend.get(0),
                            true,
                            3, 2, 2, true, null, 128, null)).subscribeOn(Schedulers.io());
            Intrinsics.checkExpressionValueIsNotNull(subscribeOn, "AppContext.get().useCase\u2026scribeOn(Schedulers.io())");
            return subscribeOn;
        }
        Single just = Single.just(new PlayAudioFromCell.Response(null));
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(PlayAudioFromCell.Response(null))");
        return just;
    }

    @Metadata(mv = {1, 1, 15}, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/songlist/usecase/PlayAllAudioFromCellList$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "context", "Landroid/content/Context;", "rootCell", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "(Landroid/content/Context;Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;)V", "getContext", "()Landroid/content/Context;", "getRootCell", "()Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "app_release"})
    public static final class Request implements RequestValue {
        private final Context context;
        private final IListViewModel rootCell;

        public final IListViewModel getRootCell() {
            return this.rootCell;
        }

        public final Context getContext() {
            return this.context;
        }

        public Request(Context context, IListViewModel rootCell) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(rootCell, "rootCell");
            this.context = context;
            this.rootCell = rootCell;
        }
    }
}
