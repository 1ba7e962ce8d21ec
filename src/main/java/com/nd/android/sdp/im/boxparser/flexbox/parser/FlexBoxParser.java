/*
 * Turns an HTML-and-CSS snippet into Android views. parse() runs the snippet through Jsoup and
 * clears the target ViewGroup, then syncParse() builds one ElementView per top-level body element
 * and appends its view to that group. The returned list holds leaf ElementViews, with each
 * container replaced by its children, while the views added to the group are the top-level ones.
 * All of this runs synchronously on the calling thread.
 */
package com.nd.android.sdp.im.boxparser.flexbox.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.element.IElementContainer;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 解析FlexBox
 *
 */
public class FlexBoxParser implements IFlexBoxParser {

    public FlexBoxParser() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public List<ElementView> parse(ViewGroup elementRoot, String code, Config config, String jsonStr)
            throws ParseException {

        Context context = elementRoot.getContext();

        /**
         * 解析代码
         */
        Document doc = Jsoup.parse(code);
        // Clearing first means a repeated parse on the same root replaces the earlier output
        // instead of stacking below it.
        if (elementRoot.getChildCount() > 0) {
            elementRoot.removeAllViews();
        }
        // Jsoup places loose fragment content inside a generated body, so walking the body's
        // children covers the snippet's top-level elements.
        return syncParse(elementRoot, config, context, doc.body());
    }

    private List<ElementView> syncParse(ViewGroup elementRoot, Config config,
                                          Context context, Element body) {
        Elements elements = body.children();
        List<ElementView> elementViews = new ArrayList<>();
        for (Element elt : elements) {
            try {
                // A null result skips the element silently, and a ParseException skips it via the
                // catch below, so one bad element does not stop the rest.
                ElementView elementView = ElementView.newInstance(context, elt, config);
                if (elementView != null) {
                    /** 添加面板 */
                    if (elementView instanceof IElementContainer) {
                        elementViews.addAll(((IElementContainer) elementView)
                                .getChildren());
                    } else {
                        elementViews.add(elementView);
                    }
                    HashMap<String, String> cssStyler = CommonStyle.getStyles(elt);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    View view = elementView.toView();
                    if (view != null) {
                        int[] bgColorAttr = CommonStyle.getBgColorAttr(cssStyler, config.getDefaultBgColor());
                        // The code treats a first entry of 1 as meaning the element's style
                        // supplied a color, held in the second entry; any other value falls back
                        // to the Config default.
                        if (bgColorAttr[0] == 1) {
                            view.setBackgroundColor(bgColorAttr[1]);
                        } else {
                            //全局默认背景配置
                            view.setBackgroundColor(config.getDefaultBgColor());
                        }
                        elementRoot.addView(view, lp);

                    }
                }
            } catch (ParseException e) {
                // The "unused element" message marks an expected skip and is not logged; any other
                // failure prints its stack trace and the loop goes on.
                if (!"unused element".equals(e.getMessage())) {
                    e.printStackTrace();
                }
            }
        }
        return elementViews;
    }
}
