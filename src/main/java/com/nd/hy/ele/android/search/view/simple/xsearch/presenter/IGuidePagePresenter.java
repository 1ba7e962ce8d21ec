/*
 * Contract for a presenter that turns a guide-page setting into display items and can release
 * itself.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import java.util.List;
import java.util.Map;

public interface IGuidePagePresenter {
    List<Map<String, Object>> getGuidePageItems(String customGuidePage);
    void destroy();
}
