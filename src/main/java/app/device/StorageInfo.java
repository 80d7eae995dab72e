/*
 * Wraps a Context to read byte totals: data-partition size and free space through StatFs, and
 * total RAM through ActivityManager. Each call queries the system anew and caches nothing.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageInfo {
    public final Context context;

    public StorageInfo(Context context) {
        this.context = context;
    }

    // 获取总存储空间大小
    public final long getTotalStorage() {
        // StatFs reports the data partition in blocks, so total bytes equal block count times
        // block size, e.g. 31,250,000 blocks of 4,096 bytes give 128,000,000,000.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    // 获取内存大小（如果在Context中可用）
    public final long getTotalMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalMemory = 0;
        // Without an ActivityManager the method returns 0 rather than failing.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            totalMemory = memoryInfo.totalMem;
        }
        return totalMemory;
    }

    // 获取可用存储空间大小
    public final long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // Counts only blocks available to the app, which can be fewer than the partition's free
        // blocks.
        long availableBlocks = statFs.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }
}
