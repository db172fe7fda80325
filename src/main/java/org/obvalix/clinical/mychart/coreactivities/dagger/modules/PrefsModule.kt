/*
 * Exposes the app's default SharedPreferences as a @Singleton binding, so every SharedPreferences
 * injected from the component is the same object.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object PrefsModule {

    @Singleton
    @Provides
    fun provideSharedPrefs(app: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }

}
