package dordara.paradox.data.store.model;

/**
 * A media's file on this device and the quality it was stored in, embedded in the tables of the
 * media and the songs (columns localPath and localQuality).
 */
public final class LocalFileInfo {
    private final String localPath;
    private final int localQuality;

    public LocalFileInfo(String localPath, int localQuality) {
        this.localPath = localPath;
        this.localQuality = localQuality;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final int getLocalQuality() {
        return this.localQuality;
    }

    public String toString() {
        return "LocalFileInfo(localPath=" + this.localPath + ", localQuality=" + this.localQuality + ")";
    }
}
