/*
 * Checks that the app's event bus hands each posted event only to the subscriber method whose
 * parameter type matches, and delivers at once when posted from the main thread. Posts from a
 * worker thread wait on the main looper and run on the main thread, and nothing arrives after
 * unregister. One Subscriber records events and delivering threads side by side, so index 2 in
 * both lists refers to the worker's post.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppEventBusTest {

    /**
     * Records each event with the thread that delivered it; both lists grow together, so equal
     * indexes describe the same delivery.
     */
    public static class Subscriber {
        final List<Object> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void onText(String event) {
            received.add(event);
            threads.add(Thread.currentThread());
        }

        /**
         * The second handler carries a different annotation from onText, and the test expects it
         * to be called as well.
         */
        @EventSubscribe
        public void onNumber(Integer event) {
            received.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversByTypeOnMainThreadUntilUnregistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        AppEventBus.getInstance().register(subscriber);

        // Posted on the main thread: delivered at once, to the method of the matching type only.
        AppEventBus.getDefault().post("clean");
        AppEventBus.getInstance().post(7);
        assertEquals(List.of("clean", 7), subscriber.received);

        // Posted from a worker thread: delivered later, on the main thread.
        Thread worker = new Thread(() -> AppEventBus.getInstance().post("from worker"));
        worker.start();
        worker.join();
        // The worker's post is queued on the main looper, so idling it here is what delivers "from
        // worker"; without this step received would still hold two items.
        ShadowLooper.idleMainLooper();
        assertEquals("from worker", subscriber.received.get(2));
        assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get(2));

        AppEventBus.getInstance().unregister(subscriber);
        AppEventBus.getInstance().post("after");
        // The count stays at 3 because "after" finds no registered subscriber.
        assertEquals(3, subscriber.received.size());
    }
}
