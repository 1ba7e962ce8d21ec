/*
 * Runs a StarRequest off the main thread with RxJava and delivers its result to a StarCallBack on
 * the Android main thread. doCommand runs the request as given on the IO executor. doHttpCommand
 * wraps the request and callback in their HTTP wrappers, which sends the work to the network
 * executor, waits briefly for a connection, and parses and reports failures. doMafCommand instead
 * posts wrapped versions to CommandHandler.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.sdp.star.starmodule.util.Social2ExecutorsHelper;
import com.nd.smartcan.frame.command.CommandHandler;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarCommandHelper {
    /**
     * 在IO线程池执行请求，结果回调到主线程
     */
    public static <T> void doCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        doRxCommand(request, callBack);
    }

    public static <T> void doHttpCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        // Wrapping the request is what makes doRxCommand pick the network executor.
        doRxCommand(new StarRequestHttpWrapper<>(request), new StarCallBackHttpWrapper<>(callBack));
    }

    private static <T> void doMafCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        CommandHandler.postCommand(new StarRequestMafWrapper<>(request), new StarCallBackMafWrapper<>(callBack));
    }

    /**
     * http请求在网络线程池执行，其他在IO线程池执行
     */
    private static <T> void doRxCommand(final StarRequest<T> request, final StarCallBack<T> callBack) {
       // Only the outer type is checked, so a plain request runs on the IO executor.
       final boolean isHttp = request instanceof StarRequestHttpWrapper;
       Observable.create(new Observable.OnSubscribe<T>() {
           @Override
           public void call(Subscriber<? super T> subscriber) {
               try {
                   // execute runs on the chosen executor; its value goes to onNext and any thrown
                   // Exception to onError.
                   subscriber.onNext(request.execute());
                   subscriber.onCompleted();
               } catch (Exception e) {
                   subscriber.onError(e);
               }
           }
       }).subscribeOn(isHttp ? Schedulers.from(Social2ExecutorsHelper.NETWORK_EXECUTOR) : Schedulers.from(Social2ExecutorsHelper.IO_EXECUTOR))
               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               // A null callback still lets the request run; its outcome is discarded.
               if(callBack != null) {
                   if(e instanceof Exception) {
                       callBack.onFail((Exception) e);
                   } else {
                       // A Throwable that is not an Exception, such as an Error, is wrapped so
                       // onFail still gets an Exception.
                       callBack.onFail(new RuntimeException(e));
                   }
               }
           }

           @Override
           public void onNext(T t) {
                if(callBack != null) {
                    try {
                        // An exception thrown by onSuccess is only printed, so it neither crashes
                        // the main thread nor reaches onError and onFail.
                        callBack.onSuccess(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
           }
       });

    }
}
