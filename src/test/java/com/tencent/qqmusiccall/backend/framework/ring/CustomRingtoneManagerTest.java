package com.tencent.qqmusiccall.backend.framework.ring;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.backend.framework.contacts.RingContactManager;
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomRingtoneManagerTest {

    /** The media store's audio table: rows by id, with _data and title. */
    public static class MediaProvider extends ContentProvider {
        final Map<Long, ContentValues> rows = new LinkedHashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title"});
            for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
                boolean byId = uri.getLastPathSegment() != null && uri.getLastPathSegment().equals(String.valueOf(row.getKey()));
                boolean byData = args != null && (args[0].equals(row.getValue().getAsString("_data")) || args[0].equals(row.getValue().getAsString("_display_name")));
                if (byId || byData) {
                    cursor.addRow(new Object[]{row.getKey(), row.getValue().getAsString("_data"), row.getValue().getAsString("title")});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = rows.size() + 1;
            rows.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // A row added by name (scoped storage) gets a file of the store's own.
            ContentValues row = rows.get(ContentUris.parseId(uri));
            if (row == null) {
                throw new FileNotFoundException(uri.toString());
            }
            if (row.getAsString("_data") == null) {
                File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), row.getAsString("relative_path"));
                folder.mkdirs();
                row.put("_data", new File(folder, row.getAsString("_display_name")).getAbsolutePath());
            }
            return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return "audio/mp3"; }
    }

    /** The contacts provider: phones to read, and each contact's custom_ringtone. */
    public static class ContactsProvider extends ContentProvider {
        public final Map<Long, String> ringtones = new LinkedHashMap<>();

        @Override public boolean onCreate() {
            ringtones.put(1L, null);
            ringtones.put(2L, null);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Alice", "100", 1L, ringtones.get(1L)});
            cursor.addRow(new Object[]{"Bob", "200", 2L, ringtones.get(2L)});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            ringtones.put(ContentUris.parseId(uri), values.getAsString("custom_ringtone"));
            return 1;
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    static CallContext context;
    static MediaProvider media;
    static ContactsProvider contacts;

    private static File song() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void ringtoneIsSetReadBackAndContactRingtonesAreSetAndReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the app's start initialises Gson (GsonInitializer)
        com.tencent.blackkey.common.json.GsonHelper.init(builder -> kotlin.Unit.INSTANCE);
        context = new CallContext(app);
        CustomRingtoneManager manager = context.getManager(CustomRingtoneManager.class);
        File file = song();

        // the phone ringtone
        manager.setAudioRingtone(file, Arrays.asList(0L), CustomRingtoneManager.RingtoneType.CallAudio, "Song", null).blockingGet();
        Uri set = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertArrayEquals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(new File(media.rows.get(ContentUris.parseId(set)).getAsString("_data")).toPath()));
        List<CustomRingtoneManager.RingtoneContent> current = manager.getCurrentRingtones().blockingGet();
        assertEquals(set, current.get(0).getUri());

        // two contacts, then one reset
        manager.setAudioRingtone(file, Arrays.asList(1L, 2L), CustomRingtoneManager.RingtoneType.ContactAudio, "Song", null).blockingGet();
        assertEquals(set.toString(), contacts.ringtones.get(1L));
        assertEquals(set.toString(), contacts.ringtones.get(2L));
        manager.clearAudioRingtones(Arrays.asList(1L)).blockingAwait();
        assertEquals(null, contacts.ringtones.get(1L));
        assertEquals(set.toString(), contacts.ringtones.get(2L));

        List<RingContact> listed = context.getManager(RingContactManager.class).loadContacts().blockingGet();
        List<String> names = new ArrayList<>();
        for (RingContact c : listed) {
            names.add(c.getContactName() + ":" + c.getRingUri());
        }
        assertEquals(Arrays.asList("Alice:", "Bob:" + set), names);

        // a video ringtone for everyone, found again for a caller with no ringtone of their own
        com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing video = new com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing(
                "pic", "Video", 42L, new com.tencent.qqmusiccall.frontend.usecase.video.gson.Media(7L), new int[0]);
        manager.setVideoRingtone(video, file, Arrays.asList(0L)).blockingGet();
        assertEquals(42L, manager.getVideoRingtone(0L).blockingGet().getValue().getId());
        assertEquals(null, manager.getVideoRingtone(1L).blockingGet().getValue());
    }
}
