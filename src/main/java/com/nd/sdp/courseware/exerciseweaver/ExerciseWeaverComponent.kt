/*
 * App-factory component for the exercise weaver. After init it reads HOST and VERSION from its
 * service configuration into the shared exerciseWeaverEnvironment, which ExerciseWeaverContainer
 * later reads for the player script path. It also registers for the "requestAnalysisDataCallback"
 * event under its own id, and onDestroy unregisters it with the same arguments. getPage returns
 * null for every page.
 */
package com.nd.sdp.courseware.exerciseweaver

import android.content.Context

import com.nd.sdp.courseware.exerciseweaver.constant.exerciseWeaverEnvironment
import com.nd.sdp.courseware.exerciseweaver.model.ExerciseWeaverEnvironment
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper
import com.nd.smartcan.frame.util.AppContextUtils

class ExerciseWeaverComponent : ComponentBase() {
    private final val TAG = "ExerciseWeaverComponent"

    companion object {
        const val COMPONENT_ID = "com.nd.sdp.courseware.courseware-exercise-weaver"
    }

    override fun onInit() {

    }

    override fun afterInit() {
        super.afterInit()
        // Builds the environment before registering the event.
        initEnvironment()

        AppFactory.instance().iApfEvent.registerEvent(
                AppContextUtils.getContext(),
                "requestAnalysisDataCallback",
                id,
                "requestAnalysisDataCallback",
                true
        )
    }

    override fun goPage(context: Context?, page: PageUri?) {
        if (context != null && page != null && page.param != null) {
            when (page.pageName) {

            }
        }
    }

    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {

    }

    override fun getPage(context: Context, page: PageUri?): PageWrapper? {
        if (page != null) {
            when (page.pageName) {
            }
        }

        return null
    }

    override fun onDestroy() {
        // Uses exactly the same arguments as the registration in afterInit, so that the same
        // registration is removed.
        AppFactory.instance().iApfEvent.unRegisterEvent(AppContextUtils.getContext(), "requestAnalysisDataCallback", id, "requestAnalysisDataCallback", true)
    }

    /**
     * Replaces the shared exerciseWeaverEnvironment on every call, taking the defaults shown when
     * a key is absent from the service bean.
     */
    private fun initEnvironment() {
        // 初始化数据
        val serviceBean = AppFactory.instance().configManager.getServiceBean(id)
        val host: String = serviceBean.getProperty("HOST", "https://cdncs.example/v0.1/static/esp_developer")
        val version: String = serviceBean.getProperty("VERSION", "1.0.0")
        exerciseWeaverEnvironment = ExerciseWeaverEnvironment(host, version)
    }
}
