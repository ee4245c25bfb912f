package com.tencent.blackkey.common.frameworks.usecase.intercept;

import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;

import io.reactivex.Completable;
import kotlin.Metadata;
import org.reactivestreams.Publisher;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u000e\u0010\u0006\u001a\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u0007H&J\u0016\u0010\b\u001a\b\u0012\u0002\b\u0003\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000bH&\u00a8\u0006\f", d2 = {"Lcom/tencent/blackkey/common/frameworks/usecase/intercept/UseCaseInterceptor;", "", "intercept", "Lio/reactivex/Completable;", "useCaseHandler", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCaseHandler;", "usecase", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCase;", "onIntercepted", "Lorg/reactivestreams/Publisher;", "throwable", "", "usecase_release"})
public interface UseCaseInterceptor {
    Completable intercept(UseCaseHandler useCaseHandler, UseCase<?, ?> useCase);

    Publisher<?> onIntercepted(Throwable throwable);
}
