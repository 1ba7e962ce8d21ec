/*
 * Renders a text input as a MissFocusEditText. Its enabled state, font size, color and initial
 * text are taken from the element, and it reports its name tag with the current text as a result
 * pair. initLayoutParams builds FlexboxLayout params from the width and margin styles alone.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.widget.MissFocusEditText;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class InputText extends Input<MissFocusEditText> {

    public final static String ELEMENT_TYPE = "text";

    public InputText(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);
        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);
        if(styles.containsKey("font-size")){
            String fontSizeValue = styles.get("font-size");
            int fontSize = SpanStyle.fontSize(context, fontSizeValue);
            outputView.setTextSize(fontSize);
        }
        if(styles.containsKey("color")){
            String color = styles.get("color");
            // Text color uses the config's default button color as its fallback argument, the same
            // as Button does.
            outputView.setTextColor(CommonStyle.color(color, config.getDefaultButtonColor()));
        }
        // The initial text comes from SpanStyle.getValueText, given the element, its styles and
        // the config's span loader.
        outputView.setText(SpanStyle.getValueText(element, styles, config.getSpanLoader()));
    }

    @Override
    protected MissFocusEditText constructOutputView(Context context) {
        return new MissFocusEditText(context);
    }

    /**
     * Unlike the base setLayoutParams, the height here is always WRAP_CONTENT. A positive width
     * from CommonStyle.calculate is used directly, a non-positive one becomes MATCH_PARENT, and a
     * positive percent also sets the flex basis.
     */
    protected FlexboxLayout.LayoutParams initLayoutParams(HashMap<String, String> styles) {
        int width = 0;
        float percentWidth = -1f;
        if(styles.containsKey("width")){
            String widthStr = styles.get("width");
            percentWidth = CommonStyle.calculatePercent(widthStr);
            width = CommonStyle.calculate(context, widthStr);
        }
        //如果没有设置宽或者设置的有问题,弹性盒子布局宽需设置为match_parent
        width =  width<=0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(percentWidth > 0){
            params.setFlexBasisPercent( percentWidth);
        }
        // Margins are reordered from the array's top, right, bottom, left order into the left,
        // top, right, bottom order that setMargins expects.
        int[] marginAttr = CommonStyle.getMarginAttr(context, styles);
        if(marginAttr != null){
            params.setMargins(marginAttr[3], marginAttr[0], marginAttr[1], marginAttr[2]);
        }
        return params;
    }



    @Override
    public Pair<String, Object> getValue() {
        try{
            // Pairs the tag with the current edited text. A non-String tag makes the cast throw,
            // which is printed and yields null, so the element is left out of the result.
            String tag = (String) outputView.getTag();
            String value = outputView.getText().toString();
            return new Pair<String, Object>(tag, value);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
