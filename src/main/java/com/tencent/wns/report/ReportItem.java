/*
 * Describes one report entry as a JCE struct with seven fields under tags 0 to 6: a type, a push
 * id, send and client times, a tag string, a platform and a blocked reason. writeTo always writes
 * the numeric fields but writes the two strings only when they are non-null. readFrom reads every
 * tag as optional, so a missing numeric tag keeps the current value, while a missing string takes
 * whatever readString yields. display prints each field under its wire-style name.
 */
package com.tencent.wns.report;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportItem extends JceStruct implements Cloneable {

    public int reportType = 0;

    public String pushId = "";

    public long sendTime = 0;

    public long clientTime = 0;

    public String tag = "";

    public int platform = 0;

    public int blockedReason = 0;

    public ReportItem() {
    }

    public boolean equals(Object o) {
        if (!(o instanceof ReportItem)) {
            return false;
        }
        ReportItem other = (ReportItem) o;
        // Compares all seven fields, while hashCode below returns 0 for every item, so equal items
        // always share a hash.
        return (JceUtil.equals(this.reportType, other.reportType) && JceUtil.equals(
                this.pushId, other.pushId) && JceUtil.equals(this.sendTime, other.sendTime)
                && JceUtil.equals(this.clientTime, other.clientTime) && JceUtil.equals(this.tag,
                other.tag) && JceUtil.equals(this.platform, other.platform) && JceUtil.equals(
                this.blockedReason, other.blockedReason));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public Object clone() {
        Object o = null;

        try {
            // Shallow copy through Object.clone; the two String fields end up shared, and because
            // strings are immutable the copies stay independent.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if the superclass refuses cloning; with assertions disabled, clone then
            // returns null.
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.reportType, 0);

        if (this.pushId != null) {
            _os.write(this.pushId, 1);
        }

        _os.write(this.sendTime, 2);
        _os.write(this.clientTime, 3);

        if (this.tag != null) {
            _os.write(this.tag, 4);
        }

        _os.write(this.platform, 5);
        _os.write(this.blockedReason, 6);
    }

    static int cache_reportType;
    static int cache_platform;
    static int cache_blockedReason;

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value as the default, so an absent optional
        // tag leaves that field unchanged.
        this.reportType = _is.read(this.reportType, 0, false);
        this.pushId = _is.readString(1, false);
        this.sendTime = _is.read(this.sendTime, 2, false);
        this.clientTime = _is.read(this.clientTime, 3, false);
        this.tag = _is.readString(4, false);
        this.platform = _is.read(this.platform, 5, false);
        this.blockedReason = _is.read(this.blockedReason, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.reportType, "iReportType");
        _ds.display(this.pushId, "strPushID");
        _ds.display(this.sendTime, "iSendTime");
        _ds.display(this.clientTime, "iClientTime");
        _ds.display(this.tag, "strTag");
        _ds.display(this.platform, "iPlatform");
        _ds.display(this.blockedReason, "iBlockedReason");
    }
}
