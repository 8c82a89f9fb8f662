/*
 * Fills the injectable fields of an already constructed DetailsPresenter: injectMembers reads the
 * application, user session, stats, storage repository and downloads session from its five
 * providers and assigns each. The static inject methods each set a single field and are also
 * called by DetailsPresenter_Factory right after construction, so both paths assign the same
 * fields. The view is not set here; it enters only through the presenter's constructor.
 */
package cloud.fensalin.ygi.lecturer.view.details;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.mvp.ConnectorPresenter_MembersInjector;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsPresenter_MembersInjector implements MembersInjector<DetailsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public DetailsPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider, Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.userSessionProvider = userSessionProvider;
    this.statsProvider = statsProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  public static MembersInjector<DetailsPresenter> create(
      Provider<Application> applicationProvider, Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new DetailsPresenter_MembersInjector(applicationProvider, userSessionProvider, statsProvider, storageRepositoryProvider, downloadsSessionProvider);
  }

  @Override
  public void injectMembers(DetailsPresenter instance) {
    // Fields are assigned in this order; if a provider throws, the later fields keep their
    // previous values and the presenter is left partly filled.
    ConnectorPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectStats(instance, statsProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
    injectDownloadsSession(instance, downloadsSessionProvider.get());
  }

  /**
   * A plain field assignment with no null check: a null argument is stored as is, whereas the
   * component's adapters reject a null from the AppComponent before it gets here.
   */
  public static void injectUserSession(DetailsPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectStats(DetailsPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectStorageRepository(DetailsPresenter instance,
      IFirebaseStorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectDownloadsSession(DetailsPresenter instance,
      IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }
}
