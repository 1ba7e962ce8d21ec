/*
 * Gathers a user's card header by firing several asynchronous loads into one shared CardInfo: the
 * header itself, the ERP background and medals, the level, the wallet balances and the flower
 * count. Each load sets its own done flag and calls doCallBackIfCould. That method hands the card
 * to the callback once the header, ERP and level flags are set. For a non-guest viewing their own
 * card, it also waits for the gold, e-money and flower flags. The header result decides which of
 * the later loads start, and failures are logged, with only the first forwarded to onFail.
 */
package com.nd.pbl.pblcomponent.command;

import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderErpInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderLevelInfo;
import com.nd.pbl.pblcomponent.home.domain.CardInfo;
import com.nd.pbl.pblcomponent.home.domain.CardInfo.Item;
import com.nd.pbl.pblcomponent.home.domain.CardInfo.User;
import com.nd.pbl.pblcomponent.home.domain.FlowerCountOfPackage;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardHeaderGatherCmd {
	private static final String TAG = "CardHeaderGatherCmd";
	public static final String ID_GOLD_ICON = "starapp_life_gold_parma_icon";
	public static final String ID_EMONEY_ICON = "starapp_life_emoney_parma_icon";
	public static final String ID_FLOWER_ICON = "starapp_life_flower_parma_icon";
	private StarCallBack<CardInfo> mFinalResultCallBack;
	private long mlUserId;
	/**
	 * Done flags: a request that is skipped is marked done at once, so the completion checks do
	 * not wait on it.
	 */
	private boolean mbLevelRequestDone = false;
	private boolean mbErpRequestDone = false;
	private boolean mbCardHeaderRequestDone = false;
	private boolean mbGetWalletGoldDone = false;
	private boolean mbGetWalletEmoneyDone = false;
	private boolean mbGetFlowerCountDone = false;
	
	/**
	 * Bottom items in a fixed order: gold at index 0 and e-money at index 1 when either is shown,
	 * then flower last. setGoldAndEmoneyBalance and the flower callback depend on these positions.
	 */
	private List<Item> mistItems = new ArrayList<Item>();
	private boolean mbIsOtherUser = false;
	/**
	 * Set by the first reported failure, so later failures are only logged.
	 */
	private boolean mCallbackException = false;
	private CardInfo mCardInfo = new CardInfo();

	/**
	 * isOther is passed on to the header load, while lUserId is compared with URLParam.getUserId()
	 * to decide whether wallet and flower items are gathered.
	 */
	public CardHeaderGatherCmd(StarCallBack<CardInfo> callBack, long lUserId, boolean isOther) {
		mFinalResultCallBack = callBack;
		mlUserId = lUserId;
		mbIsOtherUser = isOther;
	}
	
	/**
	 * Logs every failure but forwards only the first to onFail, and only when a callback exists;
	 * the flag is set just before forwarding.
	 */
	private void callbackException(String msg, Exception e)
	{
		Logger.w(TAG, msg + " : " + e);
		if (mCallbackException == false)
		{
			if (mFinalResultCallBack != null)
			{
				mCallbackException = true;
				mFinalResultCallBack.onFail(e);
			}
		}
	}
	
	//获取级别信息和背景的ERP
	public void request(boolean isCacheFirst){
		// Starts the ERP and header loads side by side, so their results may arrive in either
		// order; guests skip the ERP load, so its flag is set here.
		if (UCManager.getInstance().isGuest()) {
			mbErpRequestDone = true;
		} else {
			CardCmd.loadCardHeaderErpData(new StarCallBack<CardHeaderErpInfo>() {
	
				@Override
				public void onSuccess(CardHeaderErpInfo result) {
					CardHeaderGatherCmd.this.setErpInfo(result);
					mbErpRequestDone = true;
					Logger.i(TAG, "loadCardHeaderErpData success");
					doCallBackIfCould();
				}
	
				@Override
				public void onFail(Exception arg0) {
					super.onFail(arg0);
					arg0.printStackTrace();
					mbErpRequestDone = true;
					
					//即使ERP请求失败，依然可能需要callback回去
					doCallBackIfCould();
					// Runs after doCallBackIfCould, so if every other flag is already set, the
					// caller can receive onSuccess with the card lacking ERP data before this
					// failure is reported.
					callbackException("loadCardHeaderErpData failed!", arg0);
				}
				
			}, mlUserId, isCacheFirst);
		}
		
		
		//先请求生活圈头信息以知道该显示哪些元素，再根据情况请求级别信息等数据
		CardCmd.loadCardHeaderData(new StarCallBack<CardHeaderInfo>() {

			@Override
			public void onSuccess(CardHeaderInfo result) {
				mCardInfo.setmCardHeadInfo(result);
				mbCardHeaderRequestDone = true;
				Logger.i(TAG, "loadCardHeaderData success");
				
				//需要显示级别且不是游客时请求级别信息,否则不请求级别信息
				if (result.getIsShowLevel() && !UCManager.getInstance().isGuest()) { 
					requestLevelInfo();
				} else {
					mbLevelRequestDone = true;
					doCallBackIfCould();
				}

				// Wallet and flower items are gathered only for a non-guest viewing their own
				// card; otherwise isBottomDataSuccess already returns true, and only a callback
				// attempt is needed.
				if (!UCManager.getInstance().isGuest()) {
					if (mlUserId == URLParam.getUserId()) {
						getBottomItems();
					} else {
						doCallBackIfCould();
					}
				} else {
					//游客查看自己的生活圈，不需要金币、e金币、鲜花等
					doCallBackIfCould();
				}
			}

			@Override
			public void onFail(Exception arg0) {
				super.onFail(arg0);
				arg0.printStackTrace();
				mbCardHeaderRequestDone = true;
				// The level, wallet and flower flags are marked done because those requests are
				// never started when the header fails.
				mbLevelRequestDone = true;
				mbGetWalletGoldDone = true;
				mbGetWalletEmoneyDone = true;
				mbGetFlowerCountDone = true;
				
				doCallBackIfCould();
				callbackException("loadCardHeaderData failed!", arg0);
			}
		}, mlUserId, mbIsOtherUser, isCacheFirst);
	}
	
	private void requestLevelInfo() {
		CardCmd.loadCardHeaderLevelData(new StarCallBack<CardHeaderLevelInfo>() {

			@Override
			public void onSuccess(CardHeaderLevelInfo result) {
				CardHeaderGatherCmd.this.setCardUserInfo(result);
				mbLevelRequestDone = true;
				Logger.i(TAG, "loadCardHeaderLevelData success");
				doCallBackIfCould();
			}

			@Override
			public void onFail(Exception arg0) {
				super.onFail(arg0);
				arg0.printStackTrace();
				mbLevelRequestDone = true;
				
				doCallBackIfCould();
				callbackException("loadCardHeaderLevelData failed!", arg0);
			}
			
		}, mlUserId);
	}
	
	/**
	 * Creates the User on first use, shared with setErpInfo, so whichever of the level and ERP
	 * results lands first makes it; a null level result leaves the User without level fields.
	 */
	private void setCardUserInfo(CardHeaderLevelInfo cardHeaderLevelInfo) {
		User user = mCardInfo.getUser();
		if (null == user) {
			user = new User();
			mCardInfo.setUser(user);
		}
		if (null == cardHeaderLevelInfo) {
			return ;
		}
		user.setLevel(cardHeaderLevelInfo.getCurLevel());
		user.setCexp(cardHeaderLevelInfo.getCurExp());
		user.setGap(cardHeaderLevelInfo.getNextLevelExp());
		user.setTitle(cardHeaderLevelInfo.getLevelName());
	}
	
	/**
	 * Fills the level background and medal list; a null result or null ERP payload leaves them
	 * unset, though the User is still created.
	 */
	private void setErpInfo(CardHeaderErpInfo cardHeaderErpInfo) {
		User user = mCardInfo.getUser();
		if (null == user) {
			user = new User();
			mCardInfo.setUser(user);
		}
		if (null == cardHeaderErpInfo || null == cardHeaderErpInfo.getErpResult()) {
			return ;
		}
		user.setLevelbg(cardHeaderErpInfo.getErpResult().getLevelBg());
		mCardInfo.setMedalsList(cardHeaderErpInfo.getErpResult().getCardErpMedals());
	}
	
	/**
	 * Reached only from a successful header load; builds the item list and starts the balance and
	 * flower lookups.
	 */
	private void getBottomItems(){
		IKvDataProvider kvProvider = AppFactory.instance().getDataCenter()
												.getKvProvider("com.nd.sdp.component.payment:CurrencyBalance");
		try {
			if (null != kvProvider && null != mCardInfo.getCardHeadInfo() 
					&& (mCardInfo.getCardHeadInfo().getIsShowGold() || mCardInfo.getCardHeadInfo().getIsShowEmoney())) {
				// Both wallet items are added whenever either is shown; filterBottomItem later
				// drops the hidden one, e.g. gold shown and e-money hidden leaves only gold.
				mistItems.add(new CardInfo.Item());
				mistItems.get(0).setStrIconResNmae(ID_GOLD_ICON);
				mistItems.add(new CardInfo.Item());
				mistItems.get(1).setStrIconResNmae(ID_EMONEY_ICON);
				JSONObject object = new JSONObject();
				object.put("payment_channel", "");
				// The same JSON string is the observer key and the request key; the return of
				// getString is unused, so balances reach this command only through
				// BalanceObserver.onChange.
				kvProvider.addObserver(object.toString(), new BalanceObserver(this));
				kvProvider.getString(object.toString());
			} else {
				mbGetWalletGoldDone = true;
				mbGetWalletEmoneyDone = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(mCardInfo.getCardHeadInfo() != null && mCardInfo.getCardHeadInfo().getIsShowFlower()){ 
			// Appended before the load starts, so its callback can address it as the last entry;
			// if the result is null or the load fails, it keeps no icon name and filterBottomItem
			// drops it.
			mistItems.add(new Item());
			CardCmd.loadFlowerCountOfPackage(new StarCallBack<FlowerCountOfPackage>() {

				@Override
				public void onSuccess(FlowerCountOfPackage result) {
					mbGetFlowerCountDone = true;
					if(result != null){
						mistItems.get(mistItems.size()-1).setValue(Long.toString(result.getFlowerCount()));
						mistItems.get(mistItems.size()-1).setStrIconResNmae(ID_FLOWER_ICON);
					}
					Logger.i(TAG, "loadFlowerCountOfPackage success");
					doCallBackIfCould();
				}

				@Override
				public void onFail(Exception arg0) {
					super.onFail(arg0);
					arg0.printStackTrace();
					mbGetFlowerCountDone = true;
					doCallBackIfCould();
					callbackException("loadFlowerCountOfPackage failed!", arg0);
				}
			}, mlUserId);
		} else {
			mbGetFlowerCountDone = true;
		}
		mCardInfo.setItems(mistItems);
		// When no wallet or flower load was started, no callback will arrive to finish the job, so
		// a completion attempt is made here.
		if(isBottomDataSuccess()){
			doCallBackIfCould();
		}
	}
	
	/**
	 * Filters the items against the header's show flags just before handing the card over, so the
	 * delivered card holds only the kinds meant to be shown.
	 */
	private void doCallBackIfCould() {
		if (isPblOriginalDataSuccess() == true
				&& isBottomDataSuccess() == true) {
			if (mFinalResultCallBack != null) {
				//mCardInfo原始数据是PBL接口和省商务接口获取的，筛选后就是最终界面的数据
				filterBottomItem(); 
				mFinalResultCallBack.onSuccess(mCardInfo);
			}
		}
	}

	private boolean isPblOriginalDataSuccess() {
		return this.mbCardHeaderRequestDone && this.mbErpRequestDone
				&& this.mbLevelRequestDone;
	}

	/**
	 * && binds tighter than ||, so this reads: guest, or another user, or all three of gold,
	 * e-money and flower done.
	 */
	private boolean isBottomDataSuccess() {
		//1.是自己的信息但不是游客就必须等待CardHeaderDone以及gold\emoney\flower请求的完成
		//2.是别人的信息或者是游客就只等待CardHeaderDone
		return UCManager.getInstance().isGuest()
				|| mlUserId != URLParam.getUserId()
				|| (this.mbGetWalletGoldDone ) && (this.mbGetWalletEmoneyDone)
				&& this.mbGetFlowerCountDone;
	}

	/**
	 * Keeps, in list order, each item whose icon name matches a kind the header shows; with no
	 * header or an empty list, the card gets an empty list.
	 */
	private void filterBottomItem(){
		List<Item> itemList = mCardInfo.getItems();
		List<Item> finalItemList = new ArrayList<Item>();
		CardInfo.Item item = null;
		if (mCardInfo.getCardHeadInfo() != null && itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++ ) {
				item = itemList.get(i);
				if (ID_GOLD_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowGold() ) {
					finalItemList.add(item);
				} else if (ID_EMONEY_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowEmoney() ) {
					finalItemList.add(item);
				} else if (ID_FLOWER_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowFlower() ) {
					finalItemList.add(item);
				}
			}
		}
		mCardInfo.setItems(finalItemList);
	}

	/**
	 * Called from BalanceObserver; it needs the gold and e-money items at indices 0 and 1, which
	 * getBottomItems adds before registering the observer.
	 */
	void setGoldAndEmoneyBalance(String gold ,String emoney)
	{
		mistItems.get(0).setValue(gold);
		mbGetWalletGoldDone = true;
		mistItems.get(1).setValue(emoney);
		mbGetWalletEmoneyDone = true;
		doCallBackIfCould();
	}
	//监听金钱变化的内部类
	private static class BalanceObserver implements IKvDataObserver {
		/**
		 * A static nested class, so the command is reached only through this reference.
		 */
		private CardHeaderGatherCmd mCmd;
		private BalanceObserver(CardHeaderGatherCmd cmd){
			mCmd = cmd;
		}
		
		@Override
		public void onChange(final KvDataProviderBase provider, String arg1,String value) {
			// Unregisters itself through a separate command whose outcome is only logged; the
			// balances below are applied regardless.
			BaseCmd.doCommand(new StarRequest<Object>() {
				@Override
				public Object execute() throws Exception {
					provider.removeObserver(BalanceObserver.this);
					return null;
				}
			}, new StarCallBack<Object>() {

				@Override
				public void onSuccess(Object result) {
					Logger.i(TAG, "remove BalanceObserver success");
				}

				@Override
				public void onFail(Exception e) {
					Logger.w(TAG, "remove BalanceObserver failed : " + e.getMessage());
				}
			});

			Logger.i(TAG, "BalanceObserver returned some value");
			if(null != mCmd){
				// Defaults that are sent when a channel is missing from the array or parsing
				// fails.
				String balanceGold = "0";
				String balanceEmoney = "0";
				try {	
					JSONArray array = new JSONArray(value);
					JSONObject object;
					// Expects an array of objects carrying code and balance, e.g. one entry with
					// code CHANNEL_GOLD and balance "12" gives gold "12" and e-money "0".
					for(int i = 0; i < array.length(); ++i)
					{
						object = array.optJSONObject(i);
						if ("CHANNEL_EMONEY".equals(object.optString("code")))
						{
							balanceEmoney = object.optString("balance");
							Logger.i(TAG, "BalanceObserver success of balanceEmoney");
						}

						if ("CHANNEL_GOLD".equals(object.optString("code")))
						{
							balanceGold = object.optString("balance");
							Logger.i(TAG, "BalanceObserver success of some balanceGold");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				// Reached whenever mCmd is set, so the wallet flags are marked done even after a
				// parse failure.
				mCmd.setGoldAndEmoneyBalance(balanceGold,balanceEmoney);
			}
		}

	}
}
