package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDao;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.store.model.PlayMedia;

@Metadata(mv = {1, 1, 16}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0010$\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u001c\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u000b2\u0006\u0010\r\u001a\u00020\nH\u0002J\u001c\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u000b2\u0006\u0010\r\u001a\u00020\nH\u0016J\u001c\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u000b2\u0006\u0010\r\u001a\u00020\nH\u0002J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0016\u0010\u0013\u001a\u00020\u00112\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00160\u0015H\u0016J(\u0010\u0017\u001a\u00020\u00112\u001e\u0010\u0018\u001a\u001a\u0012\u0004\u0012\u00020\n\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u000b0\u000bH\u0016J\f\u0010\u0019\u001a\u00020\n*\u00020\nH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R&\u0010\b\u001a\u001a\u0012\u0004\u0012\u00020\n\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u000b0\tX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/PlayMediaAttributeRepo;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IPlayMediaAttributeRepo;",  "()V", "TAG", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "memoryCache", "", "Landroid/net/Uri;", "", "findAudioMediaAttribute", "uri", "get", "getValue", "onCreate", "", "onDestroy", "save", "list", "", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "update", "data", "noQuery", "media-service_release"})
public final class PlayMediaAttributeRepo implements IPlayMediaAttributeRepo, IManager {
   private IModularContext context;
   private Map<Uri, Map<String, String>> memoryCache;
   private final String TAG = "PlayMediaAttributeRepo";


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
         Map<String, String> attributes = this.extractQueryParams(info.getUri());
         if(this.memoryCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
         }

         this.memoryCache.put(this.stripQuery(info.getUri()), attributes);
      }
   }

   @Override
   public synchronized void update(Map<Uri, ? extends Map<String, String>> data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      ArrayList<PlayMedia> updated = new ArrayList<>();
      IModularContext context = this.context;
      if(context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      }

      PlayMediaDao dao = context.getConfig(MediaPersistenceModule.class).getMediaPlayDatabase().playMediaDao();
      for(Map.Entry<Uri, ? extends Map<String, String>> entry : data.entrySet()) {
         Uri key = entry.getKey();
         Map<String, String> value = entry.getValue();
         Uri uri = this.stripQuery(key);
         if(this.memoryCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
         }

         this.memoryCache.put(uri, value);
         // Stored uris carry their attributes as query, so match any query after the plain uri
         PlayMedia playMedia = dao.getByUri(uri + "?%");
         if(playMedia != null) {
            Uri oldUri = Uri.parse(playMedia.getUri());
            Uri.Builder builder = new Uri.Builder();
            Intrinsics.checkExpressionValueIsNotNull(oldUri, "oldUri");
            Uri.Builder newUri = builder.scheme(oldUri.getScheme()).authority(oldUri.getAuthority())
                    .path(oldUri.getPath());
            Set<String> oldNames = oldUri.getQueryParameterNames();
            Intrinsics.checkExpressionValueIsNotNull(oldNames, "oldUri.queryParameterNames");
            for(String name : oldNames) {
               if(!value.containsKey(name)) {
                  newUri.appendQueryParameter(name, oldUri.getQueryParameter(name));
               }
            }

            for(Map.Entry<String, String> attribute : value.entrySet()) {
               newUri.appendQueryParameter(attribute.getKey(), attribute.getValue());
            }

            String newUriString = newUri.build().toString();
            Intrinsics.checkExpressionValueIsNotNull(newUriString, "newUri.build().toString()");
            playMedia.setUri(newUriString);
            this.memoryCache.put(uri, this.extractQueryParams(Uri.parse(newUriString)));
            updated.add(playMedia);
         }
      }

      dao.updateAll(updated);
   }

   @Override
   public synchronized Map<String, String> get(Uri uri) {
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      return this.findAudioMediaAttribute(this.stripQuery(uri));
   }

   private final Map<String, String> extractQueryParams(Uri uri) {
      Map<String, String> attributes = new LinkedHashMap<>();
      Set<String> names = uri.getQueryParameterNames();
      Intrinsics.checkExpressionValueIsNotNull(names, "uri.queryParameterNames");

      for(String it : names) {
         Intrinsics.checkExpressionValueIsNotNull(it, "it");
         String value = uri.getQueryParameter(it);
         if(value == null) {
            Intrinsics.throwNpe();
         }

         attributes.put(it, value);
      }

      return attributes;
   }

   private final Uri stripQuery(Uri uri) {
      Uri noQueryUri = uri.buildUpon().clearQuery().build();
      Intrinsics.checkExpressionValueIsNotNull(noQueryUri, "buildUpon().clearQuery().build()");
      return noQueryUri;
   }

   private final Map<String, String> findAudioMediaAttribute(Uri uri) {
      Map<String, String> attributes;
      if(this.memoryCache == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
      }

      if(this.memoryCache.containsKey(uri)) {
         if(this.memoryCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
         }

         Map<String, String> cached = this.memoryCache.get(uri);
         if(cached == null) {
            Intrinsics.throwNpe();
         }

         return cached;
      } else {
         IModularContext context = this.context;
         if(context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         PlayMedia playMedia = context.getConfig(MediaPersistenceModule.class).getMediaPlayDatabase().playMediaDao().getByUri(uri.toString() + "?%");
         if(playMedia == null) {
            AppLogger.INSTANCE.w(this.TAG, "[findAudioLocalFileInfo] not PlayMedia was found in database: " + uri);
            attributes = MapsKt.emptyMap();
         } else {
            Uri storedUri = Uri.parse(playMedia.getUri());
            Intrinsics.checkExpressionValueIsNotNull(storedUri, "Uri.parse(playMedia.uri)");
            attributes = this.extractQueryParams(storedUri);
            if(this.memoryCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("memoryCache");
            }

            this.memoryCache.put(uri, attributes);
         }
      }

      return attributes;
   }
}
