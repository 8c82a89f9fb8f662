/*
 * Builds a new DetailsPresenter on each get: the view goes to the constructor, then the
 * application and four service dependencies are assigned to its fields from their providers.
 * Nothing is cached here; sharing one presenter depends on a caching wrapper such as the one the
 * details component places around this factory.
 */
package cloud.fensalin.ygi.lecturer.view.details;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.mvp.ConnectorPresenter_MembersInjector;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private final Provider<IDetailsView> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public DetailsPresenter_Factory(Provider<IDetailsView> viewProvider,
      Provider<Application> applicationProvider, Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.userSessionProvider = userSessionProvider;
    this.statsProvider = statsProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  @Override
  public DetailsPresenter get() {
    return provideInstance(viewProvider, applicationProvider, userSessionProvider, statsProvider, storageRepositoryProvider, downloadsSessionProvider);
  }

  public static DetailsPresenter provideInstance(Provider<IDetailsView> viewProvider,
      Provider<Application> applicationProvider, Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    // The view is needed to construct the presenter, so it is fetched first; the other providers
    // are read only after the object exists.
    DetailsPresenter instance = new DetailsPresenter(viewProvider.get());
    // The application is assigned through the ConnectorPresenter injector and the other four
    // through DetailsPresenter's own injector, in the same order that injectMembers uses.
    ConnectorPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    DetailsPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    DetailsPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    DetailsPresenter_MembersInjector.injectStorageRepository(instance, storageRepositoryProvider.get());
    DetailsPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    // If any provider throws, the exception leaves this method and the partly filled instance is
    // never returned.
    return instance;
  }

  public static DetailsPresenter_Factory create(Provider<IDetailsView> viewProvider,
      Provider<Application> applicationProvider, Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new DetailsPresenter_Factory(viewProvider, applicationProvider, userSessionProvider, statsProvider, storageRepositoryProvider, downloadsSessionProvider);
  }

  /**
   * Creates a presenter with only its view; none of the five injected fields are set until
   * something such as DetailsPresenter_MembersInjector assigns them.
   */
  public static DetailsPresenter newDetailsPresenter(IDetailsView view) {
    return new DetailsPresenter(view);
  }
}
