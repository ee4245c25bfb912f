package com.lordaren.cyclone.builder.config;

/**
 * Settings of the music HTTP DNS source (MusicCgiDns) in the Cyclone config.
 */
public final class MusicDNSConfig {
}
