// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.PlayerView (not served in that
// API): a layout view that shows its player's video on a SurfaceView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Shows the player's video on one full-size SurfaceView, attaching the surface when both exist and
 * detaching it when either goes; unlike ExoPlayer's PlayerView, it adds no playback controls.
 */
public class PlayerView extends FrameLayout {
  private final SurfaceView surfaceView;

  private SimpleExoPlayer player;

  /** The surface while it exists, else null. */
  private SurfaceHolder surfaceHolder;

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceView = new SurfaceView(context);
    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
          player.setVideoSurfaceHolder(holder);
        }
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
          player.setVideoSurfaceHolder(null);
        }
      }
    });
  }

  public SimpleExoPlayer getPlayer() {
    return player;
  }

  public void setPlayer(SimpleExoPlayer player) {
    if (this.player == player) {
      return;
    }
    if (this.player != null) {
      this.player.setVideoSurfaceHolder(null);
    }
    this.player = player;
    if (player != null && surfaceHolder != null) {
      player.setVideoSurfaceHolder(surfaceHolder);
    }
  }
}
