package com.tencent.blackkey.frontend.adapters.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Each single-letter override forwards to a typed method for the same setting, and that method
 * calls the super version and casts, so chained calls keep the GlideRequestOptions type. The typed
 * methods must call super, not this: a call through this would reach the override again and
 * recurse without end.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public com.bumptech.glide.request.BaseRequestOptions placeholder(Drawable drawable) {
        return placeholderDrawable(drawable);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions fallback(Drawable drawable) {
        return fallbackDrawable(drawable);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions decode(Class cls) {
        return resourceClass(cls);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions sizeMultiplier(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions format(com.bumptech.glide.load.DecodeFormat transformation) {
        return transformation(transformation);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions transform(Transformation bitmapTransformation) {
        return bitmapTransform(bitmapTransformation);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return memoryCacheable(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return apply(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
        return priority(priority);
    }

    /**
     * The raw override passes value into the generic option method unchecked; a value of the wrong
     * type for the option is not caught here.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions set(Option option, Object value) {
        return option(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useAnimationPool(boolean flag) {
        return diskCacheable(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    /**
     * Width and height go through unchanged; no range check happens in this class.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * clone() and vH() share cloneOptions, so every copy comes from super.clone(); nothing in this
     * class throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions placeholder(int placeholderResourceId) {
        return placeholderId(placeholderResourceId);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions fallback(int resourceId) {
        return fallbackId(resourceId);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions error(int errorId) {
        return errorId(errorId);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int resourceId) {
        return errorDrawableId(resourceId);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return signature(signature);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCenterCrop() {
        return centerCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions centerCrop() {
        return fitCenter();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalFitCenter() {
        return centerInside();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions fitCenter() {
        return circleCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCenterInside() {
        return optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions centerInside() {
        return optionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCircleCrop() {
        return optionalCenterInside();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions circleCrop() {
        return optionalCircleCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions dontTransform() {
        return noTransform();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions dontAnimate() {
        return noAnimation();
    }

    public GlideRequestOptions sizeMultiplier(float multiplier) {
        // The cast throws ClassCastException if the super call returns anything other than a
        // GlideRequestOptions; every typed method below relies on the same cast.
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    public GlideRequestOptions memoryCacheable(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public GlideRequestOptions diskCacheable(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * diskCacheStrategy, transformation, downsample and bitmapTransform all call an overload of
     * super.a; which one runs depends on the parameter's static type, so changing a parameter type
     * silently reroutes the call.
     */
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public GlideRequestOptions placeholderDrawable(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    public GlideRequestOptions placeholderId(int placeHolderResourceId) {
        return (GlideRequestOptions) super.placeholder(placeHolderResourceId);
    }

    public GlideRequestOptions fallbackId(int fallbackId) {
        return (GlideRequestOptions) super.fallback(fallbackId);
    }

    public GlideRequestOptions fallbackDrawable(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    public GlideRequestOptions errorId(int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    public GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public GlideRequestOptions errorDrawableId(int errorDrawableId) {
        return (GlideRequestOptions) super.override(errorDrawableId);
    }

    public GlideRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Y ties the value to the option's type at compile time only.
     */
    public <Y> GlideRequestOptions option(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public GlideRequestOptions resourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public GlideRequestOptions transformation(com.bumptech.glide.load.DecodeFormat transformation) {
        return (GlideRequestOptions) super.format(transformation);
    }

    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.centerInside();
    }

    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    public GlideRequestOptions bitmapTransform(Transformation<Bitmap> bitmapTransformation) {
        return (GlideRequestOptions) super.transform(bitmapTransformation);
    }

    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Accepts any option set, not only GlideRequestOptions; ChannelConfig relies on this to wrap
     * foreign options into this type.
     */
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions noAnimation() {
        return (GlideRequestOptions) super.dontAnimate();
    }
}
