/*
 * Draws 200 values from the shared and default random sources and checks that each lies from 0 up
 * to, but not including, its bound. It also checks that the shared source is a LocalRandom.
 */
package util.random;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void sharedAndDefaultSourcesDrawWithinTheCeiling() {
        for (int i = 0; i < 200; i++) {
            int shared = RandomSource.getShared().nextInt(6);
            int viaDefault = RandomSource.defaultSource.nextInt(3);
            assertTrue(shared >= 0 && shared < 6);
            assertTrue(viaDefault >= 0 && viaDefault < 3);
        }
        assertTrue(RandomSource.getShared() instanceof LocalRandom);
    }
}
