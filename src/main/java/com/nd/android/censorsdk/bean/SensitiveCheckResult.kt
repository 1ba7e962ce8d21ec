/*
 * Carries a tip flag and an optional list of CensorWordListAndIndex entries.
 */
package com.nd.android.censorsdk.bean

data class SensitiveCheckResult(
        var needTipWhenCheckSensitive: Boolean,
        var censorWordAndIndexList: List<CensorWordListAndIndex>?)
