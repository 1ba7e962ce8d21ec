/*
 * Binds public-account records to RecyclerView rows showing an avatar, the name or the id as a
 * fallback, the description, the app id, an auth badge and a follow button. The owner passes in
 * the list and the list type through setPspList and must then call a notify method itself. The
 * adapter keeps a reference to that list, so follow-state changes that doFollowPsp or
 * updateItemIsFollowedInfo write into its items appear once the adapter notifies. Tapping a row
 * opens PspInfoActivity with its item; tapping the follow button sends a follow request and marks
 * the item followed if it succeeds.
 */
package com.nd.module_im.psp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.widget.CircleProcessor;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.module_im.psp.ui.fragment.PspNetSearchView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;

public class PspNetSearchAdapter extends RecyclerView.Adapter<PspNetSearchAdapter.PspNetSearchVH> {
    private Context mContext;
    private List<OfficialAccountDetail> mPspList;
    /**
     * Avatar image options: cached in memory but not on disk, cropped to a circle by
     * CircleProcessor, with the default circle drawable shown while loading, for an empty URI and
     * on failure.
     */
    private DisplayImageOptions mNoCachDiskOptions;
    /**
     * List type from setPspList; row clicks compare it with PspNetSearchView.LIST_TYPE_RECOMMEND
     * to decide whether to log an event.
     */
    private int currentListType = 0;

    public PspNetSearchAdapter(Context context) {
        this.mContext = context;
        mNoCachDiskOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.im_psp_default_circle)
                .showImageForEmptyUri(R.drawable.im_psp_default_circle)
                .showImageOnFail(R.drawable.im_psp_default_circle)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .preProcessor(new CircleProcessor())
                .build();
    }

    /**
     * @param pspListType  PspNetSearchView.LIST_TYPE_RECOMMEND     推荐
     *                     PspNetSearchView.LIST_TYPE_SEARCH      搜索
     */
    public void setPspList(List<OfficialAccountDetail> mPspList, int pspListType) {
        // Only the reference and the type are stored and no notify is issued, so the caller must
        // call notifyDataSetChanged, as PspNetSearchView.updatePspList does.
        this.mPspList = mPspList;
        currentListType = pspListType;
    }

    @Override
    public PspNetSearchVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_psp_search_list_item, parent, false);
        return new PspNetSearchVH(view);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the account.
        return position;
    }

    @Override
    public void onBindViewHolder(PspNetSearchVH holder, int position) {
        final OfficialAccountDetail pspinfo = mPspList.get(position);
        // A null entry skips binding entirely, including the click listeners.
        if (pspinfo == null)
            return;
        // When the name is null or empty, the psp id is shown as text instead.
        if (TextUtils.isEmpty(pspinfo.getPsp_name())) {
            holder.nameTitle.setText("" + pspinfo.getPsp_id());
        } else {
            holder.nameTitle.setText(pspinfo.getPsp_name());
        }
        holder.content.setText(pspinfo.getDescription());
        holder.numFollow.setText(mContext.getString(R.string.im_psp_oa_id,pspinfo.getApp_id()));

        // Only an is_auth of 1 shows the badge to the right of the name. The else branch clears it
        // because holders are recycled and may still carry an earlier row's badge.
        if (pspinfo.getIs_auth() == 1) {
            holder.nameTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_psp_auth_public, 0);
        } else {
            holder.nameTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A new listener is set on every bind so that the click always refers to this row's item.
        // A recommend list also reports an event before PspInfoActivity is opened with the item
        // under "psp_info_data".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pspinfo != null) {
                    if (currentListType == PspNetSearchView.LIST_TYPE_RECOMMEND) {
                        EventAspect.triggerEvent("IM_public_search", "\u63a8\u8350");
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("psp_info_data", pspinfo);
                    intent.putExtras(bundle);
                    intent.setClass(view.getContext(), PspInfoActivity.class);
                    view.getContext().startActivity(intent);
                }
            }
        });
        AvatarManger avatarManger = AvatarManger.instance;
        avatarManger.displayAvatar(MessageEntity.PUBLIC_NUMBER, pspinfo.getUri() + "", holder.ivAvatar, true, mNoCachDiskOptions);

        // The follow button appears only for unfollowed accounts, and "ENT" accounts (compared
        // case-insensitively) read collect instead of follow. After doFollowPsp marks the item
        // followed, the rebind hides the button.
        if (pspinfo.getIsFollowed() == OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED) {
            holder.btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doFollowPsp(view, pspinfo);
                }
            });
            if ("ENT".equalsIgnoreCase(pspinfo.getType())) {
                holder.btnFollow.setText(R.string.im_psp_collect);
            } else {
                holder.btnFollow.setText(R.string.im_psp_follow);
            }
            holder.btnFollow.setVisibility(View.VISIBLE);
        } else {
            holder.btnFollow.setVisibility(View.GONE);
        }
    }

    // 关注/收藏 按钮点击
    private void doFollowPsp(final View view, final OfficialAccountDetail pspinfo) {
        if (view != null && pspinfo != null) {
            // Subscribes to the follow request for this account's id and type. On error, the error
            // message is shown as a toast. On success, the follow toast is shown, FOLLOWED is
            // written into the shared item, and every row is redrawn so this row's button is
            // hidden. The emitted detail itself is not used.
            PspUtils.getSubObservable(pspinfo.getPsp_id(), pspinfo.getType())
                    .subscribe(new Subscriber<OfficialAccountDetail>() {

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.display(view.getContext(), e.getMessage());
                        }

                        @Override
                        public void onNext(OfficialAccountDetail officialAccountDetail) {
                            ToastUtils.display(view.getContext(), PspUtils.getSubToast(true, pspinfo.getType(), true));
                            // 更新关注状态
                            pspinfo.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing is shown before setPspList.
        if (mPspList == null) {
            return 0;
        } else {
            return mPspList.size();
        }
    }

    /**
     * Looks up the row's child views once per inflated layout so that binding does not repeat the
     * lookups.
     */
    static class PspNetSearchVH extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView nameTitle;
        TextView content;
        TextView numFollow;
        Button btnFollow;

        public PspNetSearchVH(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.logo_imgv);
            nameTitle = (TextView) itemView.findViewById(R.id.name_tv);
            content = (TextView) itemView.findViewById(R.id.psp_desc);
            numFollow = (TextView) itemView.findViewById(R.id.num_follow_tv);
            btnFollow = (Button) itemView.findViewById(R.id.btn_psp_recommend_follow);
        }
    }

    public void updateItemIsFollowedInfo(OfficialAccountDetail pspInfo) {
        // Nothing is done for a null account or for an unset or empty list.
        if (pspInfo == null || mPspList == null || mPspList.size() <= 0) {
            return;
        }

        // Linear scan by psp id. Only the first match gets the new follow state; then the whole
        // set is redrawn and the method returns. If nothing matches, nothing is redrawn.
        for (int i = 0; i < mPspList.size(); i++) {
            if (mPspList.get(i).getPsp_id() == pspInfo.getPsp_id()) {
                mPspList.get(i).setIsFollowed(pspInfo.getIsFollowed());
                notifyDataSetChanged();
                return;
            }
        }
    }
}
