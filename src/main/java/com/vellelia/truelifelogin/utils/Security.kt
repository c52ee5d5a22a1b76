/*
 * Encrypts and decrypts strings with a symmetric cipher whose transformation, digest, key
 * algorithm and secret all come from string resources. encrypt returns the cipher output as Base64
 * text, and decrypt reverses both steps.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import android.util.Base64
import com.vellelia.truelifelogin.R
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class Security(val context: Context) {

    private fun getSecreteKey(): SecretKey {
        val secrete = context.getString(R.string.file_key_secret)
        val md = MessageDigest.getInstance(context.getString(R.string.file_key_alg_md))
        val digestOfPassword = md.digest(secrete.toByteArray(Charsets.UTF_8))
        // Arrays.copyOf keeps the first 24 bytes of a longer digest and pads a shorter one with
        // zero bytes. A 32-byte digest loses its last 8 bytes, while a 20-byte digest gains 4
        // zeros.
        val keyBytes = Arrays.copyOf(digestOfPassword, 24)
        return SecretKeySpec(keyBytes, context.getString(R.string.file_key_alg_secret))
    }

    fun encrypt(data: String): String{
        // A new Cipher and a freshly derived key are built on every call, so no state is shared
        // between calls.
        val cipher = Cipher.getInstance(context.getString(R.string.file_key_transformation))
        cipher.init(Cipher.ENCRYPT_MODE, this.getSecreteKey())
        val plainTextBytes = data.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT inserts line breaks into long output, and decode accepts them back.
        return String(Base64.encode(cipher.doFinal(plainTextBytes), Base64.DEFAULT), Charsets.UTF_8)
    }

    fun decrypt(data: String): String{
        val transformation = context.getString(R.string.file_key_transformation)
        val base64Bytes = data.toByteArray(Charsets.UTF_8)
        val decrypted64Results = Base64.decode(base64Bytes, Base64.DEFAULT)
        val desCipher = Cipher.getInstance(transformation)
        desCipher.init(Cipher.DECRYPT_MODE, getSecreteKey())
        // doFinal throws on a wrong key, bad padding or corrupted input, and callers rely on
        // catching that.
        val decryptValue = desCipher.doFinal(decrypted64Results)
        return  String(decryptValue, Charsets.UTF_8)
    }

}
