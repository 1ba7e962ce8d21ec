/*
 * Builds the address of the reader's document page. It starts from the base cmp address, each
 * setter appends one query parameter, and buildDocumentPage appends the page path and returns the
 * string. Setters return the same builder so calls can be chained. All setters share one
 * Uri.Builder, so setting a value twice adds that parameter twice. ParamsUtil reads these
 * parameter names back on the receiving side.
 */
package com.nd.hy.android.reader.biz.cmp;

import android.net.Uri;

import com.nd.hy.android.reader.biz.base.Config;

import java.util.List;

import org.json.JSONArray;

public class CmpBuilder {
    public static final String BASE_CMP = "cmp://" + Config.NAMESPACE + "." + Config.NAME;
    public static final String PAGE_NAME = "document";
    public static final String PAGE_PARAM_TITLE = "title";
    public static final String PAGE_PARAM_PDF = "pdf";
    public static final String PAGE_PARAM_IMAGE = "images";
    public static final String PAGE_PARAM_PLUGIN_PATH = "pluginPath";
    public static final String PAGE_PARAM_FIT_WIDTH = "fitWidth";
    public static final String PAGE_PARAM_START_POS = "startPos";
    public static final String PAGE_PARAM_CONTAINER_ID = "containerId";
    private Uri.Builder mCmpBuilder;

    public CmpBuilder() {
        mCmpBuilder = Uri.parse(BASE_CMP).buildUpon();
    }

    public static CmpBuilder builder() {
        return new CmpBuilder();
    }

    public CmpBuilder setTitle(String title) {
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_TITLE, title);
        return this;
    }

    public CmpBuilder setPdf(String pdf) {
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_PDF, pdf);
        return this;
    }

    public CmpBuilder setImages(List<String> images) {
        // The list becomes one JSON array string, which ParamsUtil parses back into one page per
        // element.
        JSONArray jsonArr = new JSONArray(images);
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_IMAGE, jsonArr.toString());
        return this;
    }

    public CmpBuilder setPluginPath(String pluginPath) {
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_PLUGIN_PATH, pluginPath);
        return this;
    }

    public CmpBuilder setFitWidth(boolean fitWidth) {
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_FIT_WIDTH, String.valueOf(fitWidth));
        return this;
    }

    public CmpBuilder setStartPos(int startPos) {
        mCmpBuilder.appendQueryParameter(PAGE_PARAM_START_POS, String.valueOf(startPos));
        return this;
    }

    public String buildDocumentPage() {
        // Uri.Builder writes the path before the query whatever the call order, so the earlier
        // setters still work; calling this twice appends the page name twice.
        mCmpBuilder.appendPath(PAGE_NAME);
        return mCmpBuilder.toString();
    }

}
