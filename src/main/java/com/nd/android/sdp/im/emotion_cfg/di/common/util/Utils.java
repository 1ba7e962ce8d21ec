/*
 * Static helpers for string checks and file and stream I/O: reading files or streams into strings,
 * writing strings out, copying a stream to a file, and reading a resource by URL. Most I/O helpers
 * catch exceptions, print the stack trace and return null, false or partial output. The
 * OutputStream writeFile and readJarFileContent throw IOException instead.
 */
package com.nd.android.sdp.im.emotion_cfg.di.common.util;

import com.nd.android.sdp.im.emotion_cfg.di.common.Constants;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

public class Utils {
    private Utils() {
    }

    /**
     * Null and zero-length strings count as empty, but a string of spaces does not.
     */
    public static final boolean isEmptyStr(String str) {
        if (str == null) {
            return true;
        }
        return str.length() > 0 ? false : true;
    }

    /**
     * Reads one byte at a time until the end of the stream, then decodes the bytes with charSet.
     * The stream is left open, and any error returns null.
     */
    public static String inputStream2String(InputStream is, String charSet) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i = 0;
        try {
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            return baos.toString(charSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void createDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            return;
        }
        // mkdirs also creates missing parent directories. Its result is ignored.
        dir.mkdirs();
    }

    public static boolean isFileExits(String dirPath, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        if (dirPath == null) {
            dirPath = "";
        }
        String finalPath = dirPath;
        // A slash is added only when dirPath does not already end in one, so ("a/", "b") and ("a",
        // "b") both check a/b. An empty or null dirPath gives -1 on both sides of the test, so
        // (null, "b") checks the relative path b.
        if (dirPath.lastIndexOf("/") == dirPath.length() - 1) {
            finalPath = dirPath + fileName;
        } else {
            finalPath = dirPath + "/" + fileName;
        }
        File file = new File(finalPath);
        return file.exists();
    }

    public static boolean isFileExits(String filePath) {
        // new File throws NullPointerException for a null path; that exception is caught here and
        // reported as false.
        try {
            File result = new File(filePath);
            return result.exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static String readFileContent(String filePath) {
        StringBuffer sb = new StringBuffer();
        // A missing file yields an empty string, not null.
        if (!isFileExits(filePath)) {
            return sb.toString();
        }
        InputStream is = null;
        try {
            is = new FileInputStream(new File(filePath));
            BufferedReader br = new BufferedReader(new InputStreamReader(is, Constants.CONFIG_FILE_ENCODE));
            String line = null;
            // readLine strips line terminators and none are added back, so the lines are joined
            // without separators. After an error, the text read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Unlike the path version, this returns null for a null stream and leaves the stream open for
     * the caller to close.
     */
    public static String readFileContent(InputStream is,String charSet) {
        if (is == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, charSet));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String readFile(String filePath) {
        return readFile(new File(filePath));
    }

    public static String readFile(File file) {
        // Returns null for a null, missing or non-regular file, and also after any read error.
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }

        FileInputStream fis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            // Reads in 1024-byte chunks while available() reports remaining bytes, then decodes
            // everything as UTF-8.
            while (fis.available() > 0) {
                len = fis.read(buf);
                baos.write(buf, 0, len);
            }
            byte[] data = baos.toByteArray();
            return new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static boolean writeFile(String filePath, String code, String charSet) {
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            // a bare file name has no parent directory to create
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            // FileOutputStream truncates an existing file, so this replaces the content rather
            // than appending to it.
            if (!file.exists()) {
                file.createNewFile();
                file = new File(filePath);
            }
            BufferedWriter output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charSet));
            try {
                output.write(code);
            } finally {
                // Closing in finally releases the file even when write throws. The exception then
                // reaches the outer catch, and the method returns false.
                output.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closing the writer also closes os, so the caller cannot write to it afterwards.
     */
    public static void writeFile(String data, OutputStream os, String charSet) throws IOException {
        Writer writer = new BufferedWriter(new OutputStreamWriter(os, charSet));
        writer.write(data);
        writer.flush();
        writer.close();
    }

    public static void copyFile(InputStream is, String targetFilePath) {
        FileOutputStream fos = null;
        try {
            int readBytes = 0;
            int buffSize = 1024;
            byte[] buffer = new byte[buffSize];
            fos = new FileOutputStream(targetFilePath);
            // Copies 1024-byte chunks until read returns -1. Both streams are closed in finally,
            // so the caller's stream is closed even if the copy fails.
            while ((readBytes = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readJarFileContent(String metaInfResDiUrl) throws IOException {
        URLConnection conn = UrlConnectionDelegate.openConnection(new URL(metaInfResDiUrl).openConnection());

        // Caching is turned off so that each call reads the current content.
        conn.setUseCaches(false);
        conn.setDefaultUseCaches(false);

        InputStream is = conn.getInputStream();
        // The stream is closed here because readFileContent(InputStream, String) leaves it open.
        try {
            return readFileContent(is, Constants.CONFIG_FILE_ENCODE);
        } finally {
            is.close();
        }
    }
}
