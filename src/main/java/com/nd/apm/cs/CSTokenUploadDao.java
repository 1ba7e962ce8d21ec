/*
 * Uploads a file to a content-service server in chunks of 512 KiB, using an upload token. doNet
 * counts the chunks, copies each one into a temporary file with getSpliteFile, and posts it with
 * sendPart, one after another. Each post goes to the URI built from the token's server, token,
 * policy and date, and carries the total size, chunk count and chunk index as form fields. The
 * token and file must be set, through the first constructor or build, before doNet runs. The
 * result is the Dentry parsed from the last chunk's response.
 */
package com.nd.apm.cs;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.apm.cs.bean.CSTokenUploadRequestEntity;
import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CSTokenUploadDao extends MarsBaseOKDao<Dentry, CSTokenUploadRequestEntity> {

    private JackJsonParser parser = new JackJsonParser();
    private GetTokenEntity.DataBean tokenBean;
    /**
     * 524288 bytes per chunk, also used as the step between chunk offsets in doNet.
     */
    final int BLOCK_SIZE = 512 * 1024;

    private File file;
    private String fileName;


    public CSTokenUploadDao(GetTokenEntity tokenEntity, File file, String fileName){
        this.tokenBean = tokenEntity.getData();
        this.file = file;
        this.fileName = fileName;
    }

    public CSTokenUploadDao(){}

    /**
     * Lets the no-argument constructor be followed by chained setup; it sets the same three fields
     * as the other constructor and returns this.
     */
    public CSTokenUploadDao build(GetTokenEntity tokenEntity, File file, String fileName){
        this.tokenBean = tokenEntity.getData();
        this.file = file;
        this.fileName = fileName;
        return this;
    }

    @Override
    public ConnectionPool getConnectionPool() {
        return new ConnectionPool(3, 3, TimeUnit.SECONDS);
    }

    @Override
    protected String getResourceUri() {
        // With server "S" the result is S/v0.1/upload?token=...&policy=...&date=...&rename=true,
        // with the query values appended as given, without encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(tokenBean.getServer());
        sb.append("/v0.1/upload");
        sb.append("?token=").append(tokenBean.getToken());
        sb.append("&policy=").append(tokenBean.getPolicy());
        sb.append("&date=").append(tokenBean.getDate_time());
        sb.append("&rename=true");
        return sb.toString();
    }

    /**
     * 上传一个分片
     * @param fileSize 文件总大小
     * @param blockSize 总分片数量
     * @param index 当前分片索引
     * @param file 分片文件
     */
    private Dentry sendPart(long fileSize,int blockSize,int index,File file) throws MarsNetException {
        // The chunk itself goes under "file" with the whole file's name, and chunkSize is this
        // chunk's length, so the last one is usually smaller than BLOCK_SIZE.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/zip"), file))
                .addFormDataPart("path", tokenBean.getPath())
                .addFormDataPart("name", fileName)
                .addFormDataPart("scope", "1")
                .addFormDataPart("size", String.valueOf(fileSize))
                .addFormDataPart("chunks", String.valueOf(blockSize))
                .addFormDataPart("chunk", String.valueOf(index))
                .addFormDataPart("chunkSize", String.valueOf(file.length()))
                .build();
        // The client is built on first use and reused for the remaining chunks.
        if (okHttpClient == null) {
            okHttpClient = buildClient()
                    .build();
        }

        Request request = new Request.Builder().url(getResourceUri()).post(body).build();
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
            // A non-success response is closed and thrown with its HTTP code, using a fallback
            // text when it has no message.
            if (!response.isSuccessful()) {
                String msg = !TextUtils.isEmpty(response.message()) ? response.message() : "请求失败";
                response.close();
                throw new MarsNetException(response.code(), msg);
            }
            return parser.parseObject(readFromInputStream(response), this.getTargetClass());
        } catch (IOException e) {
            // Network and read failures become code 9999, which doNet does not catch, so the
            // upload stops at this chunk.
            throw new MarsNetException(9999, e.getMessage());
        }
    }

    /**
     * 获取文件指定文件的指定offset,指定size
     * @param file 源文件
     * @param size 分割大小
     * @param offset 分割起始点
     * @return 分割后的Part文件
     */
    private File getSpliteFile(File file, int size, int offset) {
        RandomAccessFile randomAccessFile = null;
        OutputStream out = null;
        // Each chunk reuses temp.part beside the source file, deleting any earlier copy first, so
        // each call overwrites the previous chunk.
        File newFile = new File(file.getParent() + File.separator + "temp.part");
        if (newFile.exists()){
            newFile.delete();
        }
        try {
            long fileLength = file.length();

            randomAccessFile = new RandomAccessFile(file, "r");
            // The last chunk is trimmed to what is left: a 1,200,000-byte file at offset 1,048,576
            // gives 1,200,000 - 1,048,576 = 151,424 bytes.
            byte[] b = new byte[offset+size > fileLength ? (int) (fileLength - offset) : size];
            randomAccessFile.seek(offset);
            int readByte = randomAccessFile.read(b);
            out = new FileOutputStream(newFile);
            // Only the bytes the read returned are written.
            out.write(b,0,readByte);
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write failure returns null, which doNet turns into an exception.
            return null;
        }
        finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newFile;
    }


    @Override
    protected Dentry doNet(CSTokenUploadRequestEntity reqEntity) throws MarsNetException {
        long fileSize = file.length();
        // Rounds up: 1,200,000 / 524,288 is about 2.29, so three chunks at offsets 0, 524,288 and
        // 1,048,576. A zero-length file gives no chunks, and doNet returns null.
        int blockSize = (int) Math.ceil(fileSize / (double) BLOCK_SIZE);

        Dentry dentry = null;
        for (int i = 0; i < blockSize; i++) {
            File blockFile = getSpliteFile(file, BLOCK_SIZE, i * BLOCK_SIZE);
            if (blockFile == null) {
                throw new MarsNetException(9999, "分块读取失败");
            }
            // Each chunk waits for the previous one's response, and only the last Dentry is kept.
            dentry = sendPart(fileSize,blockSize,i,blockFile);
        }
        return dentry;
    }
}
