/*
 * Supplies the Firebase auth and storage repositories behind their interfaces, each built once per
 * component from an injected Firebase client and the Context.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules

import android.content.Context

import cloud.fensalin.ygi.lecturer.service.auth.FirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.storage.FirebaseStorageRepository
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideAuthRepository(auth: FirebaseAuth, context: Context): IFirebaseAuthRepository {
        return FirebaseAuthRepository(auth, context)
    }

    @Provides
    @Singleton
    fun provideFirebaseStorageRepository(database: FirebaseDatabase, context: Context): IFirebaseStorageRepository {
        // Callers depend only on IFirebaseStorageRepository, so the implementation can change here
        // without touching them, and the singleton keeps one repository per component.
        return FirebaseStorageRepository(database, context)
    }
}
