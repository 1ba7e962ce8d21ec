package com.nd.ele.android.exp.pk.vp.result.challenge;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkRecord;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkChallengeResultContract {

    interface View extends BaseView<Presenter> {
        FragmentActivity getActivity();

        Context getContext();


        void setLoadingIndicator(boolean show);

        void showErrorIndicator(Throwable e);

        void showToast(String tip);

        boolean isAddedFragment();

        void refreshView(PkRecord pkRecord);

        void showShareBtn();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void clickShareBtn(Context context);

        void onPkReturn();

        void goChallenge(boolean isChangeOpponent);
    }
}
