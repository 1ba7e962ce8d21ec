/*
 * Shows one anchor's profile card (avatar, nickname with a gender icon, area, fan count,
 * signature) and a follow button whose look and click action depend on the current follow status.
 * newInstance packs the arguments, and onCreate reads them back into fields. onViewCreated binds
 * the views, wires the avatar click, builds the presenter with this fragment as its view and asks
 * it for the anchor's data. setAnchorUserInfo fills the card, then calls setAttentionUI, which
 * stores the status in the button's tag. It then installs a click listener that reads that tag and
 * follows or unfollows, reloading the card after a non-null response.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.FollowsOperationDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.dao.resp.FollowsOperationResp;
import com.nd.sdp.live.core.list.presenter.LiveAnchorContract;
import com.nd.sdp.live.core.list.presenter.imp.LiveAnchorPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.mmyzone.ui.LiveOtherUserHomeActivity;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterActivity;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartAnchorFragment extends BaseFragment implements LiveAnchorContract.View {
    private ImageView ivAnchorHeadpic;
    private TextView tvAnchorNickname;
    private TextView tvAnchorArea;
    private TextView tvAnchorfans;
    private TextView tvAnchorSign;
    private Button btnAnchorAttention;
    private LiveAnchorContract.Presenter presenter;
    /**
     * Id of the anchor whose card is shown. It is read from the arguments, passed to the
     * presenter, and compared with the signed-in user's id on avatar clicks.
     */
    private long owner_id;
    /**
     * Only compared with 1 in isHideAnchorAttentionBtn, together with the org config's product
     * type.
     */
    private long scope_type;
    /**
     * Only used on the live follow path, where it is handed to FollowsOperationDao along with the
     * anchor id.
     */
    private String sid;
    /**
     * Picks the DAO for a follow click: false uses the batch DAO with a one-item list, true uses
     * FollowsOperationDao with sid.
     */
    private boolean isLiving;


    /**
     * The bundle keys here must match the ones read in onCreate and onViewCreated; a renamed key
     * would silently yield 0, null or false on the reading side.
     */
    public static SmartAnchorFragment newInstance(long user_id, String sid, long scope_type, boolean isLiving) {
        SmartAnchorFragment fragment = new SmartAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_USER_ID", user_id);
        bundle.putLong("BUNDLE_KEY_SCOPE_TYPE", scope_type);
        bundle.putString("BUNDLE_KEY_SID", sid);
        bundle.putBoolean("BUNDLE_KEY_ISLIVING", isLiving);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; the fields then
        // keep their defaults (0, 0, null, false).
        if (getArguments() != null) {
            owner_id = getArguments().getLong("BUNDLE_KEY_USER_ID");
            scope_type = getArguments().getLong("BUNDLE_KEY_SCOPE_TYPE");
            sid = getArguments().getString("BUNDLE_KEY_SID");
            isLiving = getArguments().getBoolean("BUNDLE_KEY_ISLIVING");
        }
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_anchor, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // owner_id is read again here so the presenter built below gets the value from the
        // arguments, even if onCreate's copy was skipped.
        if (getArguments() != null) {
            owner_id = getArguments().getLong("BUNDLE_KEY_USER_ID");
        }

        super.onViewCreated(view, savedInstanceState);
        ivAnchorHeadpic = (ImageView) view.findViewById(R.id.live_anchor_headpic);
        tvAnchorNickname = (TextView) view.findViewById(R.id.live_anchor_nickname);
        tvAnchorArea = (TextView) view.findViewById(R.id.live_anchor_area);
        tvAnchorfans = (TextView) view.findViewById(R.id.live_anchor_fans);
        tvAnchorSign = (TextView) view.findViewById(R.id.live_anchor_sign);
        btnAnchorAttention = (Button) view.findViewById(R.id.live_anchor_attention);
        // Opening one's own card goes to the user center with no extra; any other id goes to the
        // other-user home with the id as a string extra.
        ivAnchorHeadpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (owner_id == UCManager.getInstance().getCurrentUserId()) {
                    intent = new Intent(getActivity(), LiveUserCenterActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LiveOtherUserHomeActivity.class);
                    // The id is concatenated to a String, so for example 1024 is sent as "1024",
                    // not as a long extra.
                    intent.putExtra("user_id", owner_id + "");
                    getActivity().startActivity(intent);
                }
            }
        });
        // The presenter is created only after every view is found, since setAnchorUserInfo writes
        // straight into those fields when data arrives.
        presenter = new LiveAnchorPresenter(owner_id, this, getResources());
        presenter.requestAnchorUserInfo(false);
    }

    /**
     * True only when the org product type is 3 and this card was opened with scope_type 1;
     * setAttentionUI then hides the button for every status.
     */
    private boolean isHideAnchorAttentionBtn() {
        return GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3L && scope_type == 1L;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setAnchorUserInfo(final AnchorUser anchorUser) {
        // Fills the card from one AnchorUser and replaces the button's listener, so each reload
        // rebinds the click to the newest anchorUser object.
        tvAnchorNickname.setText(anchorUser.getNickName());
        // Gender 1 puts the male icon to the right of the nickname, 2 the female icon; any other
        // value clears the drawables, so a stale icon from an earlier load does not remain.
        if (anchorUser.getGender() == 1L) {
            tvAnchorNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.live_sex_icon_man, 0);//左,上,右,下
        } else if (anchorUser.getGender() == 2L) {
            tvAnchorNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.live_sex_icon_woman, 0);
        } else {
            tvAnchorNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Empty or null area and signature fall back to placeholder strings instead of leaving the
        // line blank.
        tvAnchorArea.setText(TextUtils.isEmpty(anchorUser.getArea()) ? getString(R.string.live_anchor_no_area) : anchorUser.getArea());
        // Builds the label, a colon and the raw count; for example a label "Fans" and 120 gives
        // "Fans: 120".
        tvAnchorfans.setText(getString(R.string.live_anchor_fans) + ": " + anchorUser.getFollow_num());
        tvAnchorSign.setText(TextUtils.isEmpty(anchorUser.getSignature()) ? getString(R.string.live_anchor_no_sign) : anchorUser.getSignature());

        //加载图像
        NDAvatarLoader.with(getContext()).uid(anchorUser.getUser_id()).into(ivAnchorHeadpic);
        // This must run before the listener below is used, because it stores the status in the
        // button tag that the click handler parses; the long status is narrowed to int here.
        setAttentionUI((int) anchorUser.getFollow_status(), anchorUser.getUser_id());
        //处理关注事件
        btnAnchorAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ArrayList<Long> anchorIds = new ArrayList<>();
                anchorIds.add(anchorUser.getUser_id());
                // The tag holds the boxed Integer set in setAttentionUI, so toString then parseInt
                // gives the same number back, for example 3 becomes "3" becomes 3.
                final int followStatus = Integer.parseInt(btnAnchorAttention.getTag().toString());
                // Statuses 1 and 3 count as already followed and go through a confirm dialog to
                // unfollow; 0 and 2 follow at once; any other value does nothing.
                switch (followStatus) {
                    case 1:
                    case 3:
                        // Unfollowing always uses the batch DAO, whatever isLiving is; the DAO
                        // gets the status as it was before the click.
                        new MaterialDialog.Builder(getActivity())
                                .content(R.string.live_attention_dialog_content)
                                .positiveText(R.string.live_attention_dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        VLCEventDao.onEvent("vlc_live_attention", "取消关注");
                                        FollowsBatchOperationReq req = new FollowsBatchOperationReq(anchorIds);
                                        new FollowsBatchOperationDao(followStatus).getObservable(req)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                    @Override
                                                    public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                        // A null response leaves the button as it was; a
                                                        // non-null one on this path sets status 0, so the
                                                        // button shows the follow style again.
                                                        if (followsBatchOperationResp != null) {
                                                            switch (followStatus) {
                                                                case 0:
                                                                case 2:
                                                                    setAttentionUI(1, anchorUser.getUser_id());
                                                                    break;
                                                                case 1:
                                                                case 3:
                                                                    setAttentionUI(0, anchorUser.getUser_id());
                                                                    break;
                                                            }

                                                            // The card is requested again after the local flip,
                                                            // so a later setAnchorUserInfo overwrites the fan
                                                            // count and button state with the reloaded values.
                                                            presenter.requestAnchorUserInfo(false);
                                                        }
                                                        v.setEnabled(true);
                                                    }
                                                }, new Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        v.setEnabled(true);
                                                    }
                                                });
                                    }
                                })
                                .negativeText(R.string.live_attention_dialog_negative)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Cancelling sends no request and only re-enables the
                                        // view, so the tag and style are unchanged.
                                        dialog.dismiss();
                                        v.setEnabled(true);
                                    }
                                })
                                .show().setCanceledOnTouchOutside(false);
                        break;
                    case 0:
                    case 2:
                        // The follow event is logged before the request is sent, so it is recorded
                        // even when the request later fails.
                        VLCEventDao.onEvent("vlc_live_attention", "关注");
                        // Outside a live session the anchor id goes into a one-item list for the
                        // batch DAO, the same request shape the unfollow path uses.
                        if (!isLiving) {
                            FollowsBatchOperationReq req = new FollowsBatchOperationReq(anchorIds);
                            new FollowsBatchOperationDao(followStatus).getObservable(req)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                        @Override
                                        public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                            // On a non-null response the status goes from 0 or 2
                                            // to 1, turning the button to its followed style
                                            // before the reload arrives.
                                            if (followsBatchOperationResp != null) {
                                                switch (followStatus) {
                                                    case 0:
                                                    case 2:
                                                        setAttentionUI(1, anchorUser.getUser_id());
                                                        break;
                                                    case 1:
                                                    case 3:
                                                        setAttentionUI(0, anchorUser.getUser_id());
                                                        break;
                                                }
                                                presenter.requestAnchorUserInfo(false);
                                            }
                                            v.setEnabled(true);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            v.setEnabled(true);
                                        }
                                    });
                        } else {
                            // During a live session the single-follow DAO gets the status, the
                            // session id and the anchor id in its constructor, so getObservable is
                            // given no request object.
                            new FollowsOperationDao(followStatus, sid, anchorUser.getUser_id())
                                    .getObservable(null)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsOperationResp>() {
                                        @Override
                                        public void call(FollowsOperationResp resp) {
                                            // Same handling as the batch path: a non-null response
                                            // flips the status and reloads the card; the view is
                                            // re-enabled either way.
                                            if (resp != null) {
                                                switch (followStatus) {
                                                    case 0:
                                                    case 2:
                                                        setAttentionUI(1, anchorUser.getUser_id());
                                                        break;
                                                    case 1:
                                                    case 3:
                                                        setAttentionUI(0, anchorUser.getUser_id());
                                                        break;
                                                }
                                                presenter.requestAnchorUserInfo(false);
                                            }
                                            v.setEnabled(true);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            v.setEnabled(true);
                                        }
                                    });

                        }
                        break;
                }
            }
        });
    }

    @Override
    public boolean canOperateView() {
        // This reports false once the fragment is removed or detached from its activity.
        return isAdded();
    }

    //设置关注UI
    private void setAttentionUI(int followStatus, long user_id) {
        if (UCManager.getInstance().getCurrentUserId() == user_id || isHideAnchorAttentionBtn()) {
            btnAnchorAttention.setVisibility(View.INVISIBLE);
            return;
        }
        btnAnchorAttention.setVisibility(View.VISIBLE);
        // The tag is the only place the current status is kept between clicks; the click handler
        // reads nothing else to choose between follow and unfollow.
        btnAnchorAttention.setTag(followStatus);
        switch (followStatus) {
            case 0:
            case 2:
                btnAnchorAttention.setText(R.string.live_list_attention);
                btnAnchorAttention.setBackgroundResource(R.drawable.live_anchor_attention);
                btnAnchorAttention.setTextColor(getResources().getColor(R.color.color7));
                break;
            case 1:
                btnAnchorAttention.setText(R.string.live_list_attentioned);
                btnAnchorAttention.setBackgroundResource(R.drawable.live_anchor_attentioned);
                btnAnchorAttention.setTextColor(getResources().getColor(R.color.color5));
                break;
            case 3:
                btnAnchorAttention.setText(R.string.live_list_attentioned);
                btnAnchorAttention.setBackgroundResource(R.drawable.live_anchor_attentioned);
                btnAnchorAttention.setTextColor(getResources().getColor(R.color.color5));
                break;
        }
    }

    /**
     * A failed load leaves the views and any listener from an earlier successful load as they
     * were.
     */
    @Override
    public void loadAnchorUserFail(String result) {
    }
}
