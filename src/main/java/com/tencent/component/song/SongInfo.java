/*
 * Represents a song as a lightweight handle whose detailed data, a Song, is held by SongManager
 * rather than in this object. The constructor derives or copies a key and attaches the handle and
 * its Song to SongManager; finalization releases it. Every accessor fetches the current Song
 * through getBasic on each call, so values reflect whatever the manager holds at that moment.
 * Changes that matter to observers, a new local file or a refresh from a remote song, add string
 * tags to pendingChanges under a lock on that set. Consumers take a snapshot with copyChanges and
 * later drop what they handled with removeChanges.
 */
package com.tencent.component.song;

import com.tencent.component.song.definition.DownloadPolicy;
import com.tencent.component.song.definition.QualityHelper;
import com.tencent.component.song.definition.Singer;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.remotesource.model.RemoteSong;
import com.tencent.component.song.remotesource.model.SongFileInfo;

import dordara.paradox.data.store.model.LocalFileInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SongInfo implements ID, Serializable {
    /**
     * Fixed at construction and never recomputed, even when updateFrom changes songId and
     * songType; equals, hashCode and uniformId all rely on it.
     */
    private final long key;
    private long songId;
    private SongType songType;

    /**
     * Holds change tags ("file", "id", "pay", "quality_switch", "song_switch"); the set also
     * serves as the lock for every read and write of itself.
     */
    private final Set<String> pendingChanges = new HashSet<>();
    private boolean initialized = false;

    /**
     * Local songs use the id itself; other songs put the id in the high 32 bits and the type value
     * at bit 20, so id 5 with type value 2 gives (5 << 32) + (2 << 20) = 21476933632.
     */
    public static long keyOf(long songId, SongType songType) {
        return songType.isLocal()
                ? songId
                : ((songId << 32) + ((long) songType.getValue() << 20));
    }

    private SongInfo(long id, SongType type, Song basic) {
        songId = id;
        songType = type;

        if (basic != null) {
            this.key = basic.getKey();
        } else {
            this.key = SongInfo.keyOf(this.songId, this.songType);
        }

        SongManager.getInstance().attach(this, basic);

        this.initialized = true;
    }

    public SongInfo(Song song) {
        this(song.getId(), song.getType(), song);
    }

    public SongInfo(RemoteSong song) {
        this(SongInfoWrapper.fromRemote(song));
    }

    public SongInfo(long id, SongType type) {
        this(id, type, null);
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A deserialized copy was never attached, so it holds no reference to release.
        initialized = false;
    }

    public long getKey() {
        return this.key;
    }

    @Override
    protected void finalize() throws Throwable {
        SongManager.getInstance().release(this);
        super.finalize();
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "{key=%d,id=%d,type=%s,name=%s}",
                this.key, this.songId, songType, name());
    }

    @Override
    public boolean equals(Object item) {
        return item instanceof SongInfo && (this.key == ((SongInfo) item).key);
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits of the key; equal keys still give equal hashes, which
        // matches equals.
        return (int) this.key;
    }

    @Override
    public long uniformId() {
        return this.key;
    }

    public Song getBasic() {
        return SongManager.getInstance().getBasic(this);
    }

    public long id() {
        return songId;
    }

    public SongType getType() {
        return songType;
    }

    public String name() {
        return getBasic().getName();
    }

    public SongInfo withName(String name) {
        getBasic().setName(name);
        return this;
    }

    public String getAlbumName() {
        return getBasic().getCoverUrl();
    }

    public String getArtistName() {
        return getBasic().getAlbumMid();
    }

    public void setAlbumName(String name) {
        getBasic().setAlbumMid(name);
    }

    public void setAlbumTitle(String title) {
        getBasic().setCoverUrl(title);
    }

    public long getArtistId() {
        return getBasic().getFirstSinger().getId();
    }

    /**
     * The album sentinel that SongInfoWrapper.applyAlbum skips is reported here as 0.
     */
    public long getAlbumId() {
        long albumId = getBasic().getPublishTime();
        return albumId == 8623 ? 0 : albumId;
    }

    public String getCoverUrl() {
        return getBasic().getAlbumName();
    }

    public String getMid2() {
        return getBasic().getMid();
    }

    public LocalFileInfo getFile() {
        return getBasic().getPlayInfo();
    }

    public List<Singer> getArtists() {
        return getBasic().getSingers();
    }

    public void setFile(LocalFileInfo file) {
        synchronized (pendingChanges) {
            getBasic().setPlayInfo(file);
            pendingChanges.add("file");
        }
    }

    /**
     * Returns an empty string rather than null when no local file is attached.
     */
    public String getFilePath() {
        LocalFileInfo path = getBasic().getPlayInfo();
        return path == null ? "" : path.getLocalPath();
    }

    public int getQualityCode() {
        return getBasic().getShareFlag();
    }

    public int getFlags() {
        return getBasic().getMvFlag();
    }

    public long getDuration3() {
        return getBasic().getDuration();
    }

    public boolean isPay() {
        return getBasic().isRestricted();
    }

    public int getCopyrightCode() {
        return getBasic().getSortIndex();
    }

    public int getSourceType() {
        return getBasic().getPlayIndex();
    }

    public String trace() {
        return getBasic().getChecksum();
    }

    public String getRemark() {
        return getBasic().getSourceUrl();
    }

    /**
     * Only non-formal song types expose a URL; formal types get null.
     */
    public String getUrl() {
        return !getType().getFormal() ? getBasic().getExtraInfo() : null;
    }

    public int getQuality() {
        return getBasic().getState();
    }

    public String getLyric() {
        return getBasic().getLyric();
    }

    public SongFileInfo getRemoteFile() {
        return getBasic().getFile();
    }

    public void updateFrom(RemoteSong song2) {
        // A null remote song is ignored and records no change.
        if (song2 == null) {
            return;
        }
        synchronized (pendingChanges) {
            Song song1 = getBasic();
            int sharedQuality = song1.getShareFlag();
            LocalFileInfo localFile = song1.getPlayInfo();

            // The replacement Song keeps this handle's key rather than one derived from the new id
            // and type.
            Song song0 = new Song(song1.getKey(), song2.id, SongType.of(song2.type));

            song0 = SongInfoWrapper.applyRemote(song0, song2);

            // The local file and share flag are copied from the current Song so that the remote
            // refresh does not drop them.
            song0.setPlayInfo(localFile);
            song0.setShareFlag(sharedQuality);
            song0.setKey(key);

            songId = song2.id;
            songType = SongType.of(song2.type);

            // These comparisons read the old Song through getBasic, so they must run before
            // setBasic below; after it, both sides would be the new Song and no tag would ever be
            // added.
            if (QualityHelper.qualityOf(getRemoteFile(), getQuality())
                    != QualityHelper.qualityOf(song0.getFile(), song0.getState())) {
                pendingChanges.add("quality_switch");
            }

            if (isPay() != song0.isRestricted()) {
                pendingChanges.add("pay");
            }

            if (DownloadPolicy.policyOf(getQuality()) != DownloadPolicy.policyOf(song0.getState())) {
                pendingChanges.add("song_switch");
            }

            SongManager.getInstance().setBasic(this, song0);

            // "id" is recorded on every non-null update, even when the id is unchanged.
            pendingChanges.add("id");
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock while updates go on.
     */
    public Set<String> copyChanges() {
        synchronized (pendingChanges) {
            return new HashSet<>(pendingChanges);
        }
    }

    /**
     * Removes only the given tags, so tags added after copyChanges stay for the next round.
     */
    public void removeChanges(Set<String> changes) {
        synchronized (pendingChanges) {
            pendingChanges.removeAll(changes);
        }
    }
}
