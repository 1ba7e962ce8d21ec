package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;

/**
 * 礼物：商品列表、送礼（直播/回看）、消费与收益合计
 */
public class ILiveGiftContract {

    public interface Presenter extends BaseContractPresenter {
        void requestGoodsList(int offset, int limit);

        void requestConsume();

        void requestProfit();

        void requestLiveSendGift(String programId, long anchorId, GoodsInfoItems goods, int itemCount);

        void requestRepalySendGift(String programId, GoodsInfoItems goods, int itemCount);
    }

    public interface View extends BaseContractView {
        void refreshGoodsList(GoodsInfoEntity goodsInfoEntity, BaseException e);

        void refreshLiveSendGift(GiftSendResp giftSendResp, BaseException e);

        void refreshReplaySendGift(GiftSendResp giftSendResp, BaseException e);

        void refreshConsume(LiveConsumeOrProfitEntity entity, BaseException e);

        void refreshProfit(LiveConsumeOrProfitEntity entity, BaseException e);
    }
}
