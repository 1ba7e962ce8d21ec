/*
 * Turns UI requests from view models into MldHandler objects: loading dialogs, navigation,
 * finishing, toasts, dialogs, toolbar and keyboard. It publishes each handler through one
 * MutableLiveData, and whatever observer is registered through observe carries the handlers out.
 * Almost every method funnels into sendSetEvent, which must run on the main thread; sendPostEvent
 * is the variant for other threads. LiveData keeps the last value, so an observer that attaches or
 * restarts later receives the most recent handler again. reset clears it to null, which observers
 * then receive and must tolerate.
 */
package com.nd.sdp.uc.nduc.mld

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.nd.sdp.uc.nduc.helper.BundleHelper
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogMldHandler
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.mld.handler.FinishMldHandler
import com.nd.sdp.uc.nduc.mld.handler.FragmentMldHandler
import com.nd.sdp.uc.nduc.mld.handler.LoadingMldHandler
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler
import com.nd.sdp.uc.nduc.mld.handler.SoftKeyboardMldHandler
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler
import com.nd.sdp.uc.nduc.mld.handler.SwitchFragmentForResultHandler
import com.nd.sdp.uc.nduc.mld.handler.ToastMldHandler
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity

/**
 * Each MldControllerApi method builds or forwards a handler and sends it. None of them acts on the
 * UI directly.
 */
class MldController : MldControllerApi {

    /**
     * Holds only the latest handler. If several are set while no observer is active, the observer
     * later sees only the last one.
     */
    private val mMldHandler = MutableLiveData<MldHandler>()

    public fun observe(owner: LifecycleOwner?, observer: Observer<MldHandler>?) {
        // The non-null assertions throw NullPointerException if either argument is null. LiveData
        // removes the observer when the owner is destroyed.
        mMldHandler.observe(owner!!, observer!!)
    }

    public fun reset() {
        // Setting null stops a re-attached observer from replaying the last handler, such as a
        // dialog or navigation request.
        sendSetEvent(null)
    }

    override fun showLoadingDialog() {
        sendSetEvent(LoadingMldHandler.createMld().withShowLoadingDialog())
    }

    override fun dismissLoadingDialog() {
        sendSetEvent(LoadingMldHandler.createMld().withDismissLoadingDialog())
    }

    override fun setResult(resultCode: Int, bundle: Bundle?) {
        sendSetEvent(FinishMldHandler.create().setResultAndFinish(resultCode, bundle))
    }

    override fun startActivityForResult(requestCode: Int, activityClass: Class<out Activity?>, bundle: Bundle?, onResultListener: OnResultListener) {
        sendSetEvent(StartActivityMldHandler.create().withActivityForResult(requestCode, activityClass, bundle, onResultListener))
    }

    override fun startContainActivityForResult(requestCode: Int, fragmentClass: Class<out BaseMvvmFragment<out BaseViewModel>>, viewModelClass: Class<out BaseViewModel>, bundle: Bundle?, listener: OnResultListener) {
        // A null bundle is replaced by an empty one. The fragment and view model classes are
        // written into it, and NdUcContainerActivity is launched for result, so the result reaches
        // the listener.
        val bundleHelper = BundleHelper.createByBundle(bundle ?: Bundle())
        bundleHelper.withFragmentClass(fragmentClass)
        bundleHelper.withViewModelClass(viewModelClass)
        startActivityForResult(requestCode, NdUcContainerActivity::class.java, bundleHelper.build(), listener)
    }

    /**
     * Unlike the for-result version, both classes are optional here and only the non-null ones are
     * written into the bundle.
     */
    private fun startContainActivity(fragmentClass: Class<out BaseMvvmFragment<out BaseViewModel>>?, viewModelClass: Class<out BaseViewModel>?, bundle: Bundle?) {
        val bundleHelper = BundleHelper.createByBundle(bundle ?: Bundle())
        fragmentClass?.let {
            bundleHelper.withFragmentClass(it)
        }
        viewModelClass?.let {
            bundleHelper.withViewModelClass(it)
        }
        startActivity(NdUcContainerActivity::class.java, bundleHelper.build())
    }

    override fun startActivity(activityClass: Class<out Activity?>, bundle: Bundle?) {
        sendSetEvent(StartActivityMldHandler.create().withActivity(activityClass, bundle))
    }

    override fun startActivity(intent: Intent) {
        sendSetEvent(StartActivityMldHandler.create().withIntent(intent))
    }

    override fun switchFragment(fragmentClass: Class<out BaseMvvmFragment<out BaseViewModel>>, viewModelClass: Class<out BaseViewModel>, bundle: Bundle?) {
        sendSetEvent(FragmentMldHandler.create().withFragmentClass(fragmentClass).withBundle(bundle).withViewModelClass(viewModelClass).withSwitchType(1))
    }

    //开启带ContainerFragment的Activity
    fun startContainerActivity(viewModelClass: Class<out BaseViewModel>?, bundle: Bundle?) {
        startContainActivity(ContainerFragment::class.java, viewModelClass, bundle)
    }

    //打开一个通过startActivityForResult方式切换ContainerFragment的Activity
    fun startContainerActivityForResult(requestCode: Int = 100, viewModelClass: Class<out BaseViewModel>, bundle: Bundle? = Bundle(), onResultListener: OnResultListener) {
        startContainActivityForResult(requestCode, ContainerFragment::class.java, viewModelClass, bundle, onResultListener)
    }

    //在Activity内部切换ViewModel
    fun switchFragment(viewModelClass: Class<out BaseViewModel>?, bundle: Bundle?) {
        // Two-argument calls resolve to this overload rather than the defaulted one below, so they
        // always send switch type 1.
        switchFragment(viewModelClass, bundle, 1)
    }

    fun switchFragment(viewModelClass: Class<out BaseViewModel>?, bundle: Bundle?, type: Int = 1) {
        // No fragment class is set here, unlike the override above, so the handler carries only
        // the view model class, bundle and type.
        sendSetEvent(FragmentMldHandler.create().withViewModelClass(viewModelClass).withBundle(bundle).withSwitchType(type))
    }

    //在Activity内部切换ViewModel并提供结果回调
    fun switchFragmentForResult(bundle: Bundle?, onResultListener: OnResultListener) {
        // No view model or fragment class is given, so anything the target needs must be in the
        // bundle.
        sendSetEvent(SwitchFragmentForResultHandler(bundle, onResultListener))
    }

    override fun finish() {
        // finish and popFragment both use FinishMldHandler and differ only in the builder call.
        sendSetEvent(FinishMldHandler.create().finish())
    }

    override fun setTitle(titleId: Int) {
        sendSetEvent(ToolbarMldHandler.create().withTitle(titleId))
    }

    override fun popFragment() {
        sendSetEvent(FinishMldHandler.create().popFragment())
    }

    override fun showDialog(dialogMldHandler: DialogMldHandler) {
        // The caller's handler is sent unchanged, so its title, buttons and cancelability are
        // whatever the caller built.
        sendSetEvent(dialogMldHandler)
    }

    override fun toast(msg: String) {
        sendSetEvent(ToastMldHandler.create().withMsg(msg))
    }

    override fun toast(id: Int) {
        sendSetEvent(ToastMldHandler.create().withMsg(id))
    }

    override fun showSnackbar(snackbarMldHandler: SnackbarMldHandler) {
        sendSetEvent(snackbarMldHandler)
    }

    override fun showBottomSheetDialog(items: List<Pair<String, OnBottomSheelDialogItemClickListener>>) {
        sendSetEvent(BottomSheetDialogMldHandler.create(items))
    }

    override fun hideKeyboard() {
        sendSetEvent(SoftKeyboardMldHandler.hideKeyboard())
    }

    override fun setToolbarVisibility(visibility: Int) {
        sendSetEvent(ToolbarMldHandler.create().withVisibility(visibility))
    }

    fun sendPostEvent(handler: MldHandler?) {
        // postValue may be called from any thread. Delivery happens later on the main thread, and
        // posts made before delivery collapse into the last one.
        mMldHandler.postValue(handler)
    }

    fun sendSetEvent(handler: MldHandler?) {
        // setValue dispatches at once to active observers. LiveData throws IllegalStateException
        // if it is called off the main thread.
        mMldHandler.value = handler
    }
}
