/*
 * A grid cell that shows one official account: its name or, when the name is empty, its id, plus a
 * cancelled label, a verified badge and an avatar. setData stores the account and fills the views.
 * A tap anywhere on the cell opens that account's chat screen.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 公众号查看更多选项中，每个item显示的数据
 *
 */
public class PspItemView extends LinearLayout {

    private Context mContext;

    private TextView name,dismissed;
    private ImageView authImage;
    private ImageView image;

    private OfficialAccountDetail mPspinfo;

    /**
     * Does nothing until setData has run. After that it builds a chat intent from the account's
     * uri (turned into a string), conversation id and name, targeting the official account chat
     * fragment.
     */
    private View.OnClickListener itemClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPspinfo != null) {
                //跳到专属会话
                Intent intent = ActivityUtil.getChatIntent(getContext(), mPspinfo.getUri() + "", mPspinfo.getConv_id(),
                        mPspinfo.getPsp_name(), ChatFragment_Psp.class);
                mContext.startActivity(intent);
            }
        }
    };

    public PspItemView(Context context) {
        super(context);
        initView(context);
    }


    public PspItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;
    }

    /**
     * The layout is inflated into this LinearLayout itself, so the click listener covers the whole
     * cell.
     */
    private void initView(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.im_psp_gridlist_item,this, true);
        image = (ImageView) view.findViewById(R.id.psp_icon);
        authImage = (ImageView) view.findViewById(R.id.psp_auth_public);
        name = (TextView) view.findViewById(R.id.psp_name);
        dismissed = (TextView) view.findViewById(R.id.tvDismissed);
        view.setOnClickListener(itemClickListener);
    }

    /**
     * 设置公众号数据
     * @param psp
     */
    public void setData(OfficialAccountDetail psp){

        // psp must not be null, because its fields are read straight away.
        mPspinfo = psp;

        // With an empty name the id is shown, and the text colour and cancelled label keep
        // whatever state an earlier setData left.
        if(TextUtils.isEmpty(psp.getPsp_name())){
            name.setText("" + psp.getPsp_id() );
        }else {

            // A "CANCELLED" status greys the name and shows the cancelled label. Any other status
            // restores black text and hides the label with INVISIBLE, which keeps its space in the
            // layout.
            if("CANCELLED".equals(mPspinfo.getStatus())){
                name.setTextColor(0xffBABABA);
                dismissed.setVisibility(VISIBLE);
            }else{
                name.setTextColor(0xff000000);
                dismissed.setVisibility(INVISIBLE);
            }
            name.setText(psp.getPsp_name());

        }
        name.setVisibility(View.VISIBLE);
        // Only an is_auth value of exactly 1 shows the verified badge.
        if(psp.getIs_auth() == 1){
            authImage.setVisibility(View.VISIBLE);
        }else{
            authImage.setVisibility(View.GONE);
        }
        AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER, "" + psp.getUri(), image, true);
    }

    public OfficialAccountDetail getData(){
        return mPspinfo;
    }

}
