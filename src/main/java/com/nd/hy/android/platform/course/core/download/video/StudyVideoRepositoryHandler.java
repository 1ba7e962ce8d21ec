/*
 * Turns a video repository entry into the set of downloads needed to study it offline.
 * queryResource loads the VideoResource by the two ids in the URI, reads a preferred quality from
 * the extra data on non-pad devices, stores the resource there and calls parseVideoResource. That
 * method takes the first file item chosen by VideoAnalyzer and either queues the plain video or,
 * for an m3u8 playlist, handles it in steps. It fetches the playlist, rewrites its key and segment
 * lines to local names, writes the rebuilt file and queues every segment. It then appends the
 * attached document's images, the subtitles and the exercise question lists, in that order.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoSubtitleItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;
import com.nd.sdp.ele.android.video.common.service.BaseManager;
import com.nd.sdp.ele.android.video.common.util.AESUtil;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.ele.android.video.common.util.StrUtil;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class StudyVideoRepositoryHandler extends AbsStudyRepositoryHandler {
    /**
     * Enum names that getResourceType(String) compares the whole repository name against on pads.
     */
    public final static String VIDEO_REPO_NAME = ResourceType.VIDEO.name();
    public final static String NDR_VIDEO_REPO_NAME = ResourceType.NDR_VIDEO.name();

    /**
     * Rebuilds the handler by reading a Serializable from the parcel and casting it, so the parcel
     * must hold an instance of this class.
     */
    public static final Parcelable.Creator<StudyVideoRepositoryHandler> CREATOR = new Parcelable.Creator<StudyVideoRepositoryHandler>() {
        @Override
        public StudyVideoRepositoryHandler createFromParcel(Parcel source) {
            return (StudyVideoRepositoryHandler)source.readSerializable();
        }

        @Override
        public StudyVideoRepositoryHandler[] newArray(int size) {
            return new StudyVideoRepositoryHandler[size];
        }
    };

    @Override
    public AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository repository, long siteId) throws DownloadException {
        VideoResource videoResource = null;
        // Stays 0 on pads and whenever the preferred quality cannot be read, and is passed to
        // VideoAnalyzer unchanged.
        int videoDefaultQuality = 0;
        // Pads use the repository name directly as a type name; other devices split it and parse
        // its second part as an integer resource level.
        if (CourseDeviceModeUtil.isPad()) {
            String[] idArr = repository.getUri().split(",");
            // Blocks until the observable completes and keeps the last emission, or null if there
            // was none.
            videoResource = getStudyDataManager().getVideo(idArr[0], idArr[1], false, getResourceType(repository.getName())).toBlocking().lastOrDefault(null);
        } else {
            String[] resourceTypeArr = repository.getName().split(",");
            String[] idArr = repository.getUri().split(",");
            videoResource = getStudyDataManager().getVideo(idArr[0], idArr[1], false, getResourceType(Integer.parseInt(resourceTypeArr[1]))).toBlocking().lastOrDefault(null);
            String extraData = repository.getExtraData();
            try {
                // The extra data is JSON. Its "repoExtraDataDownloadSetInfo" string is a
                // serialized DownloadSetInfo, and that object's own extra data is JSON holding
                // "videoDefaultQuality". optInt gives 0 when the key is absent, and any exception
                // in this chain, such as null or malformed JSON, is swallowed, so the quality
                // stays at 0.
                String setInfo = new JSONObject(extraData).optString("repoExtraDataDownloadSetInfo");
                DownloadSetInfo setInfoObj = DownloadManagerHelper.getMapperInstance().readValue(setInfo, DownloadSetInfo.class);
                videoDefaultQuality = new JSONObject(setInfoObj.getExtraData()).optInt("videoDefaultQuality");

            } catch (Exception e) {

            }

        }

        // A null result fails the repository with a repository error rather than returning an
        // empty creator.
        if (videoResource == null) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // Stored under "repoExtraDataVideo" before parsing, so it stays recorded even if the
        // playlist rebuild throws.
        repository.setExtraData(putExtraData(repository.getExtraData(), "repoExtraDataVideo", videoResource));

        return parseVideoResource(videoResource, repository, videoDefaultQuality);
    }

    /**
     * 解析video资源获取视频资源下载信息
     *
     * @param videoResource 视频资源
     */
    private AbsRepositoryHandler.ResourceCreator parseVideoResource(VideoResource videoResource, ResourceRepository resourceRepository, int videoDefaultQuality) throws DownloadException {
        // An empty item list returns null, and so does an empty filter result further down.
        if (videoResource.getFileItems().isEmpty()) {
            return null;
        }
        AbsRepositoryHandler.ResourceCreator creator = AbsRepositoryHandler.ResourceCreator.creator();

        // Only the first item left by the analyzer is used, and its quality is recorded under
        // "repoExtraDataQuality".
        VideoAnalyzer analyzer = new VideoAnalyzer(videoDefaultQuality, -1);
        List<VideoFileItem> fileItems = analyzer.filter(videoResource.getFileItems());
        if (!fileItems.isEmpty()) {
            // detectUrlValidity receives the item's URL list with an empty string as its second
            // argument.
            String videoUrl = detectUrlValidity(fileItems.get(0).getUrls(), "");
            resourceRepository.setExtraData(putExtraData(resourceRepository.getExtraData(), "repoExtraDataQuality", fileItems.get(0).getQuality()));
            if (videoUrl.endsWith(".m3u8")) { //如果是m3u8视频，则需要对m3u8文件进行重新构建，修改视频分片索引
                try {
                    // Fetches the playlist text now, on the calling thread, after
                    // FixUrlContainChinese.fix adjusts the URL.
                    String m3u8 = M3u8RebuildUtil.requestM3u8(FixUrlContainChinese.fix(videoUrl));
                    String keyUrl = M3u8RebuildUtil.getKeyUrl(m3u8);
                    // Only key URLs containing "ndvideo-key" are replaced; any other playlist
                    // keeps its key line unchanged.
                    if (keyUrl.contains("ndvideo-key")) {
                        // The last 32 characters of the key URL serve as the resource id for the
                        // sign and key requests.
                        String resId = keyUrl.substring(keyUrl.length() - 32);
                        String keyStr;
                        keyStr = BaseManager.getClientApi().getSignInfo(resId).flatMap(new Func1<SignVo, Observable<String>>() {
                            @Override
                            public Observable<String> call(SignVo signVo) {
                                // The first 16 characters of the MD5 of nonce plus resId are sent
                                // with getKey, then used with AESUtil to decrypt the key that
                                // comes back.
                                String localCache = MD5.toMd5(signVo.getNonce() + resId).substring(0, 16);
                                ResourceKeyVo resourceKeyVo = BaseManager.getClientApi().getKey(resId, signVo.getNonce(), localCache).toBlocking().lastOrDefault(null);
                                String key = "";
                                try {
                                    key = AESUtil.decrypt(resourceKeyVo.getKey(), localCache);
                                } catch (Exception e) {
                                    // A decrypt failure becomes a RuntimeException, which the
                                    // outer catch reports as a rebuild failure.
                                    throw new RuntimeException(e.getMessage());
                                }

                                return Observable.just(key);
                            }
                        }).toBlocking().lastOrDefault("");
                        // The key is trimmed and reversed into a relative file name, which
                        // replaces every occurrence of the remote key URL in the playlist.
                        String localKeyUrl = "customsecret_" + StrUtil.reverse(keyStr.trim()) + ".key";
                        m3u8 = m3u8.replace(keyUrl, localKeyUrl);
                    }
                    // Each line is handled by its start. Lines starting with "#", including the
                    // rewritten key line, are copied unchanged, and so are lines starting with
                    // "http". Relative lines ending in ".ts" are queued and rewritten, and any
                    // other line is copied as is.
                    String[] lines = m3u8.split("\n");
                    StringBuilder m3u8builder = new StringBuilder();
                    // Everything up to and including the last slash, so "a/b/index.m3u8" gives
                    // "a/b/"; relative segment names are resolved against it.
                    String preVideoUrl = videoUrl.substring(0, videoUrl.lastIndexOf("/") + 1);
                    // A directory named by the MD5 of the playlist URL; DeleteM3u8ResourceThread
                    // removes the directory named by the MD5 of the resource URI.
                    String mainDir = DownloadManager.getInstance().getRootDownloadDirectory() + File.separator + MD5.toMd5(videoUrl);
                    // The playlist itself is queued first, saved under the MD5 of the title and
                    // tagged "m3u8".
                    DownloadResource.Builder main = DownloadResource.Builder(videoUrl)
                            .localPath(mainDir + File.separator + MD5.toMd5(videoResource.getTitle())).title(videoResource.getTitle()).extraData("m3u8");
                    creator.addResource(main);
                    for (String eachLine : lines) {
                        if (eachLine.startsWith("#") || eachLine.startsWith("http")) {
                            m3u8builder.append(eachLine);
                        } else {
                            if (eachLine.endsWith(".ts")) {
                                String dir = mainDir;
                                String md5file = MD5.toMd5(eachLine);
                                // Each segment downloads from the base plus its relative name to
                                // mainDir/MD5(name).ts.
                                DownloadResource.Builder downloadResource = DownloadResource.Builder(preVideoUrl + eachLine)
                                        .localPath(dir + File.separator + md5file + ".ts").title(eachLine).extraData("m3u8_piece");
                                creator.addResource(downloadResource);
                                // Writes into the rebuilt playlist the same local path the segment
                                // downloads to, so the local playlist points at the downloaded
                                // pieces.
                                m3u8builder.append(mainDir).append(File.separator).append(MD5.toMd5(eachLine)).append(".ts");
                            } else {
                                m3u8builder.append(eachLine);
                            }

                        }
                        // Every line, copied or rewritten, gets a newline, so the rebuilt text
                        // also ends with one.
                        m3u8builder.append("\n");
                    }
                    String mes = m3u8builder.toString();
                    File file1 = new File(mainDir);
                    // The directory may not exist yet when the playlist is written, so it is
                    // created first.
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    // The rebuilt playlist is saved as MD5(videoUrl).m3u8 beside the segments,
                    // apart from the main download's own local path.
                    String file = mainDir + File.separator + MD5.toMd5(videoUrl) + ".m3u8";
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // getBytes uses the platform's default charset.
                        fos.write(mes.getBytes());
                    } finally {
                        fos.close();
                    }
                } catch (Exception error) {
                    // Any failure while fetching, decrypting or writing surfaces as a
                    // RuntimeException, not a DownloadException.
                    throw new RuntimeException("rebuild m3u8 fail:" + error.getMessage());
                }
            } else {
                // A URL that does not end in ".m3u8" is queued as a single resource tagged
                // "video".
                creator.addResource(DownloadResource.Builder(videoUrl)
                        .title(videoResource.getTitle()).extraData("video"));
            }

            // Only the first file item of the attached document whose type is exactly "image" is
            // used; it is split into per-file resources under the document's first host.
            if (videoResource.getVideoDocument() != null) {
                Log.d("Handler", "start fetching document");
                DocumentResource documentResource = videoResource.getVideoDocument().getDocumentResource();
                for (DocumentFileItem item : documentResource.getFileItems()) {
                    if (item.getType().equals("image")) {
                        String host = documentResource.getHosts().get(0);
                        String path = item.getFilePath();
                        // Up to five names are added with their names as titles and no size.
                        if (item.getFileNames().size() <= 5) {
                            for (String fileName : item.getFileNames()) {
                                creator.addResource(DownloadResource.Builder(host + path + fileName)
                                        .title(fileName)
                                        .extraData("document"));
                            }
                        }else {
                            // Above five names, each file gets the integer average size. The
                            // creator's last resource is then the last image just added, and it
                            // takes the remainder. Example: a total of 1003 over 6 names gives 167
                            // each, and the last file gets 1003 - 6*167 + 167 = 168.
                            long averageSize = item.getFileSize() / item.getFileNames().size();
                            for (String fileName : item.getFileNames()) {
                                creator.addResource(DownloadResource.Builder(host + path + fileName)
                                        .fileSize(averageSize)
                                        .extraData("document"));
                            }
                            // 修正最后一个文件大小，下载文件时候就不会产生越界
                            creator.getResources().get(creator.getResources().size() - 1)
                                    .setFileSize(item.getFileSize() - item.getFileNames().size() * averageSize + averageSize);
                        }

                        break;
                    }
                }
            }

            if (videoResource.getSubtitleItems() != null && !videoResource.getSubtitleItems().isEmpty()) {
                Log.d("Handler", "start fetching subtitle");
                // Sorts the resource's own subtitle list in place, default subtitles first;
                // Collections.sort is stable, so the others keep their order.
                Collections.sort(videoResource.getSubtitleItems(), new Comparator<VideoSubtitleItem>() {
                    @Override
                    public int compare(VideoSubtitleItem videoSubtitleItem1, VideoSubtitleItem videoSubtitleItem2) {
                        if (videoSubtitleItem2.isDefault() && !videoSubtitleItem1.isDefault()) {
                            return 1;
                        }
                        if (videoSubtitleItem1.isDefault() && !videoSubtitleItem2.isDefault()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                for (VideoSubtitleItem videoSubtitleItem : videoResource.getSubtitleItems()) {
                    // Each subtitle downloads from its own URL, tagged "subtitle".
                    creator.addResource(DownloadResource.Builder(videoSubtitleItem.getUrl())
                            .title(videoSubtitleItem.getTitle()).extraData("subtitle"));
                }
            }
            // Exercises are added only when a video word exists and
            // DownloadHelper.isSupportExercise() is true.
            if (videoResource.getVideoWord() != null && DownloadHelper.isSupportExercise()) {
                Log.d("Handler", "start fetching questions");
                if (videoResource.getVideoWord().getRelations() != null && !videoResource.getVideoWord().getRelations().isEmpty()) {
                    for (VideoWordRelation wordRelation : videoResource.getVideoWord().getRelations()) {
                        // The resource URI here is the JSON array of the relation's question ids
                        // rather than a URL, tagged "videoExercise".
                        creator.addResource(DownloadResource.Builder(new Gson().toJson(wordRelation.getQuestionIds()))
                                .extraData("videoExercise"));
                    }
                }
            }

            return creator;
        }

        return null;
    }

    /**
     * 判断资源类型
     */
    private ResourceType getResourceType(String resName) {
        if (resName.equals(VIDEO_REPO_NAME)) {
            return ResourceType.VIDEO;
        } else if (resName.equals(NDR_VIDEO_REPO_NAME)) {
            return ResourceType.NDR_VIDEO;
        }
        return null;
    }

    /**
     * Matches the numeric level from the comma-separated name; unknown levels give null.
     */
    private ResourceType getResourceType(int resLevel) {
        if (ResourceType.VIDEO.getResLevel() == resLevel) {
            return ResourceType.VIDEO;
        } else if (ResourceType.NDR_VIDEO.getResLevel() == resLevel) {
            return ResourceType.NDR_VIDEO;
        }
        return null;
    }

    /**
     * Package-private; created lazily in getStudyDataManager and reused for this instance.
     */
    StudyDataManager mStudyDataManager;

    private StudyDataManager getStudyDataManager() {
        if (mStudyDataManager == null) {
            mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }
}
