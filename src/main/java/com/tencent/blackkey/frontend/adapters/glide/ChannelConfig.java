/*
 * Supplies the request manager whose as, asBitmap, asDrawable and load calls start requests as
 * GlideRequestBuilder, so chained options keep the narrowed type. as(Class) creates the builder
 * itself. The other calls reach it through the base class, which routes them via as, and here only
 * cast the result. Default options are stored as GlideRequestOptions.
 */
package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ChannelConfig extends RequestManager {
    /**
     * Arguments pass straight to the base RequestManager; this class adds no state of its own.
     */
    public ChannelConfig(com.bumptech.glide.Glide glide, Lifecycle manager, com.bumptech.glide.manager.RequestManagerTreeNode lifecycle, Context context) {
        super(glide, manager, lifecycle, context);
    }


    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // Built directly, so every as... and load call returns a GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.glide, this, resourceType, this.context);
    }

    /**
     * The cast holds only because the base asBitmap builds its builder through the overridden
     * as(Class); if as returned another type, this and the casts below would fail at runtime.
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }


    /**
     * The base load(Bitmap) goes through asDrawable and then as, so the result is a
     * GlideRequestBuilder of Drawable.
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }


    @Override
    public GlideRequestBuilder<Drawable> load(String s) {
        return (GlideRequestBuilder) super.load(s);
    }


    // Options that are not already GlideRequestOptions are wrapped into one before being applied.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

}
