package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.download.DownloadSongInfo;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SaveRingtone;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SaveThenSetRingtone;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.backend.framework.user.VideoExportConfig;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeRingList;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionSheet;
import com.tencent.tav.decoder.EncoderWriter;
import com.tencent.tavkit.composition.TAVComposition;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.ranges.LongRange;
import kotlin.text.StringsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dordara.paradox.data.store.model.LocalFileInfo;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u00be\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010 \n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0004YZ[\\B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010I\u001a\u00020J2\u0006\u0010K\u001a\u00020#H\u0002J\u0014\u0010L\u001a\b\u0012\u0004\u0012\u00020&0M2\u0006\u0010N\u001a\u00020OJ\u001e\u0010P\u001a\u00020Q2\u0006\u0010R\u001a\u00020S2\u0006\u0010A\u001a\u00020\u000f2\u0006\u0010K\u001a\u00020#J\u0006\u0010T\u001a\u00020$J\b\u0010U\u001a\u00020$H\u0014J,\u0010V\u001a\b\u0012\u0004\u0012\u00020\u000b0M2\u0006\u0010W\u001a\u00020X2\u0006\u0010R\u001a\u00020S2\u0006\u0010A\u001a\u00020\u000f2\u0006\u0010K\u001a\u00020#R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0017\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\n\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\rR\u0011\u0010\u0011\u001a\u00020\u000f8F\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013R\u001c\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u0017\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u001c0\u001b\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u001eR\u0017\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u00060\u001b\u00a2\u0006\b\n\0\u001a\u0004\b \u0010\u001eR\u001a\u0010!\u001a\u000e\u0012\u0004\u0012\u00020#\u0012\u0004\u0012\u00020$0\"X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010%\u001a\u0004\u0018\u00010&X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0017\u0010'\u001a\b\u0012\u0004\u0012\u00020\u000b0\u001b\u00a2\u0006\b\n\0\u001a\u0004\b(\u0010\u001eR\u0011\u0010)\u001a\u00020\u000b8F\u00a2\u0006\u0006\u001a\u0004\b*\u0010+R\u001d\u0010,\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0-0\u001b\u00a2\u0006\b\n\0\u001a\u0004\b.\u0010\u001eR\u0017\u0010/\u001a\b\u0012\u0004\u0012\u00020\u000b0\u001b\u00a2\u0006\b\n\0\u001a\u0004\b0\u0010\u001eR\u0017\u00101\u001a\b\u0012\u0004\u0012\u0002020\u001b\u00a2\u0006\b\n\0\u001a\u0004\b3\u0010\u001eR\u0017\u00104\u001a\b\u0012\u0004\u0012\u00020\u000b0\n\u00a2\u0006\b\n\0\u001a\u0004\b5\u0010\rR\u0019\u00106\u001a\n\u0012\u0006\u0012\u0004\u0018\u0001070\u001b\u00a2\u0006\b\n\0\u001a\u0004\b8\u0010\u001eR#\u00109\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020;\u0012\u0004\u0012\u00020$0\"0:\u00a2\u0006\b\n\0\u001a\u0004\b<\u0010=R\u001a\u0010>\u001a\u000e\u0012\u0004\u0012\u00020@\u0012\u0004\u0012\u00020&0?X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010A\u001a\b\u0012\u0004\u0012\u00020\u000f0\u001b\u00a2\u0006\b\n\0\u001a\u0004\bB\u0010\u001eR\u0017\u0010C\u001a\b\u0012\u0004\u0012\u00020\u000f0\u001b\u00a2\u0006\b\n\0\u001a\u0004\bD\u0010\u001eR\u0017\u0010E\u001a\b\u0012\u0004\u0012\u00020F0\u001b\u00a2\u0006\b\n\0\u001a\u0004\bG\u0010\u001eR\u000e\u0010H\u001a\u00020@X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006]", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel;",
        "Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkViewModel;", "app", "Landroid/app/Application;",
        "(Landroid/app/Application;)V", "_exportProgress", "", "_progressLock", "", "busy",
        "Landroidx/lifecycle/MediatorLiveData;", "", "getBusy", "()Landroidx/lifecycle/MediatorLiveData;", "busyHint",
        "", "getBusyHint", "defaultName", "getDefaultName", "()Ljava/lang/String;", "downloadingMusic",
        "Lio/reactivex/disposables/Disposable;", "getDownloadingMusic", "()Lio/reactivex/disposables/Disposable;",
        "setDownloadingMusic", "(Lio/reactivex/disposables/Disposable;)V", "editorMode",
        "Landroidx/lifecycle/MutableLiveData;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$Mode;", "getEditorMode",
        "()Landroidx/lifecycle/MutableLiveData;", "exportProgress", "getExportProgress", "exportProgressListener",
        "Lkotlin/Function1;", "", "", "exportedFile", "Ljava/io/File;", "exporting", "getExporting",
        "hasUnsavedModification", "getHasUnsavedModification", "()Z", "images", "", "getImages", "importing",
        "getImporting", "layout",
        "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$Layout;", "getLayout",
        "loadingInitialAudio", "getLoadingInitialAudio", "music",
        "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$MusicInfo;", "getMusic",
        "musicDownloadingEvent", "Lcom/tencent/blackkey/common/utils/Event;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$DownloadEvent;",
        "getMusicDownloadingEvent", "()Lcom/tencent/blackkey/common/utils/Event;", "musicLocalFiles", "", "", "name",
        "getName", "videoFile", "getVideoFile", "videoRange", "Lkotlin/ranges/LongRange;", "getVideoRange",
        "videoRingtoneId", "createVideoExportConfig",
        "Lcom/tencent/qqmusiccall/backend/framework/user/VideoExportConfig;", "ratio", "downloadMusicFile",
        "Lio/reactivex/Single;", "songInfo", "Lcom/tencent/component/song/SongHandle;", "export",
        "Lio/reactivex/Completable;", "comp", "Lcom/tencent/tavkit/composition/TAVComposition;", "loadDefaultMusic",
        "onCleared", "setRingtone", "activity", "Landroid/app/Activity;", "DownloadEvent", "Layout", "Mode",
        "MusicInfo", "app_release"})
public final class VideoCreateViewModel extends BkViewModel {
   private final Function1<Float, Unit> exportProgressListener;
   private final Map<Long, File> musicLocalFiles;
   private Disposable downloadingMusic;
   private final MediatorLiveData<Boolean> loadingInitialAudio;
   private final MutableLiveData<Boolean> exporting;
   private final MutableLiveData<Boolean> importing;
   private final MutableLiveData<String> videoFile;
   private final MutableLiveData<MusicInfo> music;
   private final Event<Function1<DownloadEvent, Unit>> musicDownloadingEvent;
   private final MutableLiveData<List<String>> images;
   private final MutableLiveData<Layout> layout;
   private final MutableLiveData<LongRange> videoRange;
   private final MutableLiveData<String> name;
   private final MutableLiveData<Mode> editorMode;
   private final MutableLiveData<Integer> exportProgress;
   private int exportProgressValue;
   private final MediatorLiveData<Boolean> busy;
   private final MediatorLiveData<String> busyHint;
   private final Object progressLock;
   private File exportedFile;
   private long videoRingtoneId;

   public final MediatorLiveData<Boolean> getLoadingInitialAudio() {
      return this.loadingInitialAudio;
   }

   public final MutableLiveData<Boolean> getExporting() {
      return this.exporting;
   }

   public final MutableLiveData<Boolean> getImporting() {
      return this.importing;
   }

   public final MutableLiveData<String> getVideoFile() {
      return this.videoFile;
   }

   public final MutableLiveData<MusicInfo> getMusic() {
      return this.music;
   }

   public final Event<Function1<DownloadEvent, Unit>> getMusicDownloadingEvent() {
      return this.musicDownloadingEvent;
   }

   public final void setDownloadingMusic(Disposable downloadingMusic) {
      this.downloadingMusic = downloadingMusic;
   }

   public final MutableLiveData<List<String>> getImages() {
      return this.images;
   }

   public final MutableLiveData<Layout> getLayout() {
      return this.layout;
   }

   public final MutableLiveData<LongRange> getVideoRange() {
      return this.videoRange;
   }

   public final String getDefaultName() {
      String path = (String)this.videoFile.getValue();
      if (path != null) {
         String fileName = FilesKt.getNameWithoutExtension(new File(path));
         if (fileName != null) {
            String defaultName = StringsKt.removeSuffix(fileName, AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).getFileNameSuffix());
            if (defaultName != null) {
               return defaultName;
            }
         }
      }

      return "";
   }

   public final MutableLiveData<String> getName() {
      return this.name;
   }

   public final MutableLiveData<Mode> getEditorMode() {
      return this.editorMode;
   }

   public final MutableLiveData<Integer> getExportProgress() {
      return this.exportProgress;
   }

   public final boolean getHasUnsavedModification() {
      return this.exportedFile == null;
   }

   public final MediatorLiveData<Boolean> getBusy() {
      return this.busy;
   }

   public final MediatorLiveData<String> getBusyHint() {
      return this.busyHint;
   }

   public final void loadDefaultMusic() {
      Mode mode = (Mode)this.editorMode.getValue();
      if (mode != null) {
         switch(mode) {
         case Picture:
            this.loadingInitialAudio.postValue(true);
            Intrinsics.checkExpressionValueIsNotNull(this.autoDispose(this.getContext().getUseCaseHandler().executeMaybe((SingleUseCase)(new FetchHomeRingList()), (RequestValue)(new FetchHomeRingList.Request(0, 1, 1000, System.currentTimeMillis()))).doOnError((Consumer)(new Consumer() {
               @Override
               public void accept(Object error) {
                  VideoCreateViewModel.this.getLoadingInitialAudio().postValue(false);
               }
            })).doFinally((Action)NoOpAction.INSTANCE).subscribe((Consumer)(new Consumer() {
               @Override
               public void accept(Object response) {
                  this.accept((FetchHomeRingList.Response)response);
               }

               public final void accept(FetchHomeRingList.Response response) {
                  if (response.getRings().isEmpty()) {
                     VideoCreateViewModel.this.getLoadingInitialAudio().postValue(false);
                     return;
                  }
                  VideoCreateViewModel.this.getMusic().postValue(new MusicInfo((SongHandle)(new RingSongInfo(CollectionsKt.first(response.getRings()).getRing())), (LongRange)null, (String)null, 4, (DefaultConstructorMarker)null));
               }
            }), (Consumer)ErrorLogger.INSTANCE)), "context.useCaseHandler.e\u2026         }).autoDispose()");
            break;
         default:
            break;
         }
      }

   }

   public final Single<File> downloadMusicFile(SongHandle songInfo) {
      Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
      LocalFileInfo localFile = songInfo.getLocalFile();
      String path;
      File file;
      if (localFile != null && (path = localFile.getLocalPath()) != null) {
         file = new File(path);
      } else {
         file = null;
      }

      Disposable downloadingMusic = this.downloadingMusic;
      if (downloadingMusic != null) {
         downloadingMusic.dispose();
      }

      Single source;
      if (file != null && file.isFile()) {
         this.loadingInitialAudio.postValue(false);
         source = Single.just(file);
      } else if (this.musicLocalFiles.containsKey(songInfo.getKey())) {
         Object cachedFile = this.musicLocalFiles.get(songInfo.getKey());
         if (cachedFile == null) {
            Intrinsics.throwNpe();
         }

         this.loadingInitialAudio.postValue(false);
         source = Single.just(cachedFile);
      } else {
         @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
                 "", "it", "", "invoke"})
         final class DownloadProgressListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object progress) {
               this.invoke(((Number)progress).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(final int progress) {
               @Metadata(mv = {1, 1, 15}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
                       "", "Lkotlin/Function1;",
                       "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$DownloadEvent;",
                       "invoke"})
               final class DownloadEventSender extends Lambda implements Function1 {
                  @Override
                  public Object invoke(Object listener) {
                     this.send((Function1)listener);
                     return Unit.INSTANCE;
                  }

                  public final void send(Function1<? super DownloadEvent, Unit> listener) {
                     Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                     listener.invoke(new DownloadEvent(songInfo.getKey(), progress));
                  }

                  DownloadEventSender() {
                     super(1);
                  }
               }
               VideoCreateViewModel.this.getMusicDownloadingEvent().fire((Function1)(new DownloadEventSender()));
            }

            DownloadProgressListener() {
               super(1);
            }
         }
         source = this.getContext().getUseCaseHandler().execute((SingleUseCase)(new DownloadSongInfo()), (RequestValue)(new DownloadSongInfo.Request(songInfo, this.getContext().getStorageConfig().getTmpDir().resolveFile("video_create_" + songInfo.getKey()), (Function1)(new DownloadProgressListener())))).map((Function)(new Function() {
            @Override
            public Object apply(Object response) {
               return this.toFile((DownloadSongInfo.Response)response);
            }

            public final File toFile(DownloadSongInfo.Response it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               VideoCreateViewModel.access$getMusicLocalFiles$p(VideoCreateViewModel.this).put(songInfo.getKey(), it.getFile());
               return it.getFile();
            }
         })).doFinally((Action)(new Action() {
            @Override
            public final void run() {
               VideoCreateViewModel.this.setDownloadingMusic((Disposable)null);
               VideoCreateViewModel.this.getLoadingInitialAudio().postValue(false);
            }
         }));
      }

      Single result = source.doOnSubscribe((Consumer)(new Consumer() {
         @Override
         public void accept(Object disposable) {
            this.onDownloading((Disposable)disposable);
         }

         public final void onDownloading(Disposable disposable) {
            VideoCreateViewModel.this.setDownloadingMusic(disposable);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "(if (localFile != null &\u2026adingMusic = it\n        }");
      return result;
   }

   public final Single<Boolean> setRingtone(Activity activity, TAVComposition comp, String name, float ratio) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(comp, "comp");
      Intrinsics.checkParameterIsNotNull(name, "name");
      if (comp.getAudioChannels().isEmpty()) {
         Single<Boolean> error = Single.error((Throwable)(new RuntimeException("\u8bf7\u9009\u62e9\u6b4c\u66f2")));
         Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(RuntimeException(\"\u8bf7\u9009\u62e9\u6b4c\u66f2\"))");
         return error;
      } else {
         VideoExportConfig videoExportConfig = this.createVideoExportConfig(ratio);
         MusicInfo musicInfo = (MusicInfo)this.music.getValue();
         SongHandle songInfo = musicInfo != null ? musicInfo.getSongInfo() : null;
         Single result = RingtoneActionSheet.showSetRingtoneActionSheet((Context)activity).flatMapSingle((Function)(new Function() {
            @Override
            public Object apply(Object ringtoneType) {
               return this.applyRingtone((CustomRingtoneManager.RingtoneType)ringtoneType);
            }

            public final Single applyRingtone(CustomRingtoneManager.RingtoneType ringtoneType) {
               Intrinsics.checkParameterIsNotNull(ringtoneType, "ringtoneType");
               File file = VideoCreateViewModel.access$getExportedFile$p(VideoCreateViewModel.this);
               long ringtoneId = VideoCreateViewModel.access$getVideoRingtoneId$p(VideoCreateViewModel.this);
               String fileName = name;
               TAVComposition composition = comp;
               SongHandle song = songInfo;
               SongId id = song != null ? new SongId(song) : null;
               VideoExportConfig config = videoExportConfig;
               UserWorkshopManager.ExportParams exportParams = new UserWorkshopManager.ExportParams(ringtoneId, fileName, composition, id, config);
               Single single;
               if (file != null && VideoCreateViewModel.access$getVideoRingtoneId$p(VideoCreateViewModel.this) != 0L) {
                  single = VideoCreateViewModel.this.getContext().getUseCaseHandler().execute((SingleUseCase)(new SetRingtone()), (RequestValue)(new SetRingtone.Request.LocalFile(exportParams.withFile(VideoCreateViewModel.access$getVideoRingtoneId$p(VideoCreateViewModel.this), file), ringtoneType.getChooseContact()))).map((Function)RingtoneSuccessMapper.INSTANCE);
               } else {
                  single = VideoCreateViewModel.this.getContext().getUseCaseHandler().execute((SingleUseCase)(new SaveThenSetRingtone()), (RequestValue)(new SaveThenSetRingtone.Request.LocalVideoFile(exportParams, ringtoneType, VideoCreateViewModel.access$getExportProgressListener$p(VideoCreateViewModel.this)))).doOnSuccess((Consumer)(new Consumer() {
                     @Override
                     public void accept(Object response) {
                        this.onSaved((SaveThenSetRingtone.Response)response);
                     }

                     public final void onSaved(SaveThenSetRingtone.Response it) {
                        VideoCreateViewModel.access$setVideoRingtoneId$p(VideoCreateViewModel.this, it.getId());
                        VideoCreateViewModel.access$setExportedFile$p(VideoCreateViewModel.this, it.getFile());
                     }
                  })).map((Function)SaveRingtoneSuccessMapper.INSTANCE);
               }

               return single.doOnSubscribe((Consumer)(new Consumer() {
                  @Override
                  public void accept(Object disposable) {
                     this.onStarted((Disposable)disposable);
                  }

                  public final void onStarted(Disposable disposable) {
                     VideoCreateViewModel.access$getExportProgressListener$p(VideoCreateViewModel.this).invoke(0.0F);
                     VideoCreateViewModel.this.getExporting().postValue(true);
                  }
               })).doFinally((Action)(new Action() {
                  @Override
                  public final void run() {
                     VideoCreateViewModel.this.getExporting().postValue(false);
                     VideoCreateViewModel.access$getExportProgressListener$p(VideoCreateViewModel.this).invoke(0.0F);
                  }
               }));
            }
         })).doOnSuccess((Consumer)(new Consumer() {
            @Override
            public void accept(Object success) {
               this.onFinished((Boolean)success);
            }

            public final void onFinished(Boolean it) {
               VideoCreateViewModel.this.getName().postValue(name);
            }
         }));
         Intrinsics.checkExpressionValueIsNotNull(result, "showSetRingtoneActionShe\u2026postValue(name)\n        }");
         return result;
      }
   }

   public final Completable export(TAVComposition comp, String name, float ratio) {
      Intrinsics.checkParameterIsNotNull(comp, "comp");
      Intrinsics.checkParameterIsNotNull(name, "name");
      if (comp.getAudioChannels().isEmpty()) {
         Completable error = Completable.error((Throwable)(new RuntimeException("\u8bf7\u9009\u62e9\u6b4c\u66f2")));
         Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(RuntimeException(\"\u8bf7\u9009\u62e9\u6b4c\u66f2\"))");
         return error;
      } else {
         VideoExportConfig videoExportConfig = this.createVideoExportConfig(ratio);
         MusicInfo musicInfo = (MusicInfo)this.music.getValue();
         SongHandle songInfo = musicInfo != null ? musicInfo.getSongInfo() : null;
         Completable result = this.getContext().getUseCaseHandler().executeMaybe((SingleUseCase)(new SaveRingtone()), (RequestValue)(new SaveRingtone.Request.LocalVideoFile(new UserWorkshopManager.ExportParams(this.videoRingtoneId, name, comp, songInfo != null ? new SongId(songInfo) : null, videoExportConfig), this.exportProgressListener))).doOnSuccess((Consumer)(new Consumer() {
            @Override
            public void accept(Object response) {
               this.onSaved((SaveRingtone.Response)response);
            }

            public final void onSaved(SaveRingtone.Response it) {
               VideoCreateViewModel.access$setVideoRingtoneId$p(VideoCreateViewModel.this, it.getId());
               VideoCreateViewModel.access$setExportedFile$p(VideoCreateViewModel.this, it.getFile());
            }
         })).doOnSubscribe((Consumer)(new Consumer() {
            @Override
            public void accept(Object disposable) {
               this.onStarted((Disposable)disposable);
            }

            public final void onStarted(Disposable disposable) {
               VideoCreateViewModel.access$getExportProgressListener$p(VideoCreateViewModel.this).invoke(0.0F);
               VideoCreateViewModel.this.getExporting().postValue(true);
            }
         })).doFinally((Action)(new Action() {
            @Override
            public final void run() {
               VideoCreateViewModel.this.getExporting().postValue(false);
               VideoCreateViewModel.access$getExportProgressListener$p(VideoCreateViewModel.this).invoke(0.0F);
            }
         })).ignoreElement().doOnComplete((Action)(new Action() {
            @Override
            public final void run() {
               VideoCreateViewModel.this.getName().postValue(name);
            }
         }));
         Intrinsics.checkExpressionValueIsNotNull(result, "context.useCaseHandler.e\u2026postValue(name)\n        }");
         return result;
      }
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      Iterator iterator = this.musicLocalFiles.values().iterator();

      while(iterator.hasNext()) {
         ((File)iterator.next()).delete();
      }

   }

   private final VideoExportConfig createVideoExportConfig(float ratio) {
      EncoderWriter.OutputConfig config = new EncoderWriter.OutputConfig();
      config.VIDEO_TARGET_WIDTH = 1080;
      config.VIDEO_TARGET_HEIGHT = MathKt.roundToInt((float)config.VIDEO_TARGET_WIDTH / ratio);
      config.VIDEO_FRAME_RATE = 30;
      config.VIDEO_IFRAME_INTERVAL = 1;
      config.VIDEO_BIT_RATE = 3584000;
      return new VideoExportConfig(config);
   }

   public VideoCreateViewModel(Application app) {
      super(app);
      Intrinsics.checkParameterIsNotNull(app, "app");
      @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0007\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
              "", "it", "", "invoke"})
      final class ExportProgressListener extends Lambda implements Function1 {
         @Override
         public Object invoke(Object progress) {
            this.onProgress(((Number)progress).floatValue());
            return Unit.INSTANCE;
         }

         // Publishes the progress as a percentage, only when the rounded value changes
         public final void onProgress(float progress) {
            int percent = MathKt.roundToInt(progress * 100);
            synchronized (VideoCreateViewModel.access$getProgressLock$p(VideoCreateViewModel.this)) {
               if (percent != VideoCreateViewModel.access$getExportProgressValue$p(VideoCreateViewModel.this)) {
                  VideoCreateViewModel.access$setExportProgressValue$p(VideoCreateViewModel.this, percent);
                  VideoCreateViewModel.this.getExportProgress().postValue(VideoCreateViewModel.access$getExportProgressValue$p(VideoCreateViewModel.this));
               }
            }
         }

         ExportProgressListener() {
            super(1);
         }
      }
      this.exportProgressListener = (Function1)(new ExportProgressListener());
      this.progressLock = new Object();
      this.musicLocalFiles = (Map)(new LinkedHashMap());
      this.loadingInitialAudio = new MediatorLiveData();
      this.exporting = new MutableLiveData();
      this.importing = new MutableLiveData();
      this.videoFile = new MutableLiveData();
      this.music = new MutableLiveData();
      this.musicDownloadingEvent = new Event();
      this.images = new MutableLiveData();
      MutableLiveData<Layout> layoutData = new MutableLiveData<>();
      layoutData.setValue(VideoCreateViewModel.Layout.FitCenter);
      this.layout = layoutData;
      this.videoRange = new MutableLiveData();
      this.name = new MutableLiveData();
      this.editorMode = new MutableLiveData();
      MutableLiveData<Integer> progressData = new MutableLiveData<>();
      progressData.setValue(this.exportProgressValue);
      this.exportProgress = progressData;
      MediatorLiveData busyData = new MediatorLiveData();
      Observer busyObserver = (Observer)(new BusyMerger(busyData, this));
      busyData.addSource((LiveData)this.loadingInitialAudio, busyObserver);
      busyData.addSource((LiveData)this.exporting, busyObserver);
      busyData.addSource((LiveData)this.importing, busyObserver);
      this.busy = busyData;
      MediatorLiveData hintData = new MediatorLiveData();
      Observer hintObserver = (Observer)(new BusyHintMerger(hintData, this));
      hintData.addSource((LiveData)this.busy, hintObserver);
      hintData.addSource((LiveData)this.exportProgress, hintObserver);
      hintData.addSource((LiveData)this.importing, hintObserver);
      this.busyHint = hintData;
      // Any edit invalidates the previously exported file
      Observer<Object> resetExportedFile = (Observer)(new Observer<Object>() {
         @Override
         public final void onChanged(Object it) {
            VideoCreateViewModel.access$setExportedFile$p(VideoCreateViewModel.this, (File)null);
         }
      });
      Iterator iterator = ((Iterable)CollectionsKt.listOf(new MutableLiveData[]{this.videoFile, this.music, this.images, this.layout, this.videoRange})).iterator();

      while(iterator.hasNext()) {
         ((MutableLiveData)iterator.next()).observeForever(resetExportedFile);
      }

   }

   public static final Map access$getMusicLocalFiles$p(VideoCreateViewModel $this) {
      return $this.musicLocalFiles;
   }

   public static final File access$getExportedFile$p(VideoCreateViewModel $this) {
      return $this.exportedFile;
   }

   public static final void access$setExportedFile$p(VideoCreateViewModel $this, File exportedFile) {
      $this.exportedFile = exportedFile;
   }

   public static final long access$getVideoRingtoneId$p(VideoCreateViewModel $this) {
      return $this.videoRingtoneId;
   }

   public static final void access$setVideoRingtoneId$p(VideoCreateViewModel $this, long videoRingtoneId) {
      $this.videoRingtoneId = videoRingtoneId;
   }

   public static final Function1 access$getExportProgressListener$p(VideoCreateViewModel $this) {
      return $this.exportProgressListener;
   }

   public static final Object access$getProgressLock$p(VideoCreateViewModel $this) {
      return $this.progressLock;
   }

   public static final int access$getExportProgressValue$p(VideoCreateViewModel $this) {
      return $this.exportProgressValue;
   }

   public static final void access$setExportProgressValue$p(VideoCreateViewModel $this, int exportProgressValue) {
      $this.exportProgressValue = exportProgressValue;
   }

   @Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0006",
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$Layout;", "", "(Ljava/lang/String;I)V", "FitCenter", "CenterCrop", "VerticalStack", "app_release"}
   )
   public static enum Layout {
      FitCenter,
      CenterCrop,
      VerticalStack
   }

   @Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005",
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$Mode;", "", "(Ljava/lang/String;I)V", "Video", "Picture", "app_release"}
   )
   public static enum Mode {
      Video,
      Picture
   }

   @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b",
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$DownloadEvent;", "", "id", "", "progress", "", "(JI)V", "getId", "()J", "getProgress", "()I", "app_release"}
   )
   public static final class DownloadEvent {
      private final long id;
      private final int progress;

      public final long getId() {
         return this.id;
      }

      public final int getProgress() {
         return this.progress;
      }

      public DownloadEvent(long id, int progress) {
         this.id = id;
         this.progress = progress;
      }
   }

   @Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\t\u0018\u00002\u00020\u0001B#\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bR\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\t\u001a\u00020\u00078F\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u000bR\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0010",
      d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$MusicInfo;", "", "songInfo", "Lcom/tencent/component/song/SongHandle;", "range", "Lkotlin/ranges/LongRange;", "_picture", "", "(Lcom/tencent/component/song/SongHandle;Lkotlin/ranges/LongRange;Ljava/lang/String;)V", "picture", "getPicture", "()Ljava/lang/String;", "getRange", "()Lkotlin/ranges/LongRange;", "getSongInfo", "()Lcom/tencent/component/song/SongHandle;", "app_release"}
   )
   public static final class MusicInfo {
      private final SongHandle songInfo;
      private final LongRange range;
      private final String _picture;

      public final SongHandle getSongInfo() {
         return this.songInfo;
      }

      public MusicInfo(SongHandle songInfo, LongRange range, String _picture, int mask, DefaultConstructorMarker marker) {
         this(songInfo, range, (mask & 4) != 0 ? (String)null : _picture);
      }

      public final LongRange getRange() {
         return this.range;
      }

      public MusicInfo(SongHandle songInfo, LongRange range, String _picture) {
         Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
         this.songInfo = songInfo;
         this.range = range;
         this._picture = _picture;
      }

      // Falls back to the song's cover when no picture was given
      public final String getPicture() {
         CharSequence picture = (CharSequence)this._picture;
         String result;
         if (picture != null && picture.length() != 0) {
            result = this._picture;
         } else {
            SongHandle song = this.songInfo;
            result = song instanceof RingSongInfo
                    ? ((RingSongInfo)song).getCoverImage()
                    : CoverUtil.coverUrl$default(CoverUtil.INSTANCE, this.songInfo.getFileHash(), this.songInfo.getFileSize(), null, 4, null);
         }

         return result;
      }
   }
}
