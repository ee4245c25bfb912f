package com.tencent.blackkey.frontend.adapters.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Each single-letter override forwards to a typed method for the same setting, and that method
 * calls the super version and casts, so chained calls keep the GlideRequestOptions type. The typed
 * methods must call super, not this: a call through this would reach the override again and
 * recurse without end.
 */
public final class GlideRequestOptions extends com.bumptech.glide.f.f_2 implements Cloneable {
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
    public com.bumptech.glide.f.a_2 a(l bitmapTransformation) {
        return bitmapTransform(bitmapTransformation);
    }

    @Override
    public com.bumptech.glide.f.a_2 aZ(boolean flag) {
        return memoryCacheable(flag);
    }

    @Override
    public com.bumptech.glide.f.a_2 b(com.bumptech.glide.f.a_2 options) {
        return apply(options);
    }

    @Override
    public com.bumptech.glide.f.a_2 b(i priority) {
        return priority(priority);
    }

    /**
     * The raw override passes value into the generic option method unchecked; a value of the wrong
     * type for the option is not caught here.
     */
    @Override
    public com.bumptech.glide.f.a_2 b(h option, Object value) {
        return option(option, value);
    }

    @Override
    public com.bumptech.glide.f.a_2 ba(boolean flag) {
        return diskCacheable(flag);
    }

    @Override
    public com.bumptech.glide.f.a_2 bb(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    /**
     * Width and height go through unchanged; no range check happens in this class.
     */
    @Override
    public com.bumptech.glide.f.a_2 bp(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * clone() and vH() share cloneOptions, so every copy comes from super.vH(); nothing in this
     * class throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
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
    public com.bumptech.glide.f.a_2 vH() {
        return cloneOptions();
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

    @Override
    public com.bumptech.glide.f.a_2 zr() {
        return noTransform();
    }

    @Override
    public com.bumptech.glide.f.a_2 zs() {
        return noAnimation();
    }

    public GlideRequestOptions sizeMultiplier(float multiplier) {
        // The cast throws ClassCastException if the super call returns anything other than a
        // GlideRequestOptions; every typed method below relies on the same cast.
        return (GlideRequestOptions) super.N(multiplier);
    }

    public GlideRequestOptions memoryCacheable(boolean flag) {
        return (GlideRequestOptions) super.aZ(flag);
    }

    public GlideRequestOptions diskCacheable(boolean flag) {
        return (GlideRequestOptions) super.ba(flag);
    }

    /**
     * diskCacheStrategy, transformation, downsample and bitmapTransform all call an overload of
     * super.a; which one runs depends on the parameter's static type, so changing a parameter type
     * silently reroutes the call.
     */
    public GlideRequestOptions diskCacheStrategy(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public GlideRequestOptions priority(i priority) {
        return (GlideRequestOptions) super.b(priority);
    }

    public GlideRequestOptions placeholderDrawable(Drawable drawable) {
        return (GlideRequestOptions) super.C(drawable);
    }

    public GlideRequestOptions placeholderId(int placeHolderResourceId) {
        return (GlideRequestOptions) super.ff(placeHolderResourceId);
    }

    public GlideRequestOptions fallbackId(int fallbackId) {
        return (GlideRequestOptions) super.fg(fallbackId);
    }

    public GlideRequestOptions fallbackDrawable(Drawable drawable) {
        return (GlideRequestOptions) super.D(drawable);
    }

    public GlideRequestOptions errorId(int errorId) {
        return (GlideRequestOptions) super.fh(errorId);
    }

    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.bb(flag);
    }

    public GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.bp(width, height);
    }

    public GlideRequestOptions errorDrawableId(int errorDrawableId) {
        return (GlideRequestOptions) super.fi(errorDrawableId);
    }

    public GlideRequestOptions signature(com.bumptech.glide.load.g_2 signature) {
        return (GlideRequestOptions) super.j(signature);
    }

    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.vH();
    }

    /**
     * Y ties the value to the option's type at compile time only.
     */
    public <Y> GlideRequestOptions option(h<Y> option, Y value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    public GlideRequestOptions resourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions) super.J(resourceClass);
    }

    public GlideRequestOptions transformation(com.bumptech.glide.load.b_2 transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    public GlideRequestOptions downsample(k strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.zj();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.zk();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.zl();
    }

    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.zm();
    }

    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.zn();
    }

    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.zo();
    }

    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.zp();
    }

    public GlideRequestOptions bitmapTransform(l<Bitmap> bitmapTransformation) {
        return (GlideRequestOptions) super.a(bitmapTransformation);
    }

    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.zq();
    }

    /**
     * Accepts any option set, not only GlideRequestOptions; ChannelConfig relies on this to wrap
     * foreign options into this type.
     */
    public GlideRequestOptions apply(com.bumptech.glide.f.a_2<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    public GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.zr();
    }

    public GlideRequestOptions noAnimation() {
        return (GlideRequestOptions) super.zs();
    }
}
