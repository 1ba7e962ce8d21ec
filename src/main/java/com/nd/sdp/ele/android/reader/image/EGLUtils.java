/*
 * Finds and caches the largest texture size that OpenGL ES reports, falling back to 2048 when the
 * query yields 0 or throws. On Lollipop and later it builds a throwaway EGL display, config, 64x64
 * pbuffer surface and GLES 1 context so the query has a current context to read from. Earlier
 * versions query whatever context is current on the calling thread. Either way the result is
 * computed once and then served from the static cache.
 */
package com.nd.sdp.ele.android.reader.image;

import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLUtils {

    private static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;
    /**
     * Cached result shared by all callers; 0 means not yet computed.
     */
    private static int sMaxTextureSize;

    private EGLUtils(){}

    public static int getMaxTextureSize() {
        if (sMaxTextureSize == 0) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sMaxTextureSize = getGLESTextureLimitEqualAboveLollipop();
                } else {
                    sMaxTextureSize = getGLESTextureLimitBelowLollipop();
                }

                // A query that runs but leaves 0 also falls back to the default, so later calls
                // return 2048 without querying again.
                if (sMaxTextureSize == 0) {
                    sMaxTextureSize = DEFAULT_MAX_TEXTURE_SIZE;
                }
            } catch (Exception e) {
                sMaxTextureSize = DEFAULT_MAX_TEXTURE_SIZE;
            }
        }
        return sMaxTextureSize;
    }

    private static int getGLESTextureLimitBelowLollipop() throws Exception {
        int[] textureSize = new int[1];
        // Fills textureSize[0] from the GL context current on the calling thread.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textureSize, 0);

        return textureSize[0];
    }

    private static int getGLESTextureLimitEqualAboveLollipop() throws Exception {
        int[] textureSize = new int[1];

        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);

        // Asks for 8-bit red, green and blue channels on a config that supports pbuffers; EGL_NONE
        // ends the attribute list.
        int[] configAttributes =
                {
                        EGL10.EGL_RED_SIZE, 8,
                        EGL10.EGL_GREEN_SIZE, 8,
                        EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE
                };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        // Only the first matching config is needed, since any RGB888 pbuffer-capable config will
        // do.
        egl.eglChooseConfig(display, configAttributes, configs, configs.length, numConfig);
        EGLConfig config = configs[0];
        int[] surfaceAttributes =
                {
                        EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE
                };

        // A small off-screen surface is needed only because making a context current requires a
        // surface.
        EGLSurface eglSurface = egl.eglCreatePbufferSurface(display, config, surfaceAttributes);

        // Requests an OpenGL ES 1 context, matching the GLES10 call used for the query.
        int[] contextAttributes =
                {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE
                };

        EGLContext glContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                contextAttributes);
        // The query below must run while this context is current on the thread.
        egl.eglMakeCurrent(display, eglSurface, eglSurface, glContext);
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textureSize, 0);
        // Releases the context from the thread before destroying the surface and context, then
        // terminates the display.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglDestroyContext(display, glContext);
        egl.eglTerminate(display);

        return textureSize[0];
    }

}
