/*
 * Supplies the recent view by asking the held RecentModule on every get(). Nothing is cached here,
 * and a null from provideView() throws NullPointerException with the given message.
 * DaggerRecentComponent passes this factory to the presenter factory, so the view is fetched once
 * per built presenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentModule_ProvideViewFactory implements Factory<IRecentView> {
  private final RecentModule module;

  public RecentModule_ProvideViewFactory(RecentModule module) {
    this.module = module;
  }

  @Override
  public IRecentView get() {
    return provideInstance(module);
  }

  public static IRecentView provideInstance(RecentModule module) {
    return proxyProvideView(module);
  }

  public static RecentModule_ProvideViewFactory create(RecentModule module) {
    return new RecentModule_ProvideViewFactory(module);
  }

  public static IRecentView proxyProvideView(RecentModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
