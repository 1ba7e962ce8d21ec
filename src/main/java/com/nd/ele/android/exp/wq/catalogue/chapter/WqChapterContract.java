package com.nd.ele.android.exp.wq.catalogue.chapter;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.wq.model.ChapterItem;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface WqChapterContract {

    interface View extends BaseView<Presenter> {

        void showChapters(List<ChapterItem> list);

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean refreshing);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean active);

        boolean isAddedFragment();
    }

    interface Presenter extends BasePresenter {

        void loadChapters();

        void start();

        void unSubscribe();
    }
}
