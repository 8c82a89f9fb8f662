/*
 * Adapts PlaybackServiceModule to the Provider interface for IPlaybackService. get,
 * provideInstance and the proxy method all end in module.providePlaybackService, and nothing is
 * cached between calls.
 */
package cloud.fensalin.ygi.lecturer.service.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaybackServiceModule_ProvidePlaybackServiceFactory
        implements Factory<IPlaybackService> {
    private final PlaybackServiceModule module;

    public PlaybackServiceModule_ProvidePlaybackServiceFactory(PlaybackServiceModule module) {
        this.module = module;
    }

    @Override
    public IPlaybackService get() {
        return provideInstance(module);
    }

    /**
     * Static, so callers holding only a module can obtain a service without a factory instance.
     */
    public static IPlaybackService provideInstance(PlaybackServiceModule module) {
        return proxyProvidePlaybackService(module);
    }

    public static PlaybackServiceModule_ProvidePlaybackServiceFactory create(
            PlaybackServiceModule module) {
        return new PlaybackServiceModule_ProvidePlaybackServiceFactory(module);
    }

    /**
     * A null from the module is turned into NullPointerException with the given message rather
     * than passed on.
     */
    public static IPlaybackService proxyProvidePlaybackService(PlaybackServiceModule instance) {
        return Preconditions.checkNotNull(
                instance.providePlaybackService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
