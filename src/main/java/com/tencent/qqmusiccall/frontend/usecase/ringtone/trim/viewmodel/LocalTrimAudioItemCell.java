package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.usecases.media.common.IPlayMediaItem;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u000e\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u00042\u00020\u0005B-\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u0012\u0006\u0010\f\u001a\u00020\u000b\u0012\u0006\u0010\r\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\u000eR\u0014\u0010\u000f\u001a\u00020\u0010X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0014\u0010\b\u001a\u00020\tX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016R\u001a\u0010\u0017\u001a\u00020\u0007X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0014\"\u0004\b\u0019\u0010\u001aR\u0014\u0010\r\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0014R\u0014\u0010\u001c\u001a\u00020\u00078VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u001d\u0010\u0014R\u0014\u0010\u001e\u001a\u00020\u001fX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b \u0010!\u00a8\u0006\"", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/viewmodel/LocalTrimAudioItemCell;", "Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/BaseRingtoneItemCell;", "Lcom/tencent/blackkey/frontend/frameworks/cell/PlayableAudioCell;", "Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/viewmodel/ITimestampCell;", "Lcom/tencent/blackkey/frontend/usecases/media/common/IPlayMediaItem;", "Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/viewmodel/ITrimItemCell;", "id", "", "media", "Lcom/tencent/component/song/SongInfo;", "picture", "", "author", "timestamp", "(JLcom/tencent/component/song/SongInfo;Ljava/lang/String;Ljava/lang/String;J)V", "exclusive", "", "getExclusive", "()Z", "getId", "()J", "getMedia", "()Lcom/tencent/component/song/SongInfo;", "playMediaId", "getPlayMediaId", "setPlayMediaId", "(J)V", "getTimestamp", "trimLoRId", "getTrimLoRId", "trimType", "", "getTrimType", "()I", "app_release"})
public final class LocalTrimAudioItemCell extends BaseRingtoneItemCell implements PlayableAudioCell, ITimestampCell, IPlayMediaItem, ITrimItemCell {
    private int playMediaId;
    private boolean exclusive;
    private final long id;
    private final SongHandle media;
    private final long timestamp;
    private final int trimType = 1;

    @Override
    public SongHandle getSong() {
        return getMedia();
    }

    @Override
    public PortalSource source(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return PlayableAudioCell.PlayableAudioDefaults.source(this, context);
    }

    @Override
    public long getId() {
        return this.id;
    }

    public SongHandle getMedia() {
        return this.media;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    public LocalTrimAudioItemCell(long id, SongHandle media, String picture, String author, long timestamp) {
        super(new SongId(media), media.name(), picture, author, "", false, (int) media.duration());
        Intrinsics.checkParameterIsNotNull(media, "media");
        Intrinsics.checkParameterIsNotNull(picture, "picture");
        Intrinsics.checkParameterIsNotNull(author, "author");
        this.id = id;
        this.media = media;
        this.timestamp = timestamp;
    }

    @Override
    public boolean getExclusive() {
        return this.exclusive;
    }

    @Override
    public void setPlayMediaId(int value) {
        this.playMediaId = value;
    }

    @Override
    public int getPlayMediaId() {
        return this.playMediaId;
    }

    @Override
    public long getTrimLoRId() {
        return getId();
    }

    // A local audio is nobody's favourite: it has no count and keeps none.
    @Override
    public long getFavorNum() {
        return 0L;
    }

    @Override
    public void setFavorNum(long favorNum) {
    }

    @Override
    public int getTrimType() {
        return this.trimType;
    }
}
