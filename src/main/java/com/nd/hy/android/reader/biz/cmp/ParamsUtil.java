/*
 * Rebuilds Params from a document-page PageUri, reading the same parameter names CmpBuilder
 * writes. A pdf parameter gives a PDF document holding its URI. An images parameter gives a
 * document whose numbered pages come from a JSON array. With neither parameter there is no result.
 * The optional plugin path, container ID, fit width and start position are then copied onto the
 * Params.
 */
package com.nd.hy.android.reader.biz.cmp;

import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ParamsUtil {
    private ParamsUtil() {

    }

    /**
     * Null-safe; only the page name is compared, not the parameters.
     */
    public static boolean isDocumentPage(PageUri pageUri) {
        if (pageUri == null) {
            return false;
        }
        return CmpBuilder.PAGE_NAME.equals(pageUri.getPageName());
    }

    /**
     * pageUri must not be null, because it is dereferenced directly.
     */
    public static Params getParams(PageUri pageUri) {
        Params params;

        String title = pageUri.getParamHaveURLDecoder(CmpBuilder.PAGE_PARAM_TITLE);
        String pdf = pageUri.getParamHaveURLDecoder(CmpBuilder.PAGE_PARAM_PDF);
        String images = pageUri.getParamHaveURLDecoder(CmpBuilder.PAGE_PARAM_IMAGE);

        // If both pdf and images are present, pdf wins and images is ignored.
        if (pdf != null) {

            Document document = getPdfDocument(title, pdf);
            params = new Params(document);

        } else if (images != null) {

            Document document = getImageDocument(title, images);
            params = new Params(document);

        } else {
            // With no document source, null is returned before any optional value is read.
            return null;
        }

        // These optional values are read from the raw parameter map, except the plugin path, which
        // is URL-decoded like the title, pdf and images.
        Map<String, String> paramsMap = pageUri.getParam();

        if (paramsMap.containsKey(CmpBuilder.PAGE_PARAM_PLUGIN_PATH)) {
            String pluginPath = pageUri.getParamHaveURLDecoder(CmpBuilder.PAGE_PARAM_PLUGIN_PATH);
            params.setPluginConfig(pluginPath);
        }

        if (paramsMap.containsKey(CmpBuilder.PAGE_PARAM_CONTAINER_ID)) {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing here
            // catches it.
            int containerId = Integer.valueOf(paramsMap.get(CmpBuilder.PAGE_PARAM_CONTAINER_ID));
            params.setContainerId(containerId);
        }

        if (paramsMap.containsKey(CmpBuilder.PAGE_PARAM_FIT_WIDTH)) {
            // Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" set
            // false.
            boolean fitWidth = Boolean.valueOf(paramsMap.get(CmpBuilder.PAGE_PARAM_FIT_WIDTH));
            params.setFitWidth(fitWidth);
        }
        if (paramsMap.containsKey(CmpBuilder.PAGE_PARAM_START_POS)) {
            // startPos=3 makes 3 the document's current page.
            int startPos = Integer.valueOf(paramsMap.get(CmpBuilder.PAGE_PARAM_START_POS));
            params.getDocument().setCurPage(startPos);
        }

        return params;
    }

    private static Document getPdfDocument(String title, String pdf) {
        Document document = new Document(title);
        document.setDocType(Document.Type.PDF);
        document.setDocUri(pdf);
        return document;
    }

    private static Document getImageDocument(String title, String images) {

        Document document = new Document(title);
        document.setDocType(Document.Type.IMAGE);
        try {
            JSONArray imageArray = new JSONArray(images);

            // Pages are numbered from zero in array order: ["a.png","b.png"] gives page 0 a.png
            // and page 1 b.png.
            for (int i = 0; i < imageArray.length(); i++) {
                Page page = new Page();
                page.setNumber(i);
                page.setPageUrl(imageArray.getString(i));

                document.addPage(page);
            }
            return document;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
