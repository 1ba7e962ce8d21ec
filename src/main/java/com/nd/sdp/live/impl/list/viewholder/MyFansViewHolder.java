/*
 * Binds one follower row of a fans list and lets the user change the follow relation from it.
 * bindData fills the avatar, name, gender icon, signature and a status button from the entity's
 * detailed record. It also keeps that record so the button's click handler reads the follow status
 * at click time. The button asks for confirmation first (status 1 or 3) or acts at once (status 0
 * or 2), sends a one-id batch request off the main thread, then restyles itself on success and
 * reports the pre-click status and id to the hosting View, which also receives errors. Row taps go
 * to the OnClickWork callback.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.presenter.IMyFansListPresenter;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.ConcernDetailedAnchorListEntity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 粉丝列表 ViewHolder
 */
public class MyFansViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * 主播头像
     */
    public ImageView ivHead;
    /**
     * 主播名字
     */
    public TextView tvName;

    /**
     * 主播签名
     */
    public TextView tvSign;
    /**
     * 主播关注状态按钮
     */
    public Button bt_concern_status;

    /**
     * Item last passed to bindData; onClick hands it to the callback, so it is null until the
     * first bind.
     */
    public ConcernAnchorListEntity concernAnchorListEntity;

    private OnClickWork clickWork;

    private IMyFansListPresenter.View mView;

    /**
     * Supplied by the adapter; onClick forwards row taps through onItemClick with the bound
     * entity.
     */
    public interface OnClickWork {
        void onItemClick(View view, ConcernAnchorListEntity concernAnchorListEntityItem);

        void onConcernButtoClick(int position, long concernId);
    }

    /**
     * Detailed record of the bound item, kept so the button handler reads its user id and follow
     * status when tapped rather than at bind time.
     */
    private ConcernDetailedAnchorListEntity concernDetailedAnchorListEntity;

    public MyFansViewHolder(Context context, View v, OnClickWork clickWork) {
        super(v);
        this.ivHead = (ImageView) v.findViewById(R.id.ivHead);
        this.tvName = (TextView) v.findViewById(R.id.tvName);
        this.tvSign = (TextView) v.findViewById(R.id.tvSign);
        this.bt_concern_status = (Button) v.findViewById(R.id.bt_concern_status);
        this.clickWork = clickWork;
        // The context must implement IMyFansListPresenter.View or this cast throws
        // ClassCastException; request results and errors are reported to it.
        mView = (IMyFansListPresenter.View) context;

    }

    @Override
    public void onClick(View v) {
        // With a null callback, row taps do nothing.
        if (clickWork != null) {
            clickWork.onItemClick(v, this.concernAnchorListEntity);
        }
    }

    /**
     * 设置数据信息
     */
    public void bindData(final ConcernAnchorListEntity concernAnchorListEntityItem) {
        this.concernAnchorListEntity = concernAnchorListEntityItem;
        concernDetailedAnchorListEntity = concernAnchorListEntityItem.getConcernDetailedAnchorListEntity();
        long followStatus = concernAnchorListEntityItem.getConcernDetailedAnchorListEntity().getFollow_status();
        // The default circle drawable is passed as placeholder while the avatar for the user id
        // loads.
        NDAvatarLoader.with(itemView.getContext())
                .placeHolder(CommonSkinUtils.getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(concernDetailedAnchorListEntity.getUser_id()).into(ivHead);
        tvName.setText(concernDetailedAnchorListEntity.getNickName());
        String signature = concernAnchorListEntityItem.getConcernDetailedAnchorListEntity().getSignature();
        // A null or empty signature shows the live_anchor_no_sign text instead.
        tvSign.setText(TextUtils.isEmpty(signature) ? itemView.getContext().getResources().getString(R.string.live_anchor_no_sign) : signature);
        // Statuses 0 and 2 get the live_list_attention text with color7, 1 and 3 the two-way text
        // with color5; any other value leaves the button as a previous binding of this recycled
        // holder set it.
        if (followStatus == 2L || followStatus == 0L) {
            bt_concern_status.setText(itemView.getContext().getString(R.string.live_list_attention));
            bt_concern_status.setBackgroundResource(R.drawable.live_bg_myfans_to_concern_selector);
            bt_concern_status.setTextColor(CommonSkinUtils.getColor(R.color.color7));
        } else if (followStatus == 3L || followStatus == 1L) {
            bt_concern_status.setText(itemView.getContext().getString(R.string.live_two_way_concern));
            bt_concern_status.setBackgroundResource(R.drawable.live_bg_myfans_twoway_concern);
            bt_concern_status.setTextColor(CommonSkinUtils.getColor(R.color.color5));
        }

        // Gender 1 and 2 each pick an icon; any other value keeps drawable null, which clears an
        // icon left by a previous binding.
        Drawable drawable = null;
        if (concernDetailedAnchorListEntity.getGender() == 1L) {
            drawable = itemView.getContext().getResources().getDrawable(R.drawable.live_sex_icon_man);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (concernDetailedAnchorListEntity.getGender() == 2L) {
            drawable = itemView.getContext().getResources().getDrawable(R.drawable.live_sex_icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvName.setCompoundDrawables(null, null, drawable, null);
        itemView.setOnClickListener(this);
        bt_concern_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read here, not captured at bind time, so the handler acts on whatever item the
                // holder currently shows.
                final long CurrentfollowStatus = concernDetailedAnchorListEntity.getFollow_status();
                final long fansId = concernDetailedAnchorListEntity.getUser_id();
                // The request takes a list, so the single user id is wrapped in one.
                final ArrayList<Long> fans = new ArrayList<Long>();
                fans.add(fansId);
                // Statuses 1 and 3 send the request only after the user confirms a dialog with the
                // live_no_more_concern text; the negative button just dismisses it.
                if (CurrentfollowStatus == 1L || CurrentfollowStatus == 3L) {
                    (new MaterialDialog.Builder(itemView.getContext()))
                            .content(R.string.live_no_more_concern)
                            .positiveText(R.string.live_common_confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(fans);
                                    // The pre-click status is passed to the DAO constructor; work
                                    // runs on the io scheduler and results return on the main
                                    // thread because the callback changes views.
                                    new FollowsBatchOperationDao(CurrentfollowStatus).getObservable(followsBatchOperationReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                @Override
                                                public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                    // A null response leaves the button unchanged;
                                                    // otherwise it takes the live_list_attention style
                                                    // and the host View gets the old status and the id.
                                                    if (followsBatchOperationResp != null) {
                                                        bt_concern_status.setText(itemView.getContext().getString(R.string.live_list_attention));
                                                        bt_concern_status.setBackgroundResource(R.drawable.live_bg_myfans_to_concern_selector);
                                                        bt_concern_status.setTextColor(CommonSkinUtils.getColor(R.color.color7));
                                                        mView.afterBatchCancelFollowAnchors(CurrentfollowStatus, fansId);
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                // A failure here is passed to mView.
                                                @Override
                                                public void call(Throwable throwable) {
                                                    mView.error(throwable);
                                                }
                                            });

                                }
                            })
                            .negativeText(R.string.live_common_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (CurrentfollowStatus == 0L || CurrentfollowStatus == 2L) {
                    FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(fans);
                    new FollowsBatchOperationDao(CurrentfollowStatus).getObservable(followsBatchOperationReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<FollowsBatchOperationResp>() {
                                @Override
                                public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                    if (followsBatchOperationResp != null) {
                                        // Success switches to the two-way style; the host gets the
                                        // same afterBatchCancelFollowAnchors call as in the dialog
                                        // path, again with the pre-click status.
                                        bt_concern_status.setText(itemView.getContext().getString(R.string.live_two_way_concern));
                                        bt_concern_status.setBackgroundResource(R.drawable.live_bg_myfans_twoway_concern);
                                        bt_concern_status.setTextColor(CommonSkinUtils.getColor(R.color.color5));
                                        mView.afterBatchCancelFollowAnchors(CurrentfollowStatus, fansId);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mView.error(throwable);

                                }
                            });
                }

            }

        });
    }


}
