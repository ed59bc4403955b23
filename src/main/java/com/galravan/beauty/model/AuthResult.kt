package com.galravan.beauty.model

/**
 * Result of CosmosBeautySDK.init: success is true exactly when code is
 * Constants.ClientErrorCode.Success.
 */
data class AuthResult(val success: Boolean, val code: Int, val message: String)
