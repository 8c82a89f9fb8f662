// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.ExtractorMediaSource (not
// served in that API): the media's Uri and data source factory, which SimpleExoPlayer.prepare
// hands to android.media.MediaPlayer. The event handler and listener are not used.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource {
  public final Uri uri;

  public final DefaultDataSourceFactory dataSourceFactory;

  public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
      DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }
}
