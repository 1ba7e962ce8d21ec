package com.nd.sdp.uc.nduc.binding.vs

import android.graphics.drawable.Drawable

/**
 * tag is the login mode or platform name matched on click; textId is 0 for the "more" entry.
 */
data class IconInfo(val src:Drawable?,val tag:String,val textId:Int)
