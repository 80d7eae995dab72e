package jfjgrggi;

import fiifigjj.ijjfgf_2;

/**
 * Builds values computed on first use: the initializer runs once, under a lock, on the first getValue().
 */
public final class jiifi_2 {
    private jiifi_2() {
    }

    public static <T> ggrrrjr_2<T> ijjfgf(final ijjfgf_2<? extends T> initializer) {
        return new ggrrrjr_2<T>() {
            private ijjfgf_2<? extends T> init = initializer;
            private T value;

            @Override
            public synchronized T getValue() {
                if (init != null) {
                    value = init.invoke();
                    init = null;
                }
                return value;
            }
        };
    }
}
