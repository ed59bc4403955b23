package com.mm.beauty.revert

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * The cipher that reads the revert data RevertTask stores (the server's AES data, Base64 text):
 * AES in CBC mode with PKCS5 padding and a zero IV. The key is given at init.
 */
class CipherHolder {
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val iv = IvParameterSpec(ByteArray(16))

    companion object {
        @JvmStatic
        var instance: CipherHolder? = null
    }
}
