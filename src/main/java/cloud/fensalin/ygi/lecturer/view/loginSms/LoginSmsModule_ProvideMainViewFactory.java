package cloud.fensalin.ygi.lecturer.view.loginSms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls LoginSmsModule.provideMainView() on every get() with no caching, so the module decides
 * whether the view instance is shared.
 */
public final class LoginSmsModule_ProvideMainViewFactory implements Factory<ILoginSmsView> {
  private final LoginSmsModule module;

  public LoginSmsModule_ProvideMainViewFactory(LoginSmsModule module) {
    this.module = module;
  }

  @Override
  public ILoginSmsView get() {
    return provideInstance(module);
  }

  public static ILoginSmsView provideInstance(LoginSmsModule module) {
    return proxyProvideMainView(module);
  }

  public static LoginSmsModule_ProvideMainViewFactory create(LoginSmsModule module) {
    return new LoginSmsModule_ProvideMainViewFactory(module);
  }

  public static ILoginSmsView proxyProvideMainView(LoginSmsModule instance) {
    // A null view from the module fails here with NullPointerException instead of being injected
    // into the presenter.
    return Preconditions.checkNotNull(instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
