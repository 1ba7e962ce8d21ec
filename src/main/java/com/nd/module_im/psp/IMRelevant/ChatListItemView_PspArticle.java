/*
 * Chat row that renders an article message in one of two layouts. With one article it shows a
 * single card with title, summary, cover image and an optional video badge. With several it shows
 * a banner for the first article plus one sub row per further article. setData picks the layout
 * from the item count and calls showSingle or showMulti, which attach a ClickInfoListener that
 * opens the article link. Title and summary in the single layout go through
 * MultiLanguageItemPresenter, which gets this view as both its View and ITitleView. Multi-select
 * state lives in the message's "checked" extra and in isChecked, which the check click area keeps
 * in step.
 */
package com.nd.module_im.psp.IMRelevant;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeDivider;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk.im.message.ArticleItem;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatListItemView_PspArticle extends LinearLayout implements IExtChatListItem,
        MultiLanguageItemPresenter.View, MultiLanguageItemPresenter.ITitleView,
        IChatListItemSwitch {

    protected MessageTimeView messageTimeView;
    private MessageTimeDivider mMessageTimeDivider;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvGoDetail;
    private ImageView imgContent;
    private TextView tvMain;
    private ImageView imgMain;
    private LinearLayout llTop;
    private LinearLayout llBottom;
    private LinearLayout llMore;
    private RelativeLayout rlMain;
    private LinearLayout llVideoPlayer;
    private TextView tvDuration;

    /**
     * Assigned only when setData receives an IArticleMessage; other messages leave the previous
     * one in place.
     */
    private ISDPMessage mMessage;
    private Context mContext;
    private CheckBox mMultiCheck;
    private View mClickView;
    /**
     * Toggled by the check click area listener, and also written by setChecked.
     */
    private boolean isChecked;
    private MultiLanguageItemPresenter mLanguagePresenter;

    public ChatListItemView_PspArticle(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates with the IM module theme directly into this layout as parent, so the found views
     * are this row's own children.
     */
    private void initView(Context context) {
        mContext = context;
        View view = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_list_item_psparticle, this);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        messageTimeView = (MessageTimeView) view.findViewById(R.id.messageTimeView);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvGoDetail = (TextView) view.findViewById(R.id.go_detail);
        imgContent = (ImageView) view.findViewById(R.id.img);
        tvMain = (TextView) view.findViewById(R.id.tvMain);
        imgMain = (ImageView) view.findViewById(R.id.imgMain);
        llTop = (LinearLayout) view.findViewById(R.id.llTop);
        llBottom = (LinearLayout) view.findViewById(R.id.llBottom);
        llMore = (LinearLayout) view.findViewById(R.id.llMore);
        rlMain = (RelativeLayout) view.findViewById(R.id.rlMain);
        mMultiCheck = (CheckBox) view.findViewById(R.id.multi_forward_checkbox);
        mClickView = view.findViewById(R.id.multi_forward_click_ln);
        mMessageTimeDivider = (MessageTimeDivider) view.findViewById(R.id.timeDivider);
        llVideoPlayer = (LinearLayout) view.findViewById(R.id.llVideoPlayer);
        tvDuration = (TextView) view.findViewById(R.id.tvDuration);
        mLanguagePresenter = new MultiLanguageItemPresenter(this, this);
    }


    @Override
    public void setData(ISDPMessage message) {
        // Non-article messages are ignored, so the row keeps whatever it showed before.
        if (!(message instanceof IArticleMessage)) {
            return;
        }

        mMessage = message;
        IArticleMessage articleMessage = (IArticleMessage) message;
        mMessageTimeDivider.setData(message);
        messageTimeView.setData(mMessage, true);
        // With a null item list these branches are skipped, and the visibility left by the
        // previous bind remains. Example: 1 item shows the top card, 3 items show the bottom
        // banner with two sub rows, and 0 items show an error title with no click action.
        if (articleMessage.getItems() != null) {
            int inx = articleMessage.getItems().size();
            if (inx == 0) {
                llBottom.setVisibility(GONE);
                llTop.setVisibility(VISIBLE);
                tvTitle.setText("error!!!");
                tvContent.setText("");
                imgContent.setImageDrawable(null);
                llVideoPlayer.setVisibility(GONE);
                setOnClickListener(null);
            } else if (inx == 1) {
                llBottom.setVisibility(GONE);
                llTop.setVisibility(VISIBLE);
                showSingle(articleMessage);
            } else {
                llBottom.setVisibility(VISIBLE);
                llTop.setVisibility(GONE);
                showMulti(articleMessage);
            }
        }

        // The checkbox mirrors whether the "checked" extra exists. The check click listener adds
        // and removes that extra, so a rebound row shows its earlier selection.
        mMultiCheck.setChecked(mMessage.getExtraValue("checked") == null ? false : true);
    }

    private void showSingle(IArticleMessage articleMessage) {

        ArrayList<ArticleItem> list = articleMessage.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }

        ArticleItem info = list.get(0);
        // Makes the card's text parts visible before the presenter can hide the summary, since a
        // recycled row may carry a hidden one.
        tvTitle.setVisibility(VISIBLE);
        tvGoDetail.setVisibility(VISIBLE);
        tvContent.setVisibility(VISIBLE);
        mLanguagePresenter.replaceTitle(getData(), info.title);
        mLanguagePresenter.replaceRawMessage(getData(), info.summary);
        PspUtils.setImage(info.getImg(), imgContent, IMConst.DEFAULT_BIG_SIZE);
        llVideoPlayer.setVisibility(info.videoCover ? VISIBLE : GONE);
        // The duration is formatted even when no video badge is shown.
        tvDuration.setText(getDurationText(info.duration));
        setOnClickListener(new ClickInfoListener(info));

    }

    /**
     * Builds "[HH:]MM:SS" by dividing by 3600 and 60, so each unit of the argument counts as one
     * second. The hour part appears only from 3600 up and wraps at 24. Example: 3725 gives hour 1,
     * minutes 62 % 60 = 2 and seconds 5, so "01:02:05"; 45 gives "00:45".
     */
    public String getDurationText(long durationMillis) {
        StringBuilder sb = new StringBuilder();
        long hour = durationMillis / 3600;
        if (hour >= 1) {
            sb.append(String.format("%02d", (hour % 24))).append(":");
        }
        long min = durationMillis / 60;
        if (min < 1) {
            sb.append("00:");
        } else {
            sb.append(String.format("%02d", ((min) % 60))).append(":");
        }
        sb.append(String.format("%02d", (durationMillis % 60)));
        return sb.toString();
    }

    private void showMulti(IArticleMessage articleInfo) {

        ArrayList<ArticleItem> list = articleInfo.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();

        // The first article fills the banner and also becomes the click target of the whole row.
        // Unlike in showSingle, its title is set directly rather than through the language
        // presenter.
        ArticleItem info = list.get(0);
        tvMain.setText(info.title);
        PspUtils.setImage(info.getImg(), imgMain, IMConst.DEFAULT_BIG_SIZE);
        setOnClickListener(new ClickInfoListener(info));

        // Cleared first so a recycled row does not keep sub rows from an earlier message. Every
        // article after the first gets its own sub row with its own click listener, so 3 articles
        // make 2 sub rows.
        llMore.removeAllViews();
        for (int inx = 1; inx < size; inx++) {
            ArticleItem data = list.get(inx);
            ChatListItemView_PspArticleItem subView = new ChatListItemView_PspArticleItem(mContext);
            subView.setData(data);
            subView.setOnClickListener(new ClickInfoListener(data));
            llMore.addView(subView);
        }
    }

    @Override
    public ISDPMessage getData() {
        return mMessage;
    }

    /**
     * Long press is attached to the whole row, not to the inner parts that setCustomClickListener
     * covers.
     */
    @Override
    public void setLongClickListener(OnLongClickListener onLongClickListener) {
        setOnLongClickListener(onLongClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {

        return template.createSystemPsPArticleMenus(getData());
    }

    /**
     * Shows or hides the checkbox together with its click area. Tapping the area flips isChecked,
     * writes or removes the "checked" extra on the current message and reports the change to the
     * callback. The listener reads mMessage at tap time, so it follows later setData calls.
     */
    @Override
    public void setMultiCheck(boolean enable, final ChatMultiCheckCallback callback) {
        mMultiCheck.setVisibility(enable ? VISIBLE : GONE);
        mClickView.setVisibility(enable ? VISIBLE : GONE);
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isChecked) {
                    isChecked = false;
                    mMessage.removeExtraValue("checked", false);
                    callback.unCheck(mMessage);
                } else {
                    isChecked = true;
                    mMessage.addExtValue("checked", "true", false);
                    callback.check(mMessage);
                }
                mMultiCheck.setChecked(isChecked);

            }
        };
        mClickView.setOnClickListener(listener);
    }

    /**
     * Sets only the flag and the checkbox; the "checked" extra and the callback are left as they
     * are.
     */
    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        mMultiCheck.setChecked(checked);
    }

    /**
     * Clickable children handle their own taps, so after this call, clicks on these parts reach
     * the given listener instead of the row's ClickInfoListener. The sub rows inside llMore keep
     * their own listeners.
     */
    @Override
    public void setCustomClickListener(OnClickListener onClickListener) {
        tvTitle.setOnClickListener(onClickListener);
        tvContent.setOnClickListener(onClickListener);
        tvGoDetail.setOnClickListener(onClickListener);
        imgContent.setOnClickListener(onClickListener);
        tvMain.setOnClickListener(onClickListener);
        imgMain.setOnClickListener(onClickListener);
        llTop.setOnClickListener(onClickListener);
        llBottom.setOnClickListener(onClickListener);
        llMore.setOnClickListener(onClickListener);
        rlMain.setOnClickListener(onClickListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {

    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick longClick) {

    }

    /**
     * Empty text hides the summary. Non-empty text is set without touching visibility, which is
     * why showSingle makes tvContent visible before the presenter runs.
     */
    @Override
    public void setRealContent(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(charSequence);
        }
    }

    /**
     * Wraps the given text and the summary's current text in a formatted string resource and
     * applies the result to both the row and the summary view, so the summary should already be
     * set.
     */
    @Override
    public void setContentDescription(CharSequence charSequence) {
        charSequence = getContext().getString(R.string.im_chat_item_view_content_description_message, charSequence, tvContent.getText().toString());
        super.setContentDescription(charSequence);
        tvContent.setContentDescription(charSequence);
    }

    @Override
    public void setRealTitle(CharSequence charSequence) {
        tvTitle.setText(charSequence);
    }

    /**
     * Opens one article. It records a click event, then shows a toast and stops when the link is
     * empty; otherwise it opens the link through WebViewManager, passing the cover image when
     * there is one.
     */
    private class ClickInfoListener implements OnClickListener {
        private ArticleItem mInfo;

        public ClickInfoListener(ArticleItem info) {
            mInfo = info;
        }

        @Override
        public void onClick(View v) {
            EventAspect.triggerEvent("IM_public_detail", "阅读全文");
            String url = mInfo.href;
            if (TextUtils.isEmpty(url)) {
                ToastUtils.display(mContext, R.string.im_chat_goto_web_with_null_url);
                return;
            }
            // The cover's URL value is passed as the dentry id to build a download URL at size 120
            // for the service named by EnvironmentConfig.getPspServiceName. That URL is then
            // Base64 encoded with DEFAULT flags, which wrap lines, and passed under
            // "key_image_url".
            Map<String, String> args = new HashMap<>();
            if (mInfo.getImg() != null && !TextUtils.isEmpty(mInfo.getImg().getUrl())) {
                String originUrl = mInfo.getImg().getUrl();
                String realUrl = ClientImageUrl.downUrl(EnvironmentConfig.getPspServiceName())
                        .dentryId(originUrl)
                        .size(CsManager.CS_FILE_SIZE.SIZE_120.getSize())
                        .url();
                String base64Url = Base64.encodeToString(realUrl.getBytes(), Base64.DEFAULT);

                args.put("key_image_url", base64Url);
            }
            WebViewManager.openUrl(mContext, url, args);
        }
    }

    @Override
    public void destroy() {

    }

}
