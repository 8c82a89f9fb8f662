/*
 * Supplies an IMessageService by calling provideMessageService on the module held since
 * construction, on every get with no caching. get, provideInstance and proxyProvideMessageService
 * are three entry points that end in the same module call.
 */
package cloud.fensalin.ygi.lecturer.service.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MessageServiceModule_ProvideMessageServiceFactory implements Factory<IMessageService> {
  private final MessageServiceModule module;

  public MessageServiceModule_ProvideMessageServiceFactory(MessageServiceModule module) {
    this.module = module;
  }

  @Override
  public IMessageService get() {
    return provideInstance(module);
  }

  public static IMessageService provideInstance(MessageServiceModule module) {
    return proxyProvideMessageService(module);
  }

  public static MessageServiceModule_ProvideMessageServiceFactory create(MessageServiceModule module) {
    return new MessageServiceModule_ProvideMessageServiceFactory(module);
  }

  public static IMessageService proxyProvideMessageService(MessageServiceModule instance) {
    // A null from the module method becomes a NullPointerException with this message rather than
    // being handed on to the caller.
    return Preconditions.checkNotNull(instance.provideMessageService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
