/*
 * Builds a LecturesListPresenter in two phases: the view goes in through the constructor, then six
 * more dependencies are assigned through LecturesListPresenter_MembersInjector's static setters.
 * Every get pulls one value from each of the seven providers and returns a new presenter. Any
 * sharing comes from what wraps this factory, such as DoubleCheck in DaggerLecturesListComponent.
 */
package cloud.fensalin.ygi.lecturer.view.lectures;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturesListPresenter_Factory implements Factory<LecturesListPresenter> {
  private final Provider<ILecturesListView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  // Feeds the presenter's databaseLectures field, whose name differs from the LecturesDataDao type
  // it holds.
  private final Provider<LecturesDataDao> databaseLecturesProvider;

  public LecturesListPresenter_Factory(Provider<ILecturesListView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IStats> statsProvider, Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
  }

  // Delegates to the static provideInstance so this path and direct static callers build the
  // presenter the same way.
  @Override
  public LecturesListPresenter get() {
    return provideInstance(viewProvider, userSessionProvider, applicationProvider, storageRepositoryProvider, statsProvider, downloadsSessionProvider, databaseLecturesProvider);
  }

  public static LecturesListPresenter provideInstance(Provider<ILecturesListView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IStats> statsProvider, Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    // Only the view is available inside the presenter's constructor. The six injected fields are
    // assigned after it returns, so the constructor cannot use them.
    LecturesListPresenter instance = new LecturesListPresenter(viewProvider.get());
    LecturesListPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    LecturesListPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LecturesListPresenter_MembersInjector.injectStorageRepository(instance, storageRepositoryProvider.get());
    LecturesListPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    LecturesListPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    LecturesListPresenter_MembersInjector.injectDatabaseLectures(instance, databaseLecturesProvider.get());
    return instance;
  }

  // Only stores the providers; none is called until get.
  public static LecturesListPresenter_Factory create(Provider<ILecturesListView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IStats> statsProvider, Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    return new LecturesListPresenter_Factory(viewProvider, userSessionProvider, applicationProvider, storageRepositoryProvider, statsProvider, downloadsSessionProvider, databaseLecturesProvider);
  }

  // Builds a presenter with just the view and leaves all six injected fields unset. The caller
  // must fill them, for example with LecturesListPresenter_MembersInjector.injectMembers.
  public static LecturesListPresenter newLecturesListPresenter(ILecturesListView view) {
    return new LecturesListPresenter(view);
  }
}
