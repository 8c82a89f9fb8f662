/*
 * Sets the seven non-constructor dependencies of a MainPresenter: authentication and storage
 * repositories, user and downloads sessions, stats, the Application and a ContentResolver.
 * injectMembers pulls one value from each stored provider and writes it through a static setter.
 * MainPresenter_Factory calls the same static setters directly with values it fetched itself. The
 * view is not handled here; it must already have been passed to the constructor.
 */
package cloud.fensalin.ygi.lecturer.view.main;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<IDownloadsSession> downloadsProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs, so a failing
   * provider surfaces then, not here.
   */
  public MainPresenter_MembersInjector(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.statsProvider = statsProvider;
    this.downloadsProvider = downloadsProvider;
    this.storageProvider = storageProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  /**
   * Same as the constructor, in the same parameter order, with the view excluded.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new MainPresenter_MembersInjector(
        authProvider,
        userSessionProvider,
        applicationProvider,
        statsProvider,
        downloadsProvider,
        storageProvider,
        contentResolverProvider);
  }

  /**
   * Calls every provider each time, so injecting the same presenter twice replaces all seven
   * fields with whatever the providers return then. The order matches provideInstance in
   * MainPresenter_Factory; if a provider throws, fields earlier in the order are already set and
   * later ones are not.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectAuth(instance, authProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStats(instance, statsProvider.get());
    injectDownloads(instance, downloadsProvider.get());
    injectStorage(instance, storageProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
  }

  /**
   * Each setter writes a field of MainPresenter directly, so those fields must stay visible to
   * this package; there is no null check, so a null argument is stored as is.
   */
  public static void injectAuth(MainPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserSession(MainPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectStats(MainPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectDownloads(MainPresenter instance, IDownloadsSession downloads) {
    instance.downloads = downloads;
  }

  public static void injectStorage(MainPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }

  public static void injectContentResolver(MainPresenter instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }
}
