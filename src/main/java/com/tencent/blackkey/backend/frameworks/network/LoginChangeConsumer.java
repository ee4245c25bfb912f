/*
 * Listens for login status changes and refills the login request params on every event. The
 * LoginMode value itself is not read.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.blackkey.backend.frameworks.login.LoginMode;

import io.reactivex.functions.Consumer;

final class LoginChangeConsumer<T> implements Consumer {
    public static final LoginChangeConsumer INSTANCE = new LoginChangeConsumer();

    LoginChangeConsumer() {
    }

    public final void onLoginEvent(LoginMode loginMode) {
        NetworkManager2.access$fillLoginParams(NetworkManager2.INSTANCE);
    }

    @Override
    public void accept(Object obj) {
        onLoginEvent((LoginMode) obj);
    }
}
