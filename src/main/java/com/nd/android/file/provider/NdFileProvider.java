package com.nd.android.file.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (authority "&lt;package&gt;.ndfileprovider", paths in res/xml/p03_nd_file_paths.xml): turns
 * files into content Uris other apps may read. Before Android 7.0 plain file Uris are still allowed and are
 * returned as they are.
 */
public class NdFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".ndfileprovider";
    }

    public static Uri getProviderUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context.getApplicationContext(), getAuthority(context), file);
    }

    /** A file Uri becomes this provider's content Uri; other Uris (content, http, null) are returned as they are. */
    public static Uri convertToProviderUri(Context context, Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return uri;
        }
        return getProviderUriForFile(context, new File(uri.getPath()));
    }
}
