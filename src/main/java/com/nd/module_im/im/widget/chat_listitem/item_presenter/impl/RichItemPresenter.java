/*
 * Renders a message's HTML-like raw text, and any translation stored in its extras, as Spannable
 * text for a chat row. jsoup parses the markup. Text elements go through Html.fromHtml. Each img
 * element becomes a placeholder ImageSpan plus an ImageClickSpan, sized within dimension-resource
 * bounds. The ImageSpanTarget list built alongside the spans is handed to Monet loads that fill
 * those images. The lists are kept so that cancel, or the next setText or setTranslation, can
 * clear pending loads. mLinkColor is set only in setText, so setText should run before
 * setTranslation.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.ImageClickSpan;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.ITextStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextSendStragedy;
import com.nd.sdp.im.rich_msg_img_target.ImageSpanTarget;
import com.nd.smartcan.commons.util.logger.Logger;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 富文本显示
 */
public class RichItemPresenter {

    /**
     * Image bounds are read once as pixel sizes from dimension resources. The sender flag picks
     * the strategy that supplies the link color.
     */
    public RichItemPresenter(Context context, RichItemPresenter.View view, boolean sender) {
        this.mContext = context;
        mView = view;

        mMaxImgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_max_height);
        mMaxImgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_max_width);

        mMinImgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_min_height);
        mMinImgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_min_width);

        if (sender) {
            mTextStragedy = new TextSendStragedy();
        } else {
            mTextStragedy = new TextReceiveStragedy();
        }
    }

    /**
     * Only getLinkColor is used from the strategy.
     */
    private final ITextStragedy mTextStragedy;

    private Context mContext;
    private View mView;
    private String mLocalMsgId;
    private int mMaxImgHeight;
    private int mMaxImgWidth;
    private int mMinImgHeight;
    private int mMinImgWidth;

    /**
     * Clears each pending body-image target. The list stays null until a message with images has
     * been shown.
     */
    private void cancelImageLoad() {
        if (mImageSpanTargets == null) {
            return;
        }

        for (ImageSpanTarget target : mImageSpanTargets) {
            target.clear();
        }
    }

    private void cancelTranslationImageLoad() {
        if (mTranslationSpanTargets == null) {
            return;
        }

        for (ImageSpanTarget target : mTranslationSpanTargets) {
            target.clear();
        }
    }

    /**
     * Last raw text rendered; an equal raw text on the next setText skips re-rendering.
     */
    private String mRawMsg;

    public void setText(final ISDPMessage msg) {
        // The link color is refreshed before the equality check, so it updates even when rendering
        // is skipped.
        mLinkColor = mTextStragedy.getLinkColor(mContext);
        String rawMsg = msg.getRawMessage();
        if (rawMsg.equals(mRawMsg)) {
            return;
        }
        // Older image loads are cleared before the spans are rebuilt for the new message.
        cancelImageLoad();

        mLocalMsgId = msg.getLocalMsgID();
        mRawMsg = msg.getRawMessage();

        // mLocalMsgId must be assigned first, because getRichSpan stores it in every click span
        // and target.
        Pair<SpannableStringBuilder, List<ImageSpanTarget>> result = getRichSpan(mRawMsg, mView.getTextView());

        mView.setMessage(result.first);

        List<ImageSpanTarget> targets = result.second;
        // With no images, mImageSpanTargets keeps the previous, already-cleared list.
        if (targets.isEmpty()) {
            return;
        }

        mImageSpanTargets = targets;

        // Each target loads its own src URL with the shared placeholder.
        for (ImageSpanTarget target : targets) {
            Monet.with(mContext)
                    .load(target.getSource())
                    .placeHolder(R.drawable.general_picture_normal)
                    .into(target);
        }
    }

    private List<ImageSpanTarget> mImageSpanTargets;
    private List<ImageSpanTarget> mTranslationSpanTargets;
    private int mLinkColor;

    /**
     * Style 2 is used when translated text exists, 3 when the translation_statu extra is
     * "translating", and 1 otherwise.
     */
    public void setTranslation(final ISDPMessage msg) {
        cancelTranslationImageLoad();
        String translation = msg.getExtraValue("translation");
        if (!StringUtils.isEmpty(translation)) {
            mView.setStyle(2);

            Pair<SpannableStringBuilder, List<ImageSpanTarget>> result = getRichSpan(translation, mView.getTranslationView());
            mView.setTranslationSpan(result.first, mLinkColor);

            List<ImageSpanTarget> targets = result.second;

            if (targets.isEmpty()) {
                return;
            }

            mTranslationSpanTargets = targets;

            for (ImageSpanTarget target : targets) {
                Monet.with(mContext)
                        .load(target.getSource())
                        .placeHolder(R.drawable.general_picture_normal)
                        .into(target);
            }
        } else {
            String translationState = msg.getExtraValue("translation_statu");
            if ("translating".equals(translationState)) {
                mView.setStyle(3);
                mView.setTranslation("");
            } else {
                mView.setStyle(1);
            }
        }
    }

    /**
     * Walks only the element children of the first element inside body. Any exception, such as a
     * body with no child, yields an empty builder and an empty target list, so callers skip
     * loading.
     */
    private Pair<SpannableStringBuilder, List<ImageSpanTarget>> getRichSpan(String text, TextView textView) {

        Element body;
        List<ImageSpanTarget> imageSpanTargets = new ArrayList<>();

        try {


            // The carriage-return entity is turned into a br tag before parsing, so it becomes a
            // line break.
            org.jsoup.nodes.Document doc = Jsoup.parse(text.replaceAll("&#x0D;", "<br>"));
            body = doc.body();
            body = body.child(0);


            Elements eles = body.children();
            SpannableStringBuilder builder = new SpannableStringBuilder();

            int imgPosition = 0;

            int size = eles.size();
            for (int i = 0; i < size; i++) {
                Element ele = eles.get(i);
                final String tagName = ele.tagName();
                if ("img".equals(tagName)) {
                    // Starts a new line unless the previous element's inner HTML already ends with
                    // a br, so each image sits on its own line.
                    if (i > 0 && !eles.get(i - 1).html().endsWith("<br>")) {
                        builder.append("\n");
                    }

                    String thumbUrl;
                    int thumbWidth;
                    int thumbHeight;
                    String type;
                    long fileSize = 0;
                    int targetWidth;
                    int targetHeight = 1;
                    thumbUrl = ele.attr("src");
                    // A missing or non-numeric size leaves fileSize at 0.
                    try {
                        //相关属性容错处理
                        fileSize = Long.parseLong(ele.attr("size"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // One space character anchors both spans over the range from start to start
                    // plus one.
                    int start = builder.length();
                    builder.append(" ");
                    int end = start + 1;
                    // If either attribute fails to parse, width and the thumb sizes become 1 and
                    // the mime type becomes null. When only width fails, the parsed height is
                    // kept: height 200 with an empty width gives 200 by 1.
                    try {
                        targetHeight = Integer.parseInt(ele.attr("height"));
                        targetWidth = Integer.parseInt(ele.attr("width"));
                        // A zero or negative attribute is replaced by the minimum only in the
                        // thumb sizes used for the ratio. targetWidth keeps the raw value.
                        thumbWidth = targetWidth > 0 ? targetWidth : mMinImgWidth;//这里要做最小限制处理
                        thumbHeight = targetHeight > 0 ? targetHeight : mMinImgHeight;
                        type = ele.attr("mime");
                    } catch (NumberFormatException e) {
                        targetWidth = 1;
                        thumbWidth = 1;
                        thumbHeight = 1;
                        Logger.w(this.getClass().getName(), "wrong height");
                        type = null;
                    }

                    // For positive sizes, this is true when width exceeds height: 400x200 gives
                    // 2.0 > 0.5. A square image takes the height path.
                    boolean hitRate = (float) targetWidth / targetHeight > (float) targetHeight / targetWidth;//宽高

                    if (hitRate) {//横图宽度优先
                        // Clamps width into the min to max range, then derives height from the
                        // thumb ratio. With a max width of 300, a 600x300 image becomes 300x150.
                        targetWidth = targetWidth == 0 || targetWidth > mMaxImgWidth ? mMaxImgWidth : targetWidth;
                        targetWidth = targetWidth == 0 || targetWidth < mMinImgWidth ? mMinImgWidth : targetWidth;
                        targetHeight = (int) (((float) thumbHeight / thumbWidth) * targetWidth);
                    } else {
                        // This is the portrait counterpart: height is clamped, then width follows
                        // the ratio.
                        targetHeight = targetHeight == 0 || targetHeight > mMaxImgHeight ? mMaxImgHeight : targetHeight;
                        targetHeight = targetHeight == 0 || targetHeight < mMinImgHeight ? mMinImgHeight : targetHeight;
                        targetWidth = (int) (((float) thumbWidth / thumbHeight) * targetHeight);
                    }

                    //容错
                    targetWidth = targetWidth == 0 ? 1 : targetWidth;
                    // A thin image can truncate to 0 when cast (0.4 becomes 0). Forcing 1 keeps
                    // the drawable bounds non-empty.
                    targetHeight = targetHeight == 0 ? 1 : targetHeight;

                    // The placeholder sized to the computed box reserves the image's space before
                    // loading.
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.general_picture_normal);

                    int size1 = targetWidth;
                    int size2 = targetHeight;

                    drawable.setBounds(0, 0, size1, size2);
                    ImageSpan span = new ImageSpan(drawable);
                    builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // imgPosition numbers the images in this text from 0, in document order.
                    builder.setSpan(new ImageClickSpan(mView.getTextView(), mLocalMsgId, thumbUrl, type, imgPosition++), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The target records the span, the view, the final size, the URL, the span
                    // range, the mime type, the message id and the file size.
                    imageSpanTargets.add(new ImageSpanTarget(span, textView, targetWidth, targetHeight,
                            thumbUrl, start, end,
                            type, mLocalMsgId,
                            (int) fileSize, new GifDrawableCallback(), TransmitConfig.getServiceName()));
                    // Adds a line break after the image unless it is the last element or the next
                    // element's inner HTML starts with a br.
                    if (i != size - 1 && !eles.get(i + 1).html().startsWith("<br>")) {
                        builder.append("\n");
                    }


                } else {
                    // html() is the inner HTML, so only the element's content is converted, not
                    // its own tag.
                    builder.append(Html.fromHtml(ele.html()));
                }
            }

            // set text link color
            int linkColor = ChatPartialSkinUtils.getColor(mContext, mLinkColor);
            mView.setTextLinkColor(builder, linkColor);

            return Pair.create(builder, imageSpanTargets);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("RichItemPresenter", e.getMessage());
            imageSpanTargets.clear();
            return Pair.create(new SpannableStringBuilder(), imageSpanTargets);
        }
    }

    /**
     * Implemented by the chat row. The last three methods receive the drawable callbacks forwarded
     * from image spans.
     */
    public interface View {

        CharSequence getMessageText();

        void setMessage(final Spanned message);

        TextView getTextView();

        TextView getTranslationView();

        void setTranslation(String s);

        void setStyle(int style);

        void setTranslationSpan(Spannable spannableText, int linkColor);

        void setTextLinkColor(Spanned text, int linkColor);

        void invalidateDrawable(Drawable who);

        void scheduleDrawable(Drawable who, Runnable what, long when);

        void unscheduleDrawable(Drawable who, Runnable what);
    }


    /**
     * The lists are not emptied, so calling cancel again clears the same targets again.
     */
    public void cancel() {
        cancelImageLoad();
        cancelTranslationImageLoad();
    }

    /**
     * Each ImageSpanTarget gets one of these, so drawables in spans invalidate and schedule
     * through the row view.
     */
    private class GifDrawableCallback implements Drawable.Callback {
        @Override
        public void invalidateDrawable(final Drawable who) {
            mView.invalidateDrawable(who);
        }

        @Override
        public void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
            mView.scheduleDrawable(who, what, when);
        }

        @Override
        public void unscheduleDrawable(final Drawable who, final Runnable what) {
            mView.unscheduleDrawable(who, what);
        }
    }

}
