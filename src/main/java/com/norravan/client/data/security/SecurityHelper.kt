/*
 * Opens the app's encrypted SharedPreferences. It first gets a master key held in the Android
 * keystore, then builds EncryptedSharedPreferences with AES-256-SIV for entry names and
 * AES-256-GCM for values.
 */
package com.norravan.client.data.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurityHelper {
    /**
     * File name of the encrypted store; reading existing entries needs this name together with the
     * same keystore master key.
     */
    const val PREFS_NAME = "norravan_client_secure_prefs"

    /**
     * Opens the session store encrypted with an AES-256 master key from the Android keystore.
     * Throws when the keystore can't be used or the store's keys can't be read.
     */
    fun getEncryptedPreferences(context: Context): SharedPreferences {
        // MasterKey's builder creates the keystore key on first use and reuses it afterwards.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
