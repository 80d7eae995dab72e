package com.module.qnli.base;

import app.events.Event;
import app.events.EventHandler;

public abstract class BaseActivity<T extends EventHandler> extends SimpleActivity implements Event {
    public T presenter;


    @Override
    public void initPresenter() {
        super.initPresenter();
        if (presenter != null) {
            // Binds only if presenter was assigned before onCreate reaches initPresenter.
            presenter.handle(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Reset runs before super.onDestroy, which then dismisses the loading dialog.
            presenter.reset();
        }
        super.onDestroy();
    }
}
