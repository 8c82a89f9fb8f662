/*
 * Creates one Room database per component and serves its lectures DAO from that instance, so all
 * DAO users share the same database.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules

import android.content.Context

import androidx.room.Room

import cloud.fensalin.ygi.lecturer.common.database.AppDatabase
import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DbModule {

    @Provides
    @Singleton
    fun provideAppDatabase(context: Context): AppDatabase  {
        // If the schema version changes with no matching migration, Room drops and recreates the
        // tables, so stored rows are lost.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME
        ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }

    @Provides
    @Singleton
    fun provideLecturesDao(database: AppDatabase): LecturesDataDao {
        return database.lecturesDao()
    }
}
