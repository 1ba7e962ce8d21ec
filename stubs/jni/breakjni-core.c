/*
 * Stand-in for libbreakjni-core, the native crash handler of com.nd.sdp.breakjni.BreakJni, which is not in the
 * tree. It keeps the folders, the user id and the latest behaviours BreakJni hands it, and on a native crash
 * (makeJniCrash) writes them to the core file before the process aborts.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

static char core_file[4096];
static char uid[256];
static char *behaviors;

static void copy_string(JNIEnv *env, jstring from, char *to, size_t size)
{
    to[0] = '\0';
    if (from == NULL) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, from, NULL);
    if (chars != NULL) {
        snprintf(to, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, from, chars);
    }
}

JNIEXPORT void JNICALL
Java_com_nd_sdp_breakjni_BreakJni_initBreakjniNative(JNIEnv *env, jclass clazz, jstring path, jstring dump_file,
                                                      jstring core_file_name)
{
    (void) clazz;
    (void) path;
    (void) dump_file;
    copy_string(env, core_file_name, core_file, sizeof(core_file));
}

JNIEXPORT void JNICALL
Java_com_nd_sdp_breakjni_BreakJni_updateUid(JNIEnv *env, jclass clazz, jstring value)
{
    (void) clazz;
    copy_string(env, value, uid, sizeof(uid));
}

JNIEXPORT void JNICALL
Java_com_nd_sdp_breakjni_BreakJni_updateBehaviorNative(JNIEnv *env, jclass clazz, jstring value)
{
    (void) clazz;
    free(behaviors);
    behaviors = NULL;
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars != NULL) {
            behaviors = strdup(chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
}

JNIEXPORT jlong JNICALL
Java_com_nd_sdp_breakjni_BreakJni_currentTimeMillis(JNIEnv *env, jclass clazz)
{
    (void) env;
    (void) clazz;
    struct timeval now;
    gettimeofday(&now, NULL);
    return (jlong) now.tv_sec * 1000 + now.tv_usec / 1000;
}

JNIEXPORT void JNICALL
Java_com_nd_sdp_breakjni_BreakJni_makeJniCrash(JNIEnv *env, jclass clazz)
{
    (void) env;
    (void) clazz;
    if (core_file[0] != '\0') {
        FILE *out = fopen(core_file, "w");
        if (out != NULL) {
            fprintf(out, "uid=%s\nbehaviors=%s\n", uid, behaviors != NULL ? behaviors : "[]");
            fclose(out);
        }
    }
    abort();
}
