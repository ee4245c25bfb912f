package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters

import android.graphics.Matrix
import com.tencent.tav.coremedia.CGSize
import com.tencent.tavkit.ciimage.CIImage
import com.tencent.tavkit.composition.model.TAVVideoConfiguration.TAVVideoConfigurationContentMode
import com.tencent.tavkit.composition.video.RenderInfo
import com.tencent.tavkit.composition.video.TAVVideoEffect

/** The frame [count] times, one above the other, each filling a slice of the output's height. */
class VerticalStackEffect(val count: Int) : TAVVideoEffect {
    override fun createFilter(): TAVVideoEffect.Filter = object : BaseTextureFilter() {
        override fun apply(effect: TAVVideoEffect, sourceImage: CIImage, renderInfo: RenderInfo): CIImage {
            val size = renderInfo.renderSize
            val slice = CGSize(size.width, size.height / count)
            val texture = createTexture(size, null)
            for (i in 0 until count) {
                val matrix = scaleToRender(sourceImage.size, slice, TAVVideoConfigurationContentMode.aspectFill)
                matrix.postConcat(Matrix().apply { postTranslate(0f, slice.height * i) })
                renderInfo.ciContext.convertImageToTexture(sourceImage.imageByApplyingTransform(matrix), texture)
            }
            return CIImage(texture)
        }
    }

    override fun effectId(): String = "${javaClass.name}$count"
}
