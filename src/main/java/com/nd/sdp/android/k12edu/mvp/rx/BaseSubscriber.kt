/*
 * Subscriber base that turns stream results into view callbacks. Each item goes to onSuccess, and
 * each error is sorted into a status code, a server code and a message, which go to onFailure and
 * to the view's showError. Nothing is delivered at all when the view is null. A non-empty msg
 * passed to the second constructor takes the place of all error sorting.
 */
package com.nd.sdp.android.k12edu.mvp.rx

import com.google.gson.Gson
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.data.ErrorMessage
import io.reactivex.subscribers.ResourceSubscriber
import java.net.SocketTimeoutException
import retrofit2.HttpException

@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BaseSubscriber<T> : ResourceSubscriber<T> {
    private val view: BaseContract.BaseView?
    private var msg: String? = null

    constructor(view: BaseContract.BaseView?) : super() {
        this.view = view
    }


    constructor(view: BaseContract.BaseView?, msg: String?) : this(view) {
        this.msg = msg
    }

    /**
     * ResourceSubscriber's default onStart requests an unbounded number of items, so super must
     * still be called.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onNext(response: T) {
        if (view != null) {
            onSuccess(response)
        }
    }

    override fun onError(e: Throwable) {
        val view = this.view
        if (view != null) {
            // With a custom msg, onFailure is never called, so subclasses get no failure details
            // in that case.
            if (msg != null && msg!!.isNotEmpty()) {
                view.showError(msg!!)
            } else {
                // Checked before the generic Exception branch because a timeout is itself an
                // Exception. The status is 0 because no response arrived.
                if (e is SocketTimeoutException) {
                    onFailure(0, "SocketTimeoutException", e.message, e)
                    view.showError("服务器响应超")

                } else if (e is HttpException) {
                    // Without an error body nothing is reported
                    val body = e.response()?.errorBody()
                    if (body != null) {
                        try {
                            // body.string() consumes the body. A non-JSON or empty body makes
                            // parsing fail inside the try and is reported as Unknown with status
                            // 0.
                            val errorMessage = Gson().fromJson(body.string(), ErrorMessage::class.java)
                            onFailure(e.code(), errorMessage.code, errorMessage.message, e)
                            view.showError(errorMessage.message)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            onFailure(0, "Unknown", e1.message, e1)
                            view.showError("未知错误")
                        }
                    }

                } else if (e is Exception) {
                    onFailure(0, "Exception", e.message, e)
                    val message = e.message
                    // An Exception with no message still reaches onFailure but shows nothing.
                    if (message != null) {
                        view.showError(message)
                    }
                } else {
                    onFailure(0, "Unknown", e.message, e)
                    view.showError("未知错误")
                }
            }
        }
    }

    /**
     * No-op hook; httpStatusCode is 0 for every error that is not an HTTP error.
     */
    open fun onFailure(httpStatusCode: Int, serverCode: String, message: String?, t: Throwable) {

    }

    override fun onComplete() {
    }

    abstract fun onSuccess(mData: T)
}
