/*
 * Turns a video's companion document resource into a reader Document of image pages and reports it
 * through the loading listener. load signals start, picks the first file item of type "image",
 * builds one page per file name with a document URI made from the first host plus the item's path,
 * stores the result in mDocument, then passes the page list to queryVideoDocRelation. That method
 * gives each page a playback time and a page number and reports completion with mDocument. Failure
 * is reported when the resource or an image item is absent.
 */
package com.nd.hy.android.platform.course.core.player.video.provider;

import android.util.Log;

import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocRelation;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocument;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;

import java.util.List;

/**
 * 视频文档的Provider
 */
public class VideoDocumentProvider extends ContentProvider {

    /**
     * Source data taken in the constructor and read again on every load call.
     */
    VideoDocument mVideoDocument;
    /**
     * Set by load just before queryVideoDocRelation, which reports this field rather than a
     * parameter, so the assignment must stay ahead of that call.
     */
    Document mDocument;

    public VideoDocumentProvider(VideoDocument videoDocument) {
        mVideoDocument = videoDocument;
    }

    @Override
    public void load(OnDocLoadingListener onDocLoadingListener) {
        onDocLoadingListener.onDocLoadingStart();

        DocumentResource documentResource = mVideoDocument.getDocumentResource();

        // The start callback has already fired, so the listener sees start followed by failure.
        if (documentResource == null) {
            onDocLoadingListener.onDocLoadingFailed(new Exception());
            return;
        }

        Document document = new Document(documentResource.getTitle());
        document.setId(documentResource.getDocumentId());
        document.setDocType(Document.Type.IMAGE);//视频伴读文档都是图片

        List<DocumentFileItem> fileItemList = documentResource.getFileItems();
        DocumentFileItem fileItem = null;

        //筛选文档图片类型
        for (int i = 0; i < fileItemList.size(); i++) {
            DocumentFileItem item = fileItemList.get(i);

            // Only the first matching item is used and later image items are ignored; the match is
            // case-sensitive.
            if (item.getType().equals("image")) {
                fileItem = item;
                break;
            }
        }

        if (fileItem != null) {
            // Plain concatenation with no separator: a host "A" and path "B" give "AB", so the
            // slash must already be in one of them.
            String docUrl = documentResource.getHosts().get(0) + fileItem.getFilePath();
            document.setDocUri(docUrl);

            List<String> fileNames = fileItem.getFileNames();
            for (int i = 0; i < fileNames.size(); i++) {
                VideoDocPage docPage = new VideoDocPage();
                // Each page keeps only its file name; the base location lives in the document URI.
                docPage.setPageUrl(fileNames.get(i));
                document.addPage(docPage);
            }

            mDocument = document;

            queryVideoDocRelation(document.getPageList(), mVideoDocument.getRelations(), onDocLoadingListener);
        } else {
            // With no image item the listener gets a failure and mDocument keeps whatever it held
            // before.
            onDocLoadingListener.onDocLoadingFailed(new Exception());
        }
    }

    /**
     * Pairs relations with pages purely by index, then completes the load in either branch.
     */
    private void queryVideoDocRelation(List<Page> pageList, List<VideoDocRelation> relations, OnDocLoadingListener onDocLoadingListener) {

        // Relation i is applied to page i only when both lists have the same length.
        if (relations.size() == pageList.size()) {
            for (int i = 0; i < pageList.size(); i++) {
                VideoDocPage page = (VideoDocPage) pageList.get(i);
                // Converted to int through Long.valueOf(...).intValue(), so a value beyond the int
                // range would wrap.
                int duration = Long.valueOf(relations.get(i).getDuration()).intValue();
                page.setDuration(duration);

                int number = Long.valueOf(relations.get(i).getPageNum()).intValue();
                page.setNumber(number);
            }
        }else {
            Log.e("VideoDoc", "VideoDocRelation's size does not equal to document's size");

            // On a count mismatch every page gets Integer.MAX_VALUE as its duration and a 1-based
            // position as its number, e.g. three pages get 1, 2 and 3.
            for (int i = 0; i < pageList.size(); i++) {
                VideoDocPage page = (VideoDocPage) pageList.get(i);
                page.setDuration(Integer.MAX_VALUE);
                page.setNumber(i + 1);
            }
        }

        onDocLoadingListener.onDocLoadingComplete(mDocument);
    }
}
