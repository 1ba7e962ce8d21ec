package nd.sdp.common.leaf.core.base;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类: 发起的请求在 io 线程执行, 结果回到主线程; 视图销毁时取消未完成的请求
 */
public class BaseRxFragment extends Fragment {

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
            if (getContext() != null) {
              response.onError(BaseHelper.getErrorMessage(getContext(), e));
            }
          }

          @Override
          public void onNext(T t) {
            response.onSuccess(t);
          }
        }));
  }

  @Override
  public void onDestroyView() {
    mSubscriptions.clear();
    mDestroyed.onNext(null);
    super.onDestroyView();
  }
}
