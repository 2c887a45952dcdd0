package com.google.android.exoplayer2;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): playback states and the listener a player calls. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }
}
