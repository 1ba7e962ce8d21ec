/*
 * Fetches a URL and returns its response body as one string, or an empty string on any failure.
 * request opens the connection through the network-monitor delegate, connects and passes the input
 * stream to convertStream. convertStream reads it line by line and joins the lines.
 */
package com.nd.android.socialshare.sdk.weixin.net;

import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class WXAuthUtils
{

    /**
     * 网络请求
     * 
     * @param urlString
     * @return 如果抓取不到，则返回空字符串 “”
     */
    public static String request(String urlString)
    {
        String result = "";
        String strUrlRequest = urlString;

        try
        {
            URL url = new URL(strUrlRequest);
            
            
            // The delegate may return null in place of a connection; in that case nothing is
            // connected and the caller gets "".
            URLConnection conn = UrlConnectionDelegate.openConnection(url.openConnection());
            if(conn == null){
            	return "";
            }
            conn.connect();
            InputStream in = conn.getInputStream();
            if (null != in)
            {
                try
                {
                    result = convertStream(in);
                }
                finally
                {
                    // The close sits in finally, so the stream is closed even when reading throws;
                    // that exception then reaches the outer catch and "" is returned.
                    in.close();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
        return result;
    }

    /**
     * 转换流
     * 
     * @param in
     * @return
     * @throws IOException
     */
    private static String convertStream(InputStream in) throws IOException
    {
        String body = "";
        // InputStreamReader without a charset decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null)
        {
            // readLine strips line terminators, so a body of "a\nb" comes back as "ab", and
            // leading and trailing whitespace is trimmed at the end.
            body = body + line;
        }
        return body.trim();
    }
}
