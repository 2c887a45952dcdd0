/*
 * Stand-in for the AndroidEventBus (org.simple.eventbus) thread modes: MAIN delivers on the main
 * looper, POST on the posting thread.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST
}
