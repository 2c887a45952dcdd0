/*
 * Stand-in for the AndroidEventBus (org.simple.eventbus) EventBus: a small working event bus.
 * register() takes the @Subscriber methods of an object (once per object), post() hands the event
 * to every registered method whose argument type accepts it, on the main looper (MAIN) or on the
 * posting thread (POST).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1 || m.isBridge()) continue;
                if (isOverridden(subscriber.getClass(), c, m)) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, a.mode()));
            }
        }
    }

    /** True when a subclass below {@code declaring} declares the same method as a subscriber (it is taken there). */
    private static boolean isOverridden(Class<?> cls, Class<?> declaring, Method m) {
        for (Class<?> c = cls; c != declaring; c = c.getSuperclass()) {
            try {
                if (c.getDeclaredMethod(m.getName(), m.getParameterTypes()).isAnnotationPresent(Subscriber.class))
                    return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) subscriptions.remove(s);
        }
    }

    public void post(Object event) {
        for (Subscription s : subscriptions) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) continue;
            if (s.mode == ThreadMode.MAIN) {
                new Handler(Looper.getMainLooper()).post(() -> s.deliver(event));
            } else {
                s.deliver(event);
            }
        }
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final ThreadMode mode;

        Subscription(Object target, Method method, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.mode = mode;
        }

        void deliver(Object event) {
            // A subscriber unregistered while the event waited on the main looper gets nothing.
            if (!subscriptions.contains(this)) return;
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
    }
}
