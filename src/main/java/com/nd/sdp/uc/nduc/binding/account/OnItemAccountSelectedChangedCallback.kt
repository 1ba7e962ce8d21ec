/*
 * Lets the owner of a selected account row clear that row's selection mark.
 */
package com.nd.sdp.uc.nduc.binding.account

interface OnItemAccountSelectedChangedCallback {

    fun resetSelectedState()
}
