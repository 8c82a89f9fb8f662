/*
 * Builds a MessageServiceComponent whose inject method leaves the given IMessageService untouched,
 * so calling it has no effect. The builder requires only an AppComponent before build, and the
 * component it returns keeps neither that component nor any module.
 */
package cloud.fensalin.ygi.lecturer.service.message;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerMessageServiceComponent implements MessageServiceComponent {
  private DaggerMessageServiceComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(IMessageService messageService) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder messageServiceModule(MessageServiceModule messageServiceModule) {
      // The module is checked for null and then dropped, so passing one only fails fast on null
      // and otherwise changes nothing.
      Preconditions.checkNotNull(messageServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessageServiceComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessageServiceComponent(this);
    }
  }
}
