// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.SimpleExoPlayer (not served in that
// API): hands the playback to android.media.MediaPlayer and reports its states to the listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimpleExoPlayer {
  private final Context context;

  private final MediaPlayer mediaPlayer = new MediaPlayer();

  private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

  private int state = Player.STATE_IDLE;

  private boolean playWhenReady;

  private boolean released;

  /** A seek asked for before the media is prepared; -1 when none. */
  private long pendingSeekMs = -1;

  SimpleExoPlayer(Context context) {
    this.context = context;
    mediaPlayer.setOnPreparedListener(mp -> {
      if (pendingSeekMs >= 0) {
        mp.seekTo((int) pendingSeekMs);
        pendingSeekMs = -1;
      }
      if (playWhenReady) {
        mp.start();
      }
      setState(Player.STATE_READY);
    });
    mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      fail(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra, null));
      return true;
    });
  }

  /** Loads the source's Uri (HTTP requests carry the factory's user agent) and prepares it asynchronously. */
  public void prepare(ExtractorMediaSource mediaSource) {
    try {
      mediaPlayer.setDataSource(context, mediaSource.uri,
          Collections.singletonMap("User-Agent", mediaSource.dataSourceFactory.userAgent));
      mediaPlayer.prepareAsync();
      setState(Player.STATE_BUFFERING);
    } catch (Exception e) {
      fail(new ExoPlaybackException("Cannot open " + mediaSource.uri, e));
    }
  }

  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) {
      return;
    }
    this.playWhenReady = playWhenReady;
    if (state == Player.STATE_READY) {
      if (playWhenReady) {
        mediaPlayer.start();
      } else {
        mediaPlayer.pause();
      }
    }
    notifyStateChanged();
  }

  public long getCurrentPosition() {
    if (pendingSeekMs >= 0) {
      return pendingSeekMs;
    }
    return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
  }

  /** The media's length in milliseconds, 0 until it is known. */
  public long getDuration() {
    return isPrepared() ? Math.max(mediaPlayer.getDuration(), 0) : 0;
  }

  /** Seeks at once when prepared, else once preparing ends; a seek after the end makes it ready again. */
  public void seekTo(long positionMs) {
    if (!isPrepared()) {
      pendingSeekMs = positionMs;
      return;
    }
    mediaPlayer.seekTo((int) positionMs);
    if (state == Player.STATE_ENDED) {
      if (playWhenReady) {
        mediaPlayer.start();
      }
      setState(Player.STATE_READY);
    }
  }

  public void release() {
    listeners.clear();
    released = true;
    mediaPlayer.release();
    state = Player.STATE_IDLE;
  }

  /** Shows the video on the holder's surface; null detaches it. Called by PlayerView. */
  public void setVideoSurfaceHolder(SurfaceHolder holder) {
    if (!released) {
      mediaPlayer.setDisplay(holder);
    }
  }

  private boolean isPrepared() {
    return state == Player.STATE_READY || state == Player.STATE_ENDED;
  }

  private void fail(ExoPlaybackException error) {
    for (Player.EventListener listener : listeners) {
      listener.onPlayerError(error);
    }
    setState(Player.STATE_IDLE);
  }

  private void setState(int state) {
    if (this.state != state) {
      this.state = state;
      notifyStateChanged();
    }
  }

  private void notifyStateChanged() {
    for (Player.EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }
}
