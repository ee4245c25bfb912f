/*
 * Parses one feedback record from a JSON string into immutable fields and a FeedbackType, and
 * answers whether its text contains a keyword. All parsing happens in the constructor, so a built
 * instance is always fully populated.
 */
package com.tencent.blackkey.backend.frameworks.aisee;

import com.tencent.blackkey.common.utils.JSONUtils;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

import org.json.JSONException;
import org.json.JSONObject;

public final class AiseeFeedback {
    private final String levelPathKey = "levelPath";
    private final String imagesKey = "imgs";

    private final String CONTENT = "content";
    private final String TYPE = "type";

    private final String idKey = "id";

    private final String levelPath;
    private final String images;
    private final String content;
    private final String feedbackId;

    public enum FeedbackType {
        Unknown,
        Advice,
        Issue,
    }

    private final FeedbackType type;

    public final FeedbackType getType() {
        return type;
    }

    /**
     * Throws JSONException if the text is not a JSON object or if levelPath, imgs, content or type
     * is absent, because JSONObject.getString requires the key.
     */
    public AiseeFeedback(String json) throws JSONException {
        final JSONObject jsonObject = new JSONObject(json);
        levelPath = jsonObject.getString(levelPathKey);
        String temp1 = jsonObject.getString(imagesKey);
        {
            // strip backslashes from the image list
            CharSequence input = temp1;
            // The Java literal is the regex \\, which matches one literal backslash, so an escaped
            // list such as [\"a.png\"] becomes ["a.png"].
            Regex mPattern = new Regex("\\\\");
            images = mPattern.replace(input, "");
        }
        content = jsonObject.getString(CONTENT);
        // Unlike the other fields, the id is optional and is read through JSONUtils with a
        // default.
        feedbackId = JSONUtils.getString(jsonObject, idKey, "");
        // The type arrives as a string code: "1" gives Advice, "2" gives Issue, and anything else,
        // such as "3" or "", gives Unknown.
        switch (jsonObject.getString(TYPE)) {
            case "1":
                type = FeedbackType.Advice;
                break;
            case "2":
                type = FeedbackType.Issue;
                break;
            default:
                type = FeedbackType.Unknown;
                break;
        }
    }

    /**
     * Case-sensitive substring test on content first, then levelPath; for example, content "app
     * crash" matches "crash" but not "Crash".
     */
    public final boolean matchesKeyword(String keyWord) {
        return (content != null && StringsKt.contains$default((CharSequence) content, (CharSequence) keyWord, false, 2, null)) ||
                (levelPath != null && StringsKt.contains$default((CharSequence) levelPath, (CharSequence) keyWord, false, 2, null));
    }
}
