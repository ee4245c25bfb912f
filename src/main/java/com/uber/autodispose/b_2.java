/*
 * Builds AutoDisposeConverter instances bound to a scope. A ScopeProvider is null-checked and
 * passed through k.b to obtain that scope. The converter turns a completable-typed or single-typed
 * source into a subscribe proxy. When e_2.dfM is false, the proxy is one c_2 or f_2. When dfM is
 * true, which is its initial value, every proxy call builds a fresh c_2 or f_2 from the captured
 * source and scope.
 */
package com.uber.autodispose;

import io.a.ac;
import io.a.z;

public final class b_2 {
    public static <T> AutoDisposeConverter<T> a(ScopeProvider provider) {
        // A null provider fails with NullPointerException("provider == null") before k.b is
        // reached.
        return a(k.b(g_2.c(provider, "provider == null")));
    }

    public static <T> AutoDisposeConverter<T> a(final io.a.g_2 scope) {
        // The scope is checked eagerly, so a null scope fails when the converter is created, not
        // at the first subscribe.
        g_2.c(scope, "scope == null");
        // This is a raw anonymous type. The two c overrides return Object and pick the typed b
        // overload by the static type of their source argument.
        return new AutoDisposeConverter() {
            @Override
            public Object c(io.a.b_2 source) {
                return b(source);
            }

            @Override
            public Object c(z source) {
                return b(source);
            }

            public CompletableSubscribeProxy b(final io.a.b_2 source) {
                // e_2.dfM is volatile and is read at each conversion, not when the converter is
                // made. Changing it therefore affects later conversions made with this same
                // converter.
                if (!e_2.dfM) {
                    // With the flag off, the one c_2 returned here serves every subscribe call
                    // made on the proxy.
                    return new c_2(source, scope);
                }
                return new CompletableSubscribeProxy() {
                    @Override
                    public io.a.b.b_2 subscribe() {
                        return new c_2(source, scope).subscribe();
                    }

                    @Override
                    public io.a.b.b_2 subscribe(io.a.d.a_2 onComplete) {
                        return new c_2(source, scope).subscribe(onComplete);
                    }

                    @Override
                    public io.a.b.b_2 subscribe(io.a.d.a_2 onComplete, io.a.d.g_2<? super Throwable> onError) {
                        return new c_2(source, scope).subscribe(onComplete, onError);
                    }

                    @Override
                    public void subscribe(io.a.e_2 observer) {
                        new c_2(source, scope).subscribe(observer);
                    }

                    @Override
                    public <E extends io.a.e_2> E subscribeWith(E observer) {
                        return new c_2(source, scope).subscribeWith(observer);
                    }

                    @Override
                    public io.a.g.d_2<Void> test() {
                        // Subscribing goes through this proxy's own subscribe(observer), so test
                        // also gets a fresh c_2.
                        io.a.g.d_2<Void> observer = new io.a.g.d_2<>();
                        subscribe(observer);
                        return observer;
                    }

                    @Override
                    public io.a.g.d_2<Void> test(boolean cancel) {
                        io.a.g.d_2<Void> observer = new io.a.g.d_2<>();
                        if (cancel) {
                            observer.cancel();
                        }
                        subscribe(observer);
                        return observer;
                    }
                };
            }

            public SingleSubscribeProxy<T> b(final z<T> source) {
                // This uses the same flag check as the completable path: off returns one shared
                // f_2, and on builds a new f_2 for each call.
                if (!e_2.dfM) {
                    return new f_2<>(source, scope);
                }
                return new SingleSubscribeProxy<T>() {
                    @Override
                    public io.a.b.b_2 subscribe() {
                        return new f_2<>(source, scope).subscribe();
                    }

                    @Override
                    public io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess) {
                        return new f_2<>(source, scope).subscribe(onSuccess);
                    }

                    @Override
                    public io.a.b.b_2 subscribe(io.a.d.b_2<? super T, ? super Throwable> onCallback) {
                        // Each overload forwards to the same overload on a new f_2 built from the
                        // captured source and scope.
                        return new f_2<>(source, scope).subscribe(onCallback);
                    }

                    @Override
                    public io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess, io.a.d.g_2<? super Throwable> onError) {
                        return new f_2<>(source, scope).subscribe(onSuccess, onError);
                    }

                    @Override
                    public void subscribe(ac<? super T> observer) {
                        new f_2<>(source, scope).subscribe(observer);
                    }

                    @Override
                    public <E extends ac<? super T>> E subscribeWith(E observer) {
                        return new f_2<>(source, scope).subscribeWith(observer);
                    }

                    @Override
                    public io.a.g.d_2<T> test() {
                        io.a.g.d_2<T> observer = new io.a.g.d_2<>();
                        subscribe(observer);
                        return observer;
                    }

                    @Override
                    public io.a.g.d_2<T> test(boolean cancel) {
                        io.a.g.d_2<T> observer = new io.a.g.d_2<>();
                        if (cancel) {
                            // This follows the same order as the completable test, acting on the
                            // observer before subscribe. Here the observer gets dispose rather
                            // than cancel.
                            observer.dispose();
                        }
                        subscribe(observer);
                        return observer;
                    }
                };
            }
        };
    }
}
