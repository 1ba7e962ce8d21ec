/*
 * Sub row for one extra article in a multi-article chat row, showing a title and a square
 * thumbnail. The thumbnail's side is fixed at construction from the screen width, and setData
 * fills the text and image from one article item.
 */
package com.nd.module_im.psp.IMRelevant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.util.PspUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.message.ArticleItem;

public class ChatListItemView_PspArticleItem extends RelativeLayout {

    private ImageView imgSubPic;
    private TextView tvSubTitle;

    public ChatListItemView_PspArticleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatListItemView_PspArticleItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_list_item_psparticle_label, this);
        tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);

        imgSubPic = (ImageView) view.findViewById(R.id.imgSubPic);
        LayoutParams params = (LayoutParams) imgSubPic.getLayoutParams();
        // Integer arithmetic: 480 / 480 is 1, so the side is screen width × 75 / 480, truncated. A
        // 1080 pixel wide screen gives 81000 / 480 = 168, and the height copies the width to keep
        // the thumbnail square.
        params.width = 480 / 480 * DisplayUtil.getScreenWidth(context) * 75 / 480;
        params.height = params.width;
        imgSubPic.setLayoutParams(params);
    }

    public void setData(ArticleItem info) {
        tvSubTitle.setText(info.title);
        PspUtils.setImage(info.getImg(), imgSubPic, IMConst.DEFAULT_THUMB_SIZE);

    }

}
