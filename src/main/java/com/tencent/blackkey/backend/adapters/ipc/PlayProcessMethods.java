package com.tencent.blackkey.backend.adapters.ipc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.backend.frameworks.cdn.manager.ICdnManager;
import com.tencent.blackkey.backend.frameworks.media.ChangeIndexRequest;
import com.tencent.blackkey.backend.frameworks.media.ChangePlayMediaOnFlyRequest;
import com.tencent.blackkey.backend.frameworks.media.DeletePlayMediaRequest;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.PlayProgressControlRequest;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.ChangeRadioActionRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.RadioPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.UpdateLocalInfoRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.UpdateMediaAttributeRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher;
import com.tencent.blackkey.backend.usecases.event.EventDispatcher;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification;
import com.tencent.blackkey.apn.restrict.AccessType;
import com.tencent.blackkey.apn.restrict.INetworkRestrict;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

@Metadata(
        mv = {1, 1, 16},
        d1 = "\0\u00bc\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0007\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0004\b\u0001\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u001d\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\bJ\t\u00106\u001a\u000207H\u0096\u0001J\b\u00108\u001a\u000207H\u0016J\b\u00109\u001a\u00020:H\u0016J\u000f\u0010;\u001a\b\u0012\u0004\u0012\u00020=0<H\u0096\u0001J\u001f\u0010>\u001a\b\u0012\u0004\u0012\u00020=0<2\u0006\u0010?\u001a\u00020\n2\u0006\u0010@\u001a\u00020\nH\u0096\u0001J\u0019\u0010A\u001a\u0002072\u0006\u0010B\u001a\u00020\u000e2\u0006\u0010C\u001a\u00020\u001aH\u0096\u0001J\u0011\u0010D\u001a\u00020\u001a2\u0006\u0010E\u001a\u00020FH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020JH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020KH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020LH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020MH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020NH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020OH\u0096\u0001J\u0011\u0010G\u001a\u0002072\u0006\u0010I\u001a\u00020PH\u0096\u0001J\u0011\u0010G\u001a\u00020H2\u0006\u0010I\u001a\u00020QH\u0096\u0001J\u0011\u0010G\u001a\u0002072\u0006\u0010I\u001a\u00020RH\u0096\u0001J\u0011\u0010G\u001a\u0002072\u0006\u0010I\u001a\u00020SH\u0096\u0001J\u0011\u0010T\u001a\u0002072\u0006\u0010\u0004\u001a\u00020UH\u0096\u0001J\u0011\u0010V\u001a\u0002072\u0006\u0010\u0004\u001a\u00020UH\u0096\u0001J(\u0010W\u001a\u0002072\u000e\u0010X\u001a\n\u0012\u0006\b\u0001\u0012\u00020Z0Y2\u0006\u0010[\u001a\u00020\\2\u0006\u0010]\u001a\u00020:H\u0016J\u0010\u0010^\u001a\u0002072\u0006\u0010_\u001a\u00020\u000eH\u0016R\u000e\u0010\u0006\u001a\u00020\u0002X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\t\u001a\u00020\nX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\r\u001a\u00020\u000eX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u000f\u0010\u0010R\u0018\u0010\u0011\u001a\u00020\nX\u0096\u000f\u00a2\u0006\f\u001a\u0004\b\u0012\u0010\f\"\u0004\b\u0013\u0010\u0014R\u0012\u0010\u0015\u001a\u00020\u0016X\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u0017\u0010\u0018R\u0012\u0010\u0019\u001a\u00020\u001aX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u0019\u0010\u001bR\u0012\u0010\u001c\u001a\u00020\u000eX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u001d\u0010\u0010R\u0012\u0010\u001e\u001a\u00020\u000eX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u001f\u0010\u0010R\u0018\u0010 \u001a\u00020!X\u0096\u000f\u00a2\u0006\f\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R\u0012\u0010&\u001a\u00020'X\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b(\u0010)R\u001c\u0010*\u001a\u00020\n8\u0016@\u0016X\u0097\u000f\u00a2\u0006\f\u001a\u0004\b+\u0010\f\"\u0004\b,\u0010\u0014R\u0018\u0010-\u001a\u00020\nX\u0096\u000f\u00a2\u0006\f\u001a\u0004\b.\u0010\f\"\u0004\b/\u0010\u0014R\u0012\u00100\u001a\u000201X\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b2\u00103R\u0012\u00104\u001a\u00020\u000eX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b5\u0010\u0010\u00a8\u0006`",
        d2 = {"Lcom/tencent/blackkey/backend/adapters/ipc/PlayProcessMethods;", "Lcom/tencent/blackkey/backend/adapters/ipc/IPlayProcessMethods;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;", "Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification;", "context", "Landroid/content/Context;", "audioMediaPlayManager", "audioPlayNotification", "(Landroid/content/Context;Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification;)V", "audioSessionId", "", "getAudioSessionId", "()I", "currentProgress", "", "getCurrentProgress", "()J", "defaultQuality", "getDefaultQuality", "setDefaultQuality", "(I)V", "eventDispatcher", "Lcom/tencent/blackkey/backend/frameworks/media/event/IEventDispatcher;", "getEventDispatcher", "()Lcom/tencent/blackkey/backend/frameworks/media/event/IEventDispatcher;", "isPlayingState", "", "()Z", "lastSessionId", "getLastSessionId", "mediaDuration", "getMediaDuration", "notificationStyle", "Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification$NotificationStyle;", "getNotificationStyle", "()Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification$NotificationStyle;", "setNotificationStyle", "(Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification$NotificationStyle;)V", "radioEventDispatcher", "Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/IRadioEventDispatcher;", "getRadioEventDispatcher", "()Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/IRadioEventDispatcher;", "repeatMode", "getRepeatMode", "setRepeatMode", "shiftMode", "getShiftMode", "setShiftMode", "sourceLastLoadedPercent", "", "getSourceLastLoadedPercent", "()F", "sourceLength", "getSourceLength", "clearAll", "", "clearMediaPlayRestrict", "getCdn", "", "getPlayList", "", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "getSiblingMedia", "direction", "max", "init", "sessionId", "resume", "isCached", "uri", "Landroid/net/Uri;", "mediaRequest", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "request", "Lcom/tencent/blackkey/backend/frameworks/media/ChangeIndexRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/ChangePlayMediaOnFlyRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/DeletePlayMediaRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/PlayProgressControlRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/StartPlayRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/ChangeRadioActionRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/UpdateLocalInfoRequest;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/UpdateMediaAttributeRequest;", "onCreate", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "onDestroy", "onMainProcessEvent", "clazz", "Ljava/lang/Class;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "event", "", "id", "setMediaPlayRestrict", "howLong", "media-service_release"}
)
public final class PlayProcessMethods implements IPlayProcessMethods, IAudioMediaPlayManager, IAudioPlayNotification {
   private final Context context;
   private final IAudioMediaPlayManager audioMediaPlayManager;
   private final IAudioPlayNotification audioPlayNotification;

   public PlayProcessMethods(Context context, IAudioMediaPlayManager audioMediaPlayManager, IAudioPlayNotification audioPlayNotification) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(audioMediaPlayManager, "audioMediaPlayManager");
      Intrinsics.checkParameterIsNotNull(audioPlayNotification, "audioPlayNotification");
      this.context = context;
      this.audioMediaPlayManager = audioMediaPlayManager;
      this.audioPlayNotification = audioPlayNotification;
      this.audioMediaPlayManager.getEventDispatcher().observePlayState().subscribe((Consumer) PlayProcessMethods$1.INSTANCE, (Consumer) PlayProcessMethods$2.INSTANCE);
   }

   @Override
   public void setMediaPlayRestrict(long howLong) {
      ModularContextKt.manager(this.context).getManager(INetworkRestrict.class).setRestrict(AccessType.MediaPlay, howLong);
   }

   @Override
   public void clearMediaPlayRestrict() {
      ModularContextKt.manager(this.context).getManager(INetworkRestrict.class).clearRestrict(AccessType.MediaPlay);
   }

   @Override
   public String getCdn() {
      String cdn = ModularContextKt.manager(this.context).getManager(ICdnManager.class).getCdn();
      Intrinsics.checkExpressionValueIsNotNull(cdn, "context.manager<ICdnManager>().cdn");
      return cdn;
   }

   @Override
   public void onMainProcessEvent(Class<? extends IManager> clazz, Object event, String id) {
      Intrinsics.checkParameterIsNotNull(clazz, "clazz");
      Intrinsics.checkParameterIsNotNull(event, "event");
      Intrinsics.checkParameterIsNotNull(id, "id");
      ModularContextKt.manager(this.context).getManager(EventDispatcher.class).dispatch(clazz, event, id);
   }

   @Override
   public void clearAll() {
      this.audioMediaPlayManager.clearAll();
   }

   @Override
   public int getAudioSessionId() {
      return this.audioMediaPlayManager.getAudioSessionId();
   }

   @Override
   public long getCurrentProgress() {
      return this.audioMediaPlayManager.getCurrentProgress();
   }

   @Override
   public int getDefaultQuality() {
      return this.audioMediaPlayManager.getDefaultQuality();
   }

   @Override
   public IEventDispatcher getEventDispatcher() {
      return this.audioMediaPlayManager.getEventDispatcher();
   }

   @Override
   public long getLastSessionId() {
      return this.audioMediaPlayManager.getLastSessionId();
   }

   @Override
   public long getMediaDuration() {
      return this.audioMediaPlayManager.getMediaDuration();
   }

   @Override
   public NotificationStyle getNotificationStyle() {
      return this.audioPlayNotification.getNotificationStyle();
   }

   @Override
   public List<PlayMediaInfo> getPlayList() {
      return this.audioMediaPlayManager.getPlayList();
   }

   @Override
   public IRadioEventDispatcher getRadioEventDispatcher() {
      return this.audioMediaPlayManager.getRadioEventDispatcher();
   }

   @Override
   public int getRepeatMode() {
      return this.audioMediaPlayManager.getRepeatMode();
   }

   @Override
   public int getShiftMode() {
      return this.audioMediaPlayManager.getShiftMode();
   }

   @Override
   public List<PlayMediaInfo> getSiblingMedia(int direction, int max) {
      return this.audioMediaPlayManager.getSiblingMedia(direction, max);
   }

   @Override
   public float getSourceLastLoadedPercent() {
      return this.audioMediaPlayManager.getSourceLastLoadedPercent();
   }

   @Override
   public long getSourceLength() {
      return this.audioMediaPlayManager.getSourceLength();
   }

   @Override
   public void init(long sessionId, boolean resume) {
      this.audioMediaPlayManager.init(sessionId, resume);
   }

   @Override
   public boolean isCached(Uri uri) {
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      return this.audioMediaPlayManager.isCached(uri);
   }

   @Override
   public boolean isPlayingState() {
      return this.audioMediaPlayManager.isPlayingState();
   }

   @Override
   public MediaPlayResponse mediaRequest(ChangeIndexRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(DeletePlayMediaRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(PlayProgressControlRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(PlaybackControlRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(StartPlayRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(RadioPlayRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public MediaPlayResponse mediaRequest(ChangePlayMediaOnFlyRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public void mediaRequest(ChangeRadioActionRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public void mediaRequest(UpdateLocalInfoRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public void mediaRequest(UpdateMediaAttributeRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      this.audioMediaPlayManager.mediaRequest(request);
   }

   @Override
   public void onCreate(IModularContext context) throws PackageManager.NameNotFoundException {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.audioMediaPlayManager.onCreate(context);
   }

   @Override
   public void onDestroy(IModularContext context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.audioMediaPlayManager.onDestroy(context);
   }

   @Override
   public void setDefaultQuality(int defaultQuality) {
      this.audioMediaPlayManager.setDefaultQuality(defaultQuality);
   }

   @Override
   public void setNotificationStyle(NotificationStyle notificationStyle) {
      Intrinsics.checkParameterIsNotNull(notificationStyle, "<set-?>");
      this.audioPlayNotification.setNotificationStyle(notificationStyle);
   }

   @Override
   public void setRepeatMode(int repeatMode) {
      this.audioMediaPlayManager.setRepeatMode(repeatMode);
   }

   @Override
   public void setShiftMode(int shiftMode) {
      this.audioMediaPlayManager.setShiftMode(shiftMode);
   }
}
