package com.tencent.blackkey.backend.frameworks.network.core;

/**
 * Holds the network settings the server sends; until it sends any, every flag is off.
 */
public final class NetworkManager {
    public static final NetworkManager instance = new NetworkManager();

    private volatile Settings settings = new Settings(0);

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public static final class Settings {
        private final int flags;

        public Settings(int flags) {
            this.flags = flags;
        }

        /** Bit 1: free-flow CDN servers allowed. */
        public int getFlags() {
            return flags;
        }
    }
}
