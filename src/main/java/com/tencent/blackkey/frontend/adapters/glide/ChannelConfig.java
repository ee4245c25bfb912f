package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request manager whose as... and load methods return GlideRequestBuilder, cast from the super
 * results.
 */
public class ChannelConfig extends RequestManager {
    @Override
    public RequestBuilder load(Drawable drawable) {
        return thumbnailDrawable(drawable);
    }

    @Override
    public RequestBuilder load(String s) {
        return loadString(s);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        return thumbnailBitmap(bitmap);
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawable();
    }

    @Override
    public RequestBuilder as(Class cls) {
        return asType(cls);
    }

    public ChannelConfig(com.bumptech.glide.Glide glide, Lifecycle manager, com.bumptech.glide.manager.RequestManagerTreeNode lifecycle, Context context) {
        super(glide, manager, lifecycle, context);
    }


    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceType) {
        // Built directly rather than through super.w, so w, which routes here, always returns a
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.glide, this, resourceType, this.context);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast throws ClassCastException if super.vK returns another builder type.
        return (GlideRequestBuilder) super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }


    public GlideRequestBuilder<Drawable> thumbnailBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    public GlideRequestBuilder<Drawable> thumbnailDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }


    public GlideRequestBuilder<Drawable> loadString(String s) {
        return (GlideRequestBuilder) super.load(s);
    }


    // Options that are not already GlideRequestOptions are wrapped into one before being applied.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // A null options fails instanceof and takes the wrapping branch.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

}
