package com.tencent.blackkey.backend.usecases.restrict;

import com.tencent.blackkey.apn.restrict.AccessType;
import com.tencent.blackkey.apn.restrict.INetworkRestrict;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;
import kotlin.Metadata;

import java.util.concurrent.Callable;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request;", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "platform_release"})
public final class SetNetworkRestrict extends SingleUseCase<SetNetworkRestrict.Request, SetNetworkRestrict.Response> {
    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0003\u0007\b\tB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u0082\u0001\u0002\n\u000b\u00a8\u0006\f", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "type", "Lcom/tencent/blackkey/apn/restrict/AccessType;", "(Lcom/tencent/blackkey/apn/restrict/AccessType;)V", "getType", "()Lcom/tencent/blackkey/apn/restrict/AccessType;", "DisableForAwhile", "HowLong", "SetEternal", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$SetEternal;", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$DisableForAwhile;", "platform_release"})
    public static abstract class Request implements RequestValue {
        private final AccessType type;

        @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$SetEternal;", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request;", "type", "Lcom/tencent/blackkey/apn/restrict/AccessType;", "restrict", "", "(Lcom/tencent/blackkey/apn/restrict/AccessType;Z)V", "getRestrict", "()Z", "platform_release"})
        public static final class SetEternal extends Request {
            private final boolean restrict;

            public SetEternal(AccessType type, boolean restrict) {
                super(type);
                this.restrict = restrict;
            }

            public final boolean getRestrict() {
                return this.restrict;
            }
        }

        @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$HowLong;", "", "(Ljava/lang/String;I)V", "Temporary", "Eternal", "platform_release"})
        public enum HowLong {
            Temporary,
            Eternal
        }

        @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$DisableForAwhile;", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request;", "type", "Lcom/tencent/blackkey/apn/restrict/AccessType;", "howLong", "Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$HowLong;", "(Lcom/tencent/blackkey/apn/restrict/AccessType;Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$HowLong;)V", "getHowLong", "()Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Request$HowLong;", "platform_release"})
        public static final class DisableForAwhile extends Request {
            private final HowLong howLong;

            public DisableForAwhile(AccessType type, HowLong howLong) {
                super(type);
                this.howLong = howLong;
            }

            public final HowLong getHowLong() {
                return this.howLong;
            }
        }

        private Request(AccessType type) {
            this.type = type;
        }

        public final AccessType getType() {
            return this.type;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/blackkey/backend/usecases/restrict/SetNetworkRestrict$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "()V", "platform_release"})
    public static final class Response implements ResponseValue {
    }

    @Override
    protected Single<Response> execute(final Request request) {
        Single<Response> single = Single.fromCallable(new Callable<Response>() {
            @Override
            public Response call() {
                INetworkRestrict manager = AppContext.companion.getInstance().getManager(INetworkRestrict.class);
                long duration = 0L;
                if (request instanceof Request.SetEternal) {
                    if (((Request.SetEternal) request).getRestrict()) {
                        manager.setRestrict(request.getType(), 0L);
                    } else {
                        manager.clearRestrict(request.getType());
                    }
                } else if (request instanceof Request.DisableForAwhile) {
                    switch (((Request.DisableForAwhile) request).getHowLong()) {
                        case Temporary:
                            // seven days in milliseconds
                            duration = 604800000L;
                            break;
                        case Eternal:
                            break;
                    }
                    manager.setRestrict(request.getType(), duration);
                }
                return new Response();
            }
        });
        return single;
    }
}
