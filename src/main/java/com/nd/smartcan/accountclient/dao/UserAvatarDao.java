/*
 * Passes avatar upload and avatar URL lookups to the UCAvatar held by the UCManager configuration,
 * fetching it again on every call. The deprecated per-environment getters all call getAvatar or
 * getRealAvatar with the same arguments, so the environment in their names does not change the
 * result. A static helper writes a byte array to a file path and reports problems only to the log.
 */
package com.nd.smartcan.accountclient.dao;

import android.util.Log;

import com.nd.smartcan.accountclient.UCAvatar;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class UserAvatarDao implements UCAvatar {

    private static final String TAG = "UserAvatarDao";

    public UserAvatarDao() {

    }

    @Override
    public final String setAvatar(long uid, byte[] photo, String clientPicId) throws ResourceException, JSONException {
        // Keeps the interface's checked contract. ResourceException and JSONException pass through
        // unchanged. Any other exception, including runtime ones from the delegate, is wrapped in
        // a ResourceException with CONNECTOR_ERROR_UNKNOWN, and the original is kept as its cause.
        try {
            return UCManager.getInstance().getConfiguration().getUcAvatar().setAvatar(uid, photo, clientPicId);
        } catch (Exception e) {
            if (e instanceof ResourceException) {
                throw (ResourceException) e;
            } else if (e instanceof JSONException) {
                throw (JSONException) e;
            } else {
                ResourceException exception = new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
                exception.initCause(e);
                throw exception;
            }
        }
    }


    @Override
    public String getAvatar(long uid, String size, int square) {
        // The square and size arguments are passed through untouched; their meaning is set by the
        // configured UCAvatar.
        return UCManager.getInstance().getConfiguration().getUcAvatar().getAvatar(uid, size, square);
    }

    @Deprecated
    public String getAvatarInEnvProduct(long uid, String size, int square) {
        return getAvatar(uid, size, square);
    }

    @Deprecated
    public String getAvatarInEnvAws(long uid, String size, int square) {
        return getAvatar(uid, size, square);
    }

    @Deprecated
    public String getAvatarInEnvPartyHome(long uid, String size, int square) {
        return getAvatar(uid, size, square);
    }


    @Override
    public String getRealAvatar(long uid, String size) {
        return UCManager.getInstance().getConfiguration().getUcAvatar().getRealAvatar(uid, size);
    }

    @Deprecated
    public String getRealAvatarInEnvPreProduct(long uid, String size) {
        return getRealAvatar(uid, size);
    }

    @Deprecated
    public String getRealAvatarInEnvProduct(long uid, String size) {
        return getRealAvatar(uid, size);
    }

    @Deprecated
    public String getRealAvatarInEnvAws(long uid, String size) {
        return getRealAvatar(uid, size);
    }

    @Deprecated
    public String getRealAvatarInEnvPartyHome(long uid, String size) {
        return getRealAvatar(uid, size);
    }

    /**
     * Returns the File for outputFile even when opening or writing failed, because those errors
     * are logged and swallowed. Callers that depend on the write must check the file themselves.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        File file = null;
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        try {
            file = new File(outputFile);
            fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            // The buffered stream is closed first so that its pending bytes are flushed into the
            // file stream before that stream is closed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return file;
    }

}
