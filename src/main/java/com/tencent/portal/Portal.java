package com.tencent.portal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * 一次跳转: Portal.from(context).url("portal://call/settings").param(...).go()
 */
public final class Portal {
    private static final String TAG = "Portal";
    private final PortalRequest request;

    private Portal(PortalRequest request) {
        this.request = request;
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public PortalRequest request() {
        return request;
    }

    /**
     * Runs the request through the installed client's interceptors and launcher; every response is
     * emitted (an activity launched for result answers once more with its result).
     */
    public Observable<PortalResponse> launch() {
        // Launched at once (the callers that ignore the answer rely on it); later subscribers see every response.
        io.reactivex.observables.ConnectableObservable<PortalResponse> responses = Observable.create(new ObservableOnSubscribe<PortalResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<PortalResponse> emitter) {
                PortalEnvironment.client().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(PortalResponse response) {
                        emitter.onNext(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        emitter.tryOnError(throwable);
                    }
                });
            }
        }).replay();
        responses.connect();
        return responses;
    }

    public static final class Builder {
        private final PortalRequest.RequestBuilder builder;

        private Builder(Context context) {
            this.builder = PortalRequest.newBuilder(context);
        }

        public Builder url(String url) {
            builder.setUrl(url);
            return this;
        }

        public Builder to(String url) {
            return url(url);
        }

        public Builder route(String url) {
            return url(url);
        }

        public Builder navigate(String url) {
            return url(url);
        }

        /**
         * Puts a value of any bundle type under key, by its runtime type.
         */
        public Builder param(String key, Object value) {
            Bundle bundle = new Bundle();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof String[]) {
                bundle.putStringArray(key, (String[]) value);
            } else if (value instanceof Parcelable[]) {
                bundle.putParcelableArray(key, (Parcelable[]) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else {
                bundle.putSerializable(key, (Serializable) value);
            }
            builder.putAll(bundle);
            return this;
        }

        public Builder putExtra(String key, Object value) {
            return param(key, value);
        }

        public Builder extra(String key, Object value) {
            return param(key, value);
        }

        public Builder withArg(String key, Object value) {
            return param(key, value);
        }

        public Builder withParcelable(String key, Parcelable value) {
            return putParcelable(key, value);
        }

        public Builder withBoolean(String key, boolean value) {
            return putBoolean(key, value);
        }

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            builder.putStringArray(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            builder.putBoolean(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            builder.putInt(key, value);
            return this;
        }

        public Builder putBundle(String key, Bundle value) {
            builder.putBundle(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            builder.putSerializable(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            builder.putParcelable(key, value);
            return this;
        }

        public Builder putParcelableArrayList(String key, ArrayList<Parcelable> value) {
            builder.putParcelableArrayList(key, value);
            return this;
        }

        public Builder putExtras(Bundle bundle) {
            builder.putAll(bundle);
            return this;
        }

        public Builder anim(int enterAnim, int exitAnim) {
            builder.setTransitionAnim(enterAnim, exitAnim);
            return this;
        }

        /**
         * The launched page's result comes back as a further response.
         */
        public Builder forResult() {
            builder.enableTransition();
            return this;
        }

        public Portal build() {
            return new Portal(builder.build());
        }

        public Observable<PortalResponse> launch() {
            return build().launch();
        }

        public Observable<PortalResponse> observe() {
            return launch();
        }

        public void go() {
            launch().subscribe(new Consumer<PortalResponse>() {
                @Override
                public void accept(PortalResponse response) {
                    PortalEnvironment.getLogger().i(TAG, "go: " + response);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    PortalEnvironment.getLogger().e(TAG, "go: " + throwable);
                }
            });
        }

        public void start() {
            go();
        }
    }
}
