/*
 * Wraps the QQ SDK's Tencent client so that sharing to QQ, sharing or publishing to Qzone, and
 * login are exposed as RxJava Maybes. On subscribe, each Maybe installs the activityResult
 * delegate on ActivityCompat, stores a new QQListener in the shared uiListener field and calls the
 * SDK. The listener then emits the response as success, completes empty on cancel, or errors with
 * a QqApiException, and clears uiListener. Activity results reach the listener through the
 * delegate or through onActivityResult. Because there is a single uiListener field, a later
 * subscription replaces the listener of an earlier one.
 */
package com.tencent.blackkey.backend.adapters.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class QqApi {
   /**
    * Describes the delegated api property; the Tencent instance itself comes from apiDelegate.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QqApi.class), "api", "getApi()Lcom/tencent/tauth/Tencent;"))};
   /**
    * Creates the Tencent client from appId and context on the first getApi call, then returns that
    * same instance.
    */
   private final Lazy apiDelegate;
   /**
    * Listener of the request in flight. It is set on subscribe, cleared by QQListener callbacks or
    * by the activity-result delegate, and null when nothing is pending.
    */
   private IUiListener uiListener;
   private final Context context;
   private final String appId;
   /**
    * Installed on ActivityCompat at every subscribe so that activity results return to this
    * object.
    */
   private final ActivityCompat.PermissionCompatDelegate activityResult;

   public final Context getContext() {
      return this.context;
   }

   public final String getAppId() {
      return this.appId;
   }

   /**
    * The bundle goes to the SDK unchanged; subscribing twice starts two shares.
    */
   public final Maybe<Object> shareToQQ(final Activity activity, final Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(bundle, "bundle");
      Maybe maybe = Maybe.create((MaybeOnSubscribe)(new MaybeOnSubscribe() {
         @Override
         public final void subscribe(MaybeEmitter emitter) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            // Installed before the SDK opens its activity, so the returning result can be matched
            // to the listener set on the next line.
            ActivityCompat.setPermissionCompatDelegate(QqApi.this.activityResult);
            QqApi.this.uiListener = QqApi.this.new QQListener(emitter);
            QqApi.this.getApi().shareToQQ(activity, bundle, QqApi.this.uiListener);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create { emitter -\u2026actionListener)\n        }");
      return maybe;
   }

   /**
    * When req_type is 5 or 3, the caller's params bundle is modified in place.
    */
   public final Maybe<Object> shareToQzone(final Activity activity, final Bundle params) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(params, "bundle");
      Maybe maybe = Maybe.create((MaybeOnSubscribe)(new MaybeOnSubscribe() {
         @Override
         public final void subscribe(MaybeEmitter emitter) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            ActivityCompat.setPermissionCompatDelegate(QqApi.this.activityResult);
            QqApi.this.uiListener = QqApi.this.new QQListener(emitter);
            // req_type 5 is sent as req_type 3, which goes through publishToQzone
            if(params.getInt("req_type") == 5) {
               params.putInt("req_type", 3);
            }

            if(params.getInt("req_type") == 3) {
               // Prefers imageLocalUrl over imageUrl; either way the image becomes a one-element
               // list under imageUrl, whose element is null when neither key is set.
               params.putStringArrayList("imageUrl", CollectionsKt.arrayListOf(new String[]{params.getString("imageLocalUrl") != null?params.getString("imageLocalUrl"):params.getString("imageUrl")}));
               params.remove("imageLocalUrl");
               // title and summary are joined into the summary, skipping empty parts
               List<String> parts = new ArrayList<>();
               for(String part : CollectionsKt.listOf(new String[]{params.getString("title"), params.getString("summary")})) {
                  if(part != null && part.length() != 0) {
                     parts.add(part);
                  }
               }
               // Example: title "A" and summary "B" give summary "A\nB"; an empty title gives just
               // "B", and both missing give an empty string.
               params.putString("summary", CollectionsKt.joinToString(parts, "\n", "", "", -1, "...", null));
               params.remove("title");
               QqApi.this.getApi().publishToQzone(activity, params, QqApi.this.uiListener);
            } else {
               // Any other req_type, including an absent one (read as 0), goes to shareToQzone
               // with params untouched.
               QqApi.this.getApi().shareToQzone(activity, params, QqApi.this.uiListener);
            }

         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create { emitter -\u2026)\n            }\n        }");
      return maybe;
   }

   public final Maybe<Object> login(final Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Maybe maybe = Maybe.create((MaybeOnSubscribe)(new MaybeOnSubscribe() {
         @Override
         public final void subscribe(MaybeEmitter emitter) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            ActivityCompat.setPermissionCompatDelegate(QqApi.this.activityResult);
            QqApi.this.uiListener = QqApi.this.new QQListener(emitter);
            // Requests the get_user_info and get_app_friends scopes; a negative return is surfaced
            // as an error whose message includes the code.
            int result = QqApi.this.getApi().login(activity, "get_user_info,get_app_friends", QqApi.this.uiListener);
            if(result < 0) {
               emitter.onError(new RuntimeException("登录API失败(" + result + ')'));
            }

         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create<Any> { emit\u2026)\n            }\n        }");
      return maybe;
   }

   /**
    * Hands a QQ SDK activity result to the pending request's listener, if there is one.
    */
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Unlike the delegate, this path leaves uiListener set; the QQListener callbacks clear it
      // once the SDK reports.
      IUiListener listener = this.uiListener;
      if(listener != null) {
         Tencent.onActivityResultData(requestCode, resultCode, data, listener);
      }
   }

   public final Tencent getApi() {
      Lazy delegate = this.apiDelegate;
      KProperty property = delegatedProperties[0];
      return (Tencent)delegate.getValue();
   }

   public QqApi(Context context, String appId) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(appId, "appId");
      this.context = context;
      this.appId = appId;
      this.apiDelegate = LazyKt.lazy(new Function0() {
         public final Tencent invoke() {
            return Tencent.createInstance(QqApi.this.getAppId(), QqApi.this.getContext());
         }
      });
      // Forwards QQ SDK activity results to the listener of the running request
      this.activityResult = new ActivityCompat.PermissionCompatDelegate() {
         @Override
         public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Returning false leaves the result to the activity's normal handling.
            if(QqApi.this.uiListener == null) {
               return false;
            } else {
               boolean isQqRequest;
               // Only these three request codes are claimed; any other code is passed on
               // unhandled.
               switch(requestCode) {
               case 10103:
               case 10104:
               case 11101:
                  isQqRequest = true;
                  break;
               default:
                  isQqRequest = false;
               }

               if(!isQqRequest) {
                  return false;
               } else {
                  IUiListener current = QqApi.this.uiListener;
                  // Cleared before dispatch, so this path delivers a given result to a listener at
                  // most once.
                  QqApi.this.uiListener = null;
                  IUiListener listener = current;
                  if(current != null) {
                     // A null Intent is treated as a cancel, which completes the Maybe without a
                     // value.
                     if(data != null) {
                        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                     } else {
                        listener.onCancel();
                     }
                  }

                  // True tells ActivityCompat the result was consumed here.
                  return true;
               }
            }
         }

         @Override
         public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(permissions, "permissions");
            // Permission requests are never intercepted.
            return false;
         }
      };
   }

   /**
    * Inner class, so each callback can clear the enclosing QqApi's uiListener after signalling its
    * own emitter.
    */
   public class QQListener implements IUiListener {
      private final MaybeEmitter<Object> emitter;

      @Override
      public void onComplete(Object response) {
         // A null response fails this check and throws instead of emitting.
         Intrinsics.checkParameterIsNotNull(response, "p0");
         this.emitter.onSuccess(response);
         QqApi.this.uiListener = null;
      }

      @Override
      public void onCancel() {
         // Cancel ends the Maybe empty rather than with an error, so subscribers see neither a
         // value nor an exception.
         this.emitter.onComplete();
         QqApi.this.uiListener = null;
      }

      @Override
      public void onError(UiError error) {
         Intrinsics.checkParameterIsNotNull(error, "p0");
         // The UiError's code, message and detail are carried into the QqApiException.
         this.emitter.onError(new QqApiException(error.errorCode, error.errorMessage, error.errorDetail));
         QqApi.this.uiListener = null;
      }

      public QQListener(MaybeEmitter<Object> emitter) {
         super();
         Intrinsics.checkParameterIsNotNull(emitter, "emitter");
         this.emitter = emitter;
      }
   }
}
