/*
 * Holds the network context of a CDN fetch (network type, operator, IMSI, free-flow status) plus a
 * creation time, with value equality over the context fields only.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

class CdnFetchState {
    private int netType;
    private String operator;
    private String imsi;
    private boolean isFreeFlowUser;
    /**
     * Left out of equals and hashCode, so two states taken at different times on the same network
     * compare equal.
     */
    long birthTime;

    @Override
    public String toString() {
        return "CdnFetchState{" +
                "netType=" + netType +
                ", operator='" + operator + '\'' +
                ", imsi='" + imsi + '\'' +
                ", isFreeFlowUser=" + isFreeFlowUser +
                ", birthTime=" + birthTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CdnFetchState that = (CdnFetchState) o;

        // Compares the same four fields that hashCode mixes, which keeps equal objects hashing
        // alike.
        if (netType != that.netType) return false;
        if (isFreeFlowUser != that.isFreeFlowUser) return false;
        if (operator != null ? !operator.equals(that.operator) : that.operator != null)
            return false;
        return imsi != null ? imsi.equals(that.imsi) : that.imsi == null;

    }

    @Override
    public int hashCode() {
        int result = netType;
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        result = 31 * result + (isFreeFlowUser ? 1 : 0);
        result = 31 * result + (imsi != null ? imsi.hashCode() : 0);
        return result;
    }
}
