package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDao;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.store.model.LocalFileInfo;
import dordara.paradox.data.store.model.PlayMedia;

@Metadata(mv = {1, 1, 16}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\f\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\r\u001a\u00020\nH\u0002J\u0012\u0010\u000e\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u000f\u001a\u00020\nH\u0016J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0016\u0010\u0013\u001a\u00020\u00112\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00160\u0015H\u0016J\u001e\u0010\u0017\u001a\u00020\u00112\u0014\u0010\u0018\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0006\u0012\u0004\u0018\u00010\u000b0\u0019H\u0016J\f\u0010\u001a\u001a\u00020\n*\u00020\nH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b0\tX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/PlayMediaLocalPathRepo;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "Lcom/tencent/blackkey/backend/frameworks/streaming/audio/IPlayMediaLocalPathRepo;",  "()V", "TAG", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "memoryCache", "", "Landroid/net/Uri;", "Lornithopter/paradox/data/store/model/LocalFileInfo;", "findAudioLocalFileInfo", "noQueryUri", "get", "uri", "onCreate", "", "onDestroy", "save", "list", "", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "update", "data", "", "noQuery", "media-service_release"})
public final class PlayMediaLocalPathRepo implements IPlayMediaLocalPathRepo, IManager {
   private IModularContext context;
   private Map<Uri, LocalFileInfo> memoryCache;
   private final String TAG = "PlayMediaLocalPathRepo";


   @Override
   public void onCreate(IModularContext context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
      this.memoryCache = new HashMap<>();
   }

   @Override
   public void onDestroy(IModularContext context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   @Override
   public synchronized void save(List<PlayMediaInfo> list) {
      Intrinsics.checkParameterIsNotNull(list, "list");
      for(PlayMediaInfo info : list) {
         LocalFileInfo localFileInfo = info.getLocalFileInfo();
         if(localFileInfo != null) {
            if(this.memoryCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
            }

            this.memoryCache.put(this.stripQuery(info.getUri()), localFileInfo);
         }
      }

      // Persist the new local paths in the background; errors are ignored
      Completable.fromAction(new Action() {
         @Override
         public final void run() {
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
            Map<Uri, LocalFileInfo> data = new LinkedHashMap<>(capacity);
            for(PlayMediaInfo info : list) {
               Pair<Uri, LocalFileInfo> pair = TuplesKt.to(info.getUri(), info.getLocalFileInfo());
               if(pair.getSecond() != null) {
                  data.put(pair.getFirst(), pair.getSecond());
               }
            }

            PlayMediaLocalPathRepo.this.update(data);
         }
      }).subscribeOn(Schedulers.io()).subscribe(EmptyAction.INSTANCE, ErrorConsumer.INSTANCE);
   }

   @Override
   public synchronized void update(Map<Uri, LocalFileInfo> data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      ArrayList<PlayMedia> updated = new ArrayList<>();
      IModularContext context = this.context;
      if(context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      }

      PlayMediaDao dao = context.getConfig(MediaPersistenceModule.class).getMediaPlayDatabase().playMediaDao();
      for(Map.Entry<Uri, LocalFileInfo> entry : data.entrySet()) {
         Uri key = entry.getKey();
         LocalFileInfo value = entry.getValue();
         Uri uri = this.stripQuery(key);
         if(value == null) {
            if(this.memoryCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
            }

            this.memoryCache.remove(uri);
         } else {
            if(this.memoryCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
            }

            this.memoryCache.put(uri, value);
         }

         PlayMedia playMedia = dao.getByUri(uri.toString() + "?%");
         if(playMedia != null) {
            playMedia.setLocalFileInfo(value);
            updated.add(playMedia);
         }
      }

      dao.updateAll(updated);
   }

   @Override
   public synchronized LocalFileInfo get(Uri uri) {
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      LocalFileInfo localFileInfo = this.findAudioLocalFileInfo(this.stripQuery(uri));
      if(localFileInfo != null) {
         File file = new File(localFileInfo.getLocalPath());
         return file.exists() && file.isFile()?localFileInfo:null;
      } else {
         return null;
      }
   }

   private final Uri stripQuery(Uri uri) {
      Uri noQueryUri = uri.buildUpon().clearQuery().build();
      Intrinsics.checkExpressionValueIsNotNull(noQueryUri, "buildUpon().clearQuery().build()");
      return noQueryUri;
   }

   private final LocalFileInfo findAudioLocalFileInfo(Uri noQueryUri) {
      if(this.memoryCache == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
      }

      LocalFileInfo info = this.memoryCache.get(noQueryUri);
      if(info == null) {
         IModularContext context = this.context;
         if(context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         PlayMedia playMedia = context.getConfig(MediaPersistenceModule.class).getMediaPlayDatabase().playMediaDao().getByUri(noQueryUri + "?%");
         if(playMedia != null) {
            info = playMedia.getLocalFileInfo();
         } else {
            info = null;
         }
      }

      if(info != null) {
         if(TextUtils.isEmpty(info.getLocalPath())) {
            return null;
         }

         if(this.memoryCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
         }

         this.memoryCache.put(noQueryUri, info);
         return info;
      }

      return null;
   }
}
