package com.tencent.blackkey.frontend.utils;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\fB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b\u00a8\u0006\r", d2 = {"Lcom/tencent/blackkey/frontend/utils/VideoDisplayHelper;",
        "", "()V", "setupRatio", "", "container", "Landroid/view/View;", "view", "ratio", "", "scaleType",
        "Lcom/tencent/blackkey/frontend/utils/VideoDisplayHelper$ScaleType;", "ScaleType", "platform_release"})
public final class VideoDisplayHelper {
    public static final VideoDisplayHelper INSTANCE = new VideoDisplayHelper();

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/frontend/utils/VideoDisplayHelper$ScaleType;",
            "", "(Ljava/lang/String;I)V", "centerCrop", "centerFix", "platform_release"})
    public enum ScaleType {
        centerCrop,
        centerFix
    }

    private VideoDisplayHelper() {
    }

    public final void setupRatio(View container, View view, float ratio, ScaleType scaleType) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(scaleType, "scaleType");
        int containerHeight = container.getMeasuredHeight();
        int containerWidth = container.getMeasuredWidth();
        int correctHeight = Math.round(((float) containerWidth) / ratio);
        int correctWidth = Math.round(((float) containerHeight) * ratio);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (correctHeight <= containerHeight) {
            switch (scaleType) {
                case centerCrop:
                    lp.height = containerHeight;
                    lp.width = Math.round(((float) lp.height) * ratio);
                    break;
                case centerFix:
                    if (correctWidth > containerWidth) {
                        lp.width = containerWidth;
                        lp.height = Math.round(((float) lp.width) / ratio);
                        break;
                    }
                    break;
                default:
                    break;
            }
        } else if (correctWidth <= containerWidth) {
            switch (scaleType) {
                case centerCrop:
                    lp.width = containerWidth;
                    lp.height = Math.round(((float) lp.width) / ratio);
                    break;
                case centerFix:
                    lp.height = containerHeight;
                    lp.width = Math.round(((float) lp.height) * ratio);
                    break;
                default:
                    break;
            }
        }
        view.setLayoutParams(lp);
    }
}
