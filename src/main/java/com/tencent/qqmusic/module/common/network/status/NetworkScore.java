package com.tencent.qqmusic.module.common.network.status;

/**
 * Higher values mean better quality, from DISABLED (-2) up to BEST (2), so scores can be compared
 * numerically.
 */
public @interface NetworkScore {
    int DISABLED = -2;
    int POOR = -1;    // 差
    int INSTABILITY = 0; //波动
    int GREAT = 1; //优
    int BEST = 2; //极优
}
