package com.nd.smartcan.webview.outerInterface;

/**
 * webview find关键字回调接口
 *
 */

public interface GlobFindListener {

    /**
     * isDoneCounting tells whether numberOfMatches is final or still being counted.
     */
    void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting); // Method is called when results have been found
}
