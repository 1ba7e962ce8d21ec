/*
 * Renders a button markup element as a platform Button. It applies the theme's selectable
 * background, text alignment, color, an optionally decorated label and font size, then wires
 * clicks to the config's element-click callback with the element's action attribute. All setup
 * happens in afterConstructOutputView, which the base constructor calls right after creating the
 * view.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.R;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class Button extends ElementView<TextView> {

    public final static String ELEMENT_TAG = "button";

    public Button(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    protected android.widget.Button constructOutputView(Context context) {
        return new android.widget.Button(context);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, final Config config) {
        super.afterConstructOutputView(element, styles, config);
        //button背景常用色泽,，不用动态计算，直接使用
        int[] attrs = new int[] {R.attr.selectableItemBackground };
        // Reads selectableItemBackground from the context theme, and the TypedArray is recycled
        // once the drawable has been taken. If the theme does not define the attribute,
        // getDrawable yields null and the background is cleared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = typedArray.getDrawable(0);
        typedArray.recycle();
        // setBackground exists only from API 16, so older versions fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection NewApi
            outputView.setBackground(drawableFromTheme);
        } else {
            outputView.setBackgroundDrawable(drawableFromTheme);
        }

        if(styles.containsKey("text-align")){
            String textAlign = styles.get("text-align");
            // Alignment values are joined by '|', and the gravity that SpanStyle.textAlign returns
            // for each part is ORed into one value. For example, "center|right" combines the bits
            // of both parts.
            String[] gravityStr = textAlign.split("\\|");
            int gravity = Gravity.NO_GRAVITY;
            for (String item : gravityStr){
                gravity|=SpanStyle.textAlign(item);
            }
            outputView.setGravity(gravity);
        }

        if(styles.containsKey("color")){
            String color = styles.get("color");
            // The config's default button color is passed to CommonStyle.color as its fallback
            // argument.
            outputView.setTextColor(CommonStyle.color(color, config.getDefaultButtonColor()));
        }

        // ndshape chooses a decorated label: arrow-default appends an image and link-default
        // underlines the whole text. Any other non-empty value sets no text at all. With no
        // ndshape, the plain element text is used.
        String ndshape = element.attr("ndshape");
        if (!TextUtils.isEmpty(ndshape)) {
            String text = element.text();
            if ("arrow-default".equals(ndshape)) {
                int arrowId = config.getArrowResId();
                try {
                    Drawable drawable = outputView.getContext().getResources().getDrawable(arrowId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // Two spaces are appended so that the span can cover index text.length()+1,
                    // the second space. For text "Go" (length 2), the image replaces index 3,
                    // leaving one visible space between the word and the arrow.
                    SpannableString spannableString = new SpannableString(text + "  ");//加空格显示
                    spannableString.setSpan(imageSpan, text.length() + 1, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    outputView.setText(spannableString);
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                    outputView.setText(text);
                }
            } else if ("link-default".equals(ndshape)) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                outputView.setText(spannableString);
            }
        } else if (outputView != null && element.text() != null) {
            outputView.setText(element.text());
        }

        if(styles.containsKey("font-size")){
            String fontSizeValue = styles.get("font-size");
            // SpanStyle.fontSize returns an int, which setTextSize treats as scaled pixels.
            int fontSize = SpanStyle.fontSize(context, fontSizeValue);
            outputView.setTextSize(fontSize);
        }

        // The disabled attribute drives both the enabled and the clickable state. A disabled view
        // does not deliver clicks to the listener below.
        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);
        outputView.setClickable(enable);
        final String action = element.attr("action");
        outputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when the element has a non-empty action and the config
                // supplies an element-click handler. It receives this button view and the action
                // string.
                if(!TextUtils.isEmpty(action) && config != null && config.getOnElementClick() != null){
                    config.getOnElementClick().onElementClick(outputView, action);
                }
            }
        });
    }
}
