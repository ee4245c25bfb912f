/*
 * Gson target for the CDN configuration response: JSON keys map to fields through SerializedName,
 * and toString dumps the fields for logging.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CdnJsonData {

    /**
     * Both lists start empty, and Gson runs the implicit no-arg constructor, so a response that
     * omits these keys leaves them empty rather than null.
     */
    @SerializedName("freeflowsip")
    public List<String> freeFlowSips = new ArrayList<>();
    @SerializedName("sip")
    public List<String> sips = new ArrayList<>();
    @SerializedName("msg")
    public String msg;
    /**
     * A primitive, so a missing key reads as 0.
     */
    @SerializedName("retcode")
    public int retcode;
    @SerializedName("testfile2g")
    public String testFile2g;
    @SerializedName("testfilewifi")
    public String testFileWifi;
    @SerializedName("uin")
    public String uin;
    @SerializedName("vkey")
    public String vkey;
    @SerializedName("keepalivefile")
    public String keepAliveFile;

    @Override
    public String toString() {
        return "CdnJsonData{" +
                "freeflowsip='" + freeFlowSips + '\'' +
                ", sip='" + sips + '\'' +
                ", msg='" + msg + '\'' +
                ", retcode=" + retcode +
                ", testfile2g=" + testFile2g +
                ", testfilewifi=" + testFileWifi +
                ", uin=" + uin +
                ", vkey=" + vkey +
                ", servercheck=" + vkey +
                '}';
    }
}
