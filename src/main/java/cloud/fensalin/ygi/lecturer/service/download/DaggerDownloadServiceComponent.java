/*
 * Wires a DownloadService. The Builder collects a DownloadServiceModule and an AppComponent, build
 * checks that both were given, and the constructor chains providers in initialize. The download
 * service comes from the module and the downloads session from the AppComponent. Both feed the
 * presenter factory, whose output is wrapped in DoubleCheck so this component instance hands out
 * one presenter. inject stores that presenter on the service.
 */
package cloud.fensalin.ygi.lecturer.service.download;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloadServiceComponent implements DownloadServiceComponent {
  private DownloadServiceModule_ProvideDownloadServiceFactory provideDownloadServiceProvider;

  private DownloadsSessionProvider provideDownloadsSessionProvider;

  private DownloadServicePresenter_Factory downloadServicePresenterProvider;

  private Provider<IDownloadPresenter> bindPresenterProvider;

  private DaggerDownloadServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideDownloadServiceProvider = DownloadServiceModule_ProvideDownloadServiceFactory.create(builder.downloadServiceModule);
    this.provideDownloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);
    // The presenter factory takes the two providers built above, so those must be created first.
    this.downloadServicePresenterProvider = DownloadServicePresenter_Factory.create(provideDownloadServiceProvider, provideDownloadsSessionProvider);
    // DoubleCheck builds the presenter on the first get() and returns that same object afterwards,
    // so two services injected through one component share a presenter. The raw cast lets a
    // DownloadServicePresenter factory serve as a Provider of IDownloadPresenter.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) downloadServicePresenterProvider);
  }

  @Override
  public void inject(DownloadService service) {
    injectDownloadService(service);
  }

  private DownloadService injectDownloadService(DownloadService instance) {
    DownloadService_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DownloadServiceModule downloadServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder downloadServiceModule(DownloadServiceModule downloadServiceModule) {
      // A null module fails here at once with a NullPointerException rather than later, during
      // initialize.
      this.downloadServiceModule = Preconditions.checkNotNull(downloadServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DownloadServiceComponent build() {
      // If either setter was never called, checkBuilderRequirement throws an IllegalStateException
      // that names the missing class.
      Preconditions.checkBuilderRequirement(downloadServiceModule, DownloadServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadServiceComponent(this);
    }
  }

  private static class DownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    DownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      // The session is read from the AppComponent on every get(), and a null result throws a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
