package com.tencent.blackkey.frontend.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0P\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u001aI\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\b2!\u0010\t\u001a\u001d\u0012\u0013\u0012\u00110\u0003\u00a2\u0006\f\b\u000b\u0012\b\b\f\u0012\u0004\b\b(\r\u0012\u0004\u0012\u00020\u000e0\n\u001a*\u0010\u000f\u001a\u00020\u0010*\u00020\u00032\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u000e\u001a?\u0010\u0017\u001a\u00020\u0010*\u00020\u00032\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u000e2#\b\u0002\u0010\t\u001a\u001d\u0012\u0013\u0012\u00110\u0003\u00a2\u0006\f\b\u000b\u0012\b\b\f\u0012\u0004\b\b(\r\u0012\u0004\u0012\u00020\u000e0\n\u001aO\u0010\u0017\u001a\u00020\u0010*\u00020\u00032\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u000e2\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u00192#\b\u0002\u0010\t\u001a\u001d\u0012\u0013\u0012\u00110\u0003\u00a2\u0006\f\b\u000b\u0012\b\b\f\u0012\u0004\b\b(\r\u0012\u0004\u0012\u00020\u000e0\n\u001a\n\u0010\u001b\u001a\u00020\u001c*\u00020\u001c\u00a8\u0006\u001d", d2 = {"drawView",
        "", "rootView", "Landroid/view/View;", "rect", "Landroid/graphics/Rect;", "view", "canvas",
        "Landroid/graphics/Canvas;", "filter", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "v", "", "blur",
        "Landroid/graphics/Bitmap;", "rs", "Lcom/tencent/blackkey/frontend/utils/RenderScriptBlur;", "downscale", "",
        "radius", "hasTextureView", "createBitmap", "width", "", "height", "darken",
        "Landroid/graphics/drawable/Drawable;", "platform_release"})
public final class ViewBitmapKt {
    public static Bitmap createBitmap$default(View view, float f, boolean z, Function1 function1, int i, Object obj) {
        // Bit 2 of the mask selects the default filter that accepts every view
        if ((i & 4) != 0) {
            function1 = AlwaysTrue.INSTANCE;
        }
        return createBitmap(view, f, z, function1);
    }

    public static final Bitmap createBitmap(View $this$createBitmap, float downscale, boolean hasTextureView, Function1<? super View, Boolean> filter) {
        Intrinsics.checkParameterIsNotNull($this$createBitmap, "$this$createBitmap");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        return createBitmap($this$createBitmap, downscale, hasTextureView, $this$createBitmap.getWidth(), $this$createBitmap.getHeight(), filter);
    }

    public static final Bitmap createBitmap(View $this$createBitmap, float downscale, boolean hasTextureView, int width, int height, Function1<? super View, Boolean> filter) {
        Intrinsics.checkParameterIsNotNull($this$createBitmap, "$this$createBitmap");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        if (!hasTextureView) {
            Bitmap bitmapForView = ViewBitmapUtil.getBitmapForView($this$createBitmap, downscale);
            Intrinsics.checkExpressionValueIsNotNull(bitmapForView, "ViewBitmapUtil.getBitmapForView(this, downscale)");
            return bitmapForView;
        }
        // Texture views are not captured by the drawing cache, so the tree is drawn view by view
        Bitmap bitmap = Bitmap.createBitmap((int) ((((float) width) * downscale) + 0.5f), (int) ((((float) height) * downscale) + 0.5f), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        matrix.preScale(((float) bitmap.getWidth()) / ((float) width), ((float) bitmap.getHeight()) / ((float) height));
        canvas.setMatrix(matrix);
        drawView($this$createBitmap, new Rect(), $this$createBitmap, canvas, filter);
        return bitmap;
    }

    public static final void drawView(View rootView, Rect rect, View view, Canvas canvas, Function1<? super View, Boolean> filter) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        if (view.getVisibility() == 0 && view.getAlpha() != 0.0f) {
            if (Intrinsics.areEqual(rootView, view)) {
                rect.setEmpty();
            } else {
                view.getDrawingRect(rect);
                if (rootView instanceof ViewGroup) {
                    ((ViewGroup) rootView).offsetDescendantRectToMyCoords(view, rect);
                }
                // Skip views lying completely outside the root view
                if (rect.top >= rootView.getHeight() || rect.bottom <= 0 || rect.left >= rootView.getWidth() || rect.right <= 0) {
                    return;
                }
            }
            if (view instanceof ViewGroup) {
                List<View> filtered = new ArrayList<>();
                for (View it : ViewFinderKt.getChildren((ViewGroup) view)) {
                    if (filter.invoke(it).booleanValue()) {
                        filtered.add(it);
                    }
                }
                for (View child : filtered) {
                    drawView(rootView, rect, child, canvas, filter);
                }
            } else if (view instanceof TextureView) {
                Bitmap bitmap2 = ((TextureView) view).getBitmap();
                if (bitmap2 != null) {
                    canvas.drawBitmap(bitmap2, (float) rect.left, (float) rect.top, null);
                }
            } else {
                Bitmap cache = view.getDrawingCache();
                if (cache != null) {
                    canvas.drawBitmap(cache, (float) rect.left, (float) rect.top, null);
                } else {
                    canvas.save();
                    canvas.translate((float) rect.left, (float) rect.top);
                    view.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }
}
