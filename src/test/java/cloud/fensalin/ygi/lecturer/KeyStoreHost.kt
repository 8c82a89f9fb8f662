/*
 * In-memory keystore for tests: install registers a JCA provider named "AndroidKeyStore" that maps
 * the KeyStore type to Store and the AES KeyGenerator to Generator. Both classes share the keys
 * map, so a key the app generates under an alias can later be read or deleted through KeyStore by
 * that alias. install must run before the app asks for a key, and it empties the map, so keys
 * don't outlive one test.
 */
package cloud.fensalin.ygi.lecturer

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

import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Plays the device's Android Keystore, which Robolectric does not have: an "AndroidKeyStore"
 * provider whose AES key generator keeps each key under its alias, in memory, for one test.
 */
object KeyStoreHost {
    /**
     * Shared by Store and Generator: the alias-to-key map behind both.
     */
    private val keys = mutableMapOf<String, Key>()

    fun install() {
        keys.clear()
        // Each Robolectric sandbox has its own classes, so the provider is registered anew.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "Android Keystore of the tests") {
            init {
                // JCA creates these classes by name through reflection, which is why they are
                // public classes with no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }

    /**
     * Holds key entries only. Certificate queries return null or false, and the operations it
     * doesn't support throw UnsupportedOperationException.
     */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        /**
         * A copy of the aliases, so enumerating them doesn't see later changes to the map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""

        /** Takes the alias of the app's KeyGenParameterSpec (read by name: the class is the sandbox's). */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec's alias is read by reflection, then kept for the next engineGenerateKey.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        /**
         * The key is 32 random bytes, a 256-bit AES key, stored under the alias from the last
         * init. Generating again under the same alias replaces the earlier key.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
