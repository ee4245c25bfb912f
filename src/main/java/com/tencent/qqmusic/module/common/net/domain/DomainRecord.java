/*
 * A serializable record of one domain with a mutable score, an optional source and area, and the
 * time it was created. The setters return the record itself, so calls can be chained after the
 * constructor.
 */
package com.tencent.qqmusic.module.common.net.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DomainRecord implements Serializable {
    public String domain;
    public int score = 0;
    public String source;
    public String area;
    /**
     * Set when the object is constructed, so a record built earlier and added later keeps its
     * earlier time.
     */
    public long createTime = System.currentTimeMillis();

    public DomainRecord() {
    }

    public DomainRecord(String domain) {
        this.domain = domain;
    }

    public DomainRecord setSource(String source) {
        this.source = source;
        return this;
    }

    public DomainRecord setArea(String area) {
        this.area = area;
        return this;
    }

    public String toString() {
        // The time is printed in parentheses, for example "(2000-01-02 03:04:05.006)", using a new
        // formatter on each call.
        return "domain:" + this.domain + " score:" + this.score + " source:" + this.source + " area:" + this.area + " createTime:" + (new SimpleDateFormat("(yyyy-MM-dd HH:mm:ss.SSS)", Locale.CHINA)).format(new Date(this.createTime));
    }
}
