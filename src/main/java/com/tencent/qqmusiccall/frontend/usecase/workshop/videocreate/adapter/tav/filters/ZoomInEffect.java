package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters;

import android.graphics.Matrix;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.TextureInfo;
import com.tencent.tavkit.ciimage.CIImage;
import com.tencent.tavkit.composition.video.RenderInfo;
import com.tencent.tavkit.composition.video.TAVVideoEffect;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\n\u0010\b\u001a\u0004\u0018\u00010\tH\u0016R\u000e\u0010\u0004\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/adapter/tav/filters/ZoomInEffect;",
        "Lcom/tencent/tavkit/composition/video/TAVVideoEffect;", "scale", "", "durationSeconds", "(FF)V",
        "createFilter", "Lcom/tencent/tavkit/composition/video/TAVVideoEffect$Filter;", "effectId", "", "app_release"})
public final class ZoomInEffect implements TAVVideoEffect {
    private final float durationSeconds;
    private final float scale;

    public ZoomInEffect(float scale, float durationSeconds) {
        this.scale = scale;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public TAVVideoEffect.Filter createFilter() {
        return (TAVVideoEffect.Filter) new BaseTextureFilter() {
            @Override
            public CIImage apply(TAVVideoEffect effect, CIImage sourceImage, RenderInfo renderInfo) {
                Intrinsics.checkParameterIsNotNull(effect, "effect");
                Intrinsics.checkParameterIsNotNull(sourceImage, "sourceImage");
                Intrinsics.checkParameterIsNotNull(renderInfo, "renderInfo");
                CGSize size = sourceImage.getSize();
                Intrinsics.checkExpressionValueIsNotNull(size, "sourceImage.size");
                TextureInfo textureInfo = createTexture(size, null);
                // Scale grows linearly from 1 to the target scale over durationSeconds
                float one = 1;
                float scaleDelta = scale - one;
                CMTime time = renderInfo.getTime();
                Intrinsics.checkExpressionValueIsNotNull(time, "renderInfo.time");
                float currentScale = one + scaleDelta * time.getTimeSeconds() / durationSeconds;
                Matrix matrix = new Matrix();
                matrix.postScale(currentScale, currentScale);
                renderInfo.getCiContext().convertImageToTexture(sourceImage.imageByApplyingTransform(matrix), textureInfo);
                return new CIImage(textureInfo);
            }
        };
    }

    @Override
    public String effectId() {
        return "com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.ZoomInEffect";
    }
}
