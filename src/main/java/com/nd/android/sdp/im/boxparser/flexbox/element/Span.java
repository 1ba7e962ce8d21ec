/*
 * Renders a span element as a text view. It applies alignment, size and color from the element's
 * style, an optional line limit with an ellipsis, and text chosen by SpanStyle.getValueText, which
 * may be a span loader's styled form. A nested listener runs on every global layout. When the text
 * wraps past the limit, it rewrites the text by hand so that "..." appears at the start, middle or
 * end, according to the view's ellipsize mode.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class Span extends ElementView<AppCompatTextView> {


    public static final String ELEMENT_TAG = "span";


    /**
     * Trims a text view's content to a line limit after layout, inserting "..." where the view's
     * ellipsize mode says. A limit of zero or less is treated as one line.
     */
    public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver.OnGlobalLayoutListener {
        private TextView mTextView;
        private int mMaxLines;

        public OnGlobalLayoutListenerByEllipSize(TextView tv, int line) {
            if (line <= 0) {
                line = 1;
            }
            mTextView = tv;
            mMaxLines = line;
        }

        @Override
        public void onGlobalLayout() {
            int lineCount = mTextView.getLineCount();
            if (lineCount > mMaxLines) {
                //获取整个文案
                CharSequence text = mTextView.getText();
                //获取最后一行允许显示的结束位置
                int lineEndIndex = mTextView.getLayout().getLineEnd(mMaxLines - 1);
                //截掉末尾两个字符，给省略号留出位置
                try {
                    // Two characters are cut from the end of the last allowed line to make room
                    // for the dots. For a limit of 2 whose second line ends at index 40, the text
                    // keeps indices 0 to 37. If the cut throws, the full text is kept.
                    text = text.subSequence(0, lineEndIndex - 2);
                } catch (Exception e) {
                }
                //获取省略方式
                TextUtils.TruncateAt truncateAt = mTextView.getEllipsize();
                if (truncateAt == TextUtils.TruncateAt.START) {
                    mTextView.setText("...");
                    mTextView.append(text);
                } else if (truncateAt == TextUtils.TruncateAt.MIDDLE) {
                    // MIDDLE splits the kept text at half its length, so 38 kept characters become
                    // 19 characters, then "...", then the other 19.
                    mTextView.setText(text.subSequence(0, text.length() / 2));
                    mTextView.append("...");
                    mTextView.append(text.subSequence(text.length() / 2, text.length()));
                } else {
                    // END and every other mode, including no mode at all, append the dots after
                    // the kept text.
                    mTextView.setText(text);
                    mTextView.append("...");
                }
            }
        }
    }


    @Override
    public AppCompatTextView toView() {
        return super.toView();
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);

        // Alignment keywords joined by "|" are ORed into one gravity; without the style, the text
        // sits left and vertically centred.
        if (styles.containsKey("text-align")) {
            String align = styles.get("text-align");
            String[] aligns = align.split("\\|");
            int gravity = 0;
            for (String alig : aligns) {
                gravity |= SpanStyle.textAlign(alig);
            }

            this.outputView.setGravity(gravity);

        } else {
            this.outputView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        if (styles.containsKey("font-size")) {
            String fontSizeText = styles.get("font-size");
            int fontSize = SpanStyle.fontSize(context, fontSizeText);
            this.outputView.setTextSize(fontSize);
        }
        if (styles.containsKey("color")) {
            int textColorStyle = CommonStyle.color(styles.get("color"), config.getDefaultButtonColor());
            this.outputView.setTextColor(textColorStyle);
        }

        // numberOfLines turns on multi-line text capped at that count; a value that is not a
        // number falls back to one line.
        String numberOfLines = element.attr("numberOfLines");

        if(!TextUtils.isEmpty(numberOfLines)){

            int lines = 1;

            try {
                lines = Integer.parseInt(numberOfLines);
            }catch (Exception e){
                e.printStackTrace();
            }

            outputView.setSingleLine(false);
            outputView.setMaxLines(lines);
            outputView.setEllipsize(TextUtils.TruncateAt.END);


            // The listener is registered alongside the built-in END ellipsize and trims the text
            // itself once layout shows too many lines.
            outputView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListenerByEllipSize(outputView, lines));

        }


        // Text comes from the element's time attribute, then its "value" style, then its own text,
        // in that order of preference.
        outputView.setText(SpanStyle.getValueText(element, styles, config.getSpanLoader()));

        this.outputView.setOnClickListener(null);

        this.outputView.setMovementMethod(LinkMovementMethod.getInstance());//有了html文字与其他控件不同的就是文字中某些部分可以点击

    }

    @Override
    protected AppCompatTextView constructOutputView(Context context) {
        return new AppCompatTextView(this.context);
    }


    public Span(Context context, Element element, Config config) {
        super(context, element, config);
    }
}
