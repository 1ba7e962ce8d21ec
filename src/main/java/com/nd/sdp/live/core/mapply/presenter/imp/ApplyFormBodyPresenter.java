/*
 * Loads the data the apply form body needs and pushes it into its view. The current user's name is
 * looked up by id and sent to the view twice, as proposer name and presenter name. The product
 * list is fetched on an io thread and delivered on the main thread, and one product is picked for
 * the view. Only the product request is kept in subscription, so destroy cancels just that
 * request.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.torsavio.smartbaseutils.net.Retry;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.mapply.presenter.IApplyFormBodyContract;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApplyFormBodyPresenter implements IApplyFormBodyContract.Presenter {
    IApplyFormBodyContract.View callback;
    private Subscription subscription;
    private ProductDao productDao;
    public ApplyFormBodyPresenter(IApplyFormBodyContract.View callback) {
        this.productDao = new ProductDao();
        this.callback = callback;
    }

    @Override
    public void requestPageBaseData() {
        // The user id is turned into a string for the name lookup. Errors are dropped, so the view
        // keeps whatever name it already had.
        NameCache.instance.getUserNameObservable(String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.setProposerName(s);
                        callback.setPresenterData(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void requestProduct() {
        // Cancels any earlier product request so that only the latest result reaches the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = productDao.get()
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        if (callback == null) {
                            return;
                        }

                        // A null or empty list leaves the view untouched. Otherwise the first
                        // product with height 720 wins; for example, heights 480, 720, 1080 pick
                        // the second. With no 720 entry, the first item is used.
                        if (products != null && products.size() > 0) {

                            for (Product product : products) {
                                // 申请时选择720p流
                                if (product.height == 720) {
                                    callback.setProduct(product);
                                    return;
                                }
                            }

                            callback.setProduct(products.get(0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
