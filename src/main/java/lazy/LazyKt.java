package lazy;

import app.functional.Function0;

public final class LazyKt {

    /**
     * A Lazy that runs initializer once, on the first getValue, under a lock, and drops it after.
     */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazy<>(initializer);
    }

    private static final class SynchronizedLazy<T> implements Lazy<T> {
        private Function0<? extends T> initializer;
        private volatile boolean initialized;
        private T value;

        SynchronizedLazy(Function0<? extends T> initializer) {
            this.initializer = initializer;
        }

        @Override
        public T getValue() {
            if (!initialized) {
                synchronized (this) {
                    if (!initialized) {
                        value = initializer.invoke();
                        initializer = null;
                        initialized = true;
                    }
                }
            }
            return value;
        }

        @Override
        public boolean isInitialized() {
            return initialized;
        }
    }
}
