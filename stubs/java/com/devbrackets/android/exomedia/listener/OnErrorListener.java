package com.devbrackets.android.exomedia.listener;

/* Stand-in for the ExoMedia listener that is told when the video fails; true means handled. */
public interface OnErrorListener {
    boolean onError(Exception e);
}
