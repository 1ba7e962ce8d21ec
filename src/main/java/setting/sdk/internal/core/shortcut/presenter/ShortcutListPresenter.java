package setting.sdk.internal.core.shortcut.presenter;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.setting.models.services.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 快捷方式列表: 读取快捷方式配置页, 列出其中的所有项
 */
public class ShortcutListPresenter extends BasePresenter<IListView<SettingCategoryItem>> {

    /**
     * 快捷方式配置页的名称
     */
    public static final String SHORTCUT_PAGE_NAME = "setting";

    /**
     * @param serverMode true 时从服务端获取
     */
    public void loadData(final boolean serverMode) {
        mSubscription = Observable.create(new Observable.OnSubscribe<List<SettingCategoryItem>>() {
            @Override
            public void call(Subscriber<? super List<SettingCategoryItem>> subscriber) {
                try {
                    ShortcutInfo info = ServiceFactory.INSTANCE.getShortcutService()
                            .fetchShortcutInfo(GlobalHelper.INSTANCE.getUid(), SHORTCUT_PAGE_NAME, serverMode);
                    List<SettingCategoryItem> items = new ArrayList<>();
                    if (info != null) {
                        for (SettingCategory category : info.getCategories()) {
                            items.addAll(category.getItems());
                        }
                    }
                    subscriber.onNext(items);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SettingCategoryItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.error(e);
                        }
                    }

                    @Override
                    public void onNext(List<SettingCategoryItem> items) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.setList(items);
                        }
                    }
                });
    }
}
