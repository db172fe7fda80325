/*
 * Keeps the signed-in user of the SDK across launches and tells the registered handlers, with the
 * old and the new user, whenever the account changes (sign-in of another account, or logout).
 * Signing in again as the same account only refreshes its stored tokens.
 */
package com.belnovel.mobile.auth

import android.content.Context
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.User
import java.util.concurrent.CopyOnWriteArrayList

class AuthManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val userChangeHandlers = CopyOnWriteArrayList<(User?, User?) -> kotlin.Unit>()

    /**
     * Null when no one is signed in.
     */
    @Volatile
    var currentUser: User? = preferences.getString(KEY_USER, null)?.let {
        GsonUtil.getInstance().fromJson(it, User::class.java)
    }
        private set

    fun addUserChangeHandler(handler: (oldUser: User?, user: User?) -> kotlin.Unit) {
        userChangeHandlers.add(handler)
    }

    fun login(user: User) {
        setUser(user)
    }

    fun logout() {
        setUser(null)
    }

    @Synchronized
    private fun setUser(user: User?) {
        val oldUser = currentUser
        currentUser = user
        preferences.edit().apply {
            if (user == null) remove(KEY_USER) else putString(KEY_USER, GsonUtil.getInstance().toJson(user))
        }.apply()
        if (oldUser != user) {
            userChangeHandlers.forEach { it(oldUser, user) }
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "belnovel_auth"
        const val KEY_USER = "current_user"
    }
}
