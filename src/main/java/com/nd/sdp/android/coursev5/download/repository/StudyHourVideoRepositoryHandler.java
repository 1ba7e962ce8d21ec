/*
 * Builds the download resources for a class-hour video from a repository entry. queryResource
 * reads the stored ClassHourResource from the extra data, and parseVideoResource picks the first
 * video the analyzer keeps and probes its URLs for one that answers. A plain file is added as one
 * resource. An HLS playlist is rebuilt to point at local segment files and written to disk, and
 * the playlist and each relative segment are added as resources. For an encrypted playlist, the
 * key is first fetched and decrypted through the client API.
 */
package com.nd.sdp.android.coursev5.download.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceType;
import com.nd.sdp.android.coursev5.data.model.VideoExtend;
import com.nd.sdp.android.coursev5.data.model.VideoExtend.UrlsBean;
import com.nd.sdp.android.coursev5.sdk.download.base.VideoAnalyzer;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;
import com.nd.sdp.ele.android.video.common.service.BaseManager;
import com.nd.sdp.ele.android.video.common.util.AESUtil;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.ele.android.video.common.util.StrUtil;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class StudyHourVideoRepositoryHandler extends AbsStudyRepositoryHandler {

    /**
     * Tags put in each resource's extra data to mark a plain video, the playlist and a playlist
     * segment.
     */
    public static final String RES_TYPE_VIDEO = DownloadKey.DOWNLOAD_COMPONENT_CLASS_HOUR_KEY + ClassHourResourceType.VIDEO.name();
    public static final String RES_TYPE_M3U8 = DownloadKey.DOWNLOAD_COMPONENT_CLASS_HOUR_KEY + "m3u8";
    public static final String RES_TYPE_M3U8_PIECE = DownloadKey.DOWNLOAD_COMPONENT_CLASS_HOUR_KEY + "m3u8piece";
    /**
     * Restores the handler from the serializable form read from the parcel, cast to this type.
     */
    public static final Parcelable.Creator<StudyHourVideoRepositoryHandler> CREATOR = new Parcelable.Creator<StudyHourVideoRepositoryHandler>() {
        @Override
        public StudyHourVideoRepositoryHandler createFromParcel(Parcel in) {
            return (StudyHourVideoRepositoryHandler) in.readSerializable();
        }

        @Override
        public StudyHourVideoRepositoryHandler[] newArray(int size) {
            return new StudyHourVideoRepositoryHandler[size];
        }
    };

    @Override
    public ResourceCreator queryResource(ResourceRepository resRepo, long sid) throws DownloadException {

        String extraData = resRepo.getExtraData();
        String res;
        ClassHourResource resource = null;
        try {
            JSONObject obj = new JSONObject(extraData);
            String setInfoString = obj.optString("repoExtraDataDownloadSetInfo");
            DownloadSetInfo setInfo = DownloadManagerHelper.getMapperInstance().readValue(setInfoString, DownloadSetInfo.class);
            res = obj.getString("repoExtraDataDownloadResource");
            resource = ObjectMapperUtils.getMapperInstance().readValue(res, ClassHourResource.class);
        } catch (Exception e) {

        }
        if (resource == null) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }

        return parseVideoResource(resource, resRepo, 0);
    }

    /**
     * Returns null when the video has no URL groups or the analyzer keeps none. Throws
     * DownloadException from detectUrlValidity when no URL of the chosen group answers with a 2xx
     * code.
     */
    private ResourceCreator parseVideoResource(final ClassHourResource extra, ResourceRepository repository, int index) throws DownloadException {

        VideoExtend videoExtend = extra.getVideoExtend();
        if (videoExtend.getUrls() == null || videoExtend.getUrls().isEmpty()) {
            return null;
        }
        ResourceCreator resourceCreator = ResourceCreator.creator();

        VideoAnalyzer videoAnalyzer = new VideoAnalyzer(index, -1);
        List<UrlsBean> videoFiles = videoAnalyzer.filter(videoExtend.getUrls());

        if (!videoFiles.isEmpty()) {
            UrlsBean videoUrl = videoFiles.get(0);
            String url = detectUrlValidity(videoUrl.getUrls(), "");
            // Any exception in the playlist branch, including network and key failures, is
            // rethrown as a RuntimeException prefixed with rebuild m3u8 fail.
            if (url.endsWith(".m3u8")) {
                try {
                    String m3u8Content;
                    //重建m3u8文件
                    m3u8Content = M3u8RebuildUtil.requestM3u8(FixUrlContainChinese.fix(url));
                    String originalContent = m3u8Content;
                    String keyStr = "";
                    String keyUrl = M3u8RebuildUtil.getKeyUrl(m3u8Content);
                    // Only a key URI containing ndvideo-key is handled, and its last 32 characters
                    // are taken as the key resource id.
                    if (keyUrl.contains("ndvideo-key")) {
                        final String keyResourceId = keyUrl.substring(keyUrl.length() - 32);
                        // A blocking chain: the sign info gives a nonce, and the first 16
                        // characters of the MD5 of the nonce plus the id serve as both the request
                        // value and the decryption key. The returned key is then AES-decrypted,
                        // and an empty stream yields an empty string.
                        String nonce = BaseManager.getClientApi().getSignInfo(keyResourceId)
                                .flatMap(new Func1<SignVo, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(SignVo signVo) {
                                        String st = signVo.getNonce() + keyResourceId;
                                        String key = MD5.toMd5(st).substring(0, 16);
                                        ResourceKeyVo resourceKeyVo = BaseManager.getClientApi().getKey(keyResourceId, signVo.getNonce(), key).toBlocking().lastOrDefault(null);
                                        try {
                                            String keyVo = AESUtil.decrypt(resourceKeyVo.getKey(), key);
                                            return Observable.just(keyVo);
                                        } catch (Exception e) {
                                            throw new RuntimeException(e.getMessage());
                                        }
                                    }
                                }).toBlocking().lastOrDefault("");
                        keyStr = nonce.trim();
                        // The original key URI is replaced in the playlist text by a name built
                        // from the reversed decrypted key.
                        String newKeyUrl = "customsecret_" + StrUtil.reverse(keyStr) + ".key";
                        m3u8Content = originalContent.replace(keyUrl, newKeyUrl);
                    }

                    // Files go under the download root, in a folder named by the MD5 of the
                    // playlist URL. Relative segments are resolved against prefix, which is the
                    // URL up to and including its last slash.
                    String[] split = m3u8Content.split("\n");
                    StringBuilder c = new StringBuilder();
                    int indexOfLastSlash = url.lastIndexOf("/");
                    String prefix = url.substring(0, indexOfLastSlash + 1);
                    String rootPath = DownloadManager.getInstance().getRootDownloadDirectory() +
                            File.separator + MD5.toMd5(url);
                    // The playlist itself is the first resource, stored under the MD5 of the video
                    // title.
                    DownloadResource.Builder m3u8Parent = DownloadResource.Builder(url);
                    m3u8Parent.localPath(rootPath + File.separator +
                            MD5.toMd5(videoExtend.getTitle()))
                            .title(videoExtend.getTitle());
                    m3u8Parent.extraData(RES_TYPE_M3U8);
                    resourceCreator.addResource(m3u8Parent);
                    for (String s : split) {
                        // Comments, tags, absolute http lines and anything not ending in .ts are
                        // copied unchanged and not downloaded. For a URL ending in /a/b.m3u8, a
                        // line seg1.ts becomes a download of the same URL ending in /a/seg1.ts,
                        // saved as the MD5 of seg1.ts plus .ts. That local path then replaces the
                        // line.
                        if (s.startsWith("#") || s.startsWith("http") || !s.endsWith(".ts")) {
                            c.append(s);
                        } else {
                            DownloadResource.Builder childResource = DownloadResource.Builder(prefix + s);
                            childResource.localPath(rootPath + File.separator + MD5.toMd5(s) + ".ts").title(s);
                            childResource.extraData(RES_TYPE_M3U8_PIECE);
                            resourceCreator.addResource(childResource);
                            c.append(rootPath).append(File.separator).append(MD5.toMd5(s)).append(".ts");
                        }
                        c.append("\n");
                    }
                    String content = c.toString();

                    // The rebuilt playlist, which names the local segment paths, is written as the
                    // MD5 of the URL plus .m3u8 in the folder. The folder is created first if
                    // absent, and the bytes use the platform default charset.
                    File f = new File(rootPath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    String m3u8path = rootPath + File.separator + MD5.toMd5(url) + ".m3u8";
                    FileOutputStream fos = new FileOutputStream(m3u8path);
                    try {
                        fos.write(content.getBytes());
                    } finally {
                        fos.close();
                    }
                } catch (Exception e1) {
                    throw new RuntimeException("rebuild m3u8 fail:" + e1.getMessage());
                }
            } else {
                // A URL that is not a playlist becomes a single resource titled with the video
                // title.
                DownloadResource.Builder childResource = DownloadResource.Builder(url);
                childResource.title(videoExtend.getTitle());
                childResource.extraData(RES_TYPE_VIDEO);
                resourceCreator.addResource(childResource);
            }
            return resourceCreator;
        } else {
            return null;
        }
    }
}
