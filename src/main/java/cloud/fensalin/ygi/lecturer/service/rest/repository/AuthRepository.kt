/*
 * Repository holding a Firebase auth source and a Context; it writes string values into a private
 * SharedPreferences file named by AUTHREPOSITORY_PREFERENCES.
 */
package cloud.fensalin.ygi.lecturer.service.rest.repository

import android.content.Context
import android.content.SharedPreferences
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import javax.inject.Inject

/**
 * Repository for authentication data, kept in private shared preferences.
 */
class AuthRepository @Inject constructor(
    private val source : IFirebaseAuthRepository,
    private val context: Context
) : RepositoryBase() {
    private var AUTHREPOSITORY_PREFERENCES: String = "authrepository_preferences"
    private var EMAIL : String = "email_pref"
    private var TOKEN : String = "token_pref"
    /**
     * Looked up on every call; the platform caches SharedPreferences per file name, so repeated
     * calls return the same instance.
     */
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(AUTHREPOSITORY_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously, so a write failure is
     * never reported back.
     */
    private fun saveLocal(key: String, value: String) {
        getPreferences().edit().putString(key, value).apply()
    }
}
