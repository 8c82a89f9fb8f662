/*
 * Adapts LecturesListModule.provideView to Dagger's Factory so the view can be handed to the
 * presenter factory. Each get calls provideView again with no caching. A null view throws
 * NullPointerException with the message below.
 */
package cloud.fensalin.ygi.lecturer.view.lectures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturesListModule_ProvideViewFactory implements Factory<ILecturesListView> {
  private final LecturesListModule module;

  public LecturesListModule_ProvideViewFactory(LecturesListModule module) {
    this.module = module;
  }

  @Override
  public ILecturesListView get() {
    return provideInstance(module);
  }

  public static ILecturesListView provideInstance(LecturesListModule module) {
    return proxyProvideView(module);
  }

  public static LecturesListModule_ProvideViewFactory create(LecturesListModule module) {
    return new LecturesListModule_ProvideViewFactory(module);
  }

  // Static so callers holding only the module can obtain the checked view without creating a
  // factory object.
  public static ILecturesListView proxyProvideView(LecturesListModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
