/*
 * Turns a download task into a reader Document and reports it to a loading listener, choosing a
 * PDF, image-page or HTML5 path. load first parses the document metadata stored as JSON in the
 * task's first repository, then picks a FileType from it. Each reader branch builds a Document,
 * restores the saved page from the resource provider and hands it to the listener, with the PDF
 * and image builders standing in for each other when one finds no matching files. HTML5 content
 * bypasses the reader: the container is finished and a web view activity is started.
 */
package com.nd.hy.android.platform.course.core.player.reader;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDocResourceGetter {

    /**
     * Both the reference and its referent are checked before use, so a reader that has already
     * been collected only skips the argument storage and loading still completes.
     */
    private WeakReference<ReaderPlayer> mReaderPlayer;
    private String mUserId;
    private ResourceProvider mResourceProvider;
    /**
     * Set afresh on every load call and read only inside that call.
     */
    private FileType mFileType;
    private ICoursePlayerContainer mContainer;

    public OfflineDocResourceGetter(WeakReference<ReaderPlayer> readerPlayer,
                                    String userId,
                                    ResourceProvider resourceProvider,
                                    ICoursePlayerContainer container) {
        mReaderPlayer = readerPlayer;
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContainer = container;
    }

    public void load(OnDocLoadingListener documentLoader, DownloadTask downloadTask) {
        // A parse failure yields null here; getFileType then falls back to the global doc type, so
        // the HTML5 branch is never chosen with null metadata.
        DocumentResource docResource = genDocumentResource(downloadTask);
        mFileType = getFileType(docResource);
        // A negative location means no saved page; otherwise it is cast to int and used as the
        // start page.
        long location = mResourceProvider.getLocation();
        switch (mFileType) {
            case PDF:
                // A downloaded .pdf is preferred; if none exists, image pages are built from the
                // downloaded .jpg files instead.
                Document document = createPdfDocument(mResourceProvider.getPlatformResource().getUuid(),
                        downloadTask.getTitle(), downloadTask.getResources());
                if(document == null){
                    // The resource list is passed, so only downloaded files are used and
                    // docResource is not consulted by the builder.
                    document = createImageDocument(mResourceProvider.getPlatformResource().getUuid(), downloadTask.getTitle(), docResource, downloadTask.getResources());
                }
                if (document != null) {
                    if (location >= 0) {
                        document.setCurPage((int) location);
                    }
                    if (mReaderPlayer != null && mReaderPlayer.get() != null) {
                        // The parsed metadata and a true local flag are stored in the reader's
                        // argument bundle under these keys.
                        mReaderPlayer.get().getArguments().putSerializable("repoExtraDataDocument", docResource);
                        mReaderPlayer.get().getArguments().putSerializable("player_local_resource", true);
                    }
                    documentLoader.onDocLoadingComplete(document);
                } else {
                    // Neither builder produced a document, so loading fails with a plain exception
                    // that carries no message.
                    documentLoader.onDocLoadingFailed(new Exception());
                }
                break;
            case IMAGE:
            case IMAGEGROUP:
                Document imageDocument;
                // A completed task reads pages from local .jpg files; otherwise null is passed so
                // pages come from the remote host and file names in the metadata.
                if(downloadTask.isCompleted()){
                    imageDocument = createImageDocument(mResourceProvider.getPlatformResource().getUuid(),
                            downloadTask.getTitle(), docResource, downloadTask.getResources());
                }else{
                    imageDocument = createImageDocument(mResourceProvider.getPlatformResource().getUuid(),
                            downloadTask.getTitle(), docResource,null);
                }

                if (imageDocument != null) {
                    if (location >= 0) {
                        imageDocument.setCurPage((int) location);
                    }
                    if (mReaderPlayer != null && mReaderPlayer.get() != null) {
                        mReaderPlayer.get().getArguments().putSerializable("repoExtraDataDocument", docResource);
                        mReaderPlayer.get().getArguments().putSerializable("player_local_resource", true);
                    }
                    documentLoader.onDocLoadingComplete(imageDocument);
                } else {
                    // The PDF fallback is tried only when the files are on disk and the PDF plugin
                    // class can be loaded; this path does not store the reader arguments.
                    if(downloadTask.isCompleted() && hasPdfEngine()){
                        Document pdfDocument = createPdfDocument(mResourceProvider.getPlatformResource().getUuid(),
                                downloadTask.getTitle(), downloadTask.getResources());
                        if(pdfDocument != null){
                            if (location >= 0) {
                                pdfDocument.setCurPage((int) location);
                            }
                            documentLoader.onDocLoadingComplete(pdfDocument);
                            // Returning here skips the failure callback below.
                            return;
                        }
                    }
                    documentLoader.onDocLoadingFailed(new Exception());
                }
                break;
            case HTML5:
                // Without an activity nothing is started and the listener receives no callback.
                if (mContainer.getActivity() != null) {
                    Document html5Document = new Document(downloadTask.getTitle());
                    // The id joins user and resource, for example user "u1" and uuid "abc" give
                    // "u1_abc".
                    html5Document.setId(mUserId + "_" + mResourceProvider.getPlatformResource().getUuid());
                    if(location >= 0){
                        html5Document.setCurPage((int)location);
                    }
                    if (downloadTask.isCompleted()) {
                        // The first downloaded resource's local path is the web page entry.
                        html5Document.setDocUri(downloadTask.getResources().get(0).getLocalPath());
                        // The container is finished and progress reported as 100 before the web
                        // view is launched from the same activity.
                        mContainer.finish();
                        documentLoader.onDocLoading(100);
                        WebViewActivity.start(mContainer.getActivity(), html5Document);
                    } else {
                        // An incomplete download loads from the first host with a fixed entry
                        // path, and the extra true argument is passed to the web view.
                        html5Document.setDocUri(docResource.getHosts().get(0) + "/threescreen/index.html");
                        mContainer.finish();
                        documentLoader.onDocLoading(100);
                        WebViewActivity.start(mContainer.getActivity(), html5Document, true);
                    }
                }
                break;
        }
    }

    /**
     * Picks the first resource whose extra data is "document" and whose URI contains ".pdf";
     * returns null when none matches. The local file is passed to FileCryptHelper.decode before
     * returning, and SimpleReaderPlayer.stopAndEncrypt encodes PDF documents again when the reader
     * stops.
     */
    private Document createPdfDocument(String uuid, String title, List<DownloadResource> resources) {
        DownloadResource pdfResource = null;
        for (DownloadResource resource : resources) {
            if ("document".equals(resource.getExtraData()) && resource.getUri().indexOf(".pdf") != -1) {
                pdfResource = resource;
                break;
            }
        }
        if(pdfResource == null){
            return null;
        }
        Document document = new Document(title);
        document.setDocType(Document.Type.PDF);
        document.setId(uuid);
        document.setDocUri(pdfResource.getLocalPath());
        FileCryptHelper.decode(document.getDocUri());
        return document;
    }

    /**
     * Works in two modes. With a resource list, an empty list or one with no "document" .jpg
     * entries gives null; each match becomes a page numbered by its index in the whole list, so
     * [pdf, jpg, jpg] gives pages 1 and 2. With null resources, the first image or imagegroup file
     * item in the metadata supplies the document URI and one page per file name.
     */
    private Document createImageDocument(String uuid, String title, DocumentResource docResource, List<DownloadResource> resources) {

        Document document = new Document(title);
        document.setDocType(Document.Type.IMAGE);
        document.setId(uuid);

        DocumentFileItem fileItem = null;

        if(resources != null){
            if(resources.size() <= 0){
                return null;
            }
            for(int i=0 ; i<resources.size() ; i++){
                DownloadResource downloadResource = resources.get(i);
                if(downloadResource.getExtraData().equals("document") && downloadResource.getUri().indexOf(".jpg") != -1){
                    Page page = new Page();
                    page.setNumber(i);
                    page.setPageUrl(downloadResource.getLocalPath());
                    document.addPage(page);
                }
            }

            if(document.getPageList().isEmpty()){
                return null;
            }

        }else{
            if(docResource == null){
                return null;
            }
            List<DocumentFileItem> fileItems = docResource.getFileItems();
            for (int i = 0; i < fileItems.size(); ++i) {
                DocumentFileItem item = fileItems.get(i);
                // Types are compared case-insensitively with the enum's lowercase values.
                if (item.getType().equalsIgnoreCase(FileType.IMAGE.getValue()) || item.getType().equalsIgnoreCase(FileType.IMAGEGROUP.getValue())) {
                    fileItem = item;
                    break;
                }
            }
            if(fileItem == null){
                return null;
            }
            // The first host plus the item's path forms the document URI; page URLs below are only
            // the bare file names.
            document.setDocUri(docResource.getHosts().get(0) + fileItem.getFilePath());

            List<String> fileNames = fileItem.getFileNames();
            for (int i = 0; i < fileNames.size(); ++i) {
                Page page = new Page();
                page.setPageUrl(fileNames.get(i));
                document.addPage(page);
            }
        }

        return document;
    }

    /**
     * Detects the optional PDF plugin by loading its class by name; absence gives false after
     * printing the stack trace.
     */
    public static boolean hasPdfEngine() {
        try {
            Class.forName("com.nd.hy.android.reader.pdf.PdfRenderPlugin");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public enum FileType {
        PDF("pdf"),
        IMAGE("image"),
        IMAGEGROUP("imagegroup"),
        HTML5("html5");

        String mValue;

        FileType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Metadata type 1 means HTML5 and 2 means IMAGEGROUP; anything else, including null metadata,
     * defers to DownloadHelper's global doc type, where "image" gives IMAGE and every other value
     * gives PDF.
     */
    public static FileType getFileType(DocumentResource resource) {
        return resource != null && resource.getDocumentType() == 1 ?
                FileType.HTML5 :
                resource != null && resource.getDocumentType() == 2 ?
                        FileType.IMAGEGROUP :
                        DownloadHelper.getDocType().equals("image") ? FileType.IMAGE :
                                FileType.PDF;
    }

    /**
     * Reads the first repository's extra data as JSON, takes the string under
     * "repoExtraDataDocument" and maps it to DocumentResource with the shared Jackson mapper; any
     * JSON, mapping or IO failure prints the stack trace and returns null.
     */
    private DocumentResource genDocumentResource(DownloadTask downloadTask) {
        ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
        JSONObject jsObj = null;
        try {
            jsObj = new JSONObject(resourceRepository.getExtraData());
            String docStr = jsObj.getString("repoExtraDataDocument");
            DocumentResource documentResource = DownloadHelper.getMapperInstance().readValue(docStr,
                    DocumentResource.class);
            return documentResource;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
