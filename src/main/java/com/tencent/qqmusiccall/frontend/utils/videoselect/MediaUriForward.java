package com.tencent.qqmusiccall.frontend.utils.videoselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.tme.platform.forward.ForwardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * What to do with the media picked on the select screen: it hands a confirmed pick on as a video
 * file or as a list of image files. The select screen names a subclass in "ARG_FORWARD" and runs it
 * from itself; other callers run one from their own forward callback.
 */
public abstract class MediaUriForward {
    public static final String RETURN_SELECTED_VIDEOS = "RETURN_SELECTED_VIDEOS";
    public static final String RETURN_SELECTED_IMAGES = "RETURN_SELECTED_IMAGES";

    public abstract void onGotVideoFile(Activity activity, String path, boolean isTmpFile);

    public abstract void onGotImages(Activity activity, List<String> images);

    public final void forward(ForwardResult result, Activity activity, Intent intent) {
        if (result != ForwardResult.OK || intent == null) {
            return;
        }
        String[] videos = intent.getStringArrayExtra(RETURN_SELECTED_VIDEOS);
        if (videos != null && videos.length > 0) {
            onGotVideoFile(activity, Uri.parse(videos[0]).getPath(), false);
            return;
        }
        String[] images = intent.getStringArrayExtra(RETURN_SELECTED_IMAGES);
        if (images != null && images.length > 0) {
            List<String> paths = new ArrayList<>();
            for (String image : images) {
                paths.add(Uri.parse(image).getPath());
            }
            onGotImages(activity, paths);
        }
    }
}
