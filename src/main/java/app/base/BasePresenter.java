package app.base;

import app.events.Event;
import app.events.EventHandler;

/**
 * MVP presenter base: holds the view it was joined to until detach.
 */
public abstract class BasePresenter<V, M> implements EventHandler {
    public V view;

    @SuppressWarnings("unchecked")
    @Override
    public void handle(Event view) {
        this.view = (V) view;
    }

    @Override
    public void reset() {
        detach();
    }

    public void detach() {
        view = null;
    }
}
