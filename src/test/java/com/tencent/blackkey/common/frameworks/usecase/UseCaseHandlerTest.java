package com.tencent.blackkey.common.frameworks.usecase;

import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Publisher;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UseCaseHandlerTest {
    static final class Text implements RequestValue, ResponseValue {
        final String value;

        Text(String value) {
            this.value = value;
        }
    }

    static final class Upper extends SingleUseCase<Text, Text> {
        int runs;

        @Override
        protected Single<Text> execute(Text request) {
            return Single.fromCallable(() -> {
                runs++;
                return new Text(request.value.toUpperCase());
            });
        }
    }

    private final UseCaseHandler handler = new UseCaseHandler(1, RuntimeEnvironment.getApplication().getCacheDir());

    @Test
    public void runsTheUseCaseWithItsRequest() {
        assertEquals("HI", handler.execute(new Upper(), new Text("hi")).blockingGet().value);
    }

    @Test
    public void aFailingInterceptorStopsTheUseCase() {
        IllegalStateException refused = new IllegalStateException("refused");
        handler.getInterceptors().register(new UseCaseInterceptor() {
            @Override
            public Completable intercept(UseCaseHandler useCaseHandler, UseCase<?, ?> useCase) {
                return Completable.error(refused);
            }

            @Override
            public Publisher<?> onIntercepted(Throwable throwable) {
                return Flowable.error(throwable);
            }
        });
        Upper upper = new Upper();

        Throwable error = handler.execute(upper, new Text("hi")).test().errors().get(0);

        assertEquals(refused, error);
        assertEquals(0, upper.runs);
    }
}
