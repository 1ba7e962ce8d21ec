/*
 * Shows three gift-account amounts, each followed by the live_gift_money string: the wallet emoney
 * balance read from VLC_Config.providerCoin, plus the consume and profit amounts fetched by a
 * LiveGiftPresenter. Every onResume re-reads the balance, registers an observer that rewrites the
 * balance text when the provider reports a change, and creates a new presenter whose answers come
 * back through refreshConsume and refreshProfit. The view fields are assigned in initComponent, so
 * the observer and refresh callbacks depend on it having run, and onDestroy removes the observer
 * again. Each of the three rows opens another screen: the wallet home page, the profit list or the
 * consume list.
 */
package com.nd.sdp.live.impl.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.VLC_Config;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftPresenter;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;

public class LiveMyAccountActivity extends BaseFragmentActivity implements ILiveGiftContract.View, View.OnClickListener {
    /**
     * Shows the wallet emoney balance written by getWalletEmoneyBalance and mIKvDataObserver, not
     * a consume figure.
     */
    TextView tvLiveGiftCnsumptionNum;
    TextView tvLiveGiftIncomeNum;
    /**
     * Shows the consume amount written by refreshConsume.
     */
    TextView tvLiveGiftWalletMum;
    RelativeLayout rlLiveGiftConsumption;
    RelativeLayout rlLiveGiftIncome;
    RelativeLayout rlLiveGiftWallet;

    /**
     * Registered for "wallet_emoney_balance"; the key argument is not checked, so every
     * notification is written as the balance, with "0" shown when val is null. The view null check
     * covers notifications arriving before initComponent has bound the views.
     */
    IKvDataObserver mIKvDataObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String key, String val) {
            if (tvLiveGiftCnsumptionNum != null) {
                if (val != null) {
                    tvLiveGiftCnsumptionNum.setText(val + getString(R.string.live_gift_money));
                } else {
                    tvLiveGiftCnsumptionNum.setText("0" + getString(R.string.live_gift_money));
                }
            }
        }
    };

    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return super.initDataUponLoadXML(savedInstanceState);
    }

    public int getLayoutResID() {
        return R.layout.live_my_account;
    }

    /**
     * Binds the amount views and routes clicks on all three rows to this activity, where onClick
     * tells them apart by view id.
     */
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.live_gift_my_accoumt);
        tvLiveGiftCnsumptionNum = (TextView) findViewById(R.id.live_gift_consumption_num);
        tvLiveGiftIncomeNum = (TextView) findViewById(R.id.live_gift_income_num);
        tvLiveGiftWalletMum = (TextView) findViewById(R.id.live_gift_wallet_num);
        rlLiveGiftConsumption = (RelativeLayout) findViewById(R.id.rl_live_gift_consumption);
        rlLiveGiftConsumption.setOnClickListener(this);
        rlLiveGiftIncome = (RelativeLayout) findViewById(R.id.rl_live_gift_income);
        rlLiveGiftIncome.setOnClickListener(this);
        rlLiveGiftWallet = (RelativeLayout) findViewById(R.id.rl_live_gift_wallet);
        rlLiveGiftWallet.setOnClickListener(this);
    }

    /**
     * Runs on every return to the foreground, so amounts changed on the screens opened from here
     * are shown again. A fresh presenter is built each time; its two requests answer through
     * refreshConsume and refreshProfit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWalletEmoneyBalance();

        LiveGiftPresenter liveGiftPresenter = new LiveGiftPresenter(this, this);
        liveGiftPresenter.requestConsume();
        liveGiftPresenter.requestProfit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in getWalletEmoneyBalance, so the provider stops calling into a
        // destroyed activity. Without the wallet there is none.
        if (VLC_Config.providerCoin != null) {
            VLC_Config.providerCoin.removeObserver(mIKvDataObserver);
        }
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, LiveMyAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * The consumption row opens the wallet home page, the income row opens the profit list and the
     * wallet row opens the consume list. The ids are distinct, so at most one branch runs per
     * click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_live_gift_consumption) {
            SmartLiveSDPManager.instance.goWalletHomePage(this);
        }
        if (id == R.id.rl_live_gift_income) {
            LiveMyProfitActivity.startThisActivity(this);
        }
        if (id == R.id.rl_live_gift_wallet) {
            LiveMyConsumeActivity.startThisActivity(this);
        }
    }

    /**
     * Registers the observer before reading, then shows the current int balance; for example,
     * getInt returning 250 displays "250" followed by the currency string. If getInt returns null,
     * parsing "null" throws NumberFormatException, which is caught, and the text is left
     * unchanged. If providerCoin is null, the generic catch absorbs the NullPointerException, so
     * no balance is shown and no observer is added.
     */
    private void getWalletEmoneyBalance() {
        try {
            VLC_Config.providerCoin.addObserver("wallet_emoney_balance", mIKvDataObserver);
            Integer integer = VLC_Config.providerCoin.getInt("wallet_emoney_balance");
            long data = Long.parseLong(integer + "");
            tvLiveGiftCnsumptionNum.setText(data + getString(R.string.live_gift_money));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gift-list and gift-send callbacks of the contract are left empty; this screen only calls
     * requestConsume and requestProfit.
     */
    @Override
    public void refreshGoodsList(GoodsInfoEntity goodsInfoEntity, BaseException e) {

    }

    @Override
    public void refreshLiveSendGift(GiftSendResp giftSendResp, BaseException e) {

    }

    @Override
    public void refreshReplaySendGift(GiftSendResp giftSendResp, BaseException e) {

    }

    /**
     * Shows the amount only when an entity arrived and no error was given; any other combination
     * shows "0" with the currency suffix.
     */
    @Override
    public void refreshConsume(LiveConsumeOrProfitEntity doubles, BaseException e) {
        if (doubles != null && e == null) {
            tvLiveGiftWalletMum.setText(doubles.getAmount() + getString(R.string.live_gift_money));
        } else {
            tvLiveGiftWalletMum.setText("0" + getString(R.string.live_gift_money));
        }
    }

    /**
     * Same rule as refreshConsume, applied to the income view.
     */
    @Override
    public void refreshProfit(LiveConsumeOrProfitEntity doubles, BaseException e) {
        if (doubles != null && e == null) {
            tvLiveGiftIncomeNum.setText(doubles.getAmount() + getString(R.string.live_gift_money));
        } else {
            tvLiveGiftIncomeNum.setText("0" + getString(R.string.live_gift_money));
        }
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    /**
     * Becomes false as soon as the activity starts finishing, so code that checks it can skip
     * touching these views.
     */
    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

}
