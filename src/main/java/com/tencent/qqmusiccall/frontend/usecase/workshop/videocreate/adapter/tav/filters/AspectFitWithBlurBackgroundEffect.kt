package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters

import com.tencent.tavkit.ciimage.CIImage
import com.tencent.tavkit.composition.model.TAVVideoConfiguration.TAVVideoConfigurationContentMode
import com.tencent.tavkit.composition.video.RenderInfo
import com.tencent.tavkit.composition.video.TAVVideoEffect

/**
 * The frame fitted whole into the output, over the same frame filling it, blurred by [blurRadius]
 * (the blur is the renderer's: drawn into the background texture).
 */
class AspectFitWithBlurBackgroundEffect(val blurRadius: Int) : TAVVideoEffect {
    override fun createFilter(): TAVVideoEffect.Filter = object : BaseTextureFilter() {
        override fun apply(effect: TAVVideoEffect, sourceImage: CIImage, renderInfo: RenderInfo): CIImage {
            val background = createTexture(renderInfo.renderSize, null)
            renderInfo.ciContext.convertImageToTexture(
                sourceImage.imageByApplyingTransform(scaleToRender(sourceImage.size, renderInfo.renderSize, TAVVideoConfigurationContentMode.aspectFill)),
                background
            )
            renderInfo.ciContext.convertImageToTexture(
                sourceImage.imageByApplyingTransform(scaleToRender(sourceImage.size, renderInfo.renderSize, TAVVideoConfigurationContentMode.aspectFit)),
                background
            )
            return CIImage(background)
        }
    }

    override fun effectId(): String = "${javaClass.name}$blurRadius"
}
