/*
 * Exposes SensitiveWordDetector to callers through the ISensitiveWordDetector interface type.
 */
package com.nd.android.censorsdk

object SensitiveWordManager {
    val sensitiveWordDetector: ISensitiveWordDetector = SensitiveWordDetector
}
