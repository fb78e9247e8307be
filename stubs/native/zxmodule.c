/* Stand-in for the device-id SDK's native library: binds the native methods of com.zx.a.module
 * that its Java code calls and forwards each to the static method of the same name in
 * com.zx.a.module.Natives (stubs/), where the stand-in's work is done. A Java exception stays
 * pending and is thrown on return. */
#include <jni.h>
#include <stdarg.h>

static jobject forward(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass natives = (*env)->FindClass(env, "com/zx/a/module/Natives");
    if (natives == NULL) return NULL;
    jmethodID method = (*env)->GetStaticMethodID(env, natives, name, sig);
    if (method == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, natives, method, args);
    va_end(args);
    return result;
}

#define STR "Ljava/lang/String;"
#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_zx_a_module_##name

FN(jobjectArray, NetHelper_g)(JNIEnv *env, jclass c) { return forward(env, "NetHelper_g", "()[" STR); }
FN(jobjectArray, NetHelper_h)(JNIEnv *env, jclass c) { return forward(env, "NetHelper_h", "()[" STR); }
FN(jobject, NetHelper_c)(JNIEnv *env, jclass c) { return forward(env, "NetHelper_c", "()Ljavax/net/ssl/SSLSocketFactory;"); }
FN(jstring, ConfigLoader_a)(JNIEnv *env, jclass c) { return forward(env, "ConfigLoader_a", "()" STR); }
FN(jstring, ConfigLoader_b)(JNIEnv *env, jclass c) { return forward(env, "ConfigLoader_b", "()" STR); }
FN(jstring, EncryptedHttpClient_a__)(JNIEnv *env, jclass c) { return forward(env, "EncryptedHttpClient_a", "()" STR); }
FN(jstring, EncryptedHttpClient_a__Lorg_json_JSONObject_2Ljava_lang_String_2Ljava_lang_String_2)(
        JNIEnv *env, jclass c, jobject data, jstring user, jstring message) {
    return forward(env, "EncryptedHttpClient_a", "(Lorg/json/JSONObject;" STR STR ")" STR, data, user, message);
}
FN(jstring, SecureSender_a__)(JNIEnv *env, jclass c) { return forward(env, "SecureSender_a", "()" STR); }
FN(jstring, SecureSender_a__Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *env, jclass c, jstring key, jstring session) {
    return forward(env, "SecureSender_a", "(" STR STR ")" STR, key, session);
}
FN(jstring, AppMetaDataReader_a)(JNIEnv *env, jclass c, jstring name) {
    return forward(env, "AppMetaDataReader_a", "(" STR ")" STR, name);
}
FN(jstring, SdkCore_a)(JNIEnv *env, jobject core, jstring api, jstring json) {
    return forward(env, "SdkCore_a", "(Lcom/zx/a/module/SdkCore;" STR STR ")" STR, core, api, json);
}
