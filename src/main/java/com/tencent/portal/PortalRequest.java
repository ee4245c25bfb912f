package com.tencent.portal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装请求相关信息的实体类,主要存储 标识信息 / 拦截器 / 请求参数等.
 */
public final class PortalRequest {
    private Context context;

    /**
     * 请求 ActivityForResult 时使用的标识 {@link Activity#startActivityForResult(Intent, int)}
     */
    private final int requestCode;


    /**
     * Holds two entries from the builder, enter then exit; zero means no animation was set.
     */
    private final int[] transitionAnim;


    /**
     * 请求 Activity 的 URL
     */
    private final PortalUrl url;
    private androidx.core.app.ActivityOptionsCompat options;


    private List<Pair<View, String>> sharedElements;

    //请求参数
    private final Bundle extras;

    /**
     * 跳转 Activity 时是否开启跳转动画
     */
    private final boolean transitionEnabled;

    /**
     * 请求标签 tag, 未设置时为请求本身
     */
    private final Object tag;

    /**
     * Set by RealCall after resolving the url. It is null before that, and null when nothing
     * matched.
     */
    private Destination destination;

    /**
     * The getter returns this list itself, not a copy.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Extras and sharedElements are the builder's own objects, not copies, so later put calls on
     * the builder still reach this request. Interceptors are copied into this request's own list.
     */
    private PortalRequest(RequestBuilder builder) {
        this.context = builder.context;
        this.requestCode = builder.requestCode;
        this.transitionEnabled = builder.transitionEnabled;
        this.transitionAnim = builder.transitionAnim;
        this.url = builder.url;
        this.extras = builder.extras;
        this.tag = builder.tag != null ? builder.tag : this;
        this.interceptors.addAll(builder.interceptors);
        this.options = builder.options;
        this.sharedElements = builder.sharedElements;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public Bundle extras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PortalUrl getUrl() {
        return url;
    }

    public androidx.core.app.ActivityOptionsCompat getOptions() {
        return options;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isTransitionEnabled() {
        return transitionEnabled;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Returns 0 when no animation id was set, since setTransitionAnim only accepts ids above 0.
     */
    public int getEnterAnim() {
        if (transitionAnim != null && transitionAnim.length == 2) {
            return transitionAnim[0];
        }
        return 0;
    }

    public int getExitAnim() {
        if (transitionAnim != null && transitionAnim.length == 2) {
            return transitionAnim[1];
        }
        return 0;
    }

    public static RequestBuilder newBuilder(Context context) {
        return new RequestBuilder(context);
    }

    /**
     * request builder for builder set
     *
     */
    public static class RequestBuilder {
        private final Context context;
        private int requestCode;
        private boolean transitionEnabled = false;
        /**
         * Zero-filled until setTransitionAnim is called; getEnterAnim and getExitAnim report those
         * zeros as no animation.
         */
        private final int[] transitionAnim = new int[2];
        private final Bundle extras = new Bundle();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private PortalUrl url;
        private Object tag;
        private androidx.core.app.ActivityOptionsCompat options;
        private final List<Pair<View, String>> sharedElements = new ArrayList<>();

        private RequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置跳转page的过渡动画资源ID
         *
         * @param enterAnim 入场动画资源ID, 必须大于0
         * @param exitAnim  出场动画资源ID, 必须大于0
         * @return RequestBuilder 返回当前builder, 便于进行链式调用
         */
        public RequestBuilder setTransitionAnim(int enterAnim, int exitAnim) {
            // Zero is rejected because it marks an unset animation. This call does not turn on
            // transitionEnabled; enableTransition does that separately.
            if (enterAnim <= 0 || exitAnim <= 0) {
                throw new IllegalArgumentException("illegal transition anim res id");
            }
            this.transitionAnim[0] = enterAnim;
            this.transitionAnim[1] = exitAnim;
            return this;
        }

        /**
         * 设置请求的URL, 通常为 protocol://host/[directory]
         *
         * @param url 请求导转的Url
         * @return RequestBuilder 返回当前builder, 便于进行链式调用
         */
        public RequestBuilder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = PortalUrl.parseWithBundle(url, this.extras);
            return this;
        }

        /**
         * 添加字符串类型的数据
         *
         * @param key   字符串类型数据的标识key
         * @param value 字符串类型数据的数值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        /**
         * 添加字符串数组类型的数据
         *
         * @param key   字符串数组类型数据key
         * @param value 字符串数组类型数据value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putStringArray(String key, String[] value) {
            extras.putStringArray(key, value);
            return this;
        }

        /**
         * 添加Boolean类型数据
         *
         * @param key   Boolean类型数据的key
         * @param value Boolean类型数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        /**
         * 添加整型数字数据
         *
         * @param key   整型数字数据的key
         * @param value 整型数字数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        /**
         * 添加 Bundle 类型数据
         *
         * @param key   Bundle 类型数据的key
         * @param value Bundle 类型数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putBundle(String key, Bundle value) {
            extras.putBundle(key, value);
            return this;
        }

        /**
         * 添加 Serializable 序列化数据
         *
         * @param key   可序列化类型数据的key
         * @param value 可序列化类型数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        /**
         * 添加 Parcelable 序列化数据
         *
         * @param key   可序列化类型数据的key
         * @param value 可序列化类型数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putParcelable(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return this;
        }

        /**
         * 添加 Parcelable 序列化的Arraylist数据
         *
         * @param key   可序列化类型数据的key
         * @param value 可序列化类型数据的值value
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putParcelableArrayList(String key, ArrayList<Parcelable> value) {
            extras.putParcelableArrayList(key, value);
            return this;
        }

        /**
         * 将传入的所有bundle数据全部添加到现有 extras 对象去
         *
         * @param bundle 要添加的 Bundle 数据
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder putAll(Bundle bundle) {
            // Keys already present, including those taken from the url query, are overwritten.
            extras.putAll(bundle);
            return this;
        }

        /**
         * 设置跳转 Activity 时是否开启跳转动画
         *
         * @return RequestBuilder 返回当前builder, 便于链式调用
         */
        public RequestBuilder enableTransition() {
            transitionEnabled = true;
            return this;
        }

        /**
         * 使用当前构造的 RequestBuilder 创建一个新的 PortalRequest 对象
         *
         * @return PortalRequest 一个URI的请求对象
         */
        public PortalRequest build() {
            // Both context and url must be set before building.
            if (context == null) {
                throw new NullPointerException("context == null");
            }

            if (url == null) {
                throw new NullPointerException("url == null, should call .url(\"portal://sample/setting\")");
            }

            return new PortalRequest(this);
        }
    }

}
