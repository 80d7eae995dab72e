/*
 * Gives RandomBase a per-thread Random by reading it from a RandomThreadLocal.
 */
package util.random;

import java.util.Random;

public final class LocalRandom extends RandomBase {
    public final RandomThreadLocal threadStorage = new RandomThreadLocal();

    @Override
    public Random threadRandom() {
        return threadStorage.get();
    }
}
