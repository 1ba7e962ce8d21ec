/*
 * Checks one permission for the current user and reports the boolean result or a failure to the
 * view.
 */
package com.nd.sdp.im.group.member.presenter

interface IGroupPermissionCheckPresenter {
    fun checkPermssion()
    
    fun quit()
    
    interface IView {
        fun onCheckPermissionSucs(has: Boolean)
        
        fun onCheckPermissionFaild(e: Throwable)
    }
    
}
