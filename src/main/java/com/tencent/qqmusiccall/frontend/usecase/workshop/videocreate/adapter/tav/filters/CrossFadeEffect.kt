package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters

import com.tencent.tav.coremedia.CMTime
import com.tencent.tavkit.ciimage.CIImage
import com.tencent.tavkit.composition.model.TAVVideoConfiguration.TAVVideoConfigurationContentMode
import com.tencent.tavkit.composition.video.RenderInfo
import com.tencent.tavkit.composition.video.TAVVideoEffect
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Between two images of a slide show, the old one stays drawn under the new one for [duration]
 * (the renderer blends them); each is scaled to the output as the clip's content mode says.
 */
class CrossFadeEffect(val duration: CMTime) : TAVVideoEffect {
    companion object {
        /** Set by the image resource when it moves to its next image: a fade starts at the next frame. */
        val preloadState = AtomicBoolean(false)
    }

    private var scaleMode = TAVVideoConfigurationContentMode.aspectFit

    fun setScaleMode(mode: TAVVideoConfigurationContentMode) {
        scaleMode = mode
    }

    override fun createFilter(): TAVVideoEffect.Filter = object : BaseTextureFilter() {
        private var previous: CIImage? = null
        private var current: CIImage? = null
        private var fadeStartUs = 0L

        override fun apply(effect: TAVVideoEffect, sourceImage: CIImage, renderInfo: RenderInfo): CIImage {
            val image = sourceImage.imageByApplyingTransform(scaleToRender(sourceImage.size, renderInfo.renderSize, scaleMode))
            if (preloadState.compareAndSet(true, false)) {
                previous = current
                fadeStartUs = renderInfo.time.timeUs
            }
            current = image
            val old = previous
            if (old == null || renderInfo.time.timeUs - fadeStartUs >= duration.timeUs) {
                previous = null
                return image
            }
            val texture = createTexture(renderInfo.renderSize, null)
            renderInfo.ciContext.convertImageToTexture(old, texture)
            renderInfo.ciContext.convertImageToTexture(image, texture)
            return CIImage(texture)
        }
    }

    override fun effectId(): String = "${javaClass.name}${duration.timeUs}"
}
