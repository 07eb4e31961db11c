/*
 * Encrypts a step count for the server with the account's stepSalt: AES/ECB/PKCS5Padding keyed by
 * MD5(salt), Base64 without line breaks. The server decrypts with the same salt.
 */
package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object StepCrypto {
    fun encrypt(plain: String, salt: String): String {
        val key = MessageDigest.getInstance("MD5").digest(salt.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
