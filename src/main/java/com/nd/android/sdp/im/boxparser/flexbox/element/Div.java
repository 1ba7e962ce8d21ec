/*
 * Renders a div element as a FlexboxLayout container. Flex styles configure the layout first, then
 * each child markup element is built through ElementView.newInstance, sized and added.
 * Non-container children are collected into a flat list, and nested containers contribute their
 * own collected list instead of themselves. As a result, the list holds only non-container
 * elements for result gathering. Clicks on the container forward its action attribute to the
 * config's element-click callback.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.FlexBoxLayoutStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.nodes.Element;

public class Div extends ElementView<FlexboxLayout> implements IElementContainer {

    public final static String ELEMENT_TAG = "div";

    /**
     * Flattened list of descendant non-container elements. Field initializers run after the super
     * constructor returns, so the list exists by the time the Div constructor calls parseChildren,
     * which is the only place it is filled.
     */
    private List<ElementView> EVS = new ArrayList<>();

    public Div(Context context, Element element, Config config) {
        super(context, element, config);
        // Children are parsed only after the base constructor has built and styled outputView,
        // because each child view is added to it.
        parseChildren(context, element, config);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, final Config config) {
        // Flex properties are set before the base background and padding styling. Each one is
        // applied only when its key is present; otherwise the FlexboxLayout default stays.
        if(styles.containsKey("flex-direction")){
            String flexDirectionValue = styles.get("flex-direction");
            outputView.setFlexDirection(FlexBoxLayoutStyle.flexDirection(flexDirectionValue));
        }
        if(styles.containsKey("flex-wrap")){
            String flexWrapValue = styles.get("flex-wrap");
            outputView.setFlexWrap(FlexBoxLayoutStyle.flexWrap(flexWrapValue));
        }
        if(styles.containsKey("justify-content")){
            String justifyContentValue = styles.get("justify-content");
            outputView.setJustifyContent(FlexBoxLayoutStyle.justifyContent(justifyContentValue));
        }
        if(styles.containsKey("align-items")){
            String alignItemsValue = styles.get("align-items");
            outputView.setAlignItems(FlexBoxLayoutStyle.alignItems(alignItemsValue));
        }
        super.afterConstructOutputView(element, styles, config);

        final String action = element.attr("action");
        outputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(action) && config != null && config.getOnElementClick() != null){
                    config.getOnElementClick().onElementClick(outputView, action);
                }
            }
        });
    }

    @Override
    protected FlexboxLayout constructOutputView(Context context) {
        // Uses the context field rather than the parameter. Both are the same object, because the
        // base constructor assigns the field before calling this method.
        return new FlexboxLayout(this.context);
    }

    @Override
    public void parseChildren(Context context, Element element, Config config) {
        // Children are handled in document order. A failure in one child skips only that child.
        for (Element child : element.children()){
            try {
                ElementView childEV = ElementView.newInstance(context, child, config);
                if(childEV == null){
                    Log.e("FlexBox", getClass().getSimpleName()+" setChildLayoutParams= "+element.tagName()+" view is null");
                    continue;
                }
                // A nested div contributes the list it already flattened in its own constructor,
                // so each leaf of the whole subtree appears once in this list.
                if(childEV instanceof IElementContainer){
                    EVS.addAll(((IElementContainer)childEV).getChildren());
                }else{
                    EVS.add(childEV);
                }
                // Every child starts with MATCH_PARENT by WRAP_CONTENT FlexboxLayout params. The
                // child's setLayoutParams then adjusts these from its own styles before the view
                // is added with them.
                childEV.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT));
                View childView = childEV.toView();
                outputView.addView(childView, childEV.getLayoutParams());
            }catch (ParseException e){
                // An element hidden by its state query throws "unused element" and is dropped
                // silently. Other parse errors, such as an unknown tag, are printed and the child
                // is skipped.
                if(!"unused element".equals(e.getMessage())) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<ElementView> getChildren() {
        return EVS;
    }

}
