/*
 * Base for every markup element wrapper. A factory maps a jsoup element's tag to a concrete
 * subclass, and the constructor builds the Android view, tags it from name or id, parses the
 * element's styles and lets the subclass style the view. Containers then call setLayoutParams with
 * parent-specific params, combining width, height, percent basis and margins from the styles,
 * before adding toView() to themselves. getValue returns null here; input subclasses override it
 * to report a name/value pair.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public abstract class ElementView<V extends View> {

    public final static String ELEMENT_TYPE = "type";

    /**
     * An element with a state attribute is built only when the config's state query accepts the
     * trimmed state; otherwise "unused element" is thrown. Tag matching is case-sensitive except
     * for radioGroup. Input elements are dispatched further on their type attribute.
     */
    public static ElementView newInstance(Context context, Element element, Config config) throws ParseException {
        final String tag = element.tagName();
        String stateTag = element.attr("state");
        if(!TextUtils.isEmpty(stateTag) && config!=null) {
            if (config.getStateQuery() != null && !config.getStateQuery().isStateSuccess(stateTag.trim())) {
                throw new ParseException("unused element");
            }
        }
        if(Div.ELEMENT_TAG.equals(tag)){
            return new Div(context, element, config);
        }
        if("span".equals(tag)){
            return new Span(context, element, config);
        }
        if(Image.ELEMENT_TAG.equals(tag)){
            return new Image(context, element, config);
        }
        if(Button.ELEMENT_TAG.equals(tag)){
            return new Button(context, element, config);
        }
        if(Hr.ELEMENT_TAG.equals(tag)){
            return new Hr(context, element, config);
        }
        if(Input.ELEMENT_TAG.equals(tag)){
            return Input.createElement(context, element, config);
        }
        if("radioGroup".equalsIgnoreCase(tag)){
            return new RadioGroup(context, element, config);
        }
        throw new ParseException("unknown element");
    }

    protected V outputView;

    protected Context context;

    protected Element element;

    protected HashMap<String, String> styles;

    protected Config config;

    /**
     * The order matters: outputView must exist before its tag and styles are applied, and styles
     * must be parsed before afterConstructOutputView reads them. These overridable methods run
     * before subclass constructors and field initializers.
     */
    public ElementView(Context context, Element element, Config config){
        this.context = context;
        this.element = element;
        this.config = config;
        outputView = constructOutputView(context);
        initOutputViewID(outputView, element);
        styles = CommonStyle.getStyles(element);
        afterConstructOutputView(element, styles, this.config);
    }

    /**
     * name takes precedence over id. With neither, the tag stays unset and id() returns an empty
     * string. This tag is also the key under which input values are collected.
     */
    protected void initOutputViewID(V outputView, Element element) {
        String id = element.attr("id");
        String name = element.attr("name");
        if (!TextUtils.isEmpty(name)) {
            outputView.setTag(name);
        } else if (!TextUtils.isEmpty(id)) {
            outputView.setTag(id);
        }
    }

    /**
     * Stays null until setLayoutParams is called, so getLayoutParams returns null before that.
     */
    protected ViewGroup.LayoutParams outputLayoutParams;


    protected abstract V constructOutputView(Context context);

    /**
     * 初始总布局
     * @param styles 样式
     */
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        // The first array entry is a flag: only when it is 1 is the second entry applied as the
        // background color.
        int[] bgColorAttr = CommonStyle.getBgColorAttr(styles, config.getDefaultBgColor());
        if(bgColorAttr[0] == 1){
            outputView.setBackgroundColor(bgColorAttr[1]);
        }
        int[] paddingAttr = CommonStyle.getPaddingAttr(context, styles);
        if(paddingAttr != null){
            // The padding array is ordered top, right, bottom, left, while setPadding takes left,
            // top, right, bottom, hence the reordering.
            outputView.setPadding(paddingAttr[3], paddingAttr[0], paddingAttr[1], paddingAttr[2]);
        }
    }
    
    public V toView(){
        return outputView;
    } 
    
    public String id(){
        if(outputView.getTag() instanceof String){
            return (String) outputView.getTag();
        }
        return "";
        
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return outputLayoutParams;
    }

    //final导致子类不能复写该方法。干脆不用final
    protected void setLayoutParams(ViewGroup.LayoutParams lp){
        // Null lp falls back to plain WRAP_CONTENT params. A positive width from the width style
        // is used as is, otherwise the width becomes MATCH_PARENT. The height always comes from
        // the height style helper and overwrites whatever lp carried.
        float percentWidth = -1f;
        int width = 0;
        if(lp==null){
            outputLayoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            outputLayoutParams = lp;
        }
        if(styles.containsKey("width")){
            String widthStr = styles.get("width");
            percentWidth = CommonStyle.calculatePercent(widthStr);
            width = CommonStyle.calculate(context, widthStr);
        }

        //如果没有设置宽或者设置的有问题,弹性盒子布局宽需设置为match_parent
        outputLayoutParams.width =  width<=0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        //对于高的设置(band定),一般请暂时注意，尽量不要将子元素设置成固定高度，如果需要请将其设成css
        outputLayoutParams.height= CommonStyle.getHeightAttr(context, styles)  ;
        // Only FlexboxLayout params get extras: a percentWidth above 0 sets the flex basis
        // percent, and margins use the same top, right, bottom, left array order as padding.
        if(outputLayoutParams instanceof  FlexboxLayout.LayoutParams){
            if(percentWidth > 0){
                ((FlexboxLayout.LayoutParams) outputLayoutParams).setFlexBasisPercent(percentWidth);
            }
            int[] marginAttr = CommonStyle.getMarginAttr(context, styles);
            if(marginAttr != null){
                ((FlexboxLayout.LayoutParams) outputLayoutParams).setMargins(marginAttr[3], marginAttr[0], marginAttr[1], marginAttr[2]);
            }
        }

        // The params are installed on the view here, so width and height changes made after this
        // call need another setLayoutParams on the view.
        if(outputView != null) outputView.setLayoutParams(outputLayoutParams);
    }

    /**
     * Non-input elements contribute nothing to the result that FlexBoxView collects.
     */
    public Pair<String, Object> getValue(){
        return null;
    }
}
