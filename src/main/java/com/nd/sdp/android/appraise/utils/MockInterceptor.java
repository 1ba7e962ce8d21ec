package com.nd.sdp.android.appraise.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单元测试用：不发请求，按请求路径从 json 目录读文件作为响应（/v1/server_time -> v1_server_time.json）
 */
public class MockInterceptor implements Interceptor {

    private final String mJsonDir;

    public MockInterceptor(String jsonDir) {
        mJsonDir = jsonDir;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String path = chain.request().url().encodedPath();
        String name = path.replaceAll("^/+", "").replace('/', '_') + ".json";
        File file = new File(mJsonDir, name);
        int code = 200;
        String json = "";
        if (mJsonDir != null && file.exists()) {
            json = read(file);
        } else {
            code = 404;
        }
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code == 200 ? "OK" : "Not Found")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
