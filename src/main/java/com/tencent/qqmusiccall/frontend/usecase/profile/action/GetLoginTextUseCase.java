package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import io.reactivex.Single;

/**
 * The text the settings screen shows on opening in its clear-cache cell: the cache's size.
 * Written from its caller, SettingViewModel.refreshLoginState.
 */
public final class GetLoginTextUseCase extends SingleUseCase<GetLoginTextUseCase.Request, GetLoginTextUseCase.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return Single.fromCallable(() -> new Response(ClearCacheUseCase.sizeText()));
    }

    public static final class Request implements RequestValue {
    }

    public static final class Response implements ResponseValue {
        private final String text;

        public Response(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
