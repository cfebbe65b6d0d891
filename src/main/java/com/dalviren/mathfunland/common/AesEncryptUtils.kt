/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * held as constants. encrypt turns UTF-8 text into Base64 ciphertext and decrypt reverses it, so
 * both must share the same key, IV and charset to round-trip. Both return an empty input
 * unchanged, and both return null after logging any failure.
 */
package com.dalviren.mathfunland.common

import org.apache.commons.codec.binary.Base64

import java.security.Key
import java.util.logging.Level
import java.util.logging.Logger

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryptUtils {

    private const val AES = "AES"
    private const val CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding"
    /**
     * Its 16 UTF-8 bytes give a 128-bit AES key; a length other than 16, 24 or 32 bytes makes
     * cipher.init throw, so the call returns null.
     */
    private const val AES_DATA_SECURITY_KEY = "YOUR_AES_KEY_16B"
    /**
     * Used as the CBC IV, which must be exactly 16 bytes.
     */
    const val VIPARA = "133450900AEABDEF"

    const val CODE_TYPE = "UTF-8"

    @JvmStatic
    fun main(args: Array<String>) {
        println("decrypt====" + encrypt("pageNum=1&pageSize=10&word=1+1=2&isLike=Y"))
        println(decrypt("XTRnzjnets0xb9r3bE1p8nYAprHxtD5plRWQhsts2ZAMwcbbnrzSpaE/Sm8aY+9x6osH3n7ZP6E20u926FPEhQ=="))
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @return 加密后的内容
     */
    fun encrypt(content: String): String? {
        
        if ("" == content) {
            return content
        }
        try {
            val cipher: Cipher = Cipher.getInstance(CBC_PKCS5_PADDING)
            val iv = IvParameterSpec(VIPARA.toByteArray(charset(CODE_TYPE)))
            val byteContent = content.toByteArray(charset(CODE_TYPE))
            val keyBytes = AES_DATA_SECURITY_KEY.toByteArray(charset(CODE_TYPE))
            val keyspec: SecretKeySpec = SecretKeySpec(keyBytes, AES)
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, iv)
            // PKCS5 padding rounds up to the 16-byte block: a 40-byte input yields 48 bytes, which
            // Base64 encodes as 64 characters.
            val result: ByteArray = cipher.doFinal(byteContent)
            return Base64.encodeBase64String(result)
        } catch (ex: Exception) {
            Logger.getLogger(AesEncryptUtils::class.java.name).log(Level.SEVERE, null, ex)
        }
        return null
    }


    /**
     * 解密
     *
     * @param content 加密的内容
     * @return 解密后的内容
     */
    fun decrypt(content: String?): String? {
        if ("" == content) {
            return content
        }
        try {
            val cipher: Cipher = Cipher.getInstance(CBC_PKCS5_PADDING)
            val iv = IvParameterSpec(VIPARA.toByteArray(charset(CODE_TYPE)))
            val keyspec: Key = SecretKeySpec(AES_DATA_SECURITY_KEY.toByteArray(charset(CODE_TYPE)), AES)
            cipher.init(Cipher.DECRYPT_MODE, keyspec, iv)
            var temp = content?.toByteArray()
            // The Base64 text, taken as Kotlin's default UTF-8 bytes, is decoded back into raw
            // ciphertext before decryption.
            temp = Base64.decodeBase64(temp)
            val result: ByteArray = cipher.doFinal(temp)
            return String(result, charset(CODE_TYPE))

        } catch (ex: Exception) {
            Logger.getLogger(AesEncryptUtils::class.java.name).log(Level.SEVERE, null, ex)
        }
        return null
    }
}
