// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
// An image: the file it comes from (or the texture it is in), its size and the transform
// applied to it.
package com.tencent.tavkit.ciimage;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.TextureInfo;

public class CIImage {
    private final String path;
    private final CGSize size;
    private final Matrix transform = new Matrix();

    public CIImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.path = path;
        this.size = new CGSize(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public CIImage(TextureInfo textureInfo) {
        this.path = textureInfo.content != null ? textureInfo.content.path : null;
        this.size = new CGSize(textureInfo.width, textureInfo.height);
        if (textureInfo.content != null) {
            transform.set(textureInfo.content.transform);
        }
    }

    public String getPath() {
        return path;
    }

    public CGSize getSize() {
        return size;
    }

    public Matrix getTransform() {
        return transform;
    }

    public CIImage imageByApplyingTransform(Matrix matrix) {
        CIImage image = new CIImage(new TextureInfo((int) size.width, (int) size.height));
        image.transform.set(transform);
        image.transform.postConcat(matrix);
        return image;
    }

    public void reset() {
        transform.reset();
    }

    public void release() {
    }
}
