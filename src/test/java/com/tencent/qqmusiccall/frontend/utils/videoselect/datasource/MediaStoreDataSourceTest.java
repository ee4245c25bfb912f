package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImageCursorItemCell;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.VideoCursorItemCell;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery reads a page of the media store's images and videos, newest first, within a folder
 * and outside the hidden ones, as image and video cells.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreDataSourceTest {
    /** The device's media store: two rows, and the query it was asked. */
    public static class Gallery extends ContentProvider {
        static String selection;
        static String sortOrder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Gallery.selection = selection;
            Gallery.sortOrder = sortOrder;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, "/sdcard/DCIM/a.jpg", 0L, "Camera", 1});
            cursor.addRow(new Object[]{2L, "/sdcard/DCIM/b.mp4", 8000L, "Camera", 3});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    @Test
    public void aPageOfTheFolderIsReadAsImageAndVideoCells() {
        Robolectric.setupContentProvider(Gallery.class, "media");

        List<IItemViewModel> cells = new MediaStoreImageAndVideoDataSource(RuntimeEnvironment.getApplication(), 0, 60000, "7",
                Arrays.asList("h1", "h2")).loadData(50, 100);

        assertEquals("file:///sdcard/DCIM/a.jpg", ((ImageCursorItemCell) cells.get(0)).getUri().toString());
        assertEquals(8000L, ((VideoCursorItemCell) cells.get(1)).getDuration());
        assertTrue(Gallery.selection, Gallery.selection.contains("duration < 60000") && Gallery.selection.contains("bucket_id = 7")
                && Gallery.selection.contains("bucket_id NOT IN (h1,h2)"));
        assertEquals("date_modified DESC LIMIT 50 OFFSET 100", Gallery.sortOrder);
    }
}
