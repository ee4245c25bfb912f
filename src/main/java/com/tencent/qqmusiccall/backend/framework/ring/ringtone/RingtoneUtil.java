package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.CancellationSignal;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusic.business.mp3.Mp3File;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.ExtractRunnable;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.LongRange;

import java.util.Arrays;

@Metadata(mv = {1, 1, 15}, d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\r\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007J\u0018\u0010\t\u001a\u0004\u0018\u00010\u00042\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rJ:\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00072\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00042\u0012\u0010\u0016\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00180\u0017J&\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u0005\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007J\f\u0010\u001c\u001a\u00020\u0004*\u00020\u0007H\u0002\u00a8\u0006\u001d"}, d2 = {"Lcom/tencent/qqmusiccall/backend/framework/ring/utils/RingtoneUtil;", "", "()V", "formatLocalName", "", "input", "start", "", "end", "getFilePath", "uri", "Landroid/net/Uri;", "contentResolver", "Landroid/content/ContentResolver;", "showCustomRingNameDialog", "Lio/reactivex/disposables/Disposable;", "activity", "Landroid/app/Activity;", "id", "oldName", "", "dialogTitle", "proceed", "Lkotlin/Function1;", "", "trim", "Ljava/io/File;", "output", "name", "app_release"})
public final class RingtoneUtil {
    public static final com.tencent.qqmusiccall.backend.framework.ring.ringtone.RingtoneUtil INSTANCE = new RingtoneUtil();
    
    public final java.lang.String getFilePath(@org.jetbrains.annotations.NotNull()
    android.net.Uri uri, @org.jetbrains.annotations.NotNull()
    android.content.ContentResolver contentResolver) {
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = contentResolver.query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
    
    public final void trim(@org.jetbrains.annotations.NotNull()
    java.io.File input, @org.jetbrains.annotations.NotNull()
    java.io.File output, long start, long end) throws com.tencent.qqmusic.business.mp3.Mp3Exception, java.io.IOException {
        Pair<MediaExtractor, MediaFormat> track = MediaUtils.INSTANCE.selectTargetMedia(input, "audio/");
        MediaExtractor extractor = track.component1();
        try {
        if ("audio/mpeg".equals(track.component2().getString("mime"))) {
            String absolutePath = input.getAbsolutePath();
            new Mp3File(absolutePath).cut(start, end, output.getAbsolutePath());
        } else {
            // start and end are in milliseconds, the extractor works in microseconds
            long microsPerMilli = 1000;
            CancellationSignal signal = new CancellationSignal();
            MediaFileExtractor.Callback callback = (MediaFileExtractor.Callback) new TrimCallback();
            LongRange range = new LongRange(start * microsPerMilli, end * microsPerMilli);
            new ExtractRunnable(input, output, "audio/", signal, callback, range).run();
        }
        } finally {
            extractor.release();
        }
    }
    
    // Formats a millisecond value as seconds with one decimal place.
    private final java.lang.String formatSeconds(long millis) {
        Object[] args = {millis / 1000.0F};
        String formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
        return formatted;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String formatLocalName(@org.jetbrains.annotations.NotNull()
    java.lang.String input, long start, long end) {
        return input + "(" + formatSeconds(start) + "-" + formatSeconds(end) + ")";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final io.reactivex.disposables.Disposable showCustomRingNameDialog(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity, long id, @org.jetbrains.annotations.NotNull()
    java.lang.CharSequence oldName, @org.jetbrains.annotations.NotNull()
    java.lang.String dialogTitle, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> proceed) {
        CompositeDisposable disposables = new CompositeDisposable();
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        com.afollestad.materialdialogs.input.DialogInputExtKt.input(dialog, null, null, oldName, null, 1,
                Integer.valueOf(AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).getMaxNameLength()), false, false,
                (Function2) new NameInputCallback(oldName, disposables, id, dialogTitle, proceed));
        dialog.title(null, dialogTitle);
        dialog.positiveButton(null,
                (CharSequence) activity.getString(R.string.confirm), (Function1) new ConfirmClickListener(oldName, disposables, id, dialogTitle, proceed));
        dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
        com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt.onShow(dialog, (Function1) SelectAllOnShowListener.INSTANCE);
        dialog.show();
        return (Disposable) disposables;
    }
    
    private RingtoneUtil() {
        super();
    }
}
