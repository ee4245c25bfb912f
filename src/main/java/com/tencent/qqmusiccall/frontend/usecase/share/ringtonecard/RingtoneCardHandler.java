package com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.tencent.blackkey.backend.frameworks.share.IShareData;
import com.tencent.blackkey.backend.frameworks.share.ShareContentType;
import com.tencent.blackkey.backend.frameworks.share.ShareHub;
import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.utils.ActivityFinder;
import com.tencent.blackkey.frontend.utils.QRCodeUtils;
import com.tencent.blackkey.frontend.utils.SingerFormatter;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.databinding.ShareRingtoneCardViewBinding;
import com.tencent.qqmusiccall.frontend.usecase.share.ShareUrlMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The ringtone card screen (share_ringtone_card_activity): loads the song, draws its card (cover,
 * name, singers and a QR code of the song's share page) and hands the card on: the text button
 * saves it to the gallery, the four buttons share it as an image to WeChat, Moments, QQ and QZone.
 */
public final class RingtoneCardHandler extends BaseViewModel {
    public static final class Factory implements ViewModelProvider.Factory {
        private final SongId songId;

        public Factory(SongId songId) {
            this.songId = songId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new RingtoneCardHandler((Application) AppContext.Companion.getInstance().getRootContext(), songId);
        }
    }

    /** The card's song, its cover (null when it could not be had) and the screen's background. */
    public static final class CardData {
        private final SongHandle song;
        private final Bitmap cover;

        CardData(SongHandle song, Bitmap cover) {
            this.song = song;
            this.cover = cover;
        }

        public final SongHandle getSong() {
            return song;
        }

        public final Bitmap getCover() {
            return cover;
        }

        public final Drawable getBackground() {
            return cover != null ? new BitmapDrawable(cover) : new ColorDrawable(Color.BLACK);
        }
    }

    private final MutableLiveData<LoadStateView.LoadState> loadState = new MutableLiveData<>(LoadStateView.LoadState.Loading.INSTANCE);
    private final MutableLiveData<CardData> cardData = new MutableLiveData<>();
    private Bitmap cardBitmap;

    RingtoneCardHandler(Application application, SongId songId) {
        super(application);
        AppContext.Companion.getInstance().getManager(SongInfoRepository.class).getSong(songId)
                .map(song -> new CardData(song, loadCover(song)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(card -> {
                    cardData.setValue(card);
                    loadState.setValue(LoadStateView.LoadState.Success.INSTANCE);
                }, e -> loadState.setValue(new LoadStateView.LoadState.Error(e, null)));
    }

    private Bitmap loadCover(SongHandle song) {
        try {
            return Glide.with(getApplication()).asBitmap().load(song.getCoverUrl()).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public final MutableLiveData<LoadStateView.LoadState> getLoadState() {
        return loadState;
    }

    public final LiveData<CardData> getCardData() {
        return cardData;
    }

    /** The song's share page, where the card's QR code leads. */
    static String shareUrl(SongHandle song) {
        return ShareUrlMaker.INSTANCE.buildShareUrl(1, song.getId(), song.getType().getValue());
    }

    /** Draws the card at the card layout's own size on a 1080 px wide page; kept for saving and sharing. */
    public final Bitmap createCardBitmap(AppCompatActivity activity, CardData data) {
        ShareRingtoneCardViewBinding card = ShareRingtoneCardViewBinding.inflate(activity.getLayoutInflater(), null, false);
        card.title.setText(data.getSong().name());
        card.subtitle.setText(SingerFormatter.formatSongSingers(data.getSong()));
        if (data.getCover() != null) {
            card.picture.setImageBitmap(data.getCover());
            card.background.setImageBitmap(data.getCover());
        }
        try {
            card.barcode.setImageBitmap(QRCodeUtils.INSTANCE.createQRCodeBitmap(shareUrl(data.getSong()), 300, 300, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
        } catch (WriterException e) {
            card.barcode.setImageDrawable(null);
        }
        View root = card.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(root.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        cardBitmap = bitmap;
        return bitmap;
    }

    /** Saves the card to the gallery. */
    public final void onActionTextClick(View view) {
        if (cardBitmap == null) {
            return;
        }
        String saved = MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), cardBitmap, "ringtone_card", null);
        BKToast.show(saved != null ? "已保存到相册" : "保存失败");
    }

    public final void onActionButton2Click(View view) {
        share(view, ShareDestination.WechatFriend);
    }

    public final void onActionButton3Click(View view) {
        share(view, ShareDestination.WechatMoment);
    }

    public final void onActionButton4Click(View view) {
        share(view, ShareDestination.QQFriend);
    }

    public final void onActionButton5Click(View view) {
        share(view, ShareDestination.QQZone);
    }

    private void share(View view, ShareDestination destination) {
        CardData data = cardData.getValue();
        Activity activity = ActivityFinder.findActivity(view);
        if (cardBitmap == null || data == null || activity == null) {
            return;
        }
        File file = new File(getApplication().getCacheDir(), "ringtone_card.jpg");
        Single.fromCallable(() -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                cardBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .flatMapMaybe(it -> AppContext.Companion.getInstance().getManager(ShareHub.class)
                        .share(activity, new CardShareData(destination, data.getSong(), "file://" + it.getPath()), new AtomicReference<>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> BKToast.show("分享成功"), e -> ErrorDialog.INSTANCE.show("分享失败", e, "", true));
    }

    /** The card as an image share: its song's name and share page, the card's file as the picture. */
    static final class CardShareData implements IShareData {
        private final ShareDestination destination;
        private final SongHandle song;
        private final String image;

        CardShareData(ShareDestination destination, SongHandle song, String image) {
            this.destination = destination;
            this.song = song;
            this.image = image;
        }

        public ShareDestination getDestination() {
            return destination;
        }

        public ShareSource getFrom() {
            return new ShareSource();
        }

        public ShareContentType getContentType() {
            return ShareContentType.Image;
        }

        public String getWebPageUrl() {
            return shareUrl(song);
        }

        public String getDescription() {
            return SingerFormatter.formatSongSingers(song);
        }

        public String getTitle() {
            return song.name();
        }

        public String getThumbnail() {
            return image;
        }

        public String getContent() {
            return song.name();
        }

        public String getStreamingUrl() {
            return "";
        }

        public Bitmap bitmapTransform(Bitmap bitmap) {
            return bitmap;
        }
    }
}
