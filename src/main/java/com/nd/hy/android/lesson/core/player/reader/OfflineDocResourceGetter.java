/*
 * Turns a downloaded course document task into something the reader can show, or hands it off to a
 * web view. load parses the document description stored as JSON on the task and classifies it with
 * getFileType. For PDF and image kinds it builds a paged Document for the listener. For HTML5 and
 * SVG it points the platform resource at a local or hosted URL, closes the container and launches
 * WebViewActivity. Downloaded files are used once the task is completed; otherwise content is
 * addressed on the first host in the description.
 */
package com.nd.hy.android.lesson.core.player.reader;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.FileCryptHelper;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线doc资源获取
 */
public class OfflineDocResourceGetter {

    private ICoursePlayerContainer mContainer;
    private String mUserId;
    private ResourceProvider mResourceProvider;
    private FileType mFileType;
    /**
     * Content kinds that load branches on; each carries a lowercase tag returned by getValue.
     */
    public enum FileType {
        PDF("pdf"),
        IMAGE("image"),
        IMAGEGROUP("imagegroup"),
        HTML5("html5"),
        SVG("svg");

        String mValue;

        FileType(String s) {
            mValue = s;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * The provider supplies the platform resource (id, title) and the starting page; the container
     * supplies the activity used for HTML5 and SVG.
     */
    public OfflineDocResourceGetter(String userId, ResourceProvider resourceProvider, ICoursePlayerContainer container) {
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContainer = container;
    }

    /**
     * For PDF and image kinds the listener gets exactly one outcome, complete or failed. For HTML5
     * and SVG it gets progress 100 while a web view opens; without an activity, nothing is
     * reported.
     */
    public void load(final OnDocLoadingListener listener, DownloadTask downloadTask) {
        final DocumentResource document = genDocumentResource(downloadTask);
        mFileType = getFileType(document);
        // A negative location means no saved page; a non-negative one is cast to int and set as
        // the current page of whichever Document is produced.
        final long location = mResourceProvider.getLocation();
        switch (mFileType) {
            case IMAGE:
            case IMAGEGROUP:
                Document imgDoc = null;
                // Completed tasks take pages from downloaded .jpg files; passing null makes
                // createImageDocument build pages from the online description instead.
                if (downloadTask.isCompleted()) {
                    imgDoc = createImageDocument(mResourceProvider.getPlatformResource().getUuid(), mResourceProvider.getPlatformResource().getTitle(),
                            document, downloadTask.getResources());
                } else {
                    imgDoc = createImageDocument(mResourceProvider.getPlatformResource().getUuid(), mResourceProvider.getPlatformResource().getTitle(),
                            document, null);
                }
                if (imgDoc != null) {
                    if (location >= 0) {
                        imgDoc.setCurPage((int) location);
                    }
                    listener.onDocLoadingComplete(imgDoc);
                } else {
                    //判断pdf任务是否完成，如果完成且可以查人pdf的解析插件，则使用pdf打开
                    if (downloadTask.isCompleted() && hasPdfEngine()) {
                        Document pdfDoc = createPdfDocument(mResourceProvider.getPlatformResource().getUuid(), mResourceProvider.getPlatformResource().getTitle(), downloadTask.getResources());
                        if (pdfDoc != null) {
                            if (location >= 0) {
                                pdfDoc.setCurPage((int) location);
                            }
                            listener.onDocLoadingComplete(pdfDoc);
                            break;
                        }
                    }
                    listener.onDocLoadingFailed(new Exception());
                }
                break;
            case PDF:
                // PDF is tried against the download's resources whether or not the task is
                // completed; if no PDF file is found, downloaded .jpg pages are tried before
                // failing.
                Document pdfDoc = createPdfDocument(mResourceProvider.getPlatformResource().getUuid(), mResourceProvider.getPlatformResource().getTitle(), downloadTask.getResources());
                if (pdfDoc == null) {
                    pdfDoc = createImageDocument(mResourceProvider.getPlatformResource().getUuid(), mResourceProvider.getPlatformResource().getTitle(), document, downloadTask.getResources());
                }
                if (pdfDoc != null) {
                    if (location >= 0) {
                        pdfDoc.setCurPage((int) location);
                    }
                    listener.onDocLoadingComplete(pdfDoc);
                } else {
                    listener.onDocLoadingFailed(new Exception());
                }
                break;
            case HTML5:
                if (mContainer.getActivity() != null) {
                    final PlatformResource res = mResourceProvider.getPlatformResource();
                    if (downloadTask.isCompleted()) {
                        List<DownloadResource> resources = downloadTask.getResources();
                        // A completed task opens the first resource's local path; otherwise the
                        // entry page is threescreen/index.html under the first host, joined with
                        // the file separator.
                        res.setUrlLocation(resources.get(0).getLocalPath());
                    } else {
                        res.setUrlLocation(document.getHosts().get(0) + File.separator + "threescreen/index.html");
                    }
                    // The container is finished and progress reported as complete before the web
                    // view starts; the extra true argument is passed only for online content.
                    mContainer.finish();
                    listener.onDocLoading(100);
                    if (downloadTask.isCompleted()) {
                        WebViewActivity.start(mContainer.getActivity(), res);
                    } else {
                        WebViewActivity.start(mContainer.getActivity(), res, true);
                    }
                }
                break;
            case SVG:
                if (mContainer.getActivity() != null) {

                    final PlatformResource svgRes = mResourceProvider.getPlatformResource();
                    // Flags the resource as SVG in its extra data map, which goes along with the
                    // resource to WebViewActivity.
                    svgRes.getExData().put("is_svg_type", true);
                    if (downloadTask.isCompleted()) {
                        List<DownloadResource> resources = downloadTask.getResources();
                        svgRes.setUrlLocation(resources.get(0).getLocalPath());
                    } else {
                        // Online SVG URL is the first host followed directly by the first file
                        // name of the first file item, with no separator inserted, unlike the
                        // HTML5 branch.
                        svgRes.setUrlLocation(document.getHosts().get(0) + document.getFileItems().get(0).getFileNames().get(0));
                    }
                    mContainer.finish();
                    listener.onDocLoading(100);
                    if (downloadTask.isCompleted()) {
                        WebViewActivity.start(mContainer.getActivity(), svgRes);
                    } else {
                        WebViewActivity.start(mContainer.getActivity(), svgRes, true);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Picks the first resource tagged "document" whose URI contains ".pdf"; returns null when none
     * matches, letting callers try images or fail.
     */
    private Document createPdfDocument(String id, String title, List<DownloadResource> resources) {
        DownloadResource pdfResource = null;
        //找到pdf资源
        for (DownloadResource resource : resources) {
            if ("document".equals(resource.getExtraData()) && resource.getUri().contains(".pdf")) {
                pdfResource = resource;
                break;
            }
        }

        if (pdfResource == null) {
            return null;
        }
        Document document = new Document(title);
        document.setDocType(Document.Type.PDF);
        document.setId(id);
        document.setDocUri(pdfResource.getLocalPath());
        String pdfPath = document.getDocUri();

        // The local file is decoded in place before the reader gets it;
        // SimpleReaderPlayer.stopAndEncrypt encodes PDF documents again when the reader stops.
        FileCryptHelper.decode(pdfPath);
        return document;
    }

    /**
     * 创建image文档
     * @param id
     * @param title
     * @param documentResource
     * @param resources
     * @return
     */
    private Document createImageDocument(String id, String title, DocumentResource documentResource, List<DownloadResource> resources) {
        // With a resource list, pages come from downloaded files; with null, from the online
        // description. Returns null for an empty list, a list without .jpg document files, a null
        // description, or one with no image or imagegroup item.
        Document imgDoc = new Document(title);
        imgDoc.setDocType(Document.Type.IMAGE);
        imgDoc.setId(id);
        if (resources != null) {
            //已下载完成
            if (resources.size() > 0) {
                int len = resources.size();
                for (int i = 0; i < len; i++) {
                    DownloadResource file = resources.get(i);
                    if ("document".equals(file.getExtraData()) && file.getUri().contains(".jpg")) {
                        Page page = new Page();
                        // Page numbers are indices in the whole resource list, so other entries
                        // leave gaps: for [pdf, jpg, jpg] the pages are numbered 1 and 2.
                        page.setNumber(i);
                        page.setPageUrl(file.getLocalPath());
                        imgDoc.addPage(page);
                    }
                }
                // A list with no matching .jpg files falls through to the final return null, which
                // lets load try the PDF fallback.
                if (!imgDoc.getPageList().isEmpty()) {
                    return imgDoc;
                }
            }
        } else {
            //拼接线上文件
            //获取doc资源中可用的image
            if (documentResource == null) {
                return null;
            }
            List<DocumentFileItem> fileItemList = documentResource.getFileItems();
            //文档中可用的图片数据
            DocumentFileItem documentFileItem = null;
            // Only the first item typed image or imagegroup, compared ignoring case, is used.
            for (int i = 0; i < fileItemList.size(); ++i) {
                DocumentFileItem tmp = fileItemList.get(i);
                if (tmp.getType().equalsIgnoreCase("image") || tmp.getType().equalsIgnoreCase("imagegroup")) {
                    documentFileItem = tmp;
                    break;
                }
            }

            if (documentFileItem == null) {
                return null;
            }
            //Document资源中hosts表示主机，使用第一个来做为图片的主机地址
            imgDoc.setDocUri(documentResource.getHosts().get(0) + documentFileItem.getFilePath());

            //遍历DocumentFileItem对象的图片名称来设置页数
            List<String> images = documentFileItem.getFileNames();
            int len = images.size();
            for (int i = 0; i < len; ++i) {
                Page page = new Page();
                // Online pages hold only the file name, with no page number; the base address is
                // in the document URI. An empty name list still returns a Document with no pages.
                page.setPageUrl(images.get(i));
                imgDoc.addPage(page);
            }
            return imgDoc;
        }
        return null;
    }

    /**
     * 是否存在PDF的解析库
     * @return 是 true，否 false
     */
    public static boolean hasPdfEngine(){
        try {
            // Detects the PDF plugin by loading its class by name; a missing class prints its
            // stack trace and yields false.
            Class.forName("com.nd.hy.android.reader.pdf.PdfRenderPlugin");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 将资源内容转化成文件对象(目的在于获取类型)
     */
    public static FileType getFileType(DocumentResource resource) {
        // Codes 1, 3 and 2 map to HTML5, SVG and IMAGEGROUP; any other code or a null resource
        // falls back to DownloadHelper's doc type, where "image" gives IMAGE and anything else
        // PDF.
        if(resource != null && resource.getDocumentType() == 1){
            return FileType.HTML5;
        } else if(resource != null && resource.getDocumentType() == 3){
            return FileType.SVG;
        }else if(resource != null && resource.getDocumentType() == 2){
            return FileType.IMAGEGROUP;
        }else if ("image".equals(DownloadHelper.getDocType())) {
            return FileType.IMAGE;
        }else {
            return FileType.PDF;
        }
    }

    private DocumentResource genDocumentResource(DownloadTask task) {
        // Only the first repository is read. Its extra data is a JSON object whose
        // "repoExtraDataDocument" string is itself JSON, read with the shared Jackson mapper. Any
        // parse or mapping failure prints a stack trace and returns null, which getFileType and
        // createImageDocument treat as no description.
        ResourceRepository repo = task.getRepositories().get(0);
        try {
            JSONObject json = new JSONObject(repo.getExtraData());
            java.lang.String res = json.getString("repoExtraDataDocument");
            return DownloadHelper.getMapperInstance().readValue(res, DocumentResource.class);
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
