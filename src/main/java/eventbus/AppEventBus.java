package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one event bus. register(subscriber) enrols its public one-argument methods marked
 * {@link Subscribe} or {@link EventSubscribe}; post(event) calls each enrolled method whose argument
 * type accepts the event. Delivery is on the main thread, since subscribers update views: at once
 * when posted there, else queued to it. A subscriber that is unregistered gets nothing more, not
 * even events already queued for it.
 */
public class AppEventBus {
    private static final AppEventBus instance = new AppEventBus();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppEventBus getInstance() {
        return instance;
    }

    public static AppEventBus getDefault() {
        return instance;
    }

    /** Registering an object twice keeps one registration. */
    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if ((method.isAnnotationPresent(Subscribe.class) || method.isAnnotationPresent(EventSubscribe.class))
                    && method.getParameterTypes().length == 1) {
                // Public methods of a class that is not public still need this to be called.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        // A copy, so subscribers may register or unregister while being called.
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event) && subscribers.containsKey(entry.getKey())) {
                    invoke(entry.getKey(), method, event);
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
