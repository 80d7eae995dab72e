package app.events;

/**
 * A presenter as com.module.qnli.base.BaseActivity joins it: handle when its view is created,
 * reset when the view is destroyed.
 */
public interface EventHandler {
    void handle(Event view);

    void reset();
}
