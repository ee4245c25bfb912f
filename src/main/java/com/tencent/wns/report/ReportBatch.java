/*
 * Holds one JCE struct that pairs a uid string (tag 0) with a list of ReportItem entries (tag 1),
 * and serializes, deserializes and prints them through the JCE streams. writeTo skips either field
 * when it is null. readFrom treats both tags as optional and uses a one-element template list so
 * the reader knows how to decode the elements of tag 1.
 */
package com.tencent.wns.report;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReportBatch extends JceStruct implements Cloneable {

    public String uid = "";

    public ArrayList<ReportItem> reports = null;

    public ReportBatch() {
    }

    public void setReports(ArrayList<ReportItem> reports) {
        this.reports = reports;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ReportBatch)) {
            return false;
        }
        ReportBatch other = (ReportBatch) o;
        return (JceUtil.equals(this.uid, other.uid) && JceUtil.equals(
                this.reports, other.reports));
    }

    public int hashCode() {
        // Every batch gets hash 0 after a stack trace is printed, even though equals compares uid
        // and reports, so hashed collections place all batches in one bucket.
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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.uid != null) {
            _os.write(this.uid, 0);
        }

        if (this.reports != null) {
            _os.write(this.reports, 1);
        }
    }

    /**
     * Template passed to readFrom; its single default ReportItem tells the JCE reader which
     * element type to build for tag 1.
     */
    static ArrayList<ReportItem> defaultReports = new ArrayList<ReportItem>();
    static {
        ReportItem item = new ReportItem();
        defaultReports.add(item);
    }

    public void readFrom(JceInputStream _is) {
        this.uid = _is.readString(0, false);
        this.reports = (ArrayList<ReportItem>) _is.read(defaultReports, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.uid, "sUID");
        _ds.display(this.reports, "vctReport");
    }
}
