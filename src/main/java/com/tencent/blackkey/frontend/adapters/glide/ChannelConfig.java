package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 * Request manager whose as... and load methods return GlideRequestBuilder, cast from the super
 * results.
 */
public class ChannelConfig extends m {
    @Override
    public l A(Drawable drawable) {
        return thumbnailDrawable(drawable);
    }

    @Override
    public l az(String s) {
        return loadString(s);
    }

    @Override
    public l f(Bitmap bitmap) {
        return thumbnailBitmap(bitmap);
    }

    @Override
    public l vK() {
        return asBitmap();
    }

    @Override
    public l vL() {
        return asDrawable();
    }

    @Override
    public l w(Class cls) {
        return asType(cls);
    }

    public ChannelConfig(com.bumptech.glide.e_2 glide, h manager, com.bumptech.glide.c.m lifecycle, Context context) {
        super(glide, manager, lifecycle, context);
    }


    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceType) {
        // Built directly rather than through super.w, so w, which routes here, always returns a
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.aEU, this, resourceType, this.context);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast throws ClassCastException if super.vK returns another builder type.
        return (GlideRequestBuilder) super.vK();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.vL();
    }


    public GlideRequestBuilder<Drawable> thumbnailBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.f(bitmap);
    }

    public GlideRequestBuilder<Drawable> thumbnailDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.A(drawable);
    }


    public GlideRequestBuilder<Drawable> loadString(String s) {
        return (GlideRequestBuilder) super.az(s);
    }


    // Options that are not already GlideRequestOptions are wrapped into one before being applied.
    @Override
    protected void a(com.bumptech.glide.f.f_2 options) {
        // A null options fails instanceof and takes the wrapping branch.
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().apply(options));
        }
    }

}
