package com.tencent.blackkey.frontend.usecases.login;

import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;

/**
 * Submits the signed-in user's request to delete the account (written from its caller, the user plugin's
 * deleteAccount): the user manager config's deleteAccount, answered once the server has it.
 */
public final class DeleteAccountUseCase extends SingleUseCase<DeleteAccountUseCase.Request, DeleteAccountUseCase.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return AppContext.Companion.getInstance().getConfig(IUserManagerConfig.class).deleteAccount().toSingleDefault(new Response());
    }

    public static final class Request implements RequestValue {
    }

    public static final class Response implements ResponseValue {
    }
}
