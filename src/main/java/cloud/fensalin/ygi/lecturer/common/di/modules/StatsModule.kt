/*
 * Provides the IStats binding as one LecturesStats per component, built from the injected Context
 * and Gson so every stats user shares it.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules

import android.content.Context

import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.stats.LecturesStats

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class StatsModule {

    @Provides
    @Singleton
    fun provideLecturesStats(context: Context, gson: Gson) : IStats {
        return LecturesStats(context, gson)
    }
}
