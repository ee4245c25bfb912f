package com.tencent.portal;

import java.util.Arrays;

/**
 * 一个注册的页面: url, 启动方式 (launcher 名), 目标类名和所需拦截器的名字 (rules)
 */
public final class Destination {
    private final PortalUrl url;
    private final String type;
    private final String targetClass;
    private final String[] rules;

    private Destination(Builder builder) {
        this.url = builder.url == null ? null : PortalUrl.parse(builder.url);
        this.type = builder.type;
        this.targetClass = builder.targetClass;
        this.rules = builder.rules;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The destination PageNotFoundInterceptor falls back to.
     */
    public static Destination pageNotFound() {
        return newBuilder().setType("pageNotFound").build();
    }

    public PortalUrl getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return targetClass;
    }

    public String getClassName() {
        return targetClass;
    }

    public String realPath() {
        return targetClass;
    }

    public String[] getRules() {
        return rules;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Destination)) {
            return false;
        }
        Destination that = (Destination) o;
        return String.valueOf(url).equals(String.valueOf(that.url)) && String.valueOf(targetClass).equals(String.valueOf(that.targetClass));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }

    @Override
    public String toString() {
        return "Destination{url=" + url + ", type=" + type + ", target=" + targetClass + ", rules=" + Arrays.toString(rules) + '}';
    }

    public static final class Builder {
        private String url;
        private String type;
        private String targetClass;
        private String[] rules = new String[0];

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setRules(String[] rules) {
            this.rules = rules;
            return this;
        }

        public Destination build() {
            return new Destination(this);
        }
    }
}
