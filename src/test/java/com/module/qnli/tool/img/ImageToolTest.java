/*
 * Exercises the image list and its preview against a MediaProvider registered under the MediaStore
 * authority and backed by an in-memory SQLite images table. image() writes a file under Pictures
 * and inserts its row directly through the provider. The list reads those rows through the
 * resolver and opens PreviewImageActivity for a tapped image. receiveResult carries the preview's
 * result back, and deletes go through a confirm dialog. The tests then check the files, the list
 * sizes and the rows left. Only the Rx io scheduler is made synchronous; main-thread work runs
 * when the looper is idled.
 */
package com.module.qnli.tool.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.WxTestFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import app.context.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import preview.PreviewHolder;

/**
 * The image tool lists the device's JPEG and PNG images newest first; a selection made in the
 * preview comes back to the list, and delete removes the file and its MediaStore row.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageToolTest {

    /** The device's media store: one images table. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate and kept for the provider's lifetime.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, empty for each new provider.
            db = SQLiteDatabase.create(null);
            // The columns match the values image() inserts; _id is the row id that insert appends
            // to the returned URI.
            db.execSQL("create table images (_id integer primary key, _data text, _size integer, _display_name text, mime_type text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored; projection, selection, args and sortOrder pass straight through,
            // so the ordering the list asks for is applied here.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI; a failed insert gives -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns the number of rows removed; the URI is ignored.
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Kept so the tests can insert and query rows without going through the resolver.
     */
    MediaProvider media;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Creates the provider, runs onCreate and registers it for the MediaStore authority, so
        // resolver calls on MediaStore URIs reach it.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Only the io handler was replaced, so only Rx is reset.
        RxJavaPlugins.reset();
    }

    /**
     * Writes a file of that many bytes under Pictures and records its path, size, name, mime type
     * and modified time; the modified time sets the newest-first order.
     */
    File image(String name, String mime, int size, long modified) throws IOException {
        File file = WxTestFiles.write(new File(Environment.getExternalStorageDirectory(), "Pictures"), name, size);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_size", size);
        values.put("_display_name", name);
        values.put("mime_type", mime);
        values.put("date_modified", modified);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Test
    public void imageToolPreviewsSelectsAndDeletes() throws IOException {
        // Three rows are written; the gif has the latest time but is not listed.
        File older = image("b.png", "image/png", 2000, 100);
        File newer = image("a.jpg", "image/jpeg", 3000, 200);
        image("c.gif", "image/gif", 500, 300);

        ImageActivity list = Robolectric.buildActivity(ImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.jj);
        // Only the JPEG and PNG rows are listed, newest first, so a.jpg with time 200 comes first.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(newer.getPath(), list.imageAdapter.getFiles().get(0).getPath());

        // Tapping position 0, a.jpg, opens the preview.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jrrrrig).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The controller is kept so the preview can be paused, stopped and destroyed before its
        // result goes back.
        ActivityController<PreviewImageActivity> previewPage = Robolectric.buildActivity(PreviewImageActivity.class, open).setup();
        PreviewImageActivity preview = previewPage.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first of two pages.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.ggr)).getText().toString());
        preview.findViewById(R.id.igijjgri).performClick();
        assertEquals("已选:1张", ((TextView) preview.findViewById(R.id.jigi)).getText().toString());
        preview.findViewById(R.id.ffjrrig).performClick();
        assertTrue(preview.isFinishing());
        previewPage.pause().stop().destroy();
        // Hands the preview's result code and data back to the list as the answer to the intent
        // that opened the preview.
        shadowOf(list).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        TextView delete = list.findViewById(R.id.fgggj);
        // Only a.jpg is selected, so the label shows 3000 bytes.
        assertEquals("删除 " + PreviewHolder.formatSize(3000), delete.getText().toString());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        Cursor rows = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The gif row and b.png's row remain; a.jpg's row was deleted.
        assertEquals(2, rows.getCount());
        rows.close();
    }

    @Test
    public void selectAllAndThePreviewFollowTheSelection() throws IOException {
        // Newest first, the order is a.jpg, b.png, c.png, so child 1 is b.png.
        image("c.png", "image/png", 1000, 100);
        File middle = image("b.png", "image/png", 2000, 200);
        image("a.jpg", "image/jpeg", 3000, 300);
        ImageActivity list = Robolectric.buildActivity(ImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.jj);

        // Select-all, untick one image, select-all again: all three are selected; once more clears.
        list.selectAllButton.performClick();
        // Unticks child 0, a.jpg.
        grid.getChildAt(0).findViewById(R.id.gigg).performClick();
        list.selectAllButton.performClick();
        // All three are selected: 1000 + 2000 + 3000 = 6000 bytes.
        assertEquals("删除 " + PreviewHolder.formatSize(6000), list.deleteButton.getText().toString());
        list.selectAllButton.performClick();
        // With nothing selected the label has no size.
        assertEquals("删除", list.deleteButton.getText().toString());

        // The preview opened at the selected second image shows it selected.
        grid.getChildAt(1).findViewById(R.id.gigg).performClick();
        grid.getChildAt(1).findViewById(R.id.jrrrrig).performClick();
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.selectButton.isSelected());

        // Deleting it shows the first page, and the next tap selects that page's image.
        preview.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(middle.exists());
        // Two images are left, and the indicator is back at page 1.
        assertEquals("1/2", preview.pageIndicator.getText().toString());
        preview.selectButton.performClick();
        // The first entry is now selected and the second is not.
        assertTrue(preview.files.get(0).getIsSelect());
        assertFalse(preview.files.get(1).getIsSelect());
    }
}
