package com.nd.smartcan.datatransfer.process;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.Map;

/**
 * 下载到文件：先写 "路径.tmp"，完整读完后改名为目标文件，结果为目标文件；停止或暂停时返回 null
 */
public class DefaultDataProcessorForDownFile implements IDataProcessor {

    private static final String TEMP_POSTFIX = ".tmp";
    private static final int BUFFER_SIZE = 32 * 1024;

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object processData(String remoteUrl, String localPath, IDataProcessListenerForAdapter adapter, Object extra,
                              Map<String, Object> headers, Object preResult) throws Exception {
        if (adapter.isStop() || adapter.isPause()) {
            return null;
        }
        File file = new File(localPath);
        File tmpFile = new File(file.getAbsolutePath() + TEMP_POSTFIX);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ContentLengthInputStream is = null;
        OutputStream os = null;
        try {
            is = adapter.getDecodeFile().getStream(remoteUrl, extra, headers);
            long total = is.availableLong();
            os = FileUtils.openOutput(tmpFile, false, BUFFER_SIZE);
            byte[] buffer = new byte[BUFFER_SIZE];
            long current = 0;
            int read;
            while (!adapter.isStop() && !adapter.isPause() && (read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                current += read;
                adapter.onNotifyProgress(current, total);
            }
            os.flush();
        } finally {
            IoUtils.closeSilently(os);
            IoUtils.closeSilently(is);
        }
        if (adapter.isStop() || adapter.isPause()) {
            tmpFile.delete();
            return null;
        }
        if (file.exists()) {
            file.delete();
        }
        if (!tmpFile.renameTo(file)) {
            throw new java.io.IOException("rename " + tmpFile + " to " + file + " failed");
        }
        return file;
    }

    @Override
    public Object onPostExecute(Object result) {
        return result;
    }
}
