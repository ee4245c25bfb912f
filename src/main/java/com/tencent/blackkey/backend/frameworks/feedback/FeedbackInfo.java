package com.tencent.blackkey.backend.frameworks.feedback;


import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u001aB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u0003R\u000e\u0010\u0005\u001a\u00020\u0003X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0003X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0003X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0003X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0003X\u0082D\u00a2\u0006\u0002\n\0R\u0013\u0010\n\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\r\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\fR\u0011\u0010\u000f\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\fR\u0013\u0010\u0011\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\fR\u0011\u0010\u0013\u001a\u00020\u0014\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016\u00a8\u0006\u001b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeFeedbackInfo;", "", "json", "", "(Ljava/lang/String;)V", "CONTENT", "FEEDBACK_ID", "IMAGES", "LEVEL_PATH", "TYPE", "content", "getContent", "()Ljava/lang/String;", "fid", "getFid", "images", "getImages", "levelPath", "getLevelPath", "type", "Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeFeedbackInfo$FeedbackType;", "getType", "()Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeFeedbackInfo$FeedbackType;", "hasKeyWord", "", "keyWord", "FeedbackType", "aisee_release"})
public final class FeedbackInfo {
   private final String CONTENT = "content";
   private final String IMAGES = "imgs";
   private final String LEVEL_PATH = "levelPath";
   private final String TYPE = "type";
   private final String FEEDBACK_ID = "id";
   private final String fid;
   private final String content;
   private final String images;
   private final String levelPath;
   private final FeedbackInfo.FeedbackType type;

   public FeedbackInfo(String json) throws JSONException {
      Intrinsics.checkParameterIsNotNull(json, "json");
      JSONObject dataObj = new JSONObject(json);
      this.levelPath = dataObj.getString(this.LEVEL_PATH);
      String rawImages = dataObj.getString(this.IMAGES);
      Intrinsics.checkExpressionValueIsNotNull(rawImages, "dataObj.getString(IMAGES)");
      CharSequence imagesText = (CharSequence)rawImages;
      // 去掉图片列表里的反斜杠转义
      this.images = (new Regex("\\\\")).replace(imagesText, "");
      this.content = dataObj.getString(this.CONTENT);
      this.fid = dataObj.optString(this.FEEDBACK_ID, (String)"");
      String typeValue = dataObj.getString(this.TYPE);
      FeedbackInfo.FeedbackType feedbackType;
      switch(typeValue != null ? typeValue : "") {
      case "1":
         feedbackType = FeedbackInfo.FeedbackType.Advice;
         break;
      case "2":
         feedbackType = FeedbackInfo.FeedbackType.Issue;
         break;
      default:
         feedbackType = FeedbackInfo.FeedbackType.Unknown;
      }

      this.type = feedbackType;
   }

   public final FeedbackInfo.FeedbackType getType() {
      return this.type;
   }

   public final boolean hasKeyWord(String keyWord) {
      Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
      String content = this.content;
      boolean found = false;
      if (content != null) {
         if (StringsKt.contains((CharSequence)content, (CharSequence)keyWord, false)) {
            return true;
         }
      }

      String levelPath = this.levelPath;
      if (levelPath != null) {
         if (StringsKt.contains((CharSequence)levelPath, (CharSequence)keyWord, false)) {
            return true;
         }
      }

      return found;
   }

   @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0006", d2 = {"Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeFeedbackInfo$FeedbackType;", "", "(Ljava/lang/String;I)V", "Unknown", "Advice", "Issue", "aisee_release"})
   public static enum FeedbackType {
      Unknown,
      Advice,
      Issue;
   }
}
