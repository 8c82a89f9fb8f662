/*
 * Holds the Application passed in when the component is built. It gives the Dagger graph that
 * Application, its context and content resolver, a Gson, an event bus and the default Firebase
 * instances. Methods marked @Singleton run at most once per component, so all injections share one
 * object. provideApplication is unscoped, but it returns the same stored field each time.
 */
package cloud.fensalin.ygi.lecturer.common.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Supplies the application, its context and the process-wide Gson, event bus and Firebase
 * services.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    @Singleton
    fun provideBus(): Relay<Any> {
        // toSerialized lets accept() be called from several threads at once; a PublishRelay passes
        // an event only to subscribers already attached, with no replay.
        return PublishRelay.create<Any>().toSerialized()
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideFirebaseInstanceId(): FirebaseInstanceId {
        return FirebaseInstanceId.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseStorage(): FirebaseStorage {
        return FirebaseStorage.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase {
        return FirebaseDatabase.getInstance()
    }

    @Provides
    @Singleton
    fun provideContentResolver(): ContentResolver {
        return application.contentResolver
    }
}
