package com.tencent.blackkey.backend.usecases.statistics.path;

import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl;
import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Completable;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

@Metadata(mv={1, 1, 16}, d1={"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\n2\u000e\u0010\u000b\u001a\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\fH\u0016J\u0016\u0010\r\u001a\b\u0012\u0002\b\u0003\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016R\u0014\u0010\u0003\u001a\u00020\u00048BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011"}, d2={"Lcom/tencent/blackkey/backend/usecases/statistics/path/MediaPathInterceptor;", "Lcom/tencent/blackkey/common/frameworks/usecase/intercept/UseCaseInterceptor;", "()V", "creator", "Lcom/tencent/blackkey/backend/usecases/statistics/path/ActivityMediaPath;", "getCreator", "()Lcom/tencent/blackkey/backend/usecases/statistics/path/ActivityMediaPath;", "intercept", "Lio/reactivex/Completable;", "useCaseHandler", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCaseHandler;", "usecase", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCase;", "onIntercepted", "Lorg/reactivestreams/Publisher;", "throwable", "", "platform_release"})
public final class MediaPathInterceptor
  implements UseCaseInterceptor
{
  private final SceneTracker getCreator()
  {
    return AppContext.Companion.getAppContext().getMediaPath();
  }
  
  // Fills in the current media path on audio requests that carry none.
  @Override
  public Completable intercept(UseCaseHandler useCaseHandler, UseCase<?, ?> usecase) {
    Intrinsics.checkParameterIsNotNull(useCaseHandler, "useCaseHandler");Intrinsics.checkParameterIsNotNull(usecase, "usecase");
    if ((usecase instanceof PlaybackSessionControl)) {
      PlaybackSessionControl self = (PlaybackSessionControl)usecase;
      if ((self.getRequestValues() instanceof PlaybackSessionControl.IAudioRequest)) {
        Object request = self.getRequestValues().getBaseInfo().getPlayExtra().getGlobalMediaPath();CharSequence charSequence = (CharSequence)request;boolean isEmpty = false; if ((charSequence == null) || (charSequence.length() == 0)) isEmpty = true;  if (isEmpty) {
          request = CollectionsKt.joinToString(getCreator().buildMediaPath(), (CharSequence)",", "", "", -1, "...", node -> String.valueOf(((MediaPathNode) node).getNodeId()));AppLogger.instance.info("MediaPathInterceptor", "current media path: " + (String)request);
          
          self.getRequestValues().getBaseInfo().getPlayExtra().setGlobalMediaPath((String)request);
        }
      }
    }
    return (Completable)null;
  }
  
  @Override
  public Publisher<?> onIntercepted(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");return (Publisher)null;
  }
}
