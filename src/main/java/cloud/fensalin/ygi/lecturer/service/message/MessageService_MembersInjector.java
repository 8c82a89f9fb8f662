/*
 * Fills the presenter field of an existing MessageService, fetching a fresh value from the
 * provider each time injectMembers runs. The static injectPresenter does the same write with a
 * value already in hand.
 */
package cloud.fensalin.ygi.lecturer.service.message;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<IMessagePresenter> presenterProvider;

  public MessageService_MembersInjector(Provider<IMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<IMessagePresenter> presenterProvider) {
    return new MessageService_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MessageService instance, IMessagePresenter presenter) {
    // This is a direct field write, so presenter must be visible in this package and not private.
    instance.presenter = presenter;
  }
}
