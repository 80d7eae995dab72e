/*
 * Builds a fake external storage under Robolectric with one installed package. It then checks how
 * JunkScanner sorts files into APK, leftover-app, cache and ad junk, what sizes it reports to its
 * listener, and that an empty storage yields empty results. setUp runs before each test, so every
 * scanner sees the application in AppContextHolder and the package manager entry.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.ScanningResultType;

import app.context.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    private File root;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        root = Environment.getExternalStorageDirectory();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Only this package counts as installed; com.example.gone has a folder under Android/data
        // but no package, which is what makes it a leftover.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    /**
     * Creates the parent folders first, because the test paths are nested several levels under the
     * storage root. The file is filled with zero bytes, so its length equals bytes.
     */
    static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sortsStorageIntoApkLeftoverCacheAndAdJunkWithFileSizes() throws IOException {
        write(new File(root, "Download/game.apk"), 3000);
        // notes.txt is not an APK, so the single APK result is game.apk at 3000 bytes.
        write(new File(root, "Download/notes.txt"), 500);
        write(new File(root, "Android/data/com.example.installed/cache/img.tmp"), 1200);
        write(new File(root, "Android/data/com.example.installed/files/save.dat"), 700);
        write(new File(root, "Android/data/com.example.gone/files/a.dat"), 400);
        write(new File(root, "Android/data/com.example.gone/files/b.dat"), 600);
        write(new File(root, "com.sdk.ads/banner.png"), 900);

        JunkScanner scanner = new JunkScanner();
        long[] reported = new long[1];
        // The listener adds every reported size into reported[0]; a one-element array lets the
        // anonymous class update the total.
        scanner.setScanListener(new JunkScanner.ScanListener() {
            @Override
            public void onSizeChanged(long size) {
                reported[0] += size;
            }
        });

        List<FirstJunkInfo> apks = scanner.scanApkJunk();
        assertEquals(1, apks.size());
        assertEquals(3000, apks.get(0).getTotalSize());

        // Only the folder of the app that is no longer installed is a leftover.
        ArrayList<FirstJunkInfo> leftovers = scanner.scanUninstallJunk();
        assertEquals(1, leftovers.size());
        assertEquals("com.example.gone", leftovers.get(0).getAppPackageName());
        // 400 + 600 = 1000 from the two files of the uninstalled package, which also appear as two
        // files in its first sub-entry.
        assertEquals(1000, leftovers.get(0).getTotalSize());
        assertEquals(2, leftovers.get(0).getSubGarbages().get(0).getFilesCount());

        // An installed app's cache folder counts, its other files don't.
        HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> files = scanner.scanCacheJunk();
        assertEquals(1, files.get(ScanningResultType.CACHE_JUNK).size());
        // Only img.tmp (1200) under cache counts; save.dat (700) under files of the same installed
        // app is left out.
        assertEquals(1200, files.get(ScanningResultType.CACHE_JUNK).get(0).getTotalSize());
        assertEquals(1, files.get(ScanningResultType.AD_JUNK).size());
        assertEquals("com.sdk.ads", files.get(ScanningResultType.AD_JUNK).get(0).getAppPackageName());

        // The ad folder is listed but not counted in the running total.
        assertEquals(3000 + 1000 + 1200, reported[0]);
        // getItems reflects state the scanner keeps across the scan calls above; three entries are
        // expected.
        assertEquals(3, scanner.getItems().size());
    }

    @Test
    public void emptyStorageGivesEmptyListsAndBothFileKeys() {
        JunkScanner scanner = new JunkScanner();
        // No files are written in this test, so every query sees an empty storage.
        assertTrue(scanner.queryApkFiles().isEmpty());
        assertTrue(scanner.getOmittedCache().isEmpty());
        HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> files = scanner.getFileJunkResult();
        // The result map still holds both keys, each with an empty list rather than a missing
        // entry.
        assertTrue(files.get(ScanningResultType.CACHE_JUNK).isEmpty());
        assertTrue(files.get(ScanningResultType.AD_JUNK).isEmpty());
    }
}
