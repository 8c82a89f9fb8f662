/*
 * Adapts MoreRootModule.provideView into a Factory<View>. get, provideInstance and
 * proxyProvideView form one path that calls the module every time, so this class caches nothing
 * and returns whatever the module gives at that moment.
 */
package cloud.fensalin.ygi.lecturer.view.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreRootModule_ProvideViewFactory implements Factory<View> {
  private final MoreRootModule module;

  public MoreRootModule_ProvideViewFactory(MoreRootModule module) {
    this.module = module;
  }

  @Override
  public View get() {
    return provideInstance(module);
  }

  public static View provideInstance(MoreRootModule module) {
    return proxyProvideView(module);
  }

  public static MoreRootModule_ProvideViewFactory create(MoreRootModule module) {
    return new MoreRootModule_ProvideViewFactory(module);
  }

  /**
   * A null view turns into a NullPointerException with this message, so a presenter never receives
   * a null view.
   */
  public static View proxyProvideView(MoreRootModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
