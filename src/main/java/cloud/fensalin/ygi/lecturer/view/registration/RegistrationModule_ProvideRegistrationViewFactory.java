/*
 * Exposes RegistrationModule.provideRegistrationView as a Factory<IRegistrationView>. get,
 * provideInstance and the proxy method form one chain that calls the module every time, so no view
 * is kept here. Any reuse depends on the module or on the DoubleCheck wrapper around the presenter
 * upstream.
 */
package cloud.fensalin.ygi.lecturer.view.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvideRegistrationViewFactory
    implements Factory<IRegistrationView> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideRegistrationViewFactory(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public IRegistrationView get() {
    return provideInstance(module);
  }

  public static IRegistrationView provideInstance(RegistrationModule module) {
    return proxyProvideRegistrationView(module);
  }

  public static RegistrationModule_ProvideRegistrationViewFactory create(
      RegistrationModule module) {
    return new RegistrationModule_ProvideRegistrationViewFactory(module);
  }

  /**
   * A null view raises NullPointerException with this message, so no presenter is built around a
   * null view.
   */
  public static IRegistrationView proxyProvideRegistrationView(RegistrationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRegistrationView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
