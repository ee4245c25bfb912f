package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.usecases.media.common.ISongItem;
import com.tencent.blackkey.frontend.utils.SingerFormatter;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\r\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\r\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u000f\b\u0016\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006B1\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\b\b\u0002\u0010\r\u001a\u00020\u000e\u0012\b\b\u0002\u0010\u000f\u001a\u00020\u000e\u00a2\u0006\u0002\u0010\u0010R\u0014\u0010\u0011\u001a\u00020\u0012X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0015\u001a\u00020\f8G\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\u0017R&\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\u00198W@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u0014\u0010\u0007\u001a\u00020\bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010 R\u0011\u0010!\u001a\u00020\f8G\u00a2\u0006\u0006\u001a\u0004\b\"\u0010\u0017R&\u0010#\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\u00198G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010\u001c\"\u0004\b%\u0010\u001e\u00a8\u0006&", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneItemCell;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/BaseRingtoneItemCell;",
        "Lcom/tencent/blackkey/frontend/frameworks/cell/PlayableAudioCell;",
        "Lcom/tencent/blackkey/frontend/usecases/media/common/ISongItem;", "ring",
        "Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/RingCollectInfo;",
        "(Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/RingCollectInfo;)V", "media",
        "Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;", "collectInfo",
        "Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/CollectInfo;", "pic", "", "title", "", "subtitle",
        "(Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/CollectInfo;Ljava/lang/String;Ljava/lang/CharSequence;Ljava/lang/CharSequence;)V",
        "exclusive", "", "getExclusive", "()Z", "favorAction", "getFavorAction", "()Ljava/lang/String;", "value", "",
        "favorNum", "getFavorNum", "()J", "setFavorNum", "(J)V", "getMedia",
        "()Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;", "shareAction", "getShareAction", "shareNum",
        "getShareNum", "setShareNum", "app_release"})
public final class RingtoneItem extends BaseRingtoneItemCell implements PlayableAudioCell, ISongItem {
    private boolean exclusive;
    private long favorNum;
    private final RingSongInfo media;
    private long shareNum;

    @Override
    public PortalSource source(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return PlayableAudioCell.PlayableAudioDefaults.source(this, context);
    }

    public RingSongInfo getMedia() {
        return this.media;
    }

    @Override
    public SongHandle getSong() {
        return getMedia();
    }

    // Fills in the default title (bit 8) and subtitle (bit 0x10) selected by mask
    public RingtoneItem(RingSongInfo media, CollectInfo collectInfo, String pic, CharSequence title,
            CharSequence subtitle, int mask, DefaultConstructorMarker marker) {
        this(media, collectInfo, pic, (mask & 8) != 0 ? defaultTitle(media) : title,
                (mask & 0x10) != 0 ? (CharSequence) SingerFormatter.formatSongSingers((SongHandle) media) : subtitle);
    }

    private static CharSequence defaultTitle(RingSongInfo media) {
        String name = media.name();
        Intrinsics.checkExpressionValueIsNotNull(name, "media.name()");
        return (CharSequence) name;
    }

    @Override
    public boolean getExclusive() {
        return this.exclusive;
    }

    public RingtoneItem(RingCollectHolder ring) {
        this(new RingSongInfo(ring.getRing()), ring.getCollect(), ring.getRing().getCoverImage(), null, null, 24, null);
    }

    @Override
    public long getFavorNum() {
        return this.favorNum;
    }

    @Override
    public void setFavorNum(long favorNum) {
        if (this.favorNum != favorNum) {
            this.favorNum = favorNum;
            notifyPropertyChanged(BR.favorNum);
            notifyPropertyChanged(BR.favorAction);
        }
    }

    public final String getFavorAction() {
        return getFavorNum() == 0 ? "收藏" : String.valueOf(getFavorNum());
    }

    public final String getShareAction() {
        return this.shareNum == 0 ? "分享" : String.valueOf(this.shareNum);
    }

    public RingtoneItem(RingSongInfo ringSongInfo, CollectInfo collectInfo, String pic, CharSequence title, CharSequence subtitle) {
        super(new SongId((SongHandle) ringSongInfo), title, pic, subtitle, (CharSequence) ringSongInfo.getSubtitle(), collectInfo.getCollectState(), (int) ringSongInfo.duration());
        Intrinsics.checkParameterIsNotNull(ringSongInfo, "media");
        Intrinsics.checkParameterIsNotNull(collectInfo, "collectInfo");
        Intrinsics.checkParameterIsNotNull(pic, "pic");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        this.media = ringSongInfo;
        setCollectFlag(collectInfo.getCollectFlag());
        this.favorNum = collectInfo.getFavorNum();
        this.shareNum = collectInfo.getShareNum();
    }
}
