package unnamed

import android.util.Base64
import java.net.URLEncoder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Encrypts the values that requests to the app's server carry: AES, as Base64 text. */
class ApiService2 {
    /** [value] encrypted with AES/ECB under [key]. */
    fun encrypt(value: String, key: String): String = aes("AES/ECB/PKCS5Padding", value, key, null)

    /** [value] encrypted with the AES [transformation] under [key] and [iv]. */
    fun encryptParams(value: String, key: String, iv: String, transformation: String): String =
        aes(transformation, value, key, iv)

    /** [value] encrypted under [key], ready to stand in a URL. */
    fun buildUrl(value: String, key: String): String = URLEncoder.encode(encrypt(value, key), "UTF-8")

    private fun aes(transformation: String, value: String, key: String, iv: String?): String {
        val cipher = Cipher.getInstance(transformation)
        val secret = SecretKeySpec(key.toByteArray(), "AES")
        if (iv == null) cipher.init(Cipher.ENCRYPT_MODE, secret)
        else cipher.init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(iv.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    companion object {
        private val instance = ApiService2()

        @JvmStatic
        fun getInstance() = instance
    }
}
