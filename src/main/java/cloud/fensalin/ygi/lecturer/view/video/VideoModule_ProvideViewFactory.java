/*
 * Supplies the video view by asking the VideoModule passed at construction. get(), provideInstance
 * and proxyProvideView all end in the same call, and a null from the module becomes a
 * NullPointerException.
 */
package cloud.fensalin.ygi.lecturer.view.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideViewFactory implements Factory<IVideoView> {
  private final VideoModule module;

  public VideoModule_ProvideViewFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public IVideoView get() {
    return provideInstance(module);
  }

  public static IVideoView provideInstance(VideoModule module) {
    return proxyProvideView(module);
  }

  public static VideoModule_ProvideViewFactory create(VideoModule module) {
    return new VideoModule_ProvideViewFactory(module);
  }

  public static IVideoView proxyProvideView(VideoModule instance) {
    // Calls the module every time, so whether the same view comes back depends on provideView
    // itself.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
