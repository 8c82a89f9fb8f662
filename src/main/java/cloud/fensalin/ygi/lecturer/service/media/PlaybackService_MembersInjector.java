/*
 * Sets a PlaybackService's presenter and downloads session. It does this either from two stored
 * providers through injectMembers, or from ready values through the static setters that
 * DaggerPlaybackServiceComponent calls directly.
 */
package cloud.fensalin.ygi.lecturer.service.media;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {

    private final Provider<IPlaybackPresenter> presenterProvider;
    private final Provider<IDownloadsSession> downloadsSessionProvider;

    public PlaybackService_MembersInjector(Provider<IPlaybackPresenter> presenterProvider,
            Provider<IDownloadsSession> downloadsSessionProvider) {
        this.presenterProvider = presenterProvider;
        this.downloadsSessionProvider = downloadsSessionProvider;
    }

    public static MembersInjector<PlaybackService> create(
            Provider<IPlaybackPresenter> presenterProvider,
            Provider<IDownloadsSession> downloadsSessionProvider) {
        return new PlaybackService_MembersInjector(
                presenterProvider,
                downloadsSessionProvider);
    }

    /**
     * Sets the presenter first, then the downloads session. Both gets run on every call, so
     * whether the presenter is shared depends on the provider passed in.
     */
    @Override
    public void injectMembers(PlaybackService instance) {
        injectPresenter(instance, presenterProvider.get());
        injectDownloadsSession(instance, downloadsSessionProvider.get());
    }

    public static void injectPresenter(PlaybackService instance, IPlaybackPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Writes the field directly with no null check; the component does its own null check before
     * calling.
     */
    public static void injectDownloadsSession(PlaybackService instance, IDownloadsSession downloadsSession) {
        instance.downloadsSession = downloadsSession;
    }
}
