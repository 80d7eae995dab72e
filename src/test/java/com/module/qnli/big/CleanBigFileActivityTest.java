/*
 * Exercises the big-file cleaner on files written to Robolectric's external storage. The presenter
 * scans for files of at least 10 MB and groups them by kind. The activity lists them, deletes the
 * checked ones and opens finish page 9. setUp points AppContextHolder at the test application and
 * swaps RxJava's io and main-thread schedulers for trampoline, so the scan and delete run on the
 * calling thread and have finished by the time setup() or a click returns. tearDown restores the
 * default schedulers so later tests are unaffected.
 */
package com.module.qnli.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.big.bean.FirstLevelEntity;
import com.module.qnli.big.bean.SecondLevelEntity;
import com.module.qnli.finish.NewCleanFinishPlusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mvp.CleanBigFilePresenter;

@RunWith(RobolectricTestRunner.class)
public class CleanBigFileActivityTest {

    /**
     * 1024 * 1024 is computed as int and widened; products such as 30 * MB are computed as long.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Creates a file of the given length without writing its contents: setLength extends it.
     * Parent folders are created first.
     */
    private static File write(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    @Test
    public void findsBigFilesDeletesTheCheckedOneAndOpensFinishPage9() throws IOException {
        File movie = write("Movies/trip.mp4", 30 * MB);
        File archive = write("Download/backup.zip", 12 * MB);
        File small = write("Download/notes.txt", MB);

        CleanBigFileActivity activity = Robolectric.buildActivity(CleanBigFileActivity.class).setup().get();

        // One group of 42 MB, kinds video then other, each with its file.
        RecyclerView list = activity.findViewById(R.id.rfjjgjjfr);
        // The list is measured and laid out by hand at 1080 by 4000 so all five rows are bound and
        // getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // There are five rows: the group header, the video kind, trip.mp4, the other kind and
        // backup.zip. The group total is 30 + 12 = 42 MB, and the 1 MB notes.txt falls below the
        // limit and is absent.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(42 * MB, ((FirstLevelEntity) activity.items.get(0)).getTotal());
        assertEquals("trip.mp4", ((TextView) list.getChildAt(2).findViewById(R.id.giggifjf)).getText().toString());
        assertEquals("backup.zip", ((TextView) list.getChildAt(4).findViewById(R.id.giggifjf)).getText().toString());

        // Check the archive, then clean.
        list.getChildAt(4).findViewById(R.id.rfgff).performClick();
        assertEquals(1, activity.selectedFiles.size());
        activity.findViewById(R.id.grri).performClick();
        // Thirty seconds of main-looper time lets any delayed work after the clean run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertFalse(archive.exists());
        assertTrue(movie.exists());
        assertTrue(small.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("function_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bigFilesStartAtTenMegabytes() throws IOException {
        // A file one byte short of 10 MB is left out and one of exactly 10 MB is kept, so the
        // limit is inclusive. The hit in a/b shows that the scan enters subfolders.
        write("a/under.bin", 10 * MB - 1);
        File atLimit = write("a/b/limit.bin", 10 * MB);

        List<File> found = CleanBigFilePresenter.findBigFiles(Environment.getExternalStorageDirectory());

        assertEquals(Arrays.asList(atLimit), found);
    }

    @Test
    public void groupsByKindInTypeOrderLargestFirst() throws IOException {
        File song = write("m/song.MP3", 11 * MB);
        File smallClip = write("v/clip.mkv", 12 * MB);
        File bigClip = write("v/film.mp4", 20 * MB);

        // Kinds are ordered by type number, and files within a kind by size, largest first: the 20
        // MB film comes before the 12 MB clip. The total is 11 + 12 + 20 = 43 MB. song.MP3 still
        // counts as audio (type 2) despite its upper-case extension.
        FirstLevelEntity group = CleanBigFilePresenter.group(Arrays.asList(song, smallClip, bigClip));

        assertEquals(43 * MB, group.getTotal());
        SecondLevelEntity video = group.getSubItems().get(0);
        SecondLevelEntity audio = group.getSubItems().get(1);
        assertEquals(2, group.getSubItems().size());
        assertEquals(1, video.getType());
        assertEquals(32 * MB, video.getTotalSize());
        assertEquals(bigClip, video.getSubItems().get(0).getFile());
        assertEquals(smallClip, video.getSubItems().get(1).getFile());
        assertEquals(2, audio.getType());
        // Here the content of a file entry matches the name of its folder, v.
        assertEquals("v", video.getSubItems().get(0).getContent());
    }
}
