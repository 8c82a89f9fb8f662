/*
 * Makes a new MessageServicePresenter on each get, asking the provider for an IMessageService at
 * that moment and passing it to the constructor. newMessageServicePresenter does the same with a
 * service the caller already holds.
 */
package cloud.fensalin.ygi.lecturer.service.message;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MessageServicePresenter_Factory implements Factory<MessageServicePresenter> {
  private final Provider<IMessageService> serviceProvider;

  public MessageServicePresenter_Factory(Provider<IMessageService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MessageServicePresenter get() {
    return provideInstance(serviceProvider);
  }

  public static MessageServicePresenter provideInstance(
      Provider<IMessageService> serviceProvider) {
    // The service is fetched per call, so whether presenters share one service depends on the
    // provider given to create.
    return new MessageServicePresenter(serviceProvider.get());
  }

  public static MessageServicePresenter_Factory create(
      Provider<IMessageService> serviceProvider) {
    return new MessageServicePresenter_Factory(serviceProvider);
  }

  public static MessageServicePresenter newMessageServicePresenter(IMessageService service) {
    return new MessageServicePresenter(service);
  }
}
