// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException (not served in the
// 2.9 API): the error that SimpleExoPlayer reports to its listeners.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
  public ExoPlaybackException(String message, Throwable cause) {
    super(message, cause);
  }
}
