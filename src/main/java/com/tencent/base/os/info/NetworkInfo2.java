/*
 * Plain holder for four network description strings, each defaulting to "none" and printed by
 * toString. Only type and subtype have setters here.
 */
package com.tencent.base.os.info;

public class NetworkInfo2 {
    protected String netExtra1;
    protected String netExtra2;
    protected String netSubtype;
    protected String netType;

    public NetworkInfo2() {
        this.netType = "none";
        this.netSubtype = "none";
        this.netExtra1 = "none";
        this.netExtra2 = "none";
    }

    /**
     * Produces "[type,subtype;extra1;extra2]", with a null field shown as "none". For example, a
     * fresh instance with its type set to "wifi" prints "[wifi,none;none;none]".
     */
    @Override
    public String toString() {
        String string;
        StringBuffer append = new StringBuffer().append("[");
        if (this.netType == null) {
            string = "none";
        } else {
            string = this.netType;
        }
        append = append.append(string).append(",");
        if (this.netSubtype == null) {
            string = "none";
        } else {
            string = this.netSubtype;
        }
        append = append.append(string).append(";");
        if (this.netExtra1 == null) {
            string = "none";
        } else {
            string = this.netExtra1;
        }
        append = append.append(string).append(";");
        if (this.netExtra2 == null) {
            string = "none";
        } else {
            string = this.netExtra2;
        }
        return append.append(string).append("]").toString();
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNetSubtype(String netSubtype) {
        this.netSubtype = netSubtype;
    }

}
