package com.tencent.qqmusicplayerprocess.network.dns.source;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The access-express CGI's answer: the IPs to reach the c (common) and u (module) CGI hosts by,
 * over IPv4 and IPv6, for all areas and for the sz and sh areas; ipType 1 says IPv6 is usable.
 */
public final class CgiAccessExpress {
    @SerializedName("iptype")
    public int ipType;
    @SerializedName("c")
    public IpSet c;
    @SerializedName("c6")
    public IpSet c6;
    @SerializedName("u")
    public IpSet u;
    @SerializedName("u6")
    public IpSet u6;

    public static final class IpSet {
        @SerializedName("ip")
        public List<String> all;
        @SerializedName("sz")
        public List<String> sz;
        @SerializedName("sh")
        public List<String> sh;
    }

    public int getIpType() {
        return ipType;
    }

    public List<String> cIps() { return c == null ? null : c.all; }
    public List<String> cSzIps() { return c == null ? null : c.sz; }
    public List<String> cShIps() { return c == null ? null : c.sh; }
    public List<String> c6Ips() { return c6 == null ? null : c6.all; }
    public List<String> c6SzIps() { return c6 == null ? null : c6.sz; }
    public List<String> c6ShIps() { return c6 == null ? null : c6.sh; }
    public List<String> uIps() { return u == null ? null : u.all; }
    public List<String> uSzIps() { return u == null ? null : u.sz; }
    public List<String> uShIps() { return u == null ? null : u.sh; }
    public List<String> u6Ips() { return u6 == null ? null : u6.all; }
    public List<String> u6SzIps() { return u6 == null ? null : u6.sz; }
    public List<String> u6ShIps() { return u6 == null ? null : u6.sh; }
}
