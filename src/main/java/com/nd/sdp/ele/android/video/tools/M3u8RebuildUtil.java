/*
 * Rewrites HLS playlists so a player fetches them through the local proxy on 127.0.0.1.
 * rebuildOnline downloads a playlist and, when its key URI carries ND_SECRET_CODE, points the key
 * at a proxy URL, makes relative segment lines absolute against the playlist's folder and saves
 * the result under the app's files directory. rebuildOffline reads a local playlist, routes a
 * CUSTOM_SECRET key and the relative segments through the proxy, and saves it the same way. Both
 * change the passed Video: its old URL becomes the origin URL and the proxy URL replaces it.
 * ROOT_PATH is static state that each rebuild sets and isInsideRoot reads.
 */
package com.nd.sdp.ele.android.video.tools;

import android.content.Context;

import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M3u8重建工具类
 */
public class M3u8RebuildUtil {

    /**正则 - 找EXT-X-KEY的URI*/
    public static final String REGEX_FORMAT = "#EXT-X-KEY:.*URI=\"([^\"]*)\"";

    /**
     * A key URI containing this marker makes rebuildOnline rewrite the playlist; otherwise the
     * video is returned unchanged.
     */
    public static final String ND_SECRET_CODE = "ndvideo-key";

    /**
     * A key URI containing this marker makes rebuildOffline route the key through the proxy.
     */
    public static final String CUSTOM_SECRET = "customsecret";

    /**
     * Each rebuild sets this to <filesDir>/m3u8 before writing; isInsideRoot reads it, so it must
     * be set first.
     */
    public static String ROOT_PATH;

    public static String getKeyUrl(String match) {
        Pattern pattern = Pattern.compile(REGEX_FORMAT);
        Matcher matcher = pattern.matcher(match);

        // The dot does not match a line end, so a match stays within one EXT-X-KEY line. The loop
        // returns on the first hit: URI="k.key" gives k.key, and no tag gives an empty string.
        while (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static String getRebuildFileName(Video video, String newKeyName) {
        return String.format("%s.m3u8", getId(video, newKeyName));
    }

    public static String getNewKeyUrl(Video video,String newKeyName) {
        return String.format("%s:%s/%s.key","http://127.0.0.1", ProxyServer.getPort(), getId(video, newKeyName));
    }


    public static String getProxyUrl(String path) {
        return String.format("%s:%s/%s","http://127.0.0.1", ProxyServer.getPort(),  path);
    }


    public static String getId(Video video, String newKeyName) {
        // %d requires getAudioIndex to yield an integral number.
        return String.format("%s_%d", newKeyName, video.getAudioIndex());
    }

    public static String getRebuildFilePath(String path) {
        return String.format("%s:%s/%s","http://127.0.0.1", ProxyServer.getPort(),  path);
    }

    public static Video rebuildOffline(Context context, Video video) throws IOException {
        String m3u8OnlineURL = video.getVideoUrl();

        // Here the video URL is read as a local file path, not fetched.
        String m3u8Local = M3u8RebuildUtil.readFile(m3u8OnlineURL);
        String keyUrl = M3u8RebuildUtil.getKeyUrl(m3u8Local);

        // replace swaps every occurrence of the key URI in the text, not only the one in the tag.
        if (keyUrl.contains(CUSTOM_SECRET)) {
            m3u8Local = m3u8Local.replace(keyUrl, getProxyUrl(keyUrl));
        }

        String[] split = m3u8Local.split("\n");
        StringBuilder rebuilt = new StringBuilder();
        for (String line : split) {
            // Tags, blank lines and any line not ending in .ts are copied as they are; only
            // segment lines are rewritten.
            if (line.startsWith("#") || !line.endsWith(".ts")) {
                rebuilt.append(line).append("\n");
                continue;
            }


            if (line.startsWith("http")) {

                rebuilt.append(line);

            } else {

                rebuilt.append(getProxyUrl(line));

            }
            rebuilt.append("\n");

        }
        m3u8Local = rebuilt.toString();

        // The saved copy keeps the playlist's own file name, so an earlier copy with that name is
        // deleted and replaced.
        String fileName = m3u8OnlineURL.substring(m3u8OnlineURL.lastIndexOf("/") + 1);
        M3u8RebuildUtil.ROOT_PATH = context.getFilesDir().getPath() + File.separator + "m3u8";
        File file = new File(M3u8RebuildUtil.ROOT_PATH );
        if (!file.exists()) {
            file.mkdirs();
        }

        String newPath = ROOT_PATH + File.separator + fileName;
        File newFile = new File(newPath);
        if (newFile.exists()) {
            newFile.delete();
        }

        FileOutputStream fileOutputStream = new FileOutputStream(newPath);
        try {
            fileOutputStream.write(m3u8Local.getBytes());
        } finally {
            fileOutputStream.close();
        }


        // The absolute file path goes after the port's slash, so the proxy receives the on-disk
        // path.
        String rebuildFileName = getProxyUrl(newPath);

        // The origin URL is saved before the overwrite; otherwise it would hold the rebuilt URL.
        video.setOriginVideoUrl(video.getVideoUrl());
        video.setVideoUrl(rebuildFileName);

        return video;
    }


    public static Video rebuildOnline(Context context, Video video) throws IOException {
        String m3u8OnlineURL = video.getVideoUrl();

        // Network errors here propagate as IOException; only IOExceptions inside the rewrite block
        // below become RuntimeException.
        String m3u8Bytes = M3u8RebuildUtil.requestM3u8(m3u8OnlineURL);

        String keyUrl = M3u8RebuildUtil.getKeyUrl(m3u8Bytes);

        if (keyUrl.contains(ND_SECRET_CODE)) {

            try {

                // The last 32 characters of the key URI become the key name. A shorter URI throws
                // StringIndexOutOfBoundsException, which the IOException catch does not handle.
                String newKeyName = keyUrl.substring(keyUrl.length() - 32);

                String newKeyUrl = getNewKeyUrl(video, newKeyName);
                // Every occurrence of the original key URI now points at the proxy.
                m3u8Bytes = m3u8Bytes.replace(keyUrl, newKeyUrl);

                String[] split = m3u8Bytes.split("\n");
                StringBuilder sb = new StringBuilder();
                String m3u8Index = m3u8OnlineURL.substring(0, m3u8OnlineURL.lastIndexOf("/") + 1);
                for (String line : split) {
                    if (line.startsWith("#") || !line.endsWith(".ts")) {
                        sb.append(line);
                        sb.append("\n");
                        continue;
                    }
                    if (line.startsWith("http")) {
                        sb.append(line);
                    } else {
                        sb.append(m3u8Index);
                        sb.append(line);
                    }
                    sb.append("\n");
                }

                String result =  sb.toString();


                M3u8RebuildUtil.ROOT_PATH = context.getFilesDir().getPath() + File.separator + "m3u8";
                File file = new File(M3u8RebuildUtil.ROOT_PATH );
                if (!file.exists()) {
                    file.mkdirs();
                }


                // The file is named <keyName>_<audioIndex>.m3u8, so each key and audio index gets
                // its own file.
                String newPath = ROOT_PATH + File.separator + getRebuildFileName(video, newKeyName);
                File newFile = new File(newPath);
                // The key name comes from downloaded text; the canonical-path check rejects names
                // that resolve outside ROOT_PATH, such as ones containing ../.
                if (!isInsideRoot(newFile)) {
                    throw new IOException("invalid m3u8 key name: " + newKeyName);
                }
                if (newFile.exists()) {
                    newFile.delete();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(newPath);
                try {
                    fileOutputStream.write(result.getBytes());
                } finally {
                    fileOutputStream.close();
                }


                String rebuildFileName = getRebuildFilePath(newPath);

                video.setOriginVideoUrl(video.getVideoUrl());
                video.setVideoUrl(rebuildFileName);

            } catch (IOException e) {
                // Only the message is carried over; the original exception is not attached as the
                // cause.
                throw new RuntimeException("rebuild m3u8 fail:"  + e.getMessage());
            }


        }

        return video;
    }



    public static String requestM3u8(String m3u8OnlineURL) throws IOException {
        URL url = new URL(m3u8OnlineURL);

        // The opened connection passes through UrlConnectionDelegate before any reading.
        URLConnection urlConnection = UrlConnectionDelegate.openConnection(url.openConnection());

        InputStream inputStream = urlConnection.getInputStream();

        try {
            return M3u8RebuildUtil.readFromStream(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public static String readFile(String filePath) throws IOException {

        InputStream inputStream = new FileInputStream(filePath);

        try {
            return M3u8RebuildUtil.readFromStream(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public static String readFromStream(InputStream inputStream) throws IOException {
        // Uses the platform default charset and rejoins lines with \n, so CRLF input comes out
        // with LF endings and a trailing newline. Callers close the stream.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder byteArrayOutputStream = new StringBuilder();
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
            byteArrayOutputStream.append(line).append("\n");
        }

        return  byteArrayOutputStream.toString();
    }

    public static boolean isLocalIP(String url) {
        // A plain prefix test: any other host or scheme gives false.
        return url.startsWith("http://127.0.0.1");
    }

    private static boolean isInsideRoot(File file) throws IOException {
        // The trailing separator keeps a sibling folder such as m3u8x from passing the prefix
        // test.
        String root = new File(ROOT_PATH).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(root);
    }

}
