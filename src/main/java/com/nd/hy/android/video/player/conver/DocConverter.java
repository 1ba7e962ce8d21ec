/*
 * Parses a courseware JSON object into a Document with its title, its type mapped through
 * DocTypeConverter, and one VideoDocPage per entry of its pages array. A JSONException is printed
 * and swallowed, and the Document built so far is returned.
 */
package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件转换
 */

public class DocConverter {

    public static Document convertJsonToDocument(String data) {
        Document doc = new Document("");
        try {
            JSONObject object = new JSONObject(data);
            doc.setTitle(object.optString("title"));
            doc.setDocType(DocTypeConverter.convertIntToDocType(object.optInt("type")));
            // A missing or non-array pages value throws here, after title and type are already
            // set, so the Document keeps those but has no pages.
            addPage(doc, object.getJSONArray("pages"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doc;
    }

    private static void addPage(Document doc, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Entries that are not objects become empty objects. Each index therefore still yields
            // a page numbered from 0, with an empty title and URL and a duration of 0.
            if (object == null) {
                object = new JSONObject();
            }

            VideoDocPage page = new VideoDocPage();
            page.setNumber(i);
            page.setTitle(object.optString("pageTitle"));
            page.setPageUrl(object.optString("url"));
            page.setDuration(object.optInt("duration"));
            doc.addPage(page);

        }
    }
}
