/*
 * Clears custom ringtones after first requesting the runtime permissions the clearing needs.
 * execute picks a branch by Request subtype and builds a permission Completable through
 * requestPermission. It then chains the matching CustomRingtoneManager clear call, wrapped in the
 * NotiTransform toasts, and maps completion to an empty Response. requestPermission turns the
 * contact ids into a scenario and asks a query function for permission groups. requestPermissions
 * then requests those groups one after another on the top FragmentActivity.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.tme.platform.permission.PermissionManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The manager's clear methods are called while execute assembles the chain. Their Completables are
 * subscribed through andThen only after the permission Completable completes, so a permission
 * error skips both the clearing stream and its toasts.
 */
public final class ClearRingtoneUseCase extends SingleUseCase<ClearRingtoneUseCase.Request, ClearRingtoneUseCase.Response> {

    /**
     * Carries no data; its emission only signals that permissions and clearing both completed.
     */
    public static final class Response implements ResponseValue {
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single single;
        // Per-contact video clear: VideoPermissionQuery gets a scenario derived from this
        // request's ids, and the same id list goes to clearVideoRingtones.
        if (request instanceof Request.VideoRingtoneRequest) {
            Request.VideoRingtoneRequest videoRingtoneRequest = (Request.VideoRingtoneRequest) request;
            single = requestPermission(videoRingtoneRequest.getContact(), new VideoPermissionQuery(AppPermissions.INSTANCE)).andThen((SingleSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearVideoRingtones(videoRingtoneRequest.getContact()).compose((CompletableTransformer) new NotiTransform()).toSingleDefault(new Response()));
            Intrinsics.checkExpressionValueIsNotNull(single, "requestPermission(reques…onse())\n                )");
            return single;
        } else if (request instanceof Request.SystemVideoRingtoneRequest) {
            // The system-wide video ringtone is cleared by passing the single id 0L. The
            // permission step gets an empty list, which requestPermission maps to AllContacts.
            single = requestPermission(CollectionsKt.emptyList(), AllContactsPermissionQuery.instance).andThen((SingleSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearVideoRingtones(CollectionsKt.listOf(0L)).compose((CompletableTransformer) new NotiTransform()).toSingleDefault(new Response()));
            Intrinsics.checkExpressionValueIsNotNull(single, "requestPermission(emptyL…onse())\n                )");
            return single;
        } else if (request instanceof Request.AudioRingtoneRequest) {
            Request.AudioRingtoneRequest audioRingtoneRequest = (Request.AudioRingtoneRequest) request;
            // Per-contact audio clear, mirroring the video branch with AudioPermissionQuery and
            // clearAudioRingtones.
            single = requestPermission(audioRingtoneRequest.getContact(), new AudioPermissionQuery(AppPermissions.INSTANCE)).andThen((SingleSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearAudioRingtones(audioRingtoneRequest.getContact()).compose((CompletableTransformer) new NotiTransform()).toSingleDefault(new Response()));
            Intrinsics.checkExpressionValueIsNotNull(single, "requestPermission(reques…onse())\n                )");
            return single;
        } else {
            if (request instanceof Request.SystemAudioRingtoneRequest) {
                // CallAudio is cleared through clearAudioRingtones with id 0L. Every other
                // RingtoneType is handed to clearRingtone as the type itself. Both branches pass
                // an empty id list, so the query always receives AllContacts.
                switch (((Request.SystemAudioRingtoneRequest) request).getType()) {
                    case CallAudio:
                        single = requestPermission(CollectionsKt.emptyList(), AllContactsCallAudioPermissionQuery.instance).andThen((SingleSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearAudioRingtones(CollectionsKt.listOf(0L)).compose((CompletableTransformer) new NotiTransform()).toSingleDefault(new Response()));
                        break;
                    default:
                        single = requestPermission(CollectionsKt.emptyList(), AllContactsRingPermissionQuery.instance).andThen((SingleSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearRingtone(((Request.SystemAudioRingtoneRequest) request).getType()).compose((CompletableTransformer) new NotiTransform()).toSingleDefault(new Response()));
                        break;
                }
                Intrinsics.checkExpressionValueIsNotNull(single, "when (request.type) {\n  …      }\n                }");
                return single;
            } else if (request instanceof Request.ContactAllRequest) {
                // Permission comes from ContactPermissionQuery. Video ringtones are then cleared
                // before audio ones for the same ids. NotiTransform wraps the combined
                // Completable, so one loading toast and one result toast cover both steps, and a
                // video error skips the audio step.
                single = requestPermission(((Request.ContactAllRequest) request).getContact(), ContactPermissionQuery.instance).andThen((CompletableSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearVideoRingtones(((Request.ContactAllRequest) request).getContact()).andThen((CompletableSource) AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).clearAudioRingtones(((Request.ContactAllRequest) request).getContact())).compose((CompletableTransformer) new NotiTransform())).toSingleDefault(new Response());
                Intrinsics.checkExpressionValueIsNotNull(single, "requestPermission(reques…SingleDefault(Response())");
                return single;
            } else {
                // All five nested Request subclasses are handled above, so this is reached only if
                // a new subclass gets no branch.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Derives the scenario from the contact ids, asks getPermissions for the groups and returns
     * the Completable that requests them. When the top activity is null or not a FragmentActivity,
     * it throws IllegalStateException synchronously, so execute throws instead of returning a
     * failing Single.
     */
    private final Completable requestPermission(List<Long> contact, Function1<? super AppPermissions.Scenario, ? extends List<PermissionManager.PermissionGroup>> getPermissions) {
        Activity activity = CallContext.Companion.getInstance().getTopActivityOwner().getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            throw new IllegalStateException("");
        }
        // Contacts with a non-zero id; when there are none, the request covers all contacts.
        int specifiedCount = 0;
        if (!contact.isEmpty()) {
            for (Long id : contact) {
                // The count only goes negative if it wraps past Integer.MAX_VALUE;
                // throwCountOverflow then raises an error instead. A null element fails at
                // longValue().
                if (id.longValue() != 0L && ++specifiedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // Example: [] or [0] gives a count of 0 and AllContacts. [0, 42] gives a count of 1 and
        // SpecifiedContact, so a 0 mixed with real ids does not widen the scope.
        return requestPermissions(fragmentActivity, getPermissions.invoke(specifiedCount == 0 ? AppPermissions.Scenario.AllContacts : AppPermissions.Scenario.SpecifiedContact));
    }

    /**
     * Builds one Observable per group in list order and concatenates them, so each request is
     * subscribed only after the previous one completes. Emitted values are dropped, and only
     * completion or the first error reaches the caller. An empty list completes at once.
     */
    private final Completable requestPermissions(FragmentActivity activity, List<PermissionManager.PermissionGroup> permissions) {
        Iterable permissionGroups = permissions;
        // collectionSizeOrDefault presizes the list to the group count, or to 10 when the Iterable
        // is not a Collection.
        Collection requests = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissionGroups, 10));
        for (Object item : permissionGroups) {
            PermissionManager.PermissionGroup group = (PermissionManager.PermissionGroup) item;
            PermissionManager permissionManager = AppContext.Companion.getContext().getManager(PermissionManager.class);
            requests.add(permissionManager.request(activity, group).toObservable());
        }
        Completable completable = Observable.concat((Iterable) (List) requests).ignoreElements();
        Intrinsics.checkExpressionValueIsNotNull(completable, "Observable.concat(\n     …        .ignoreElements()");
        return completable;
    }

    /**
     * The private constructor keeps the subclasses to the nested ones that execute dispatches on.
     */
    public static abstract class Request implements RequestValue {

        public static final class AudioRingtoneRequest extends Request {
            /**
             * Contact ids whose audio ringtones are cleared. An empty list, or one holding only
             * zeros, makes requestPermission use AllContacts.
             */
            private final List<Long> contact;

            public final List<Long> getContact() {
                return this.contact;
            }

            public AudioRingtoneRequest(List<Long> contact) {
                super();
                Intrinsics.checkParameterIsNotNull(contact, "contact");
                this.contact = contact;
            }
        }

        public static final class ContactAllRequest extends Request {
            /**
             * Ids whose video and audio ringtones are both cleared; the scenario rule is the same
             * as for the other id lists.
             */
            private final List<Long> contact;

            public final List<Long> getContact() {
                return this.contact;
            }

            public ContactAllRequest(List<Long> contact) {
                super();
                Intrinsics.checkParameterIsNotNull(contact, "contact");
                this.contact = contact;
            }
        }

        public static final class SystemAudioRingtoneRequest extends Request {
            /**
             * Selects the path in execute: CallAudio uses clearAudioRingtones with 0L, and any
             * other value uses clearRingtone(type).
             */
            private final CustomRingtoneManager.RingtoneType type;

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }

            public SystemAudioRingtoneRequest(CustomRingtoneManager.RingtoneType type) {
                super();
                Intrinsics.checkParameterIsNotNull(type, "type");
                this.type = type;
            }
        }

        public static final class SystemVideoRingtoneRequest extends Request {
            /**
             * Shared singleton; it holds no data because its branch always clears id 0L.
             */
            public static final SystemVideoRingtoneRequest instance = new SystemVideoRingtoneRequest();

            private SystemVideoRingtoneRequest() {
                super();
            }
        }

        public static final class VideoRingtoneRequest extends Request {
            /**
             * Contact ids whose video ringtones are cleared; an empty or all-zero list yields
             * AllContacts.
             */
            private final List<Long> contact;

            public final List<Long> getContact() {
                return this.contact;
            }

            public VideoRingtoneRequest(List<Long> contact) {
                super();
                Intrinsics.checkParameterIsNotNull(contact, "contact");
                this.contact = contact;
            }
        }

        private Request() {
        }
    }

    /**
     * Shows a toast when the clearing starts, fails or completes.
     */
    public static final class NotiTransform implements CompletableTransformer {
        /**
         * The loading toast runs on subscription, and the error or success toast runs when the
         * Completable terminates; disposal shows neither. The error is not handled here, so it
         * still reaches the Single.
         */
        @Override
        public CompletableSource apply(Completable upstream) {
            Intrinsics.checkParameterIsNotNull(upstream, "upstream");
            Completable completable = upstream.doOnSubscribe(ShowLoadingAction.instance).doOnError(ShowErrorAction.instance).doOnComplete(ShowSuccessAction.instance);
            Intrinsics.checkExpressionValueIsNotNull(completable, "upstream.doOnSubscribe {\u2026how(\"\u8bbe\u7f6e\u6210\u529f\")\n            }");
            return completable;
        }
    }
}
