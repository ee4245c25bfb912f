/*
 * Maps a NetworkScore constant to its upper-case name, for use in logs or display.
 */
package com.tencent.qqmusic.module.common.network.status;

public final class NetworkScoreUtil {

    /**
     * 辅助方法，拿网络质量的名称
     */
    public static String scoreName(@NetworkScore int networkScore) {
        String result;

        switch (networkScore) {
            case NetworkScore.BEST:
                result = "BEST";
                break;
            case NetworkScore.GREAT:
                result = "GREAT";
                break;
            case NetworkScore.INSTABILITY:
                result = "INSTABILITY";
                break;
            case NetworkScore.POOR:
                result = "POOR";
                break;
            case NetworkScore.DISABLED:
                result = "DISABLED";
                break;
            // Any value outside -2..2, for example 3, lands here and yields "UNKNOW" instead of
            // throwing.
            default:
                result = "UNKNOW";
                break;
        }

        return result;
    }

}
