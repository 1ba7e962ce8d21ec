/*
 * Uploads a file to cloud storage in 512 KiB chunks using an upload token. doNet splits the file
 * with getSpliteFile, which writes each chunk to a temp.part file beside the source. sendPart then
 * posts that chunk as a multipart form to the URL from getResourceUri. Chunks go one at a time and
 * in order, and the Dentry parsed from the last response is returned. The token and file must be
 * set through the three-argument constructor or through build before doNet runs.
 */
package com.nd.sdp.crashmonitor.cs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.crashmonitor.cs.bean.CSTokenUploadRequestEntity;
import com.nd.sdp.crashmonitor.cs.bean.Dentry;
import com.nd.sdp.crashmonitor.cs.bean.GetTokenEntity;
import com.nd.sdp.crashmonitor.net.MarsBaseOKDao;
import com.nd.sdp.crashmonitor.net.MarsNetException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CSFileUploadDao extends MarsBaseOKDao<Dentry, CSTokenUploadRequestEntity> {

    private GetTokenEntity.DataBean tokenBean;
    private File file;
    private String fileName;
    /**
     * 524288 bytes per chunk; every chunk except the last is exactly this size.
     */
    final int BLOCK_SIZE = 512 * 1024;


    /**
     * Leaves the token and file unset, so build must be called before getResourceUri or doNet read
     * those fields.
     */
    public CSFileUploadDao() {
    }

    public CSFileUploadDao(GetTokenEntity token, File file, String fileName) {
        this.tokenBean = token.getData();
        this.file = file;
        this.fileName = fileName;
    }

    /**
     * Reuses this instance for another upload and returns it for chaining.
     */
    public CSFileUploadDao build(GetTokenEntity token, File file, String fileName){
        this.tokenBean = token.getData();
        this.file = file;
        this.fileName = fileName;
        return this;
    }

    @Override
    protected String getResourceUri() {
        // The URL is the token's server followed by /v0.1/upload with token, policy, date and
        // rename=true as query parameters; server S gives
        // S/v0.1/upload?token=T&policy=P&date=D&rename=true.
        StringBuilder url = new StringBuilder(String.valueOf(tokenBean.getServer()));
        url.append("/v0.1/upload?");
        url.append("token=");
        url.append(tokenBean.getToken());
        url.append("&policy=");
        url.append(tokenBean.getPolicy());
        url.append("&date=");
        url.append(tokenBean.getDate_time());
        url.append("&rename=");
        url.append("true");
        return url.toString();
    }

    // 以 multipart 表单上传一个分块到云存储
    private Dentry sendPart(long total, int chunks, int chunk, File partFile) throws MarsNetException {
        // Every chunk repeats the whole-file fields (name, path, total size, chunk count) beside
        // its own index and byte length; the third of three chunks sends chunk=2 and chunks=3.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/zip"), partFile))
                .addFormDataPart("path", tokenBean.getPath())
                .addFormDataPart("name", fileName)
                .addFormDataPart("scope", "1")
                .addFormDataPart("size", String.valueOf(total))
                .addFormDataPart("chunks", String.valueOf(chunks))
                .addFormDataPart("chunk", String.valueOf(chunk))
                .addFormDataPart("chunkSize", String.valueOf(partFile.length()))
                .build();
        // The client is built lazily on first use and reused for the later chunks.
        if (okHttpClient == null) {
            okHttpClient = buildClient().build();
        }
        Request request = new Request.Builder()
                .url(getResourceUri())
                .post(requestBody)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            // A non-success status closes the response and raises MarsNetException with the HTTP
            // code and the message, or a fixed fallback text when the message is empty. Transport
            // IOExceptions map to code 9999.
            if (!response.isSuccessful()) {
                String message = response.message();
                response.close();
                throw new MarsNetException(response.code(), !TextUtils.isEmpty(message) ? message : "请求失败");
            } else {
                // A successful body is parsed as JSON into the DAO's target class.
                String ret = readFromInputStream(response);
                return new Gson().fromJson(ret, getTargetClass());
            }
        } catch (IOException e) {
            throw new MarsNetException(9999, e.getMessage());
        }

    }

    /**
     * Copies up to blockSize bytes, starting at offset, into temp.part in the source's directory
     * and replaces any earlier part. For the last chunk the buffer shrinks to the length minus the
     * offset. Returns null on IOException, which doNet turns into an error.
     */
    private File getSpliteFile(File src, int blockSize, int offset) {
        {
            File dst = new File(src.getParent() + File.separator + "temp.part");
            if (dst.exists()) {
                dst.delete();
            }
            OutputStream os = null;
            RandomAccessFile raf = null;
            long length = src.length();
            try {
                raf = new RandomAccessFile(src, "r");
                // For a 1,200,000 byte file at offset 1,048,576, the buffer is 151,424 bytes
                // rather than a full block.
                byte[] buffer = new byte[blockSize + offset > length ? (int) (length - offset) : blockSize];

                raf.seek(offset);
                int sz = raf.read(buffer);
                os = new FileOutputStream(dst);
                os.write(buffer, 0, sz);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return dst;

        }

    }


    /**
     * The data argument is not read; everything comes from the fields.
     */
    @Override
    protected Dentry doNet(CSTokenUploadRequestEntity data) throws MarsNetException {
        long length = file.length();
        // The chunk count is the length divided by BLOCK_SIZE, rounded up: 1,200,000 bytes gives
        // ceil(2.29) = 3 chunks at offsets 0, 524,288 and 1,048,576. An empty file gives 0, so no
        // request is sent and null is returned.
        int count = (int) Math.ceil(length / (BLOCK_SIZE * 1.0));

        Dentry dentry = null;
        for (int i = 0; i < count; i++) {
            int offset = BLOCK_SIZE * i;
            File temp = getSpliteFile(file, BLOCK_SIZE, offset);
            if (temp == null) {
                throw new MarsNetException(9999, "分块读取失败");
            }
            // Each send overwrites dentry, so only the last chunk's result is kept. A failure in
            // any chunk throws and stops the loop.
            dentry = sendPart(length, count, i, temp);
        }
        return dentry;
    }
}
