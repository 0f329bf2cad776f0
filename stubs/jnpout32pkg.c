/*
 * Stand-in for the native port driver jnpout32pkg of dralavel.ioPort: it keeps the 65536
 * I/O port addresses in memory, so Inp32 returns what Out32 last wrote there (0 before).
 * No hardware is touched.
 */
#include <jni.h>

static jshort ports[65536];

JNIEXPORT void JNICALL Java_dralavel_ioPort_Out32(JNIEnv *env, jobject obj, jshort portaddr,
                                                  jshort data)
{
    ports[(unsigned short)portaddr] = data;
}

JNIEXPORT jshort JNICALL Java_dralavel_ioPort_Inp32(JNIEnv *env, jobject obj, jshort portaddr)
{
    return ports[(unsigned short)portaddr];
}
