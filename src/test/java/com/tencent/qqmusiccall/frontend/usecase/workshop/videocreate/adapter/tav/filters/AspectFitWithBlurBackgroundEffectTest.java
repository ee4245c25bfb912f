package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.TextureInfo;
import com.tencent.tavkit.ciimage.CIContext;
import com.tencent.tavkit.ciimage.CIImage;
import com.tencent.tavkit.composition.video.RenderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fit layout: a wide frame comes out as the whole output, fitted over its background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AspectFitWithBlurBackgroundEffectTest {
    @Test
    public void theFrameComesOutAsTheOutputWithItsBackground() {
        AspectFitWithBlurBackgroundEffect effect = new AspectFitWithBlurBackgroundEffect(160);
        CIImage frame = new CIImage(new TextureInfo(200, 100));
        CIImage out = effect.createFilter().apply(effect, frame, new RenderInfo(CMTime.CMTimeZero, new CGSize(90, 160), new CIContext()));
        assertEquals(90f, out.getSize().width, 0f);
        assertEquals(160f, out.getSize().height, 0f);
        // On top, the frame fitted whole: scaled to 90x45, centred in the height.
        float[] corner = {0, 0};
        out.getTransform().mapPoints(corner);
        assertEquals(57.5f, corner[1], 0.01f);
    }
}
