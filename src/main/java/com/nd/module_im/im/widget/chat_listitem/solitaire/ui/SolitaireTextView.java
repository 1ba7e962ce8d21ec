/*
 * Renders solitaire text that contains folded sections. Every setText passes through execExpand,
 * which strips the <soliFold> tags. When the expand flag is present and auto-expand is off,
 * execExpand instead drops the folded sections and turns the first flag into a clickable load-more
 * link. Clicking the link re-sets the stored original text without the flag, so the folded parts
 * show, and then notifies the OnLoadMoreListener. setAutoExpand only affects later setText calls.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.module_im.R;

import java.util.regex.Pattern;

public class SolitaireTextView extends AppCompatTextView {

    private static final String HIDE_START = "<soliFold>";
    private static final String HIDE_END = "</soliFold>";
    /**
     * The pattern is non-greedy and uses [\s\S], so each fold is removed separately, including
     * line breaks. For example, "a<soliFold>x</soliFold>b<soliFold>y</soliFold>" becomes "ab".
     */
    private static final String HIDE_REG_EX = "<soliFold>([\\s\\S]*?)</soliFold>";
    private static final String EXPAND_FLAG = "$solitaire_expand$";

    /**
     * The text as last passed to setText, before any tag handling; the link click rebuilds the
     * text from it.
     */
    public CharSequence originString;
    public OnLoadMoreListener onLoadMoreListener;
    public String hideFlagDisplayString;
    private boolean autoExpand;

    public SolitaireTextView(Context context) {
        this(context, null, 0);
    }

    public SolitaireTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        hideFlagDisplayString = context.getResources().getString(R.string.chat_solitaire_item_load_more);
    }

    public SolitaireTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spans on the incoming text are lost, because execExpand rebuilds it from a String.
        super.setText( execExpand(text), type);
    }

    class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;


        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link is always blue and not underlined, whatever link colour the presenter
            // holds.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    private SpannableStringBuilder execExpand(CharSequence text) {
        this.originString = text;

        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        String temp = String.valueOf(text);

        // Covers any setText call that arrives before init has loaded the resource string, as one
        // from the superclass constructor would.
        if (TextUtils.isEmpty(hideFlagDisplayString)) {
            hideFlagDisplayString = "...More...";
        }
        // 删除所以的展开标记
        if (autoExpand) {
            // The flag is removed with the literal String.replace, because its $ signs would be
            // regex syntax in replaceAll; the tag names contain no regex metacharacters.
            String newString = temp.replaceAll(HIDE_START, "").replaceAll(HIDE_END, "");
            newString = newString.replace(EXPAND_FLAG, "");
            return new SpannableStringBuilder(newString);
        } else if (temp.contains(EXPAND_FLAG)) {
            //新增solitaire展开全文标记
            String replaceResult = replaceHideTag(text);

            // Indexes are taken after the folds are removed and before the flag is swapped. With
            // "Team<soliFold>x</soliFold>$solitaire_expand$" and "...More...", the flag sits at 4
            // and the span covers 4 to 14, leaving the added newline outside. Only the first flag
            // gets a span, though every flag is replaced.
            int solitaireStartIndex = replaceResult.indexOf(EXPAND_FLAG);
            int solitaireEndIndex =  solitaireStartIndex + hideFlagDisplayString.length();

            replaceResult = replaceResult.replace(EXPAND_FLAG, hideFlagDisplayString + "\n");
            SpannableStringBuilder builder = new SpannableStringBuilder(replaceResult);
            builder.setSpan(new Clickable(moreTextClick), solitaireStartIndex, solitaireEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return builder;
        } else {
            String newString = temp.replaceAll(HIDE_START, "").replaceAll(HIDE_END, "");
            return new SpannableStringBuilder(newString);
        }
    }

    private static String replaceHideTag(CharSequence text) {
        return Pattern.compile(HIDE_REG_EX).matcher(text).replaceAll("");
    }

    /**
     * Strips the folded sections and every flag, giving the collapsed text with no link; null
     * gives an empty string.
     */
    public static String replaceAllTag(CharSequence text) {
        if (text == null) {
            return "";
        }
        String replaceResult =replaceHideTag(text);
        return replaceResult.replace(EXPAND_FLAG, "");
    }

    View.OnClickListener moreTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without the flag, the last branch of execExpand runs. It keeps the fold contents and
            // only drops the tags, so the full text shows.
            String replaceString = String.valueOf(originString).replace(EXPAND_FLAG, "");
            SolitaireTextView.this.setText(replaceString);
            if (onLoadMoreListener != null) {
                onLoadMoreListener.expand();
            }
        }
    };


    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        onLoadMoreListener = l;
    }

    public interface OnLoadMoreListener {
        void expand();
    }

    public void setAutoExpand(String value) {

        // Any non-empty value turns auto-expand on; null or empty turns it off.
        autoExpand = !TextUtils.isEmpty(value);
    }
}
