/*
 * Binds images and tints onto ImageView widgets: a color or a theme attribute becomes an image
 * tint, a resource or bitmap is set directly with a fallback, and setImageResource runs a full
 * Glide load. That load first works out a placeholder and error resource from the arguments or the
 * theme. It then builds RequestOptions for scale type, corners and blur, and turns a key that is
 * neither a URL nor an existing file into a cover URL through CoverUtil. The request starts only
 * when the hosting activity is not destroyed. The adapters keep no state between calls, and
 * INSTANCE holds nothing.
 */
package com.tencent.blackkey.frontend.adapters.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.glide.monitor.GlideMonitorKt;
import com.tencent.blackkey.frontend.adapters.glide.transition.Transitions;
import com.tencent.blackkey.frontend.utils.DrawableUtils;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.utils.ViewContextKt;
import com.tencent.blackkey.platform.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;

public final class ImageBindingAdapters {
    private ImageBindingAdapters() {
    }

    public static final ImageBindingAdapters INSTANCE = new ImageBindingAdapters();

    public static final void setTint(ImageView view, Integer color) {
        // A null color leaves whatever tint the view already has; it does not clear it.
        if (color == null) return;
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    public static final void setTintAttr(ImageView view, int attr) {
        Context view_context = view.getContext();
        // The attribute is resolved against the view's own context, so the same attribute can give
        // different colors under different themes.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ThemeAttrsKt.resolveAttrData(attr, view_context)));
    }

    public static final void setImageOrClear(ImageView view, int resId) {
        // A resId of 0 means "no image", so the drawable is cleared instead of passing 0 to
        // setImageResource.
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    public static final void setImage(ImageView view, Bitmap bitmap, int resId) {
        // A null or recycled bitmap falls back to resId; drawing a recycled bitmap fails, so it is
        // logged and replaced rather than shown.
        if (bitmap == null) {
            view.setImageResource(resId);
        } else if (bitmap.isRecycled()) {
            AppLogger.INSTANCE.w("ImageBindingAdapters", "bitmap is recycled!");
            view.setImageResource(resId);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * roundCorner below 0 gives a circle crop, above 0 a rounded-corner radius in pixels, and
     * exactly 0 no shaping; GIF keys ignore it.
     */
    public static final void setImageResource(ImageView imageView, String imageResId, float roundCorner,
                                              int defaultId, int defaultIdAttr, boolean useLastForDefault, int blurRadius,
                                              String scaleType, RequestListener<Drawable> listener) {
        // The default resource comes from the explicit defaultId, else the theme value of
        // defaultIdAttr, else the pic_default_square theme attribute. If resolution yields 0, no
        // placeholder and no error drawable are set.
        if (defaultId == 0) {
            if (defaultIdAttr != 0) {
                Context imageView_context = imageView.getContext();
                defaultId = ThemeAttrsKt.resolveResource(defaultIdAttr, imageView_context, 0);
            } else {
                int pic_default_square = R.attr.pic_default_square;
                Context imageView_context = imageView.getContext();
                defaultId = ThemeAttrsKt.resolveResource(pic_default_square, imageView_context, 0);
            }
        }

        // Records whether the cross-fade transition is added once the builder exists.
        Ref.BooleanRef crossFade = new Ref.BooleanRef();
        RequestOptions options = new RequestOptions();

        // A null scaleType means centerCrop; any other unknown string throws, so a wrong layout
        // value fails when the view is bound.
        if (scaleType != null) {
            switch (scaleType) {
                case "centerCrop":
                    options.centerCrop();
                    break;
                case "fitCenter":
                    options.fitCenter();
                    break;
                case "centerInside":
                    options.centerInside();
                    break;
                default:
                    throw new IllegalArgumentException("attribute app:scaleType must be one of these values: centerCrop, fitCenter, centerInside");
            }
        } else {
            options.centerCrop();
        }


        // When asked, a copy of the currently shown drawable becomes the placeholder, so the old
        // picture stays while the new one loads; the error drawable still uses defaultId.
        if (useLastForDefault && imageView.getDrawable() != null) {
            Drawable drawable = imageView.getDrawable();
            Context imageView_context = imageView.getContext();
            options.placeholder(DrawableUtils.copy(drawable, imageView_context));
        } else if (defaultId != 0) {
            options.placeholder(defaultId);
        }
        if (defaultId != 0) {
            options.error(defaultId);
        }

        // The suffix check is case-sensitive, so ".GIF" is not matched. A GIF skips both the
        // cross-fade and the corner or circle transforms, but blur below still applies.
        if (imageResId != null && StringsKt.endsWith(imageResId, ".gif", false)) {
            crossFade.element = false;
        } else {
            crossFade.element = true;
            if (roundCorner < (float) 0) {
                options.circleCrop();
            } else if (roundCorner > (float) 0) {
                // The radius is rounded to whole pixels; for example, 7.5f becomes a radius of 8.
                options.transform(new RoundedCorners(Math.round(roundCorner)));
            }
        }

        if (blurRadius > 0) {
            options.transform(new BlurTransformation(blurRadius, 4));
        }

        String uri;
        if (imageResId != null && imageResId.length() != 0) {
            // Keys starting with "http" and paths of existing files load as they are. Anything
            // else is treated as a picture id sized for this view, and if building the URL throws,
            // the raw key is loaded instead.
            if (!StringsKt.startsWith(imageResId, "http", false) && !(new File(imageResId)).isFile()) {
                try {
                    uri = CoverUtil.INSTANCE.pictureUrl(imageResId, 0L, CoverUtil.INSTANCE.coverSize(imageView));
                } catch (Throwable e) {
                    AppLogger.INSTANCE.w("ImageBindingAdapters", "failed to image uri: " + imageResId);
                    uri = imageResId;
                }
            } else {
                uri = imageResId;
            }
        } else {
            uri = "";
        }

        View view = imageView;

        AppCompatActivity activity = ViewContextKt.getActivity(view);

        // Glide refuses to start a load for a destroyed activity, so binding onto a dead screen is
        // skipped; a view with no AppCompatActivity (null) still loads.
        if (activity == null || !activity.isDestroyed()) {

            RequestBuilder<Drawable> requestBuilder = Glide.with(view)
                    .load(uri);


            if (crossFade.element) {
                Transitions.crossFade(requestBuilder);
            }

            // The options and the listener are applied after the optional cross-fade, on the same
            // builder.
            requestBuilder = requestBuilder
                    .apply(options)
                    .listener(listener);

            // Nothing is requested until this call; every earlier step only configures the
            // builder.
            GlideMonitorKt.intoWithMonitor(requestBuilder, imageView);
        }
    }
}
