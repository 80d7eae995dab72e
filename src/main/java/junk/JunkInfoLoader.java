package junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.module.qnli.home.bean.FirstJunkInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The installed apps as FirstJunkInfo rows (name, package, icon), for the virus scan's app grid.
 */
public class JunkInfoLoader {

    /**
     * Up to max apps the user installed (system apps and this app left out).
     */
    public static ArrayList<FirstJunkInfo> getJunkInfos(Context context, int max) {
        ArrayList<FirstJunkInfo> infos = new ArrayList<>();
        for (ApplicationInfo app : installedApps(context)) {
            if (infos.size() >= max) {
                break;
            }
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !app.packageName.equals(context.getPackageName())) {
                infos.add(toJunkInfo(context, app));
            }
        }
        return infos;
    }

    /**
     * count apps picked at random among all installed ones; an app may come more than once when
     * fewer are installed.
     */
    public static Collection<FirstJunkInfo> getRandomJunkInfos(Context context, int count) {
        List<ApplicationInfo> apps = installedApps(context);
        ArrayList<FirstJunkInfo> infos = new ArrayList<>();
        if (apps.isEmpty()) {
            return infos;
        }
        Collections.shuffle(apps);
        for (int i = 0; i < count; i++) {
            infos.add(toJunkInfo(context, apps.get(i % apps.size())));
        }
        return infos;
    }

    private static List<ApplicationInfo> installedApps(Context context) {
        return new ArrayList<>(context.getPackageManager().getInstalledApplications(0));
    }

    private static FirstJunkInfo toJunkInfo(Context context, ApplicationInfo app) {
        PackageManager pm = context.getPackageManager();
        FirstJunkInfo info = new FirstJunkInfo();
        info.setAppName(String.valueOf(app.loadLabel(pm)));
        info.setAppPackageName(app.packageName);
        info.setGarbageIcon(app.loadIcon(pm));
        return info;
    }
}
