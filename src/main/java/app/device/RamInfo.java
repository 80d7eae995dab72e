/*
 * Reports total device RAM in GB through one lazily created shared instance. Companion.getInstance
 * builds it under a lock and stores it in the volatile field, while the static getInstance returns
 * that field as is, possibly null. The size is read through StorageInfo and converted by
 * FileSizeFormatter.
 */
package app.device;

import android.content.Context;

import app.common.FileSizeFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RamInfo {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static volatile RamInfo instance;

    public RamInfo() {
    }

    public static final void setInstance(RamInfo ramInfo) {
        instance = ramInfo;
    }

    public static final RamInfo getInstance() {
        return instance;
    }

    public final float getTotalMemoryGB(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StorageInfo mi = new StorageInfo(context);
        // RAM bytes from ActivityManager are formatted as a GB string and parsed back to a float,
        // so 0 bytes, when no ActivityManager is available, passes through the formatter as well.
        String total = FileSizeFormatter.getUnitGB(mi.getTotalMemory());
        Intrinsics.checkNotNullExpressionValue(total, "getUnitGB(total)");
        return Float.parseFloat(total);
    }

    public RamInfo(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        // Lazily creates the shared instance with double-checked locking
        public final RamInfo getInstance() {
            // A fast unlocked read, then a re-check under the Companion lock so only one RamInfo
            // is ever stored.
            RamInfo instance = RamInfo.instance;
            if (instance == null) {
                synchronized(this) {
                    instance = RamInfo.instance;
                    if (instance == null) {
                        instance = new RamInfo((DefaultConstructorMarker)null);
                        RamInfo.setInstance(instance);
                    }
                }
            }

            return instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
