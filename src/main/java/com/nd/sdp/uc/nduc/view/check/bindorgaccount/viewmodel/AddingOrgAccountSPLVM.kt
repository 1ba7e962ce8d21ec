/*
 * Supplies the completion item for the produce-list step of adding an org account; tapping it
 * switches to AddingOrgAccountSPVM with a bundle built from paramsHelper.clone().
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne
import com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel

class AddingOrgAccountSPLVM : ShowProducesListViewModel() {

    override fun getVsComplete(): IViewStubDataBindingAdapterItem {
        return ItemVsSPLVMCompleteOne(R.string.nduc_splvm_adding_org_account_complete) { mldController.switchFragment(AddingOrgAccountSPVM::class.java, paramsHelper.clone().buildBundle()) }
    }
}
