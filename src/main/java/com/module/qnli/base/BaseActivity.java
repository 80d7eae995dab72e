package com.module.qnli.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.events.Event;
import app.events.EventHandler;

public abstract class BaseActivity<T extends EventHandler> extends SimpleActivity implements Event {
    public T presenter;

    /**
     * The presenter that handle(this) was last called on; reset on destroy goes to the same one.
     */
    private EventHandler joinedPresenter;


    @Override
    public void initPresenter() {
        super.initPresenter();
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Binds before initData, so initData can use a presenter created from T.
        joinPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter that initData assigned itself is joined here.
        joinPresenter();
    }

    private void joinPresenter() {
        if (presenter != null && presenter != joinedPresenter) {
            if (joinedPresenter != null) {
                joinedPresenter.reset();
            }
            joinedPresenter = presenter;
            presenter.handle(this);
        }
    }

    /**
     * Creates T through its no-arg constructor; null when T has none (the subclass then assigns
     * the presenter in initData).
     */
    @SuppressWarnings("unchecked")
    public T createPresenter() {
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseActivity.class)) {
            if (cls == null || cls == BaseActivity.class) {
                return null;
            }
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) argument).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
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
