package app.events;

/**
 * The view side of a presenter: what EventHandler.handle is given (com.module.qnli.base.BaseActivity).
 */
public interface Event {
}
