/*
 * Registers a component page that, when opened, starts the replay test activity and passes the
 * uri's "id" parameter along as an intent extra. It supplies no embeddable page, ignores
 * result-based navigation and returns the pass permission code.
 */
package com.nd.sdp.live.core.base.model.comppage.impl

import android.content.Context
import android.content.Intent
import com.nd.sdp.live.impl.play.NdLiveReplayTestActivity
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper

/**
 * 用于测试回放的组件打开方式
 */
class CompPageNdReplayTest : CompPage_Base() {

    override fun getPage(context: Context, pageUri: PageUri): PageWrapper? {
        return null
    }

    override fun getPageName(): String {
        return PAGE_INDEX
    }

    override fun executeGoPage(context: Context, pageUri: PageUri) {
        val intent = Intent(context, NdLiveReplayTestActivity::class.java)
        // Stays empty when the uri has no params or no "id" key, so the extra is always present.
        var id = ""
        val param : Map<String, String>? = pageUri.param
        if (param != null && param.containsKey("id")) {
            id = pageUri.param.get("id").toString()
        }
        // Needed because startActivity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

    override fun goPageForResult(pageUri: PageUri, iCallBackListener: ICallBackListener) {}

    override fun getRbacCode(): String {
        return RBAC_PASS
    }

    companion object {
        /** 直播播放页面的页面编号*/
        private const val PAGE_INDEX = "ndlivePlayFragmentDemo"
    }
}
