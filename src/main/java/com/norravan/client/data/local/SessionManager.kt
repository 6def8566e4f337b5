/*
 * Stores the signed-in user, the auth token, a logged-in flag and one active delivery address in a
 * preferences store, using the encrypted store from SecurityHelper where it can. Logging in saves
 * the user as JSON, and logging out wipes every key; these two steps also start and stop
 * ClientNotificationService. The active address is kept as four separate keys and rebuilt into an
 * AddressResponse when it is read.
 */
package com.norravan.client.data.local

import android.content.Context
import android.content.SharedPreferences

import com.norravan.client.data.model.User
import com.norravan.client.data.remote.AddressResponse
import com.norravan.client.data.security.SecurityHelper
import com.norravan.client.services.ClientNotificationService
import com.google.gson.Gson

class SessionManager(private val context: Context) {
    /**
     * Tries the encrypted store, then deletes and recreates it, and only then uses plain private
     * preferences.
     */
    private val prefs: SharedPreferences = try {
        SecurityHelper.getEncryptedPreferences(context)
    } catch (e: Exception) {
        try {
            // A store whose keys can't be read any more is dropped and made again, still encrypted
            context.deleteSharedPreferences(SecurityHelper.PREFS_NAME)
            SecurityHelper.getEncryptedPreferences(context)
        } catch (e: Exception) {
            // Fall back to plain preferences only when the keystore itself can't be used
            context.getSharedPreferences("norravan_client_prefs", Context.MODE_PRIVATE)
        }
    }
    private val gson = Gson()

    fun saveUser(user: User, token: String) {
        prefs.edit().apply {
            putString("user_data", gson.toJson(user))
            putString("auth_token", token)
            putBoolean("is_logged_in", true)
            apply()
        }
        // Start the notification service after login
        ClientNotificationService.start(context)
    }

    /**
     * Returns null when no user was saved or when the stored JSON can't be parsed into a User.
     */
    fun getUser(): User? {
        val json = prefs.getString("user_data", null) ?: return null
        return try {
            gson.fromJson(json, User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getToken(): String? = prefs.getString("auth_token", null)

    /**
     * Rebuilds the address with fixed id -1 and user_id 0, since only the title, line and
     * coordinates are stored.
     */
    fun getActiveAddress(): AddressResponse? {
        // The title alone decides whether an address exists. A missing line reads back as "", and
        // missing coordinates read back as 0.
        val title = prefs.getString("active_address_title", null) ?: return null
        val line = prefs.getString("active_address_line", "") ?: ""
        // Coordinates are stored as Float. Near 59 degrees a float moves in steps of about
        // 0.000004, so 59.334591 reads back within about 0.000002 of that value.
        val lat = prefs.getFloat("active_address_lat", 0f).toDouble()
        val lng = prefs.getFloat("active_address_lng", 0f).toDouble()
        
        // Rebuild an AddressResponse from the stored active address
        return AddressResponse(
            id = -1,
            user_id = 0,
            address_type = title,
            full_address = line,
            latitude = lat,
            longitude = lng
        )
    }

    /**
     * Overwrites the single active address. Only one is kept at a time.
     */
    fun saveActiveAddress(title: String, address: String, lat: Double, lng: Double) {
        prefs.edit().apply {
            putString("active_address_title", title)
            putString("active_address_line", address)
            putFloat("active_address_lat", lat.toFloat())
            putFloat("active_address_lng", lng.toFloat())
            apply()
        }
    }

    /**
     * False when the flag was never set or after logout cleared it.
     */
    fun isLoggedIn(): Boolean = prefs.getBoolean("is_logged_in", false)

    /**
     * clear() removes the token, the user and the active address together.
     */
    fun logout() {
        prefs.edit().clear().apply()
        ClientNotificationService.stop(context)
    }
}
