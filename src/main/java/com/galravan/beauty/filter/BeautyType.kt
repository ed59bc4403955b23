/*
 * Groups the whitening and ruddy style variants as enums that @Keep protects from code shrinking.
 */
package com.galravan.beauty.filter

import androidx.annotation.Keep

@Keep
object BeautyType {

    @Keep
    enum class WHITETYPE {
        WHITE_T1, WHITE_T2, WHITE_T3
    }

    @Keep
    enum class RUDDYTYPE {
        RUDDY_T1, RUDDY_T2
    }
}
