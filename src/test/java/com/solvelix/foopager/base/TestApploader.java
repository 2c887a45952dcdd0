package com.solvelix.foopager.base;

import stubserver.StubServer;

/** The application Robolectric builds in tests: the host's part, then the app's own Apploader. */
public class TestApploader extends Apploader {

    @Override
    public void onCreate() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
