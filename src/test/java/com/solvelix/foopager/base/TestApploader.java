package com.solvelix.foopager.base;

import stubserver.StubServer;

/** The application Robolectric builds in tests: the host's part, then the app's own Apploader. */
public class TestApploader extends Apploader {

    @Override
    public void onCreate() {
        try {
            StubServer.start();
            // ButterKnife turns clicks off until the main looper runs; a test that ended after a
            // click must not leave them off for the next one.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The event bus outlives a test as it never outlives a process: the screens of the
            // last test must not take this one's events while its config is still loading.
            java.lang.reflect.Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
            subscribers.setAccessible(true);
            ((java.util.List<?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
