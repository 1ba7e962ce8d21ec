/*
 * Builds an image-type reader Document from a video's companion document and ties its pages to the
 * video timeline. load takes the first file item of type "image" and joins the first host with its
 * path to form the URI. It adds one VideoDocPage per file name, then queryVideoDocRelation assigns
 * each page a duration and page number before completion is reported. A missing resource or image
 * item ends in onDocLoadingFailed.
 */
package com.nd.hy.android.lesson.core.player.video.provider;

import android.util.Log;

import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.VideoDocRelation;
import com.nd.hy.android.lesson.core.model.resource.VideoDocument;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;

import java.util.List;

public class VideoDocumentProvider extends ContentProvider {

    Document mDocument;
    VideoDocument mVideoDocument;

    public VideoDocumentProvider(VideoDocument videoDocument) {
        mVideoDocument = videoDocument;
    }

    @Override
    public void load(OnDocLoadingListener onDocLoadingListener) {

        onDocLoadingListener.onDocLoadingStart();

        // mVideoDocument must be non-null here; only its document resource being null is handled.
        DocumentResource document = mVideoDocument.getDocumentResource();

        if (document == null) {
            onDocLoadingListener.onDocLoadingFailed(new Exception());
            return;
        }

        Document doc = new Document(document.getTitle());
        doc.setId(document.getDocumentId());
        doc.setDocType(Document.Type.IMAGE);

        List<DocumentFileItem> documentFileItems = document.getFileItems();
        DocumentFileItem documentFileItem = null;
        // The first "image" item wins; later image items and every other type are ignored.
        for (int i = 0; i < documentFileItems.size(); i++) {
            DocumentFileItem item = documentFileItems.get(i);
            String type = item.getType();
            if ("image".equals(type)) {
                documentFileItem = item;
                break;
            }
        }

        if (documentFileItem == null) {
            onDocLoadingListener.onDocLoadingFailed(new Exception());
            return;
        }

        // Only the first host is used, so the host list must be non-empty.
        doc.setDocUri(document.getHosts().get(0) + documentFileItem.getFilePath());
        List<String> pageUrls = documentFileItem.getFileNames();
        for (int i = 0; i < pageUrls.size(); i++) {
            VideoDocPage videoDocPage = new VideoDocPage();
            videoDocPage.setPageUrl(pageUrls.get(i));
            doc.addPage(videoDocPage);
        }
        mDocument = doc;

        // mDocument is set before this call because the relation step reports that same instance
        // as complete.
        queryVideoDocRelation(mDocument.getPageList(), mVideoDocument.getRelations(), onDocLoadingListener);
    }

    private void queryVideoDocRelation(List<Page> videoDocPages, List<VideoDocRelation> videoDocRelations, OnDocLoadingListener onDocLoadingListener) {

        // Relations are paired with pages by index only when the counts match: with three pages
        // and three relations, page i gets relation i's duration and page number, each passed
        // through Long.valueOf and narrowed to int.
        if (videoDocRelations.size() == videoDocPages.size()) {
            for (int i = 0; i < videoDocPages.size(); i++) {
                // The cast holds because load adds only VideoDocPage instances to this document.
                VideoDocPage vdPage = (VideoDocPage) videoDocPages.get(i);
                vdPage.setDuration((Long.valueOf(videoDocRelations.get(i).getDuration())).intValue());
                vdPage.setNumber((Long.valueOf(videoDocRelations.get(i).getPageNum())).intValue());
            }
        } else {
            Log.e("VideoDoc","VideoDocRelation's size does not equal to document's size");
            // On a count mismatch, each page gets Integer.MAX_VALUE as its duration and sequential
            // numbers, so four pages become 1, 2, 3, 4.
            for (int i = 0; i < videoDocPages.size(); i++) {
                VideoDocPage videoDocPage = (VideoDocPage) videoDocPages.get(i);
                videoDocPage.setDuration(Integer.MAX_VALUE);
                videoDocPage.setNumber(i + 1);
            }
        }

        // Completion is reported on both branches; the mismatch is only logged.
        onDocLoadingListener.onDocLoadingComplete(mDocument);

    }
}
