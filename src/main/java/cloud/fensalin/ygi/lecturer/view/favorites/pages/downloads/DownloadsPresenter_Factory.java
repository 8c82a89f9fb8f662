/*
 * Builds a DownloadsPresenter by constructor injection of the view, followed by four field
 * injections through DownloadsPresenter_MembersInjector: downloads session, user session,
 * application and storage repository. get, provideInstance and the static helpers all end in that
 * same sequence. Every get resolves all five providers again and returns a new presenter, so any
 * sharing depends on the caller caching this factory.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsPresenter_Factory implements Factory<DownloadsPresenter> {
  /**
   * Held as providers rather than values, so each resolves at get time, not when the factory is
   * created.
   */
  private final Provider<IDownloadsView> viewProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public DownloadsPresenter_Factory(Provider<IDownloadsView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.viewProvider = viewProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DownloadsPresenter get() {
    return provideInstance(viewProvider, downloadsSessionProvider, userSessionProvider,
        applicationProvider, storageProvider);
  }

  /**
   * Each provider's get is called once per presenter, in a fixed order: view, downloads session,
   * user session, application, storage. If one throws, the later providers are never read and the
   * half-built presenter is discarded.
   */
  public static DownloadsPresenter provideInstance(Provider<IDownloadsView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    // Only the view goes through the constructor. The four injected fields are still unset while
    // the constructor body runs.
    DownloadsPresenter instance = new DownloadsPresenter(viewProvider.get());
    DownloadsPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    DownloadsPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    DownloadsPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    DownloadsPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  public static DownloadsPresenter_Factory create(Provider<IDownloadsView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new DownloadsPresenter_Factory(viewProvider, downloadsSessionProvider, userSessionProvider, applicationProvider, storageProvider);
  }

  /**
   * Constructs with the view only. downloadsSession, userSession, application and storage are left
   * unset, unlike provideInstance.
   */
  public static DownloadsPresenter newDownloadsPresenter(IDownloadsView view) {
    return new DownloadsPresenter(view);
  }
}
