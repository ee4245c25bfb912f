package com.tencent.qqmusiccall.frontend.usecase.profile.usecase;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import io.reactivex.Single;

import java.io.File;

/** Deletes one of the user's works (its saved file). */
public final class DeleteWorkshopItem extends SingleUseCase<DeleteWorkshopItem.Request, DeleteWorkshopItem.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return AppContext.Companion.getInstance().getManager(UserWorkshopManager.class)
                .delete(request.getFile()).map(Response::new);
    }

    public static final class Request implements RequestValue {
        private final File file;

        public Request(File file) {
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }
    }

    public static final class Response implements ResponseValue {
        private final File file;

        public Response(File file) {
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }
    }
}
