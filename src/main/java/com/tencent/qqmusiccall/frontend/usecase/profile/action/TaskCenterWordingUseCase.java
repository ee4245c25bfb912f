package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n"},
   d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording$Request;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"}
)
public final class TaskCenterWordingUseCase extends SingleUseCase<TaskCenterWordingUseCase.TaskCenterWordingRequest, TaskCenterWordingUseCase.TaskCenterWordingResponse> {
   @Override
   protected Single<TaskCenterWordingResponse> execute(TaskCenterWordingRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      // Without a logged-in user there is no task center wording
      if (!AppContext.Companion.getInstance().getManager2(LoginManager.class).isLoggedIn()) {
         Single emptyResponse = Single.just(new TaskCenterWordingResponse(""));
         Intrinsics.checkExpressionValueIsNotNull(emptyResponse, "Single.just(Response(\"\"))");
         return emptyResponse;
      } else {
         NetworkRequest2 requestArgs = ModuleRequestArgs.create().addItem(ModuleRequestItem.of("call.callActivity.CallActivitySvr", "QueryProperty")).addItem(ModuleRequestItem.of("call.callActivity.CallActivitySvr", "QueryEveryDayTask")).buildRequest();
         Intrinsics.checkExpressionValueIsNotNull(requestArgs, "ModuleRequestArgs.get()\n…               .reqArgs()");
         Single wordingSingle = RequestSingleKt.requestSingle(requestArgs).map((Function)TaskCenterWordingUseCase.TaskCenterWordingMapper.INSTANCE);
         Intrinsics.checkExpressionValueIsNotNull(wordingSingle, "ModuleRequestArgs.get()\n…nse(\"\")\n                }");
         return wordingSingle;
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "wording", "", "(Ljava/lang/String;)V", "getWording", "()Ljava/lang/String;", "app_release"}
   )
   public static final class TaskCenterWordingResponse implements ResponseValue {
      private final String wording;

      public final String getWording() {
         return this.wording;
      }

      public TaskCenterWordingResponse(String wording) {
         Intrinsics.checkParameterIsNotNull(wording, "wording");
         this.wording = wording;
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"},
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "()V", "app_release"}
   )
   public static final class TaskCenterWordingRequest implements RequestValue {
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"},
      d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetTaskCenterWording$Response;", "it", "Lcom/tencent/qqmusiccommon/cgi/response/ModuleResp;", "apply"}
   )
   static final class TaskCenterWordingMapper<T, R> implements Function {
      public static final TaskCenterWordingUseCase.TaskCenterWordingMapper INSTANCE;

      // Builds the wording from the daily task and property modules; any failure yields an empty wording
      public final TaskCenterWordingUseCase.TaskCenterWordingResponse map(ModuleResponse it) {
         Intrinsics.checkParameterIsNotNull(it, "it");

         try {
            ModuleResponse.ModuleItem taskItem = it.getItem("call.callActivity.CallActivitySvr", "QueryEveryDayTask");
            Long totalScore = null;
            JsonObject taskData;
            if (taskItem != null) {
               taskData = taskItem.data;
            } else {
               taskData = null;
            }

            JsonElement categoryElement;
            Integer taskCategory;
            if (taskData != null && (categoryElement = taskData.get("taskCategory")) != null) {
               taskCategory = categoryElement.getAsInt();
            } else {
               taskCategory = null;
            }

            if (taskCategory != null && taskCategory == 0) {
               return new TaskCenterWordingUseCase.TaskCenterWordingResponse("完成新人任务，得一日绿钻");
            }

            if (taskCategory != null) {
               ModuleResponse.ModuleItem propertyItem = it.getItem("call.callActivity.CallActivitySvr", "QueryProperty");
               if (propertyItem != null) {
                  JsonObject propertyData = propertyItem.data;
                  if (propertyData != null) {
                     JsonElement scoreElement = propertyData.get("totalScore");
                     if (scoreElement != null) {
                        totalScore = scoreElement.getAsLong();
                     }
                  }
               }

               if (totalScore != null) {
                  JsonElement taskListElement = taskData.get("taskList");
                  int waitingCount = 0;
                  if (taskListElement != null) {
                     JsonArray taskArray = taskListElement.getAsJsonArray();
                     if (taskArray != null) {
                        List tasks = kotlin.collections.CollectionsKt.toList((Iterable)taskArray);
                        if (tasks != null) {
                           Collection waitingTasks = new ArrayList();
                           for (Object element : tasks) {
                              JsonElement task = (JsonElement)element;
                              Intrinsics.checkExpressionValueIsNotNull(task, "task");
                              JsonObject taskObject = task.getAsJsonObject();
                              JsonElement obtainElement;
                              // A task whose reward is not obtained yet is still waiting
                              if (taskObject != null && (obtainElement = taskObject.get("isObtain")) != null && obtainElement.getAsInt() == 0) {
                                 waitingTasks.add(element);
                              }
                           }

                           waitingCount = waitingTasks.size();
                        }
                     }
                  }

                  if (waitingCount > 0) {
                     return new TaskCenterWordingUseCase.TaskCenterWordingResponse(totalScore + " 铃铛，" + waitingCount + " 个任务待完成");
                  }

                  return new TaskCenterWordingUseCase.TaskCenterWordingResponse(totalScore + " 铃铛");
               }
            }
         } catch (Throwable ignored) {
         }

         return new TaskCenterWordingUseCase.TaskCenterWordingResponse("");
      }

      @Override
      public Object apply(Object value) {
         return this.map((ModuleResponse)value);
      }

      static {
         TaskCenterWordingUseCase.TaskCenterWordingMapper mapper = new TaskCenterWordingUseCase.TaskCenterWordingMapper();
         INSTANCE = mapper;
      }
   }
}
