/*
 * Registers a JCA provider named AndroidKeyStore with a KeyStore and an AES KeyGenerator that
 * share one map. Generator saves each new key under the alias from its KeyGenParameterSpec, and
 * Store returns it by that alias. Tests call install before opening the encrypted store and
 * uninstall afterwards; loseKeys in between empties the map.
 */
package com.norravan.client

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android keystore, which Robolectric lacks: the "AndroidKeyStore"
 * KeyStore and AES KeyGenerator, keeping AES keys in memory under their alias, so that the
 * encrypted session store can open under test. Installed by the tests that need it.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Store and Generator the JCA creates from the registered class names; it
     * outlives a test until install or loseKeys clears it.
     */
    private val keys = HashMap<String, Key>()

    /**
     * Holds only secret-key entries: certificate queries report none, and passwords and streams
     * are ignored.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        // Stores the key object itself under its alias, replacing any earlier key with that alias.
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        // Store and load do nothing, but KeyStore.load must still be called before lookups, so
        // both must succeed.
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /**
     * Only init with a KeyGenParameterSpec is supported; the other init forms throw
     * UnsupportedOperationException.
     */
    class Generator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other spec type throws ClassCastException; generateKey before this init fails
            // because spec is lateinit.
            spec = params as KeyGenParameterSpec
        }
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(spec.keySize) }.generateKey().also { keys[spec.keystoreAlias] = it }
    }

    /**
     * Entries use the JCA type.algorithm naming, so a KeyStore or an AES KeyGenerator requested
     * from the AndroidKeyStore provider resolves to the classes above.
     */
    private val provider = object : Provider("AndroidKeyStore", "1.0", "in-memory test keystore") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    /**
     * Clears leftover keys so each test starts with none; Security.addProvider does nothing if a
     * provider with this name is already installed.
     */
    fun install() {
        keys.clear()
        Security.addProvider(provider)
    }

    /** Every key is gone, as when the device's keystore is wiped or its keys are invalidated. */
    fun loseKeys() = keys.clear()

    /**
     * Removes the provider by name; keys stay in the map until the next install or loseKeys.
     */
    fun uninstall() {
        Security.removeProvider(provider.name)
    }
}
