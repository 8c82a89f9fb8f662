/*
 * Declares the root Dagger graph, assembled from the six listed modules. LecturerApplication
 * builds it once with an AppModule that holds the Application. Each provision method below is
 * matched by its return type to a binding in one of those modules, so a new method needs a binding
 * of that type or the build fails. Scoped bindings such as Gson and the Firebase instances are
 * then shared by every caller of this component.
 */
package cloud.fensalin.ygi.lecturer.common.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context

import cloud.fensalin.ygi.lecturer.common.database.AppDatabase
import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao
import cloud.fensalin.ygi.lecturer.common.di.modules.DbModule
import cloud.fensalin.ygi.lecturer.common.di.modules.DownloadsModule
import cloud.fensalin.ygi.lecturer.common.di.modules.NetworkModule
import cloud.fensalin.ygi.lecturer.common.di.modules.StatsModule
import cloud.fensalin.ygi.lecturer.common.di.modules.UserSessionModule
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.jakewharton.rxrelay2.Relay

import dagger.Component

import javax.inject.Singleton

/**
 * The app-wide graph. The screen and service components depend on it and take their shared
 * objects from these methods.
 */
@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, StatsModule::class,
    DownloadsModule::class, UserSessionModule::class, DbModule::class])
interface AppComponent {
    fun provideApplication(): Application
    fun provideGson(): Gson
    /**
     * AppModule's provideBus supplies this as a serialized PublishRelay; Java callers see the type
     * as Relay<Object>.
     */
    fun provideEventBus(): Relay<Any>
    /**
     * This is the application context, not an activity's, so singletons may hold it without
     * keeping a screen in memory.
     */
    fun provideContext(): Context
    fun provideUserSession(): UserSession
    fun provideDownloadsSession(): IDownloadsSession
    fun provideFirebaseInstanceId(): FirebaseInstanceId
    fun provideFirebaseAuth(): FirebaseAuth
    fun provideFirebaseStorage(): FirebaseStorage
    fun provideFirebaseDatabase(): FirebaseDatabase
    fun provideAuthRepository(): IFirebaseAuthRepository
    fun provideFirebaseStorageRepository(): IFirebaseStorageRepository
    fun provideLecturesStats(): IStats
    fun provideContentResolver(): ContentResolver
    /**
     * The database and its DAO are both exposed so callers can ask for either one directly.
     */
    fun provideDb(): AppDatabase
    fun provideLecturesDao(): LecturesDataDao
}
