package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters

import android.graphics.Matrix
import com.tencent.tav.coremedia.CGSize
import com.tencent.tavkit.composition.model.TAVVideoConfiguration.TAVVideoConfigurationContentMode

/** The transform that puts an image of [size] into [renderSize], fitted whole or filling it, centred. */
internal fun scaleToRender(size: CGSize, renderSize: CGSize, mode: TAVVideoConfigurationContentMode): Matrix {
    val scaleX = renderSize.width / Math.max(size.width, 1f)
    val scaleY = renderSize.height / Math.max(size.height, 1f)
    val scale = if (mode == TAVVideoConfigurationContentMode.aspectFill) Math.max(scaleX, scaleY) else Math.min(scaleX, scaleY)
    return Matrix().apply {
        postScale(scale, scale)
        postTranslate((renderSize.width - size.width * scale) / 2, (renderSize.height - size.height * scale) / 2)
    }
}
