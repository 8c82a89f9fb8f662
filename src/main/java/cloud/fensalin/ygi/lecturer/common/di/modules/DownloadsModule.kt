/*
 * Binds IDownloadsSession to a single DownloadsSession built from the injected Context and Gson,
 * so every consumer shares the same instance.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules

import android.content.Context

import cloud.fensalin.ygi.lecturer.model.DownloadsSession
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DownloadsModule {

    @Provides
    @Singleton
    fun provideDownloads(context: Context, gson: Gson) : IDownloadsSession {
        return DownloadsSession(context, gson)
    }
}
