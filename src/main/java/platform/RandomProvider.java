package platform;

import util.random.LocalRandom;
import util.random.RandomSource;

/**
 * Picks the random source of the platform: one java.util.Random per thread.
 */
public final class RandomProvider {
    public static final RandomProvider INSTANCE = new RandomProvider();

    public RandomSource defaultRandom() {
        return new LocalRandom();
    }
}
