package com.nd.sdp.live.core.mmyzone.presenter;

import android.content.Context;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import java.util.ArrayList;

/**
 * 我的直播空间：我相关的直播（进行中/已归档）列表
 */
public class MyRelateLiveListContact {

    public interface Presenter extends BaseContractPresenter {
        void getList(int offset, boolean isArchived);

        void archive(String bid);

        void onJump(Context context, VideoLiveBroadcast entity);
    }

    public interface View extends BaseContractView {
        void onDataRefresh(ArrayList<VideoLiveBroadcast> list, long serverTime);

        void onDataLoadMore(ArrayList<VideoLiveBroadcast> list, long serverTime);

        void onDataLoadEnd();

        void onDataChangeError(Throwable e);

        void onArchiveSuccess(String bid);

        void onArchiveFail(Throwable e);

        void onJumpFail(Throwable e);

        void onJumpSuccess();
    }
}
