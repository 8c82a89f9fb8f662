/*
 * Provides one UserSession per component from Context and Gson, bound to the concrete class rather
 * than to an interface.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules

import android.content.Context

import cloud.fensalin.ygi.lecturer.model.UserSession

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class UserSessionModule {

    @Provides
    @Singleton
    fun provide(context: Context, gson: Gson) : UserSession {
        return UserSession(context, gson)
    }
}
