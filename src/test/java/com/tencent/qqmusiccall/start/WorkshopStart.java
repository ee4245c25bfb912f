package com.tencent.qqmusiccall.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The start up to the workshop tab, on a phone whose gallery holds the files a test adds (the media store: a table
 * of them, queried as Android's media provider takes a query), with a user who signed in at an earlier start.
 */
abstract class WorkshopStart extends HomeStart {
    final File camera = new File(RuntimeEnvironment.getApplication().getDataDir().getParentFile(), "sdcard/DCIM/Camera");
    final Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");

    /** The media store's provider (authority "media"): one table of the phone's pictures and videos. */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase files;

        @Override
        public boolean onCreate() {
            files = SQLiteDatabase.create(null);
            files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, duration INTEGER,"
                    + " bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return files.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    void startWorkshop() throws Exception {
        startHome();
        // A user who signed in at an earlier start: stored as the login stores one, read back as the app's start does.
        IModularContext context = AppContext.Companion.getModularContext();
        Completable.fromAction(() -> context.getConfig(IUserManagerConfig.class).getUserDatabase(context).userDao()
                .upsert(new User("10001", LoginType.WECHAT))).subscribeOn(Schedulers.io()).blockingAwait();
        context.getManager(LoginManager.class).recover();
        tap("制作");
    }

    /** A file of the camera folder (media type 1 a picture, 3 a video), in the gallery modified at the given second. */
    File addToGallery(String name, int mediaType, long duration, long modified, byte[] content) throws Exception {
        camera.mkdirs();
        File file = new File(camera, name);
        Files.write(file.toPath(), content);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("media_type", mediaType);
        values.put("duration", duration);
        values.put("bucket_id", "1");
        values.put("bucket_display_name", "Camera");
        values.put("date_modified", modified);
        // Android lets no app write a file's path into the media store: the device's scanner puts it there.
        gallery.files.insert("files", null, values);
        return file;
    }

    /** The views of this id under the given one, in drawing order. */
    static List<View> withId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            withId(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /** The first view of this class under the given one. */
    static View withClass(View view, Class<?> type) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && !type.isInstance(view); i++) {
            View found = withClass(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? view : null;
    }

    /** Taps the view of this id in the top window that has one (a sheet over its screen). */
    @SuppressWarnings("unchecked")
    void clickInWindows(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no view " + id + " on screen");
    }
}
