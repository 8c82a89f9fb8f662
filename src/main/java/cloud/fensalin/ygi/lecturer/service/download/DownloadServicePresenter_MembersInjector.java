/*
 * Sets the downloadsSession field of an already built DownloadServicePresenter. injectMembers
 * takes one session from its provider per call and passes it to the static injectDownloadsSession.
 * DownloadServicePresenter_Factory calls that static method directly, right after construction.
 */
package cloud.fensalin.ygi.lecturer.service.download;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadServicePresenter_MembersInjector implements MembersInjector<DownloadServicePresenter> {
  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public DownloadServicePresenter_MembersInjector(
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  public static MembersInjector<DownloadServicePresenter> create(
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new DownloadServicePresenter_MembersInjector(downloadsSessionProvider);
  }

  @Override
  public void injectMembers(DownloadServicePresenter instance) {
    injectDownloadsSession(instance, downloadsSessionProvider.get());
  }

  public static void injectDownloadsSession(DownloadServicePresenter instance,
      IDownloadsSession downloadsSession) {
    // Any earlier value is overwritten, so injecting twice leaves the most recently provided
    // session.
    instance.downloadsSession = downloadsSession;
  }
}
