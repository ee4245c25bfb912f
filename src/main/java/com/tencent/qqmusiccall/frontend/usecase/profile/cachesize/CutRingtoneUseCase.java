package com.tencent.qqmusiccall.frontend.usecase.profile.cachesize;

import android.content.Context;

import com.tencent.blackkey.backend.usecases.songswitch.SongSwitchAction;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem;

import io.reactivex.Single;

/**
 * Whether a saved cut can be cut again: its song must be playable (the trim screen plays it).
 * Written from its caller (TrimItem.checkAvailable).
 */
public final class CutRingtoneUseCase extends SingleUseCase<CutRingtoneUseCase.CutRequest, CutRingtoneUseCase.CutResponse> {
    @Override
    protected Single<CutResponse> execute(CutRequest request) {
        return Single.fromCallable(() -> new CutResponse(SongSwitchAction.PLAY.enable(request.getItem().getSong())));
    }

    public static final class CutRequest implements RequestValue {
        private final Context context;
        private final TrimItem item;

        public CutRequest(Context context, TrimItem item) {
            this.context = context;
            this.item = item;
        }

        public Context getContext() { return context; }
        public TrimItem getItem() { return item; }
    }

    public static final class CutResponse implements ResponseValue {
        private final boolean result;

        public CutResponse(boolean result) {
            this.result = result;
        }

        public boolean getResult() { return result; }
    }
}
