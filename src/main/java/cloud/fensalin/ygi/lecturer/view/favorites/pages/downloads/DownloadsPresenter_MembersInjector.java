/*
 * Fills the four injectable fields of DownloadsPresenter: downloads session, user session,
 * application and storage repository. injectMembers pulls each value from its provider on every
 * call. The static inject methods take ready values and are what DownloadsPresenter_Factory calls
 * right after constructing the presenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Does not touch the view, which reaches the presenter only through its constructor.
 */
public final class DownloadsPresenter_MembersInjector implements MembersInjector<DownloadsPresenter> {
  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public DownloadsPresenter_MembersInjector(
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<DownloadsPresenter> create(
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new DownloadsPresenter_MembersInjector(downloadsSessionProvider,
        userSessionProvider, applicationProvider, storageProvider);
  }

  /**
   * Resolves the providers in a fixed order: downloads session, user session, application,
   * storage. An exception from one leaves the fields before it already set and those after it
   * unchanged.
   */
  @Override
  public void injectMembers(DownloadsPresenter instance) {
    injectDownloadsSession(instance, downloadsSessionProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectDownloadsSession(DownloadsPresenter instance,
      IDownloadsSession downloadsSession) {
    // This is a direct field write, so downloadsSession must not be private. Calling it again
    // replaces the previous value.
    instance.downloadsSession = downloadsSession;
  }

  public static void injectUserSession(DownloadsPresenter instance, UserSession userSession) {
    // Overwrites any earlier userSession. No null check happens here, so a null argument is stored
    // as is.
    instance.userSession = userSession;
  }

  public static void injectApplication(DownloadsPresenter instance, Application application) {
    // Stores the given Application reference directly.
    instance.application = application;
  }

  public static void injectStorage(DownloadsPresenter instance, IFirebaseStorageRepository storage) {
    // Assigns the storage repository field. Like the other setters, it depends on package
    // visibility of the field.
    instance.storage = storage;
  }
}
