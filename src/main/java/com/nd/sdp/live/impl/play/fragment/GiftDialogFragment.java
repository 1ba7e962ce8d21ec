/*
 * Shows a dialog anchored to the bottom of the screen where a viewer picks a gift and a quantity
 * and sends it, with the gift catalogue split into grids inside a ViewPager. The presenter created
 * in onViewCreated fetches the goods list and calls back refreshGoodsList, which builds one
 * GridView per page and restores or defaults the highlighted gift. The send button checks the
 * wallet balance, which a key-value observer keeps current, and asks the presenter to create a
 * live or replay gift order; the order reply is forwarded as payment parameters through an app
 * event. Selected gift and quantity are read from the hosting EntertainmentLivePlayActivity in
 * onCreate and written back in onDestroyView, so they survive reopening the dialog. Orientation
 * decides page size and column count, and a configuration change rebuilds the pages from the
 * cached goods entity.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftPresenter;
import com.nd.sdp.live.impl.play.EntertainmentLivePlayActivity;
import com.nd.sdp.live.impl.play.adapter.GiftGridViewAdapter;
import com.nd.sdp.live.impl.play.adapter.GiftViewPagerAdapter;
import com.nd.sdp.live.impl.play.adapter.GiftViewPagerListener;
import com.nd.sdp.live.impl.play.widget.GiftNumInputBar;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: canOperateView reports whether the fragment is still attached, and
 * the refresh methods receive the presenter's results. One onClick handles the quantity chips, the
 * wallet row and the send button.
 */
public class GiftDialogFragment extends DialogFragment implements ILiveGiftContract.View, View.OnClickListener {
    /**
     * Host activity captured in onAttach. It is used for the presenter, reminders and recharge
     * navigation, and is checked against EntertainmentLivePlayActivity to share selection state.
     */
    protected Activity act;
    LinearLayout llLiveGiftMoney;
    RelativeLayout rlLiveGift;
    TextView tvWalletEmoneyBalance;
    ImageView liveGiftLineTop;
    ImageView liveGiftLineBottom;
    RelativeLayout rlLiveGiftPagePoint;
    /**
     * Chooses the send path: 0 sends a live gift to receiverId, and any other value sends a replay
     * gift without a receiver.
     */
    long xLauncherMode;
    String xsid;
    long receiverId;
    RelativeLayout rlLiveGiftBar;
    TextView tvLiveGiftBarLeft;
    TextView tvNum1;
    TextView tvNum11;
    TextView tvNum66;
    TextView tvNum188;
    TextView tvNum520;
    TextView tvNum999;
    TextView tvNum1314;
    TextView tvNumCustom;
    HorizontalScrollView hsvGifNum;
    Button btLiveGiftSend;
    /**
     * Last known wallet balance, static so every instance of this dialog shares it. It is set to 0
     * whenever the provider has no value or an unparsable one, and it is compared with price times
     * quantity before sending.
     */
    public static long walletEmoneyBalance = 0;
    private GiftViewPagerAdapter mGiftViewPagerAdapter;
    private GiftNumInputBar mGiftNumInputBar;
    LayoutInflater inflater;
    LiveGiftPresenter mLiveGiftPresenter = null;
    /**
     * Gift currently highlighted. It stays null until a list arrives or the activity supplies one,
     * and sending is refused while it is null.
     */
    private GoodsInfoItems selectedGoodsInfoItem = null;
    /**
     * Quantity to send, 1 by default. Any value outside the preset chips is shown on the custom
     * chip, and values of 0 or below block sending.
     */
    private int selectedNum = 1;
    Dialog giftDialog;
    GoodsInfoEntity goodsInfoEntity;
    /**
     * Full gift catalogue from the last successful response. Page adapters receive this same list
     * plus a page index, and grid clicks index into it.
     */
    List<GoodsInfoItems> giftList = new ArrayList<GoodsInfoItems>();
    /**
     * One GridView per page, rebuilt on every refreshGoodsList; entry p in this list is page p of
     * the ViewPager.
     */
    private List<GridView> mGridViewList = new ArrayList<GridView>();
    private ViewPager mViewPager;
    private LinearLayout ll_container;
    private ImageView iv_cur_point;// 当前的选中的小圆点

    /**
     * Number of pages, ceil(items / pageSize); for 17 gifts at 8 per page it is 3.
     */
    private int pageCount;
    /**
     * Gifts per page: 8 in portrait and 7 in landscape. onViewCreated and reSizeGiftDialog reset
     * it, and it only takes effect when the grids are rebuilt.
     */
    private int pageSize = 8;
    private int numColumns = 4;
    private GiftViewPagerListener mGiftViewPagerListener;

    /**
     * Stores the launch mode, session id and receiver in the arguments bundle, which the fragment
     * framework keeps across recreation. The keys must match those read in onCreate.
     */
    public static GiftDialogFragment newInstance(long xLauncherMode, String xsid, long receiverId) {
        GiftDialogFragment f = new GiftDialogFragment();

        // Supply xLauncherMode input as an argument.
        Bundle args = new Bundle();
        args.putLong("xLauncherMode", xLauncherMode);
        args.putString("xSid", xsid);
        args.putLong("receiverId", receiverId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their defaults of 0, null and 0, which selects
        // the live send path.
        Bundle bundle = getArguments();
        if (bundle != null) {
            xLauncherMode = bundle.getLong("xLauncherMode");
            xsid = bundle.getString("xSid");
            receiverId = bundle.getLong("receiverId");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Live_Dialog_FullScreen);


        // act is already set here because onAttach runs before onCreate. Pulling the activity's
        // stored gift and quantity restores the choice made the last time this dialog was open.
        if (act != null) {
            if (act instanceof EntertainmentLivePlayActivity) {
                selectedGoodsInfoItem = ((EntertainmentLivePlayActivity) act).getSelectedGoodsInfoItem();
                selectedNum = ((EntertainmentLivePlayActivity) act).getSelectedNum();
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_RESIZE resizes the dialog window when the keyboard appears for the custom
        // quantity input.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Applies the dialog height and panel height for the current orientation; it needs
        // getDialog and rlLiveGift, both of which are ready by onResume.
        reSizeGiftDialog(getResources().getConfiguration().orientation);
        TextView num;
        // Maps the restored quantity to its chip. Any value not among the presets, such as 7,
        // falls to default, which writes "7" above the custom label and highlights that chip.
        switch (selectedNum) {
            case 1:
                setGiftNumSeclectionBg(R.id.live_gift_num_1);
                num = tvNum1;
                break;
            case 11:
                setGiftNumSeclectionBg(R.id.live_gift_num_11);
                num = tvNum11;
                break;
            case 66:
                setGiftNumSeclectionBg(R.id.live_gift_num_66);
                num = tvNum66;
                break;
            case 188:
                setGiftNumSeclectionBg(R.id.live_gift_num_188);
                num = tvNum188;
                break;
            case 520:
                setGiftNumSeclectionBg(R.id.live_gift_num_520);
                num = tvNum520;
                break;
            case 999:
                setGiftNumSeclectionBg(R.id.live_gift_num_999);
                num = tvNum999;
                break;
            case 1314:
                setGiftNumSeclectionBg(R.id.live_gift_num_1314);
                num = tvNum1314;
                break;
            default:
                setCustomNumTxt(selectedNum);
                setGiftNumSeclectionBg(R.id.live_gift_num_custom);
                num = tvNumCustom;
                break;

        }
        final TextView textView = num;
        hsvGifNum.setSmoothScrollingEnabled(true);
        if (act != null) {
            if (act instanceof EntertainmentLivePlayActivity) {
                // Posting defers the measurement until after layout, when getLeft and getRight
                // hold real values.
                hsvGifNum.post(new Runnable() {

                    @Override
                    public void run() {

                        // Scrolls so the chosen chip's center sits near the scroll view's center.
                        // For a chip spanning 600 to 700 and a scroll view spanning 0 to 400, x is
                        // 650 and center is 200, so the view scrolls to 450. A chip left of center
                        // causes no scroll.
                        int x = (textView.getRight() + textView.getLeft()) / 2;
                        int center = (hsvGifNum.getLeft() + hsvGifNum.getRight()) / 2;
                        if (x > center) {
                            hsvGifNum.smoothScrollTo(x - center, 0);
                        }

                    }
                });
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hands the current gift and quantity back to the host activity so the next dialog
        // instance's onCreate can restore them.
        if (act != null) {
            if (act instanceof EntertainmentLivePlayActivity) {
                ((EntertainmentLivePlayActivity) act).setSelectedGoodsInfoItem(getSelectedGoodsInfoItem());
                ((EntertainmentLivePlayActivity) act).setSelectedNum(getSelectedNum());
            }
        }
        // This pairs with the addObserver in getWalletEmoneyBalance, called from onViewCreated, so
        // a destroyed view no longer receives balance updates. Without the wallet there is none.
        if (VLC_Config.providerCoin != null) {
            VLC_Config.providerCoin.removeObserver(mIKvDataObserver);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog directly, repeating the style given to setStyle in onCreate. Window
        // gravity is set to bottom with full width, and reSizeGiftDialog later fixes the height.
        giftDialog = new Dialog(getActivity(), R.style.Live_Dialog_FullScreen);
        giftDialog.setCancelable(true);// 按返回键可以取消
        giftDialog.setCanceledOnTouchOutside(false);// 点击Dialog以外的地方不取消
        Window window = giftDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return giftDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the root's own layout params from XML are not applied; the
        // dialog window size is set separately in reSizeGiftDialog.
        View rootView = inflater.inflate(R.layout.live_fragment_entertainment_gift, null);

        rlLiveGift = rootView.findViewById(R.id.rl_live_gift);
        // An empty listener makes the panel clickable. Touches inside it are consumed there and
        // never reach the decor view's touch listener, which closes the dialog on taps outside the
        // panel.
        rlLiveGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mViewPager = rootView.findViewById(R.id.vp_live_gift);

        llLiveGiftMoney = rootView.findViewById(R.id.ll_live_gift_money);
        llLiveGiftMoney.setOnClickListener(this);

        tvWalletEmoneyBalance = rootView.findViewById(R.id.tv_live_wallet_emoney_balance);
        liveGiftLineTop = rootView.findViewById(R.id.live_gift_line_top);
        liveGiftLineBottom = rootView.findViewById(R.id.live_gift_line_bottom);
        rlLiveGiftPagePoint = rootView.findViewById(R.id.rl_live_gift_page_point);
        ll_container = rootView.findViewById(R.id.ll_live_gift_point_container);// 小圆点容器
        iv_cur_point = rootView.findViewById(R.id.iv_live_gift_point_blue);// 蓝色的当前的圆点
        // The listener receives the dot container and the moving dot; refreshGoodsList later tells
        // it the starting page and page count through initData.
        mGiftViewPagerListener = new GiftViewPagerListener(act,ll_container,iv_cur_point);
        mViewPager.addOnPageChangeListener(mGiftViewPagerListener);// 设置页面切换监听器

        rlLiveGiftBar = rootView.findViewById(R.id.live_gift_bar);
        tvLiveGiftBarLeft = rootView.findViewById(R.id.live_gift_bar_left);
        tvNum1 = rootView.findViewById(R.id.live_gift_num_1);
        tvNum11 = rootView.findViewById(R.id.live_gift_num_11);
        tvNum66 = rootView.findViewById(R.id.live_gift_num_66);
        tvNum188 = rootView.findViewById(R.id.live_gift_num_188);
        tvNum520 = rootView.findViewById(R.id.live_gift_num_520);
        tvNum999 = rootView.findViewById(R.id.live_gift_num_999);
        tvNum1314 = rootView.findViewById(R.id.live_gift_num_1314);
        tvNumCustom = rootView.findViewById(R.id.live_gift_num_custom);

        tvNum1.setOnClickListener(this);
        tvNum11.setOnClickListener(this);
        tvNum66.setOnClickListener(this);
        tvNum188.setOnClickListener(this);
        tvNum520.setOnClickListener(this);
        tvNum999.setOnClickListener(this);
        tvNum1314.setOnClickListener(this);
        tvNumCustom.setOnClickListener(this);

        hsvGifNum = rootView.findViewById(R.id.hsv);
        hsvGifNum.setOnClickListener(this);
        btLiveGiftSend = rootView.findViewById(R.id.bt_live_gift_send);
        btLiveGiftSend.setOnClickListener(this);

        // The custom quantity bar starts hidden and is opened by the custom chip. Its confirm
        // callback stores the number, labels and highlights the custom chip, then closes the bar
        // and keyboard.
        mGiftNumInputBar = rootView.findViewById(R.id.gift_num_input_bar);
        mGiftNumInputBar.setVisibility(View.GONE);
        mGiftNumInputBar.setGiftNumSureOnClickListener(new GiftNumInputBar.GiftNumSureOnClickListener() {

            @Override
            public void onGiftNumSureClick(View view, int awardNum) {
                selectedNum = awardNum;
                setCustomNumTxt(awardNum);
                setGiftNumSeclectionBg(R.id.live_gift_num_custom);
                hideGiftNumInputBar();
            }
        });
        // Calls getDialog, which works here because DialogFragment creates the dialog before
        // inflating the view.
        initGiftNumInputBarSoftInputListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets grid dimensions before the request so the first refreshGoodsList pages the list for
        // the current orientation. Other orientation values keep the previous sizes.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏就显示7个礼物
            pageSize = 7;
            numColumns = 7;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            pageSize = 8;
            numColumns = 4;
        }
        // The presenter answers through refreshGoodsList; the wallet balance is read and observed
        // right after the request is made.
        mLiveGiftPresenter = new LiveGiftPresenter(act, this);
        // 获取商品列表
        mLiveGiftPresenter.requestGoodsList(0, 100);
        getWalletEmoneyBalance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes for the new orientation, then rebuilds the pages with the new pageSize and
        // numColumns from the cached entity. Before any list has arrived goodsInfoEntity is null,
        // and the rebuild does nothing.
        reSizeGiftDialog(newConfig.orientation);
        refreshGoodsList(goodsInfoEntity, null);
    }

    /**
     * 判断屏幕方向，动态调整LayOut
     * @param orientation
     */
    private void reSizeGiftDialog(int orientation) {
        // Portrait gets 8 gifts in 4 columns, a 400 dp window and a 280 dp gift panel. Any other
        // orientation, including undefined, gets the landscape layout: 7 gifts in one row of 7, a
        // full-height window and a 200 dp panel. Only sizes change here; existing grids keep their
        // old column count until refreshGoodsList runs.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            pageSize = 8;
            numColumns = 4;
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 400f));
            ViewGroup.LayoutParams layoutParams = rlLiveGift.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 280f);
            rlLiveGift.setLayoutParams(layoutParams);
        } else {
            //横屏
            pageSize = 7;
            numColumns = 7;
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams layoutParams = rlLiveGift.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 200f);
            rlLiveGift.setLayoutParams(layoutParams);
        }
    }
    @Override
    public boolean canOperateView() {
        return isAdded();
    }

    /**
     * Consume and profit results are not shown in this dialog, so both callbacks do nothing.
     */
    @Override
    public void refreshConsume(LiveConsumeOrProfitEntity o, BaseException e) {

    }

    @Override
    public void refreshProfit(LiveConsumeOrProfitEntity o, BaseException e) {

    }

    @Override
    public void refreshGoodsList(GoodsInfoEntity o, BaseException e) {
        // A failed request only logs. A null entity with no error is ignored, leaving the current
        // pages untouched.
        if (e != null) {
            AppDebugUtils.logd(getClass().getSimpleName(), "获取商城礼物失败");
        } else {
            if (o != null) {

                goodsInfoEntity = o;
                // giftList is cleared and refilled in place rather than replaced, since each page
                // adapter holds a reference to this same list.
                giftList.clear();
                giftList.addAll(o.getItems());
                mGridViewList.clear();

                // 获取页数
                pageCount =  (int) Math.ceil((float)giftList.size() / pageSize);
                int sAdapterIndex = 0;

                for (int i = 0; i < pageCount; i++) {
                    GridView gridView;
                    gridView = new GridView(getActivity());
                    // Each adapter gets the whole list plus its page index i and pageSize, so it
                    // presents only that page's slice.
                    final GiftGridViewAdapter giftGridViewAdapter = new GiftGridViewAdapter(getActivity(), giftList, i, pageSize);
                    gridView.setAdapter(giftGridViewAdapter);

                    gridView.setNumColumns(numColumns);

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                            // The adapter's item id is used as an index into the full giftList,
                            // not as the position within the page. Clearing every page first keeps
                            // only one highlighted cell across the whole pager.
                            long selected_Id = giftGridViewAdapter.getItemId(position);
                            GoodsInfoItems goodsInfoItems = giftList.get(new Long(selected_Id).intValue());
                            if (goodsInfoItems != null) {
                                setGoodsInfoItemsGirdViewToAllNoSelected();
                                selectedGoodsInfoItem = goodsInfoItems;
                                giftGridViewAdapter.setSeclection(position);
                                giftGridViewAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    mGridViewList.add(gridView);
                }
                //对选中的GridView做高亮
                if (giftList != null && giftList.size() > 0) {
                    // A previous selection's index is split into page and cell: index 10 at 8 per
                    // page gives page 10/8 = 1 and cell 10%8 = 2.
                    if (selectedGoodsInfoItem != null) {
                        // Finds the previously selected gift by id in the new list. If no id
                        // matches, sAdapterIndex stays 0 and the first cell is highlighted while
                        // selectedGoodsInfoItem keeps its earlier value.
                        for (int i = 0; i < giftList.size(); i++) { // 根据item的id获取所在的位置
                            GoodsInfoItems goodsInfoItems = giftList.get(i);
                            if (goodsInfoItems.getId().equals(selectedGoodsInfoItem.getId())) {
                                sAdapterIndex = i;
                                break;
                            }
                        }
                        // sAdapterIndex是位置值，但是存在分页之后，当前页需要的位置是sAdapterIndex%pagesize
                        ((GiftGridViewAdapter) mGridViewList.get(sAdapterIndex / pageSize).getAdapter()).setSeclection(sAdapterIndex % pageSize);
                        ((GiftGridViewAdapter) mGridViewList.get(sAdapterIndex / pageSize).getAdapter()).notifyDataSetChanged();
                    } else {
                        // With no previous selection, the first gift becomes the selection and is
                        // highlighted on page 0.
                        GoodsInfoItems goodsInfoItems = giftList.get(0);
                        if (goodsInfoItems != null) {
                            setGoodsInfoItemsGirdViewToAllNoSelected();
                            this.selectedGoodsInfoItem = goodsInfoItems;
                            ((GiftGridViewAdapter) mGridViewList.get(0).getAdapter()).setSeclection(0);
                            ((GiftGridViewAdapter) mGridViewList.get(0).getAdapter()).notifyDataSetChanged();
                        }
                    }
                }
                // The dots, the adapter and the current page all start at the selected gift's
                // page, so the pager opens where the highlighted gift is.
                mGiftViewPagerListener.initData(sAdapterIndex/pageSize,pageCount);
                mGiftViewPagerAdapter = new GiftViewPagerAdapter(getActivity(), mGridViewList);
                mViewPager.setAdapter(mGiftViewPagerAdapter);
                mViewPager.setCurrentItem(sAdapterIndex / pageSize);
                mGiftViewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refreshLiveSendGift(GiftSendResp resp, BaseException e) {
        // The error argument is not read. A null response or status 2 shows the order failure
        // message, status 0 forwards the payment data, and any other status gives no feedback.
        if (resp == null) {
            RemindUtils.instance.showMessage(getActivity(), R.string.live_gift_create_order_fail);
        } else {
            if (resp.getStatus() == 2) {
                RemindUtils.instance.showMessage(getActivity(), R.string.live_gift_create_order_fail);
            } else if (resp.getStatus() == 0) {
                // Packs the order fields from the response content into a nested pay_params map
                // and tags it with the source component id. It then triggers the payment event
                // through AppFactory's event bus, with this activity as context.
                Map<String, Object> giftSendRespMap = new HashMap<>();
                giftSendRespMap.put(VipConstant.SOURCE_COMPONENT_ID_KEY, VipConstant.SOURCE_COMPONENT_ID_VALUE);

                Map<String, Object> pay_params = new HashMap<>();
                pay_params.put("code", resp.getContent().getCode());
                pay_params.put("message", resp.getContent().getMessage());
                pay_params.put("order_id", resp.getContent().getOrder_id());
                pay_params.put("pay_type", resp.getContent().getPay_type());
                pay_params.put("payment_channel", resp.getContent().getPayment_channel());
                pay_params.put("quick_pay", resp.getContent().getQuick_pay());
                pay_params.put("status_code", resp.getContent().getStatus_code());
                pay_params.put("to_open", resp.getContent().isTo_open());
                pay_params.put("exempt", resp.getContent().isExempt());
                giftSendRespMap.put("pay_params", pay_params);

                MapScriptable gsrMapScriptable = new MapScriptable();
                gsrMapScriptable.putAll(giftSendRespMap);
                AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), VipConstant.VIP_PAY_ENENT_CALL, gsrMapScriptable);
            }
        }
    }

    @Override
    public void refreshReplaySendGift(GiftSendResp resp, BaseException e) {
        if (resp == null) {
            RemindUtils.instance.showMessage(getActivity(), R.string.live_gift_create_order_fail);
        } else {
            if (resp.getStatus() == 2) {
                RemindUtils.instance.showMessage(getActivity(), R.string.live_gift_create_order_fail);
            } else if (resp.getStatus() == 0) {
                Map<String, Object> giftSendRespMap = new HashMap<>();
                giftSendRespMap.put(VipConstant.SOURCE_COMPONENT_ID_KEY, VipConstant.SOURCE_COMPONENT_ID_VALUE);

                Map<String, Object> pay_params = new HashMap<>();
                pay_params.put("code", resp.getContent().getCode());
                pay_params.put("message", resp.getContent().getMessage());
                pay_params.put("order_id", resp.getContent().getOrder_id());
                pay_params.put("pay_type", resp.getContent().getPay_type());
                pay_params.put("payment_channel", resp.getContent().getPayment_channel());
                pay_params.put("quick_pay", resp.getContent().getQuick_pay());
                pay_params.put("status_code", resp.getContent().getStatus_code());
                pay_params.put("to_open", resp.getContent().isTo_open());
                pay_params.put("exempt", resp.getContent().isExempt());
                giftSendRespMap.put("pay_params", pay_params);

                MapScriptable gsrMapScriptable = new MapScriptable();
                gsrMapScriptable.putAll(giftSendRespMap);
                AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), VipConstant.VIP_PAY_ENENT_CALL, gsrMapScriptable);
            }

        }
    }

    /**
     * 设置所有GoodsInfoItems将点击状态为置为背景色
     */
    void setGoodsInfoItemsGirdViewToAllNoSelected() {
        // Clears the highlight on every page by setting selection -1. It is called before a new
        // gift is highlighted so that only one cell stays marked.
        for (int i = 0; i < mGridViewList.size(); i++) {
            ListAdapter adapter = mGridViewList.get(i).getAdapter();
            if (adapter instanceof GiftGridViewAdapter) {
                ((GiftGridViewAdapter) adapter).setSeclection(-1);
                ((GiftGridViewAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each id matches at most one of these independent checks. A preset chip highlights itself
        // and sets selectedNum directly.
        int id = view.getId();
        if (id == R.id.live_gift_num_1) {

            setGiftNumSeclectionBg(id);
            selectedNum = 1;
        }

        if (id == R.id.live_gift_num_11) {

            setGiftNumSeclectionBg(id);
            selectedNum = 11;
        }
        if (id == R.id.live_gift_num_66) {

            setGiftNumSeclectionBg(id);
            selectedNum = 66;
        }
        if (id == R.id.live_gift_num_188) {

            setGiftNumSeclectionBg(id);
            selectedNum = 188;
        }
        if (id == R.id.live_gift_num_520) {

            setGiftNumSeclectionBg(id);
            selectedNum = 520;
        }
        if (id == R.id.live_gift_num_999) {

            setGiftNumSeclectionBg(id);
            selectedNum = 999;
        }
        if (id == R.id.live_gift_num_1314) {

            setGiftNumSeclectionBg(id);
            selectedNum = 1314;
        }

        if (id == R.id.live_gift_num_custom) {
            // The custom chip does not change selectedNum itself; the number is set when the input
            // bar's confirm button is pressed.
            showGiftNumInputBar();
        }

        if (id == R.id.ll_live_gift_money) {
            // 跳转到钱包充值页面
            SmartLiveSDPManager.instance.goWalletRechargePage(act);
        }

        if (id == R.id.bt_live_gift_send) {
            // Send checks run in order: a gift is chosen, the quantity is positive, then the
            // balance is enough.
            if (selectedGoodsInfoItem == null) {
                RemindUtils.instance.showMessage(act, R.string.live_gift_select_please);
                return;
            }

            if (selectedNum <= 0) {
                RemindUtils.instance.showMessage(act, R.string.live_gift_num_select_please);
                return;
            }
            // Price comes from the first SKU's first price entry. With a new_price of 2.5 and a
            // quantity of 11 the cost is 27.5, so a balance of 27 opens the recharge prompt
            // instead of sending.
            double price = selectedGoodsInfoItem.getSku().get(0).getPrice().get(0).getNew_price();
            if (walletEmoneyBalance < price * selectedNum) {
                showRechargeDialog();
            } else {
                // 赠送礼物调用发送礼物接口
                if (xLauncherMode == 0) {
                    mLiveGiftPresenter.requestLiveSendGift(xsid, receiverId, selectedGoodsInfoItem, selectedNum);
                } else {
                    mLiveGiftPresenter.requestRepalySendGift(xsid, selectedGoodsInfoItem, selectedNum);
                }
            }
        }
    }

    private void showRechargeDialog() {
        // Cancel just closes the prompt, while the positive button opens the wallet recharge page,
        // the same as tapping the balance row.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.live_gift_no_money));
        builder.setNegativeButton(getString(R.string.live_common_cancel), null);
        builder.setPositiveButton(getString(R.string.live_gift_torecharge), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SmartLiveSDPManager.instance.goWalletRechargePage(act);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //自定义礼物赠送数量时，更新文本框内容
    public void setCustomNumTxt(int selectedNum) {
        // Also writes the field, so callers need not set selectedNum separately. A value of 0
        // shows only the label; any other value, such as 520, shows "520" on a line above the
        // label.
        this.selectedNum = selectedNum;
        if (selectedNum == 0) {
            tvNumCustom.setText(getString(R.string.live_gift_num_custom));
        } else {
            tvNumCustom.setText(selectedNum + "\n" + getString(R.string.live_gift_num_custom));
        }
    }

    //当点击对应礼物数量时，改变背景色
    public void setGiftNumSeclectionBg(int id) {
        // Highlights exactly the chip whose id matches and clears the rest. An id that matches
        // none, such as the send button's, clears all eight.
        if (id == R.id.live_gift_num_1) {
            tvNum1.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum1.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_11) {
            tvNum11.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum11.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_66) {
            tvNum66.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum66.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_188) {
            tvNum188.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum188.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_520) {
            tvNum520.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum520.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_999) {
            tvNum999.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum999.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_1314) {
            tvNum1314.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNum1314.setBackgroundResource(android.R.color.transparent);
        }
        if (id == R.id.live_gift_num_custom) {
            tvNumCustom.setBackgroundResource(R.drawable.live_gift_selection_bg);
        } else {
            tvNumCustom.setBackgroundResource(android.R.color.transparent);
        }
    }

    //当软键盘弹出或隐藏时，执行的逻辑
    void setSoftInputStatus(int visibility) {
        // Hides or shows the bottom divider and page dots while the custom quantity bar is open.
        liveGiftLineBottom.setVisibility(visibility);
        rlLiveGiftPagePoint.setVisibility(visibility);
    }
    // 获取钱包账户余额
    IKvDataObserver mIKvDataObserver = new IKvDataObserver() {

        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String s, String value) {
            // Changes are ignored until onCreateView has found the balance view.
            if (tvWalletEmoneyBalance != null) {
                if (TextUtils.isEmpty(value)) {
                    tvWalletEmoneyBalance.setText("0");
                    walletEmoneyBalance = 0;
                } else {
                    // A non-numeric value such as "abc" is still shown as text but counts as a
                    // balance of 0.
                    tvWalletEmoneyBalance.setText("" + value);
                    try {
                        long balance = Long.parseLong(value);
                        walletEmoneyBalance = balance;
                    } catch (Exception e) {
                        walletEmoneyBalance = 0;
                    }
                }
            }
        }
    };
    /**
     * Registers the observer before reading, so later changes are delivered too. A missing value
     * shows 0, and any exception, including a null provider, also leaves the text and balance at
     * 0.
     */
    public void getWalletEmoneyBalance() {
        try {
            VLC_Config.providerCoin.addObserver("wallet_emoney_balance", mIKvDataObserver);
            Integer userInfo = VLC_Config.providerCoin.getInt("wallet_emoney_balance");
            if (userInfo == null) {
                tvWalletEmoneyBalance.setText("0");
                walletEmoneyBalance = 0;
            } else {
                tvWalletEmoneyBalance.setText("" + userInfo);
                walletEmoneyBalance = userInfo;
            }
        } catch (Exception e) {
            tvWalletEmoneyBalance.setText("0");
            walletEmoneyBalance = 0;
        }
    }

    //显示自定义礼物赠送数量输入框
    public void showGiftNumInputBar() {
        // Hides the divider and dots, then shows the bar prefilled with the current quantity, with
        // the caret at its end (position 3 for 520), and raises the keyboard. A quantity of 0 or
        // below leaves the field empty.
        setSoftInputStatus(View.GONE);
        mGiftNumInputBar.setVisibility(View.VISIBLE);
        if (selectedNum <= 0) {
            mGiftNumInputBar.getLiveGiftEditText().setText("");
        } else {
            mGiftNumInputBar.getLiveGiftEditText().setText("" + selectedNum);
            mGiftNumInputBar.getLiveGiftEditText().setSelection(("" + selectedNum).length());
        }
        showSoftInput(getActivity(), mGiftNumInputBar.getLiveGiftEditText());
    }

    //隐藏自定义礼物赠送数量输入框
    private void hideGiftNumInputBar() {
        // Reverses showGiftNumInputBar: restores the divider and dots, then hides the bar and the
        // keyboard.
        setSoftInputStatus(android.view.View.VISIBLE);
        mGiftNumInputBar.setVisibility(View.GONE);
        hideSoftInput(getActivity(), mGiftNumInputBar.getLiveGiftEditText());
    }

    /**
     * Focuses the field before requesting the keyboard, since the input method shows only for a
     * focused view. Any failure, such as a null activity, is caught and printed.
     */
    public static void showSoftInput(Activity act, EditText editText) {
        try {
            InputMethodManager inputManager = (InputMethodManager) act
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            editText.requestFocus();
            editText.setFocusable(true);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for the field's window; HIDE_NOT_ALWAYS leaves it open if it was
     * explicitly forced open.
     */
    public static void hideSoftInput(Activity act, EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调整软键盘显示或隐藏
    private void toggleSoftInput(Context context, EditText edtText) {
        // Acts only for an Activity context, flipping the keyboard between shown and hidden after
        // focusing the field.
        if (context != null && context instanceof Activity) {
            try {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                edtText.requestFocus();
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击关闭Dialog、隐藏软件盘
     */
    private void initGiftNumInputBarSoftInputListener(){
        // Listens on the decor view for finger-up. A touch outside the window, or inside it but
        // outside the gift panel, closes the quantity bar if it is open with focus and otherwise
        // dismisses the dialog. Returning false leaves the event unconsumed.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final boolean isOutOfBounds = isOutOfBounds(getContext(), motionEvent);
                    if (isOutOfBounds) {
                        if (getDialog().getCurrentFocus() != null &&
                                getDialog().getCurrentFocus().getWindowToken() != null &&
                                mGiftNumInputBar.getVisibility() == View.VISIBLE) {
                            hideGiftNumInputBar();
                        } else {
                            GiftDialogFragment.this.dismiss();
                        }
                    } else {
                        // Raw screen coordinates are compared with the panel's global visible
                        // rectangle, so a tap in the blank area above the panel counts as outside
                        // it.
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        Rect rect = new Rect();
                        rlLiveGift.getGlobalVisibleRect(rect);
                        if (!rect.contains(x, y)) {
                            if (getDialog().getCurrentFocus() != null &&
                                    getDialog().getCurrentFocus().getWindowToken() != null &&
                                    mGiftNumInputBar.getVisibility() == View.VISIBLE) {
                                hideGiftNumInputBar();
                            } else {
                                GiftDialogFragment.this.dismiss();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the decor view that the listener is attached to. The touch
        // slop widens the bounds: with a slop of 16 px, a touch at x = -10 is inside and x = -20
        // is outside. A missing window counts as outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getDialog().getWindow();
        if (window == null)
            return true;
        final View decorView = window.getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * These setters and getters let the host activity exchange the selection. Setting them after
     * onResume does not update the chip or grid highlights.
     */
    public void setSelectedGoodsInfoItem(GoodsInfoItems selectedGoodsInfoItem) {
        this.selectedGoodsInfoItem = selectedGoodsInfoItem;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public GoodsInfoItems getSelectedGoodsInfoItem() {
        return selectedGoodsInfoItem;
    }

    public int getSelectedNum() {
        return selectedNum;
    }
}
