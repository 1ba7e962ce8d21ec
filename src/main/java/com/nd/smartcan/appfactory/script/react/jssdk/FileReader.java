/*
 * Lets React scripts read and write UTF-8 text files under one of two roots: a shared public
 * directory or a private directory belonging to the calling component. Read and write both
 * validate the "path_type" and "path" arguments with checkParam. They then resolve the target
 * through createFile, which creates the root directory if needed and rejects any path that
 * resolves outside it. Results go back through the native context: the file content for a read,
 * the written file's path for a write. Calls from a context other than the React NativeContext are
 * refused.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * title:FileReader
 * description:提供读/写 文件到 公共目录或私有目录
 */
public class FileReader implements IJsModule {

    // 读
    @JsMethod(sync = false)
    public void read(INativeContext native_context, JSONObject jsoPara) {
        // The cast below needs a React NativeContext; other contexts, such as a WebView's, fail at
        // once.
        if (!(native_context instanceof NativeContext)) {
            native_context.fail("暂时不支持WebView调用");
            return;
        }
        final NativeContext context = (NativeContext) native_context;
        String path_type_str = jsoPara.optString(ARG_NAME_PATH_TYPE);
        String file_path = jsoPara.optString(ARG_NAME_PATH);

        String error_str = checkParam(path_type_str, file_path);

        if (error_str != null) {
            context.fail(error_str);
            return;
        }

        // The component id picks the private directory and only matters when path_type is
        // "private".
        String componentId = (String) context.getValue("componentId");

        // Null here means an unknown type, a path that escapes the root, or a path that cannot be
        // resolved.
        File file_to_read = createFile(context.getContext(), path_type_str, file_path, componentId);
        if (file_to_read == null) {
            context.fail("FileReader error");
            return;
        }

        FileInputStream fiStream = null;
        try {
            fiStream = FileUtils.openInputStream(file_to_read);
            // The whole file is read into memory as UTF-8; the stream is closed in finally whether
            // or not reading succeeds.
            String file_contend = IOUtils.toString(fiStream, Charsets.toCharset(Charsets.UTF_8));
            context.success(file_contend);
        } catch (IOException e) {
            context.fail("[FileReader} IOException: " + e.getMessage());

        } finally {
            IOUtils.closeQuietly(fiStream);
        }
    }

    // 写
    @JsMethod(sync = false)
    public void write(INativeContext native_context, JSONObject jsoPara) {
        if (!(native_context instanceof NativeContext)) {
            native_context.fail("暂时不支持WebView调用");
            return;
        }
        final NativeContext context = (NativeContext) native_context;

        String path_type_str = jsoPara.optString(ARG_NAME_PATH_TYPE);
        String file_path = jsoPara.optString(ARG_NAME_PATH);

        String param_error_str = checkParam(path_type_str, file_path);

        if (param_error_str != null) {
            context.fail(param_error_str);
            return;
        }

        // An empty data string is refused, so this call cannot empty a file.
        String save_content = jsoPara.optString(ARG_NAME_DATA);
        if (TextUtils.isEmpty(save_content)) {
            context.fail("[FileReader] empty content");
            return;
        }
        try {
            // The data arrives URL-encoded and is decoded as UTF-8 before writing, so "a%20b" and
            // "a+b" are both stored as "a b"; a malformed escape such as "%zz" fails the call.
            save_content = URLDecoder.decode(save_content, Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e1) {
            context.fail("UnsupportedEncodingException: utf8");
            return;
        } catch (IllegalArgumentException e2) {
            context.fail("[FileReader] IllegalArgumentException: " + e2.getMessage());
            return;
        }

        String componentId = (String) context.getValue("componentId");

        File file_to_write = createFile(context.getContext(), path_type_str, file_path, componentId);
        if (file_to_write == null) {
            context.fail("FileReader error");
            return;
        }

        FileWriter file_write = null;
        try {
            // FileWriter truncates any existing file and writes in the platform default charset,
            // which on Android is UTF-8, matching the read path.
            file_write = new FileWriter(file_to_write);
            file_write.write(save_content);
            file_write.close();
        } catch (IOException e) {
            context.fail("[FilReader] write error");
            return;
        } finally {
            IOUtils.closeQuietly(file_write);
        }

        // On success the caller receives the file's full path, not its content.
        context.success(file_to_write.getPath());
    }

    @Override
    public String getEntryName() {
        return "FileReader";
    }

    private static final String TYPE_PRIVATE = "private";
    private static final String TYPE_PUBLIC = "public";

    private static final String ARG_NAME_PATH_TYPE = "path_type"; //文件路径类型
    private static final String ARG_NAME_PATH = "path";           //文件路径
    private static final String ARG_NAME_DATA = "data";           //内容

    /**
     * Maps path_type, ignoring case, to a root directory and joins the relative path onto it. The
     * root is created if missing, but folders inside it named by the path are not, so writing
     * "a/b.txt" fails unless "a" already exists.
     */
    private File createFile(Context context, String file_dir_type, String file_dir_path, String componentId) {

        String dir_path = null;

        if (file_dir_type.equalsIgnoreCase(TYPE_PUBLIC)) { // 公共文件
            dir_path = Path.getPublicPath(context);

        } else if (file_dir_type.equalsIgnoreCase(TYPE_PRIVATE)) { // 私有文件
            // The private root is specific to the component id.
            dir_path = Path.getPrivateDataPath(context, componentId, 1);

        } else {//错误参数
            return null;
        }

        File file_dir = new File(dir_path);

        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }

        File file_to_upload = new File(file_dir, file_dir_path);

        // Paths such as "../other.txt" that resolve outside the chosen root are rejected with
        // null.
        if (!isInsideDir(file_dir, file_to_upload)) {
            return null;
        }

        return file_to_upload;
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            String dir_canonical = dir.getCanonicalPath();
            String file_canonical = file.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/app2 from counting as inside
            // /data/app. Canonical paths also resolve symlinks and .. segments. A path equal to
            // the root itself fails, because it lacks the separator.
            if (!dir_canonical.endsWith(File.separator)) {
                dir_canonical = dir_canonical + File.separator;
            }
            return file_canonical.startsWith(dir_canonical);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 参数异常检测
     *
     * @param path_type_str 文件路径类型
     * @param file_name     文件路径
     * @return null: 检测通过， String： 返回错误说明
     */
    private String checkParam(String path_type_str, String file_name) {

        // Both arguments must be non-empty, and the type must be "public" or "private" in any
        // letter case; the returned string is the error text sent to the caller.
        if (TextUtils.isEmpty(path_type_str) || TextUtils.isEmpty(file_name)) {
            return "[FileReader] ArgumentException: [path_type] and [path] param is necessary";
        }
        // 判断路径类型
        boolean type_is_private = path_type_str.equalsIgnoreCase(TYPE_PRIVATE);
        boolean type_is_public = path_type_str.equalsIgnoreCase(TYPE_PUBLIC);
        if (!type_is_private && !type_is_public) {
            return "[FileReader] ArgumentException: [path_type] should be \"public\" or \"private\" ";
        }
        return null;
    }
}
