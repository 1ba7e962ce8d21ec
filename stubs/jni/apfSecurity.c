/*
 * Stand-in for libapfSecurity, the native library that AppFactory loads and whose
 * nativeBuild(Context, AppFactory) is not in the tree. It runs AppFactory's private build
 * steps in their order and reports whether they all ran.
 */
#include <jni.h>

static const char *const STEPS[] = {
    "initializeEventManeger",
    "initializeCurrentEvn",
    "initializeResource",
    "initializeProtocol",
    "registerComponent",
    "initOrRecoverAppLanguage",
};

JNIEXPORT jboolean JNICALL
Java_com_nd_smartcan_appfactory_AppFactory_nativeBuild(JNIEnv *env, jclass clazz, jobject context, jobject manager)
{
    (void) context;
    if (manager == NULL) {
        return JNI_FALSE;
    }
    for (size_t i = 0; i < sizeof(STEPS) / sizeof(STEPS[0]); i++) {
        jmethodID step = (*env)->GetMethodID(env, clazz, STEPS[i], "()V");
        if (step == NULL) {
            return JNI_FALSE;
        }
        (*env)->CallVoidMethod(env, manager, step);
        if ((*env)->ExceptionCheck(env)) {
            return JNI_FALSE;
        }
    }
    return JNI_TRUE;
}
