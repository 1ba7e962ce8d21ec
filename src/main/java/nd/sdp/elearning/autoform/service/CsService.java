/*
 * Turns stored picture file records into attachment Media and uploads one local file, reporting
 * the stored result as a FileInfo. uploadFile first checks that the file exists. It then asks
 * BizClient's API for a file session and, inside flatMap, creates an observable whose subscription
 * computes the MD5, builds a Dentry under the session path with a random name and starts the
 * upload. The listener turns the server reply into a FileInfo. Any parse, upload or call failure
 * emits null instead, and each outcome is followed by completion.
 */
package nd.sdp.elearning.autoform.service;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.model.INode;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.model.FileSession;
import nd.sdp.elearning.autoform.widget.attachment.Media;

import org.apache.commons.io.FilenameUtils;

import rx.Subscriber;
import rx.functions.Func1;

public class CsService {

    private static final String TAG = "CsService";

    /**
     * Wraps each record as a "picture" Media keyed by its path and keeps the record on the Media.
     * Null or empty input yields a new empty list rather than null, so callers can iterate without
     * a check.
     */
    public static List<Media> getMedias(List<FileInfo> picFilesInfo) {
        if (picFilesInfo != null && !picFilesInfo.isEmpty()) {
            List<Media> medias = new ArrayList<>(picFilesInfo.size());
            for (FileInfo fileInfo : picFilesInfo) {
                medias.add(Media.of("picture", fileInfo.getPath(), fileInfo, true));
            }
            return medias;
        } else {
            return new ArrayList<>();
        }
    }

    public static rx.Observable<FileInfo> uploadFile(final Context context, final String localFile) {
        final File file = new File(FilenameUtils.getFullPath(localFile), FilenameUtils.getName(localFile));
        // A missing file gives an observable that completes without emitting, and no session is
        // requested.
        if (!file.exists()) {
            return rx.Observable.empty();
        } else {
            // The upload runs inside OnSubscribe, so it starts only when the returned observable
            // is subscribed, after the session has arrived.
            return BizClient.getApi().getFileSession().flatMap(new Func1<FileSession, rx.Observable<FileInfo>>() {
                @Override
                public rx.Observable<FileInfo> call(final FileSession session) {
                    return rx.Observable.create(new rx.Observable.OnSubscribe<FileInfo>() {
                        @Override
                        public void call(final Subscriber<? super FileInfo> subscriber) {
                            INode iNode = new INode();
                            // The MD5 is read from the local file at subscription time and
                            // attached to the Dentry through its INode.
                            iNode.setMd5(Md5.getFileMD5(new File(FilenameUtils.getFullPath(localFile), FilenameUtils.getName(localFile))));
                            // The stored name is a random UUID plus the local extension taken from
                            // the last dot of the file name, dot included. For example, "a.jpg"
                            // becomes "<uuid>.jpg".
                            final String extension = FilenameUtils.getExtension(localFile);
                            // getExtension gives an empty string for a name without a dot, so such
                            // a file is stored under the bare UUID with no trailing dot.
                            final String uploadName = UUID.randomUUID() + (extension.isEmpty() ? "" : "." + extension);
                            // The same session path and generated name are reused below to build
                            // FileInfo.path, so the two must stay in step.
                            Dentry dentry = (new Dentry.DentryBuilder()).setName(uploadName).setScope(1).setINode(iNode).setPath(session.getPath()).build();
                            ExtendUploadData result = new ExtendUploadData();
                            result.setOtherName(uploadName);
                            result.setExpireDays(0);
                            try {
                                // Results arrive only through this listener. The begin and
                                // progress callbacks are empty, so callers see no progress.
                                dentry.upload(localFile, result, context, session.getSession(), new IDataProcessListener() {
                                    public void onNotifyBeginExecute(String afterPath, String operationId,
                                                                     boolean isUseFileTransfer) {
                                    }

                                    public void onNotifyPostExecute(String method, String operationId,
                                                                    boolean isUseFileTransfer, Object entity) {
                                        // The reply entity's string form is read as JSON into a
                                        // Dentry with unknown properties ignored, and only its
                                        // dentry id is used. File name and path come from the
                                        // generated name and the session, e.g. path "/x" and name
                                        // "u.jpg" give "/x/u.jpg".
                                        ObjectMapper objectMapper = new ObjectMapper();
                                        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                                        try {
                                            Dentry dentry = objectMapper.readValue(entity.toString(), Dentry.class);
                                            FileInfo fileInfo = new FileInfo();
                                            fileInfo.setFilename(uploadName);
                                            fileInfo.setPath(session.getPath() + "/" + uploadName);
                                            fileInfo.setDentryId(dentry.getDentryId().toString());
                                            fileInfo.setServerName(session.getServiceName());
                                            // The size is the local file's length, read when the
                                            // reply arrives.
                                            fileInfo.setSize(file.length());
                                            subscriber.onNext(fileInfo);
                                            subscriber.onCompleted();
                                        } catch (IOException e) {
                                            // A parse failure is reported like an upload failure:
                                            // null is emitted and the stream completes rather than
                                            // erroring, so downstream must check for null.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                            Log.e("CsService", "Upload Failure.", e);
                                        }
                                    }

                                    public void onNotifyPostFail(String afterPath, String operationId,
                                                                 boolean isUseFileTransfer, Exception exception) {
                                        // Upload failures are logged and surface as a null item,
                                        // not as onError.
                                        Log.e("CsService", exception.toString());
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }

                                    public void onNotifyProgress(String afterPath, String operationId,
                                                                 boolean isUseFileTransfer, long progress, long total) {
                                    }
                                });
                            } catch (DaoException e) {
                                // A DaoException thrown while starting the upload takes the same
                                // null-then-complete path.
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                                Log.e("CsService", "Upload Failure.", e);
                            }

                        }
                    });
                }
            });
        }
    }
}
