package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/**
 * Request builder that forwards every single-letter override to a typed method returning
 * GlideRequestBuilder<TranscodeType>, so option calls keep the chain typed. Typed methods must
 * call super rather than this, or the override and the typed method would call each other forever.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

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
    public com.bumptech.glide.request.BaseRequestOptions transform(com.bumptech.glide.load.Transformation bitmapTransformation) {
        return bitmapTransform(bitmapTransformation);
    }

    /**
     * a(a_2) here and b(a_2) below both end in applyOptions, so both overloads apply options
     * through super.a(a_2).
     */
    @Override
    public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return applyOptions(options);
    }

    /**
     * apply and listener take the same e_2 type but call super.a and super.b respectively;
     * swapping them changes which super method receives the argument.
     */
    @Override
    public RequestBuilder listener(com.bumptech.glide.request.RequestListener options) {
        return apply(options);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return loadObject(obj);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return memoryCacheable(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
        return priority(priority);
    }

    /**
     * The raw override passes value into the generic option method unchecked; a mismatched value
     * type is not caught here.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions set(Option option, Object value) {
        return option(option, value);
    }

    @Override
    public RequestBuilder addListener(com.bumptech.glide.request.RequestListener options) {
        return listener(options);
    }


    @Override
    public com.bumptech.glide.request.BaseRequestOptions useAnimationPool(boolean flag) {
        return diskCacheable(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * clone(), vG() and vH() all return cloneBuilder, so every copy comes from super.clone() and is
     * typed as a builder.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneBuilder();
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
    public RequestBuilder clone() {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions clone() {
        return cloneBuilder();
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

    /**
     * Package-private, so code outside this package cannot construct one directly;
     * ChannelConfig.asType does so.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        // The raw cast cannot check TranscodeType at runtime; it fails with ClassCastException
        // only if super returns something that is not a GlideRequestBuilder. Every typed method
        // below shares this.
        return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
    }

    public GlideRequestBuilder<TranscodeType> memoryCacheable(boolean flag) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheable(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Overloads of super.a in this class are chosen by static parameter type: changing a
        // parameter type here reroutes the call to a different super method.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    public GlideRequestBuilder<TranscodeType> placeholderDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderId(int placeHolderResourceId) {
        return (GlideRequestBuilder) super.placeholder(placeHolderResourceId);
    }

    public GlideRequestBuilder<TranscodeType> fallbackId(int fallbackId) {
        return (GlideRequestBuilder) super.fallback(fallbackId);
    }

    public GlideRequestBuilder<TranscodeType> fallbackDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    public GlideRequestBuilder<TranscodeType> errorId(int errorId) {
        return (GlideRequestBuilder) super.error(errorId);
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    public GlideRequestBuilder<TranscodeType> errorDrawableId(int errorDrawableId) {
        return (GlideRequestBuilder) super.override(errorDrawableId);
    }

    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    public GlideRequestBuilder<TranscodeType> resourceClass(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.centerInside();
    }

    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    public GlideRequestBuilder<TranscodeType> bitmapTransform(com.bumptech.glide.load.Transformation<Bitmap> bitmapTransformation) {
        return (GlideRequestBuilder) super.transform(bitmapTransformation);
    }

    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * ? super TranscodeType lets a transition written for a supertype of the result type be
     * applied.
     */
    public GlideRequestBuilder<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder) super.transition(options);
    }

    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestListener<TranscodeType> options) {
        return (GlideRequestBuilder) super.listener(options);
    }

    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> options) {
        return (GlideRequestBuilder) super.addListener(options);
    }

    public <Y> GlideRequestBuilder<TranscodeType> option(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    public GlideRequestBuilder<TranscodeType> transformation(com.bumptech.glide.load.DecodeFormat transformation) {
        return (GlideRequestBuilder) super.format(transformation);
    }


    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String s) {
        return (GlideRequestBuilder) super.load(s);
    }

    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder) super.clone();
    }


}
