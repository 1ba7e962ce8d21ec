/*
 * An immutable, serializable pair of a verification type and its code.
 */
package com.nd.sdp.uc.nduc.bean

import java.io.Serializable

data class Verify(val type: String, val code: String) : Serializable
