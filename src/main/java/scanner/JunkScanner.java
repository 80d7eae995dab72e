package scanner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;

import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.home.bean.SecondJunkInfo;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import scan.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 垃圾扫描：运行中的进程、安装包、卸载残留、应用缓存和广告文件夹，大小取自文件本身。
 * 首页预扫描、清理页、加速、降温和病毒页共用这一个类。
 */
public class JunkScanner {

    /**
     * Scan progress. Each caller overrides the callbacks it uses.
     */
    public interface ScanListener {
        default void onFileScanned(String path) {
        }

        default void onSizeChanged(long size) {
        }

        default void onPathChanged(String path) {
        }

        default void onProgress(long size) {
        }
    }

    private static JunkScanner instance;

    /** Privacy checks of the virus scan: title, name. */
    private static final String[][] PRIVACY_CHECKS = {
            {"隐私泄露", "通讯录隐私检测"},
            {"短信隐私", "短信隐私检测"},
            {"相册隐私", "相册隐私检测"},
            {"剪贴板", "剪贴板隐私检测"},
            {"定位隐私", "定位信息检测"},
            {"账号安全", "账号密码检测"},
            {"浏览痕迹", "浏览记录检测"},
            {"应用权限", "敏感权限检测"},
            {"支付环境", "支付环境检测"},
    };

    private ScanListener listener;
    private final ArrayList<FirstJunkInfo> items = new ArrayList<>();
    private final ArrayList<ScanItem> junkItems = new ArrayList<>();

    public static synchronized JunkScanner getInstance() {
        if (instance == null) {
            instance = new JunkScanner();
        }
        return instance;
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /** Everything this scanner has found so far. */
    public ArrayList<FirstJunkInfo> getItems() {
        return items;
    }

    public static List<PackageInfo> getInstalledPackages() {
        return AppContextHolder.getApplication().getPackageManager().getInstalledPackages(0);
    }

    // ==================== 隐私检测（病毒查杀） ====================

    /** A new list of privacy checks for one virus scan, two of them (picked at random) at risk. */
    public List<ScanItem> getPrivacyItems() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < PRIVACY_CHECKS.length; i++) {
            ids.add(i);
        }
        Collections.shuffle(ids);
        List<Integer> warned = ids.subList(0, 2);
        StringBuilder saved = new StringBuilder();
        junkItems.clear();
        for (int i = 0; i < PRIVACY_CHECKS.length; i++) {
            boolean risk = warned.contains(i);
            junkItems.add(new ScanItem(PRIVACY_CHECKS[i][0], PRIVACY_CHECKS[i][1], !risk, risk));
            if (risk) {
                saved.append(saved.length() > 0 ? "," : "").append(i);
            }
        }
        CleanSettings.setWarnedPrivacyRandomIds(saved.toString());
        return junkItems;
    }

    /** The privacy checks of the last virus scan that were found at risk. */
    public ArrayList<ScanItem> getScannedItems() {
        ArrayList<ScanItem> risks = new ArrayList<>();
        for (ScanItem item : junkItems) {
            if (!item.safe) {
                risks.add(item);
            }
        }
        return risks;
    }

    // ==================== 运行内存 ====================

    /** Running apps, for speed-up and cooling. */
    public ArrayList<FirstJunkInfo> scan() {
        return getRunningProcess();
    }

    public ArrayList<FirstJunkInfo> scanMemoryJunk() {
        return getRunningProcess();
    }

    /** Processes of other apps that are running now, sized by their memory use. */
    public ArrayList<FirstJunkInfo> getRunningProcess() {
        ArrayList<FirstJunkInfo> list = new ArrayList<>();
        Context context = AppContextHolder.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return list;
        }
        PackageManager pm = context.getPackageManager();
        ArrayList<String> seen = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String pkg = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName;
            if (pkg == null || pkg.equals(context.getPackageName()) || seen.contains(pkg)) {
                continue;
            }
            seen.add(pkg);
            FirstJunkInfo info = new FirstJunkInfo();
            info.setAppPackageName(pkg);
            info.setPid(process.pid);
            info.setAppName(pkg);
            fillAppInfo(pm, info, pkg);
            info.setTotalSize(processMemory(am, process.pid));
            found(info, pkg);
            list.add(info);
        }
        return list;
    }

    private static long processMemory(ActivityManager am, int pid) {
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
            if (infos != null && infos.length > 0 && infos[0] != null) {
                return infos[0].getTotalPss() * 1024L;
            }
        } catch (RuntimeException ignored) {
            // Not available to this app on this device.
        }
        return 0;
    }

    // ==================== 安装包 ====================

    /** .apk files anywhere on the external storage (home pre-scan). */
    public List<FirstJunkInfo> queryApkFiles() {
        return scanApkJunk();
    }

    /** .apk files on the primary external storage. */
    public List<FirstJunkInfo> scanApkJunk() {
        ArrayList<FirstJunkInfo> list = new ArrayList<>();
        collectApks(Environment.getExternalStorageDirectory(), list);
        return list;
    }

    /** .apk files on the other storage volumes (SD cards). */
    public List<FirstJunkInfo> scanOtherApkJunk() {
        ArrayList<FirstJunkInfo> list = new ArrayList<>();
        File[] dirs = AppContextHolder.getApplication().getExternalFilesDirs(null);
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            // <volume>/Android/data/<pkg>/files: the volume root is four levels up.
            File root = dirs[i];
            for (int up = 0; up < 4 && root != null; up++) {
                root = root.getParentFile();
            }
            if (root != null && !root.getAbsolutePath().startsWith(primary)) {
                collectApks(root, list);
            }
        }
        return list;
    }

    private void collectApks(File dir, ArrayList<FirstJunkInfo> list) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            path(file.getAbsolutePath());
            if (file.isDirectory() && file.equals(androidDataDir().getParentFile())) {
                // Android/data is scanned as app folders (cache, leftovers).
                continue;
            }
            if (file.isDirectory()) {
                collectApks(file, list);
            } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
                list.add(apkInfo(file));
            }
        }
    }

    private FirstJunkInfo apkInfo(File file) {
        PackageManager pm = AppContextHolder.getApplication().getPackageManager();
        FirstJunkInfo info = new FirstJunkInfo();
        info.setAppName(file.getName());
        info.setVersionName("");
        info.setDescp("未安装");
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (archive != null && archive.applicationInfo != null) {
            ApplicationInfo app = archive.applicationInfo;
            app.sourceDir = file.getAbsolutePath();
            app.publicSourceDir = file.getAbsolutePath();
            info.setAppPackageName(archive.packageName);
            info.setAppName(String.valueOf(app.loadLabel(pm)));
            info.setGarbageIcon(app.loadIcon(pm));
            info.setVersionName(archive.versionName == null ? "" : archive.versionName);
            if (isInstalled(pm, archive.packageName)) {
                info.setDescp("已安装");
            }
        }
        info.getSubGarbages().add(new SecondJunkInfo(file.getAbsolutePath(), file.length(), 1));
        info.setTotalSize(file.length());
        found(info, file.getAbsolutePath());
        return info;
    }

    // ==================== 卸载残留 ====================

    public ArrayList<FirstJunkInfo> scanUninstallJunk() {
        return getOmittedCache();
    }

    /** Android/data folders of apps that are no longer installed. */
    public ArrayList<FirstJunkInfo> getOmittedCache() {
        ArrayList<FirstJunkInfo> list = new ArrayList<>();
        PackageManager pm = AppContextHolder.getApplication().getPackageManager();
        File[] dirs = androidDataDir().listFiles();
        if (dirs == null) {
            return list;
        }
        for (File dir : dirs) {
            path(dir.getAbsolutePath());
            if (!dir.isDirectory() || isInstalled(pm, dir.getName())) {
                continue;
            }
            FirstJunkInfo info = folderInfo(dir, dir.getName());
            if (info.getTotalSize() > 0) {
                list.add(info);
                found(info, dir.getAbsolutePath());
            }
        }
        return list;
    }

    // ==================== 缓存和广告 ====================

    public HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> scanCacheJunk() {
        return getFileJunkResult();
    }

    /**
     * CACHE_JUNK: the external cache folders of installed apps. AD_JUNK: folders at the storage
     * root named after ad SDKs (a name part "ad", "ads" or "adv"). Both keys are always present.
     * Only the cache folders reach the listener's running total; the ad folders are left out of it.
     */
    public HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> getFileJunkResult() {
        HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> map = new HashMap<>();
        ArrayList<FirstJunkInfo> cache = new ArrayList<>();
        ArrayList<FirstJunkInfo> ads = new ArrayList<>();
        PackageManager pm = AppContextHolder.getApplication().getPackageManager();
        File[] dirs = androidDataDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (!dir.isDirectory() || !isInstalled(pm, dir.getName())) {
                    continue;
                }
                File cacheDir = new File(dir, "cache");
                path(cacheDir.getAbsolutePath());
                if (cacheDir.isDirectory()) {
                    FirstJunkInfo info = folderInfo(cacheDir, dir.getName());
                    if (info.getTotalSize() > 0) {
                        cache.add(info);
                        found(info, cacheDir.getAbsolutePath());
                    }
                }
            }
        }
        File[] roots = Environment.getExternalStorageDirectory().listFiles();
        if (roots != null) {
            for (File dir : roots) {
                if (dir.isDirectory() && isAdFolder(dir.getName())) {
                    FirstJunkInfo info = folderInfo(dir, dir.getName());
                    if (info.getTotalSize() > 0) {
                        ads.add(info);
                    }
                }
            }
        }
        map.put(ScanningResultType.CACHE_JUNK, cache);
        map.put(ScanningResultType.AD_JUNK, ads);
        return map;
    }

    private static boolean isAdFolder(String name) {
        for (String part : name.toLowerCase(Locale.ROOT).split("[._\\-]")) {
            if (part.equals("ad") || part.equals("ads") || part.equals("adv")) {
                return true;
            }
        }
        return false;
    }

    // ==================== 工具 ====================

    private FirstJunkInfo folderInfo(File dir, String pkg) {
        PackageManager pm = AppContextHolder.getApplication().getPackageManager();
        long[] sizeAndCount = new long[2];
        measure(dir, sizeAndCount);
        FirstJunkInfo info = new FirstJunkInfo();
        info.setAppPackageName(pkg);
        info.setAppName(pkg);
        fillAppInfo(pm, info, pkg);
        info.getSubGarbages().add(new SecondJunkInfo(dir.getAbsolutePath(), sizeAndCount[0], (int) sizeAndCount[1]));
        info.setTotalSize(sizeAndCount[0]);
        return info;
    }

    private void measure(File file, long[] sizeAndCount) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                measure(f, sizeAndCount);
            } else {
                sizeAndCount[0] += f.length();
                sizeAndCount[1]++;
                if (listener != null) {
                    listener.onFileScanned(f.getAbsolutePath());
                }
            }
        }
    }

    private static void fillAppInfo(PackageManager pm, FirstJunkInfo info, String pkg) {
        try {
            ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
            info.setAppName(String.valueOf(app.loadLabel(pm)));
            info.setGarbageIcon(app.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException ignored) {
            // Not installed: the package name stands for the app name.
        }
    }

    private static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static File androidDataDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data");
    }

    private void path(String path) {
        if (listener != null) {
            listener.onPathChanged(path);
        }
    }

    private void found(FirstJunkInfo info, String path) {
        synchronized (items) {
            items.add(info);
        }
        if (listener != null) {
            listener.onFileScanned(path);
            listener.onSizeChanged(info.getTotalSize());
            listener.onProgress(info.getTotalSize());
        }
    }
}
