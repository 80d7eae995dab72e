package androidx.kotlin.jvm;

/**
 * Whether a scene page has been started in this process.
 */
public final class KeepActivity {
    private static volatile boolean started;

    public static final class Companion {
        private Companion() {
        }

        public static void setStarted(boolean value) {
            started = value;
        }

        public static boolean isStarted() {
            return started;
        }
    }
}
