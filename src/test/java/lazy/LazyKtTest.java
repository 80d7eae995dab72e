/*
 * Checks that LazyKt.lazy defers its initializer until the first getValue and then caches the
 * result. The counter is 0 before any read, and 1 after two reads that return the same object.
 */
package lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.junit.Test;

public class LazyKtTest {

    @Test
    public void initializerRunsOnceOnFirstUse() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<Object> lazy = LazyKt.lazy(() -> {
            calls.incrementAndGet();
            return new Object();
        });
        // Building the Lazy alone must not run the initializer.
        assertFalse(lazy.isInitialized());
        assertEquals(0, calls.get());

        Object first = lazy.getValue();
        assertSame(first, lazy.getValue());
        assertTrue(lazy.isInitialized());
        assertEquals(1, calls.get());
    }
}
