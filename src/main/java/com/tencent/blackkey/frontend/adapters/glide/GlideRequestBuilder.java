package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.h;
import com.bumptech.glide.m;
import com.bumptech.glide.n;

/**
 * Request builder that forwards every single-letter override to a typed method returning
 * GlideRequestBuilder<TranscodeType>, so option calls keep the chain typed. Typed methods must
 * call super rather than this, or the override and the typed method would call each other forever.
 */
public class GlideRequestBuilder<TranscodeType> extends l implements Cloneable {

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
    public com.bumptech.glide.f.a_2 C(Drawable drawable) {
        return placeholderDrawable(drawable);
    }

    @Override
    public com.bumptech.glide.f.a_2 D(Drawable drawable) {
        return fallbackDrawable(drawable);
    }

    @Override
    public com.bumptech.glide.f.a_2 J(Class cls) {
        return resourceClass(cls);
    }

    @Override
    public com.bumptech.glide.f.a_2 N(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public com.bumptech.glide.f.a_2 a(j strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.b_2 transformation) {
        return transformation(transformation);
    }

    @Override
    public com.bumptech.glide.f.a_2 a(k strategy) {
        return downsample(strategy);
    }

    @Override
    public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.l bitmapTransformation) {
        return bitmapTransform(bitmapTransformation);
    }

    /**
     * a(a_2) here and b(a_2) below both end in applyOptions, so both overloads apply options
     * through super.a(a_2).
     */
    @Override
    public l a(com.bumptech.glide.f.a_2 options) {
        return applyOptions(options);
    }

    /**
     * apply and listener take the same e_2 type but call super.a and super.b respectively;
     * swapping them changes which super method receives the argument.
     */
    @Override
    public l a(com.bumptech.glide.f.e_2 options) {
        return apply(options);
    }

    @Override
    public l a(n transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    public l aO(Object obj) {
        return loadObject(obj);
    }

    @Override
    public com.bumptech.glide.f.a_2 aZ(boolean flag) {
        return memoryCacheable(flag);
    }

    @Override
    public com.bumptech.glide.f.a_2 b(com.bumptech.glide.f.a_2 options) {
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.f.a_2 b(i priority) {
        return priority(priority);
    }

    /**
     * The raw override passes value into the generic option method unchecked; a mismatched value
     * type is not caught here.
     */
    @Override
    public com.bumptech.glide.f.a_2 b(h option, Object value) {
        return option(option, value);
    }

    @Override
    public l b(com.bumptech.glide.f.e_2 options) {
        return listener(options);
    }


    @Override
    public com.bumptech.glide.f.a_2 ba(boolean flag) {
        return diskCacheable(flag);
    }

    @Override
    public com.bumptech.glide.f.a_2 bb(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    @Override
    public com.bumptech.glide.f.a_2 bp(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * clone(), vG() and vH() all return cloneBuilder, so every copy comes from super.vG() and is
     * typed as a builder.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.f.a_2 ff(int placeholderResourceId) {
        return placeholderId(placeholderResourceId);
    }

    @Override
    public com.bumptech.glide.f.a_2 fg(int resourceId) {
        return fallbackId(resourceId);
    }

    @Override
    public com.bumptech.glide.f.a_2 fh(int errorId) {
        return errorId(errorId);
    }

    @Override
    public com.bumptech.glide.f.a_2 fi(int resourceId) {
        return errorDrawableId(resourceId);
    }

    @Override
    public com.bumptech.glide.f.a_2 j(com.bumptech.glide.load.g_2 signature) {
        return signature(signature);
    }

    @Override
    public l vG() {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.f.a_2 vH() {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.f.a_2 zj() {
        return centerCrop();
    }

    @Override
    public com.bumptech.glide.f.a_2 zk() {
        return fitCenter();
    }

    @Override
    public com.bumptech.glide.f.a_2 zl() {
        return centerInside();
    }

    @Override
    public com.bumptech.glide.f.a_2 zm() {
        return circleCrop();
    }

    @Override
    public com.bumptech.glide.f.a_2 zn() {
        return optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.f.a_2 zo() {
        return optionalFitCenter();
    }

    @Override
    public com.bumptech.glide.f.a_2 zp() {
        return optionalCenterInside();
    }

    @Override
    public com.bumptech.glide.f.a_2 zq() {
        return optionalCircleCrop();
    }

    /**
     * Package-private, so code outside this package cannot construct one directly;
     * ChannelConfig.asType does so.
     */
    GlideRequestBuilder(com.bumptech.glide.e_2 glide, m requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        // The raw cast cannot check TranscodeType at runtime; it fails with ClassCastException
        // only if super returns something that is not a GlideRequestBuilder. Every typed method
        // below shares this.
        return (GlideRequestBuilder) super.N(multiplier);
    }

    public GlideRequestBuilder<TranscodeType> memoryCacheable(boolean flag) {
        return (GlideRequestBuilder) super.aZ(flag);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheable(boolean flag) {
        return (GlideRequestBuilder) super.ba(flag);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(j strategy) {
        // Overloads of super.a in this class are chosen by static parameter type: changing a
        // parameter type here reroutes the call to a different super method.
        return (GlideRequestBuilder) super.a(strategy);
    }

    public GlideRequestBuilder<TranscodeType> priority(i priority) {
        return (GlideRequestBuilder) super.b(priority);
    }

    public GlideRequestBuilder<TranscodeType> placeholderDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.C(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderId(int placeHolderResourceId) {
        return (GlideRequestBuilder) super.ff(placeHolderResourceId);
    }

    public GlideRequestBuilder<TranscodeType> fallbackId(int fallbackId) {
        return (GlideRequestBuilder) super.fg(fallbackId);
    }

    public GlideRequestBuilder<TranscodeType> fallbackDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.D(drawable);
    }

    public GlideRequestBuilder<TranscodeType> errorId(int errorId) {
        return (GlideRequestBuilder) super.fh(errorId);
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder) super.bb(flag);
    }

    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder) super.bp(width, height);
    }

    public GlideRequestBuilder<TranscodeType> errorDrawableId(int errorDrawableId) {
        return (GlideRequestBuilder) super.fi(errorDrawableId);
    }

    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.g_2 signature) {
        return (GlideRequestBuilder) super.j(signature);
    }

    public GlideRequestBuilder<TranscodeType> resourceClass(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.J(resourceClass);
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.zj();
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.zk();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.zl();
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.zm();
    }

    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.zn();
    }

    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.zo();
    }

    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.zp();
    }

    public GlideRequestBuilder<TranscodeType> bitmapTransform(com.bumptech.glide.load.l<Bitmap> bitmapTransformation) {
        return (GlideRequestBuilder) super.a(bitmapTransformation);
    }

    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.zq();
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.f.a_2<?> options) {
        return (GlideRequestBuilder) super.a(options);
    }

    /**
     * ? super TranscodeType lets a transition written for a supertype of the result type be
     * applied.
     */
    public GlideRequestBuilder<TranscodeType> transitionOptions(n<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder) super.a(options);
    }

    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.e_2<TranscodeType> options) {
        return (GlideRequestBuilder) super.a(options);
    }

    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.f.e_2<TranscodeType> options) {
        return (GlideRequestBuilder) super.b(options);
    }

    public <Y> GlideRequestBuilder<TranscodeType> option(h<Y> option, Y value) {
        return (GlideRequestBuilder) super.b(option, value);
    }

    public GlideRequestBuilder<TranscodeType> transformation(com.bumptech.glide.load.b_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }


    public GlideRequestBuilder<TranscodeType> downsample(k strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object obj) {
        return (GlideRequestBuilder) super.aO(obj);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.f(bitmap);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.A(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String s) {
        return (GlideRequestBuilder) super.az(s);
    }

    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder) super.vG();
    }


}
