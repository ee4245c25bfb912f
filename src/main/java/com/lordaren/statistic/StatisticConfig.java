package com.lordaren.statistic;

/**
 * The statistic module's settings, held by StatisticManager; none are read yet.
 */
public class StatisticConfig {
}
