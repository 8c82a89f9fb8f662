/*
 * Lets Dagger ask a LoginSmsModule for an ILoginSmsView. The instance get() runs through
 * provideInstance() to proxyProvideLoginSmsView(), and create() builds a factory bound to one
 * module.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls LoginSmsModule.provideLoginSmsView() on every get() with no caching, so the module decides
 * whether the view instance is shared.
 */
public final class LoginSmsModule_ProvideLoginSmsViewFactory implements Factory<ILoginSmsView> {
  private final LoginSmsModule module;

  public LoginSmsModule_ProvideLoginSmsViewFactory(LoginSmsModule module) {
    this.module = module;
  }

  @Override
  public ILoginSmsView get() {
    return provideInstance(module);
  }

  public static ILoginSmsView provideInstance(LoginSmsModule module) {
    return proxyProvideLoginSmsView(module);
  }

  public static LoginSmsModule_ProvideLoginSmsViewFactory create(LoginSmsModule module) {
    return new LoginSmsModule_ProvideLoginSmsViewFactory(module);
  }

  public static ILoginSmsView proxyProvideLoginSmsView(LoginSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginSmsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
