package unnamed

import com.blankj.utilcode.util.EncryptUtils

/** Signs request parameters: the MD5 digest of the text, in lower-case hex. */
object ParamEncryptor {
    @JvmStatic
    fun encrypt(text: String): String = EncryptUtils.encryptMD5ToString(text).lowercase()
}
