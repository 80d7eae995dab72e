package tabbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the name of the main-screen tab to select ("0" home, "2" mine) to the screens that
 * subscribe; a subscription ends when its owner is destroyed. Delivery is on the main thread.
 */
public final class TabNameBus {
    public static final TabNameBus INSTANCE = new TabNameBus();

    public final List<Observer<String>> observers = new CopyOnWriteArrayList<>();

    public void subscribe(LifecycleOwner owner, Observer<String> observer) {
        observers.add(observer);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                observers.remove(observer);
            }
        });
    }

    public void post(String tabName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(tabName));
            return;
        }
        for (Observer<String> observer : observers) {
            observer.onChanged(tabName);
        }
    }
}
