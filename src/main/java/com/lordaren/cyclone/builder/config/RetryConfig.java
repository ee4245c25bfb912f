package com.lordaren.cyclone.builder.config;

/**
 * Retry settings of the Cyclone config; the retry decisions themselves are the RetryController's.
 */
public final class RetryConfig {
}
