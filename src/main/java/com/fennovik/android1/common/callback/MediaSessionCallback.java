/*
 * Adapts MediaSessionCompat.Callback so that play and pause both report through a single abstract
 * onPlayingChanged(boolean). The other overridden transport calls only defer to the superclass.
 * Prepare, seek, skip and stop also log at error level, using the runtime subclass's simple name
 * as the tag.
 */
package com.fennovik.android1.common.callback;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

public abstract class MediaSessionCallback extends MediaSessionCompat.Callback {

    @Override
    public void onCustomAction(String action, Bundle extras) {
        super.onCustomAction(action, extras);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after the superclass handling, so subclasses are told false only once pause has
        // been processed.
        onPlayingChanged(false);
    }

    @Override
    public void onPlay() {
        super.onPlay();
        onPlayingChanged(true);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        super.onPlayFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        super.onPlayFromSearch(query, extras);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Log.e is used for routine events, so these entries appear under error-level log filters.
        Log.e(getClass().getSimpleName(), "onPrepare");
    }

    @Override
    public void onSeekTo(long pos) {
        super.onSeekTo(pos);
        Log.e(getClass().getSimpleName(), "onSeekTo");
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        Log.e(getClass().getSimpleName(), "onSkipToNext");
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        Log.e(getClass().getSimpleName(), "onSkipToPrevious");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(getClass().getSimpleName(), "onStop");
    }

    /**
     * Gets true from onPlay and false from onPause; stop, seek and skip never call it.
     */
    public abstract void onPlayingChanged(boolean isPlaying);
}
