/*
 * Contract for rendering box markup into a LinearLayout, with getConfig, isAutoWidth and
 * getWeightSum reporting on the most recent parse.
 */
package com.nd.android.sdp.im.boxparser.library.parser;

import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;

import org.jsoup.nodes.Element;

public interface IBoxParser {
    Element parse(View rootView, LinearLayout container, String boxContent, Config config, String dataId) throws ParseException;
    Config getConfig();
    boolean isAutoWidth();
    /**
     * 获取总的权重
     *
     * @return weight
     */
    int getWeightSum();

}
