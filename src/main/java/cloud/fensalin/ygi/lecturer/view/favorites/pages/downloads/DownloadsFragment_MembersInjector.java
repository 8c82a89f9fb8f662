/*
 * Sets DownloadsFragment's presenter field. injectMembers resolves a value from its provider on
 * every call. The static injectPresenter takes a ready presenter and is what the component uses
 * with its cached instance.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<IDownloadsPresenter> presenterProvider;

  public DownloadsFragment_MembersInjector(Provider<IDownloadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<IDownloadsPresenter> presenterProvider) {
    return new DownloadsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadsFragment instance) {
    // A fresh get per call: with an uncached provider, each injection yields a different
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownloadsFragment instance,
      IDownloadsPresenter presenter) {
    // This is a direct field write, so presenter must be visible to this package. It overwrites
    // any earlier value.
    instance.presenter = presenter;
  }
}
