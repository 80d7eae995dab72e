package app.lazy;

import app.functional.NoArgFunction;

/**
 * Values computed on first use: the initializer runs once, under a lock, on the first getValue().
 */
public final class LazyUtils {
    private LazyUtils() {
    }

    public static LazyValue lazy(final NoArgFunction<?> initializer) {
        return new LazyValue() {
            private NoArgFunction<?> init = initializer;
            private Object value;

            @Override
            public synchronized Object getValue() {
                if (init != null) {
                    value = init.invoke();
                    init = null;
                }
                return value;
            }
        };
    }
}
