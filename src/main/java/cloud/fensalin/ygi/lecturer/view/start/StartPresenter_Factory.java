/*
 * Builds a StartPresenter. The view is passed through the constructor, and auth, user session and
 * storage are then set as fields through StartPresenter_MembersInjector's static setters. get()
 * draws fresh values from all four providers each time, so caching is left to the caller, such as
 * the start component's DoubleCheck wrapper.
 */
package cloud.fensalin.ygi.lecturer.view.start;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<IStartView> viewProvider;

  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public StartPresenter_Factory(
      Provider<IStartView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public StartPresenter get() {
    return provideInstance(viewProvider, authProvider, userSessionProvider, storageProvider);
  }

  public static StartPresenter provideInstance(
      Provider<IStartView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    // The view comes first because it is a constructor argument; the field setters need an
    // existing instance.
    StartPresenter instance = new StartPresenter(viewProvider.get());
    StartPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    StartPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    // Only one storage field exists here, so the storage provider is asked once per presenter.
    StartPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  public static StartPresenter_Factory create(
      Provider<IStartView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new StartPresenter_Factory(
        viewProvider, authProvider, userSessionProvider, storageProvider);
  }

  /**
   * Only the constructor runs, so auth, userSession and storage stay as the constructor leaves
   * them.
   */
  public static StartPresenter newStartPresenter(IStartView view) {
    return new StartPresenter(view);
  }
}
