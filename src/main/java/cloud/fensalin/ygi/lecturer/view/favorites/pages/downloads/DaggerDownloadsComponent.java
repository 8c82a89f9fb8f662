/*
 * Wires the downloads page. The Builder collects a DownloadsModule and an AppComponent. initialize
 * turns them into five providers: the view comes from the module, and the downloads session, user
 * session, application and storage repository are each forwarded to the AppComponent. These five
 * feed DownloadsPresenter_Factory, whose output DoubleCheck caches. inject places that one
 * presenter into DownloadsFragment. The four AppComponent adapters read the parent lazily, so
 * nothing is fetched until the first inject. After that, every fragment injected through the same
 * component receives the same presenter and the same dependencies.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloadsComponent implements DownloadsComponent {
  /**
   * Caching provider; the raw (Provider) cast lets the concrete factory serve the interface
   * binding. Once get has run, the presenter and everything injected into it stay fixed for this
   * component's lifetime.
   */
  private Provider<IDownloadsPresenter> bindPresenterProvider;

  private DownloadsPresenter_Factory downloadsPresenterProvider;

  private AppComponentApplicationProvider provideApplicationProvider;

  private AppComponentDownloadsSessionProvider provideDownloadsSessionProvider;

  private AppComponentFirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private AppComponentUserSessionProvider provideUserSessionProvider;

  private DownloadsModule_ProvideViewFactory provideViewProvider;

  private DaggerDownloadsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are only composed here, and no dependency is fetched. Each provider field must be
   * assigned before DownloadsPresenter_Factory.create captures it. Assigning one after that line
   * would leave the factory holding null for it.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DownloadsModule_ProvideViewFactory.create(builder.downloadsModule);
    this.provideDownloadsSessionProvider =
        new AppComponentDownloadsSessionProvider(builder.appComponent);
    this.provideUserSessionProvider = new AppComponentUserSessionProvider(builder.appComponent);
    this.provideApplicationProvider = new AppComponentApplicationProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new AppComponentFirebaseStorageRepositoryProvider(builder.appComponent);
    // Arguments follow the factory's parameter order: view, downloads session, user session,
    // application, storage.
    this.downloadsPresenterProvider =
        DownloadsPresenter_Factory.create(
            provideViewProvider,
            provideDownloadsSessionProvider,
            provideUserSessionProvider,
            provideApplicationProvider,
            provideFirebaseStorageRepositoryProvider);
    this.bindPresenterProvider = DoubleCheck.provider((Provider) downloadsPresenterProvider);
  }

  @Override
  public void inject(DownloadsFragment downloadsFragment) {
    injectDownloadsFragment(downloadsFragment);
  }

  private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
    // The first call runs the full chain: the module's view first, then the four AppComponent
    // lookups. A null from any of them throws NullPointerException before the fragment's presenter
    // is set.
    DownloadsFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DownloadsModule downloadsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if downloadsModule or appComponent was never supplied.
     */
    public DownloadsComponent build() {
      Preconditions.checkBuilderRequirement(downloadsModule, DownloadsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadsComponent(this);
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each AppComponent adapter below calls the parent on every get. Caching comes only from the
   * DoubleCheck wrapping the presenter factory.
   */
  private static class AppComponentFirebaseStorageRepositoryProvider implements Provider<IFirebaseStorageRepository> {
    private final AppComponent appComponent;

    AppComponentFirebaseStorageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseStorageRepository get() {
      // A null repository from the parent throws NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.provideFirebaseStorageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppComponentApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null Application from the parent fails here, before it could reach the presenter.
      return Preconditions.checkNotNull(appComponent.provideApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    AppComponentUserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      // A null user session throws NullPointerException instead of being injected.
      return Preconditions.checkNotNull(appComponent.provideUserSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    AppComponentDownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      // A null downloads session throws NullPointerException with the non-@Nullable message.
      return Preconditions.checkNotNull(appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
