package nd.sdp.common.leaf.core.base;

import androidx.appcompat.app.AppCompatActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity 基类: 发起的请求在 io 线程执行, 结果回到主线程; 页面销毁时取消未完成的请求
 */
public class BaseRxActivity extends AppCompatActivity {

  private final CompositeSubscription mSubscriptions = new CompositeSubscription();
  private final PublishSubject<Void> mDestroyed = PublishSubject.create();

  /**
   * 绑定到页面: 在 io 线程执行, 结果回到主线程, 页面销毁后不再发出
   */
  public <T> Observable<T> bind(Observable<T> observable) {
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(mDestroyed);
  }

  /**
   * 发起请求
   *
   * @param observable 请求
   * @param response   结果回调
   */
  protected <T> void request(Observable<T> observable, final ResultResponse<T> response) {
    mSubscriptions.add(observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<T>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            response.onError(BaseHelper.getErrorMessage(BaseRxActivity.this, e));
          }

          @Override
          public void onNext(T t) {
            response.onSuccess(t);
          }
        }));
  }

  @Override
  protected void onDestroy() {
    mSubscriptions.clear();
    mDestroyed.onNext(null);
    super.onDestroy();
  }
}
