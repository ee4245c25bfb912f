package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n"},
   d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Request;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"}
)
public final class UserFavorUseCase extends SingleUseCase<UserFavorUseCase.UserFavorRequest, UserFavorUseCase.UserFavorResponse> {
   @Override
   protected Single<UserFavorResponse> execute(UserFavorRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Single favorSingle = AppContext.Companion.getInstance().getManager2(FavoriteService.class).fetchFavor(request.getType(), request.getPage(), request.getPageSize()).map((Function)UserFavorUseCase.UserFavorMapper.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(favorSingle, "manager<UserFavorManager…    .map { Response(it) }");
      return favorSingle;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "respGson", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;", "(Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;)V", "getRespGson", "()Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;", "app_release"}
   )
   public static final class UserFavorResponse implements ResponseValue {
      private final FavoriteService.UserFavorResp respGson;

      public final FavoriteService.UserFavorResp getRespGson() {
         return this.respGson;
      }

      public UserFavorResponse(FavoriteService.UserFavorResp respGson) {
         Intrinsics.checkParameterIsNotNull(respGson, "respGson");
         this.respGson = respGson;
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\b\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "type", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$RequestType;", "page", "", "pageSize", "(Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$RequestType;II)V", "getPage", "()I", "getPageSize", "getType", "()Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$RequestType;", "app_release"}
   )
   public static final class UserFavorRequest implements RequestValue {
      private final FavoriteService.MediaType type;
      private final int page;
      private final int pageSize;

      public final int getPage() {
         return this.page;
      }

      public final FavoriteService.MediaType getType() {
         return this.type;
      }

      public final int getPageSize() {
         return this.pageSize;
      }

      public UserFavorRequest(FavoriteService.MediaType type, int page, int pageSize) {
         Intrinsics.checkParameterIsNotNull(type, "type");
         this.type = type;
         this.page = page;
         this.pageSize = pageSize;
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"},
      d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Response;", "it", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;", "apply"}
   )
   static final class UserFavorMapper<T, R> implements Function {
      public static final UserFavorUseCase.UserFavorMapper INSTANCE;

      public final UserFavorUseCase.UserFavorResponse map(FavoriteService.UserFavorResp it) {
         Intrinsics.checkParameterIsNotNull(it, "it");
         return new UserFavorUseCase.UserFavorResponse(it);
      }

      @Override
      public Object apply(Object value) {
         return this.map((FavoriteService.UserFavorResp)value);
      }

      static {
         UserFavorUseCase.UserFavorMapper mapper = new UserFavorUseCase.UserFavorMapper();
         INSTANCE = mapper;
      }
   }
}
