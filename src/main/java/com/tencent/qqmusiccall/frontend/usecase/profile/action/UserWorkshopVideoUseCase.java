package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.frameworks.base.IPageResp;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n"},
   d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo$Request;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"}
)
public final class UserWorkshopVideoUseCase extends SingleUseCase<UserWorkshopVideoUseCase.UserWorkshopVideoRequest, UserWorkshopVideoUseCase.UserWorkshopVideoResponse> {
   @Override
   protected Single<UserWorkshopVideoResponse> execute(UserWorkshopVideoRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Single videoSingle = AppContext.Companion.getInstance().getManager2(UserWorkshopManager.class).getLocalTrimmedVideos().map((Function)UserWorkshopVideoUseCase.UserWorkshopVideoMapper.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(videoSingle, "manager<UserWorkshopMana…se(it, it.size)\n        }");
      return videoSingle;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\t\u0018\u00002\u00020\u00012\u00020\u0002B\u001b\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0014\u0010\t\u001a\u00020\nX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0014\u0010\u0011\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0010\u00a8\u0006\u0013"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "Lcom/tencent/qqmusiccall/frontend/frameworks/base/IPageResp;", "local", "", "Lcom/tencent/qqmusiccall/backend/framework/user/UserWorkshopManager$LocalTrimmedVideo;", "total", "", "(Ljava/util/List;I)V", "hasMore", "", "getHasMore", "()Z", "getLocal", "()Ljava/util/List;", "getTotal", "()I", "totalCount", "getTotalCount", "app_release"}
   )
   public static final class UserWorkshopVideoResponse implements ResponseValue, IPageResp {
      private final List<UserWorkshopManager.LocalTrimmedVideo> local;
      private final int total;
      private final boolean hasMore = false;
      private final int totalCount;

      public final List<UserWorkshopManager.LocalTrimmedVideo> getLocal() {
         return this.local;
      }

      public final int getTotal() {
         return this.total;
      }

      @Override
      public boolean getHasMore() {
         return this.hasMore;
      }

      @Override
      public int getTotalCount() {
         return this.totalCount;
      }

      public UserWorkshopVideoResponse(List<UserWorkshopManager.LocalTrimmedVideo> local, int total) {
         Intrinsics.checkParameterIsNotNull(local, "local");
         this.local = local;
         this.total = total;
         this.totalCount = this.total;
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "()V", "app_release"}
   )
   public static final class UserWorkshopVideoRequest implements RequestValue {
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\n\u00a2\u0006\u0002\b\u0005"},
      d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserWorkshopVideo$Response;", "it", "", "Lcom/tencent/qqmusiccall/backend/framework/user/UserWorkshopManager$LocalTrimmedVideo;", "apply"}
   )
   static final class UserWorkshopVideoMapper<T, R> implements Function {
      public static final UserWorkshopVideoUseCase.UserWorkshopVideoMapper INSTANCE;

      public final UserWorkshopVideoUseCase.UserWorkshopVideoResponse map(List<UserWorkshopManager.LocalTrimmedVideo> it) {
         Intrinsics.checkParameterIsNotNull(it, "it");
         return new UserWorkshopVideoUseCase.UserWorkshopVideoResponse(it, it.size());
      }

      @Override
      public Object apply(Object value) {
         return this.map((List)value);
      }

      static {
         UserWorkshopVideoUseCase.UserWorkshopVideoMapper mapper = new UserWorkshopVideoUseCase.UserWorkshopVideoMapper();
         INSTANCE = mapper;
      }
   }
}
