/*
 * Sets a VideoActivity's presenter field, either from a stored provider through injectMembers or
 * directly through the static injectPresenter, which is the path DaggerVideoComponent.inject uses.
 */
package cloud.fensalin.ygi.lecturer.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<IVideoPresenter> presenterProvider;

  public VideoActivity_MembersInjector(Provider<IVideoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<IVideoPresenter> presenterProvider) {
    return new VideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VideoActivity instance, IVideoPresenter presenter) {
    // Plain field assignment with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
