/*
 * Supplies the ILoginView returned by a LoginModule, calling provideLoginView again on each get
 * with no caching here. get, provideInstance and proxyProvideLoginView all end in one null check,
 * which throws a NullPointerException when the module returns null.
 */
package cloud.fensalin.ygi.lecturer.view.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<ILoginView> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ILoginView get() {
    return provideInstance(module);
  }

  public static ILoginView provideInstance(LoginModule module) {
    return proxyProvideLoginView(module);
  }

  public static LoginModule_ProvideLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  public static ILoginView proxyProvideLoginView(LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
