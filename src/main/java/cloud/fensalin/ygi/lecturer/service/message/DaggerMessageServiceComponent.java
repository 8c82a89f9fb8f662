/*
 * Builds a MessageServiceComponent that puts one service-scoped MessageServicePresenter, made
 * around the module's service, into the MessageService it injects.
 */
package cloud.fensalin.ygi.lecturer.service.message;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerMessageServiceComponent implements MessageServiceComponent {
  private Provider<IMessagePresenter> bindPresenterProvider;

  private DaggerMessageServiceComponent(Builder builder) {
    this.bindPresenterProvider = DoubleCheck.provider((Provider) MessageServicePresenter_Factory.create(
        MessageServiceModule_ProvideMessageServiceFactory.create(builder.messageServiceModule)));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MessageService messageService) {
    MessageService_MembersInjector.injectPresenter(messageService, bindPresenterProvider.get());
  }

  public static final class Builder {
    private MessageServiceModule messageServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder messageServiceModule(MessageServiceModule messageServiceModule) {
      this.messageServiceModule = Preconditions.checkNotNull(messageServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessageServiceComponent build() {
      Preconditions.checkBuilderRequirement(messageServiceModule, MessageServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessageServiceComponent(this);
    }
  }
}
