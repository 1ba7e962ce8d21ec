package com.nd.android.sdp.common.photoviewpager.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 文件头是否为 GIF（"GIF8"）
     */
    public static boolean isGifFile(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) != 4) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
    }

    /**
     * 复制文件；目标已存在且不覆盖时不复制
     *
     * @return 是否复制成功
     */
    public static boolean copyfile(File from, File to, boolean rewrite) {
        if (from == null || !from.isFile() || to == null) {
            return false;
        }
        if (to.exists() && !rewrite) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
