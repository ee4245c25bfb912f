/*
 * Routes a playback error by its root cause. A network-restriction cause yields a Flowable that
 * asks the user through IAudioNotificationConfig and then runs SetNetworkRestrict with the answer,
 * so the caller receives the use case result instead of an error. Any other cause may show
 * PlayErrorDialog and, for data-source failures on media-registry URIs, start a background forced
 * sync of the song, then returns Flowable.error so the failure still propagates. onCreate must run
 * before a restriction Flowable is subscribed, because the config and use case handler come from
 * the stored context.
 */
package com.tencent.blackkey.frontend.usecases.media.notification.error;

import android.app.Activity;
import android.net.Uri;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.media.exception.MediaPlayException;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin;
import com.tencent.blackkey.backend.usecases.restrict.SetNetworkRestrict;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.json.ThrowableUtils;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioNotificationConfig;
import com.tencent.blackkey.frontend.widget.PlayErrorDialog;
import com.tencent.blackkey.media.error.DataSourceException;
import com.tencent.blackkey.apn.restrict.AccessType;
import com.tencent.blackkey.apn.restrict.exception.RestrictedException;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class PlayErrorDispatcher
  implements IManager
{
  /**
   * Set in onCreate by casting the modular context, so the runtime must hand this manager an
   * AppContext or the cast throws.
   */
  private AppContext context;
  
  // Returns the context set in onCreate; fails if it has not been set yet
  public static final AppContext getContext(PlayErrorDispatcher dispatcher)
  {
    AppContext context = dispatcher.context;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
    }
    return context;
  }
  
  public void onCreate(IModularContext context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = ((AppContext)context);
  }
  
  public final Flowable<Object> handleError(final Throwable error, PlayMediaInfo playMediaInfo)
  {
    Intrinsics.checkParameterIsNotNull(error, "error");
    // Classification uses the deepest cause, so a RestrictedException wrapped in other exceptions
    // still takes the restriction path.
    Throwable rootCause = ThrowableUtils.getRootCause(error);
    if ((rootCause instanceof RestrictedException))
    {
      // Let the user decide on the network restriction, then apply the chosen setting
      Flowable flowable = Flowable.create((FlowableOnSubscribe)new FlowableOnSubscribe()
      {
        public final void subscribe(FlowableEmitter emitter)
        {
          Intrinsics.checkParameterIsNotNull(emitter, "emitter");
          // Read at subscription time, so the prompt goes to whichever activity is started when
          // the caller subscribes, not when handleError was called.
          Activity activity = CurrentActivityPlugin.INSTANCE.getCurrentStartedActivity();
          PlayErrorDispatcher.getContext(PlayErrorDispatcher.this).getConfig(IAudioNotificationConfig.class).notifyNetworkRestricted(activity, error, emitter);
        }
      }, BackpressureStrategy.LATEST).flatMap((Function)new Function()
      {
        public Object apply(Object o)
        {
          return handleResult((Boolean)o);
        }
        
        public final Flowable handleResult(Boolean it)
        {
          // A null answer fails this check and ends the Flowable with an exception.
          Intrinsics.checkParameterIsNotNull(it, "it");
          SetNetworkRestrict.Request.HowLong howLong;
          
          // true maps to Temporary and false to Eternal; for example, an emitted false ends up as
          // a SetEternal request below.
          if (Intrinsics.areEqual(it, Boolean.valueOf(true))) {
            howLong = SetNetworkRestrict.Request.HowLong.Temporary;
          } else if (Intrinsics.areEqual(it, Boolean.valueOf(false))) {
            howLong = SetNetworkRestrict.Request.HowLong.Eternal;
          } else {
            throw new NoWhenBranchMatchedException();
          }
          SetNetworkRestrict.Request request;
          // The Temporary case passes the HowLong value into DisableForAwhile, while the Eternal
          // case passes false instead of it; both target AccessType.MediaPlay.
          switch (howLong)
          {
          case Temporary: 
            request = (SetNetworkRestrict.Request)new SetNetworkRestrict.Request.DisableForAwhile(AccessType.MediaPlay, howLong);
            break;
          case Eternal: 
            request = (SetNetworkRestrict.Request)new SetNetworkRestrict.Request.SetEternal(AccessType.MediaPlay, false);
            break;
          default: 
            throw new NoWhenBranchMatchedException();
          }
          // The use case's Single becomes a one-item Flowable, which the flatMap emits in place of
          // the original error.
          return PlayErrorDispatcher.getContext(PlayErrorDispatcher.this).getUseCaseHandler().execute((SingleUseCase)new SetNetworkRestrict(), (RequestValue)request).toFlowable();
        }
      });
      Intrinsics.checkExpressionValueIsNotNull(flowable, "(Flowable.create<Boolean…wable()\n                }");
      return flowable;
    }
    // A non-fatal MediaPlayException shows no dialog; any other root cause shows the dialog with
    // the original error, not the root cause.
    if ((rootCause instanceof MediaPlayException))
    {
      if (((MediaPlayException)rootCause).getFatal()) {
        PlayErrorDialog.INSTANCE.show(playMediaInfo, rootCause);
      }
    }
    else {
      PlayErrorDialog.INSTANCE.show(playMediaInfo, error);
    }
    // This check runs after the dialog step, so a DataSourceException root cause can get both the
    // dialog and the sync.
    if ((rootCause instanceof DataSourceException))
    {
      String uriString = ((DataSourceException)rootCause).getUriString();
      Intrinsics.checkExpressionValueIsNotNull(uriString, "rootCause.uriString");
      // A failing song URI of the media registry: force a sync of that song's info
      if (StringsKt.startsWith(uriString, MediaRegistry.instance.getSchema(), false))
      {
        Uri uri = Uri.parse(((DataSourceException)rootCause).getUriString());
        MediaRegistry mediaRegistry = MediaRegistry.instance;
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
        long songId = mediaRegistry.getSongKey(uri);
        // Taken from the global AppContext instance rather than the field set in onCreate.
        final SongInfoRepository songInfoRepository = AppContext.companion.getInstance().getManager(SongInfoRepository.class);
        
        // The subscription is neither stored nor returned, so the sync runs regardless of what the
        // caller does with the result, and its outcome and errors go to the two no-op consumers.
        songInfoRepository.getSong(songId).flatMap((Function)new Function()
        {
          public Object apply(Object o)
          {
            return querySongs((SongHandle)o);
          }
          
          public final Single<List<SongHandle>> querySongs(SongHandle it)
          {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return songInfoRepository.forceSync(CollectionsKt.listOf(it));
          }
        }).subscribe((Consumer)SongsLoadedConsumer.instance, (Consumer)ErrorConsumer.instance);
      }
    }
    // Every non-restriction path ends here, so the caller still receives the original error rather
    // than its root cause.
    Flowable<Object> flowable = Flowable.error(error);
    Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.error(error)");
    return flowable;
  }
  
  public void onDestroy(IModularContext context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
  }
}
