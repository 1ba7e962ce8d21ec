package com.nd.smartcan.content.obj.restricte;

import com.nd.smartcan.content.s3.model.TypedFileWithProgress;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 受传输限速的文件上传体：写出期间注册到该服务的限速器，每写出一段数据由限速器控制
 */
public class RestricteTypeFile extends TypedFileWithProgress {

    private final UploadRestrictor mRestrictor;

    public RestricteTypeFile(String serviceName, String taskId, File file, IProgressListener listener) {
        super(ClientResourceUtils.mimeTypeForFileName(file.getName()), file, listener);
        mRestrictor = new UploadRestrictor(serviceName, taskId);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        mRestrictor.register();
        try {
            super.writeTo(out);
        } finally {
            mRestrictor.unregister();
        }
    }

    @Override
    public void onProgress(byte[] data, long bytesDone, long bytesBefore, long bytesTotal) {
        mRestrictor.restricte((int) (bytesDone - bytesBefore));
        super.onProgress(data, bytesDone, bytesBefore, bytesTotal);
    }
}
