/*
 * Runs an observable on the IO scheduler and delivers each item and any error to a ResultResponse
 * on the main thread.
 */
package nd.sdp.common.leaf.core.base;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

  /**
   * Must be set through init before any request fails, since onError uses it for resources and the
   * network check.
   */
  static Context context;

  RxUtil() {
  }

  public static void init(Context context) {
    RxUtil.context = context;
  }

  public static <T> void request(Observable<T> observable, final ResultResponse<T> response) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new Subscriber<T>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            response.onError(BaseHelper.getErrorMessage(context, e));
          }

          @Override
          public void onNext(T t) {
            response.onSuccess(t);
          }
        });
  }
}
