package com.tencent.qqmusiccall.backend.framework.ring.usecase;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import io.reactivex.Single;

import java.io.File;

/** Renames one of the user's saved ringtones; the response holds its file under the new name. */
public final class RenameTrimRingtone extends SingleUseCase<RenameTrimRingtone.Request, RenameTrimRingtone.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return AppContext.Companion.getInstance().getManager(UserWorkshopManager.class)
                .rename(request.getFile(), request.getName()).map(Response::new);
    }

    public static final class Request implements RequestValue {
        private final File file;
        private final String name;

        public Request(File file, String name) {
            this.file = file;
            this.name = name;
        }

        public final File getFile() {
            return this.file;
        }

        public final String getName() {
            return this.name;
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
