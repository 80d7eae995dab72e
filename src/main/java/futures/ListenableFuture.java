/*
 * A Future that also accepts a Runnable listener paired with the Executor to run it.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V>{

  void addListener(Runnable listener, Executor executor);
}
