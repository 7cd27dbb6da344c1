/*
 * Stand-in for libHiSmartWifiSet, the vendor's native smart-connection library behind
 * com.velrevia.HiSmartWifiSet (the real one broadcasts the home Wi-Fi credentials to a camera
 * waiting in configuration mode, a device this machine does not have).
 *
 * This one keeps the session it is given (SSID, password and the byte maxTime) while it runs and
 * reports each start and stop to android.util.Log under the tag "HiSmartWifiSet", where the real
 * library writes its log, so the Java side can see what was sent.
 *
 * HiStartSmartConnection returns 0, or -1 when the SSID (32 bytes) or password (64 bytes) is longer
 * than Wi-Fi allows; a new start replaces a running session.
 * HiStopSmartConnection returns 0 when it stopped a session, -1 when none was running.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define MAX_SSID 32
#define MAX_KEY 64

static int running = 0;
static char session_ssid[MAX_SSID + 1];
static char session_pwd[MAX_KEY + 1];
static int session_max_time = 0;

static void log_info(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL) {
		(*env)->ExceptionClear(env);
		fprintf(stderr, "HiSmartWifiSet: %s\n", text);
		return;
	}
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	if (info == NULL) {
		(*env)->ExceptionClear(env);
		return;
	}
	jstring tag = (*env)->NewStringUTF(env, "HiSmartWifiSet");
	jstring msg = (*env)->NewStringUTF(env, text);
	(*env)->CallStaticIntMethod(env, log, info, tag, msg);
	(*env)->DeleteLocalRef(env, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

JNIEXPORT jint JNICALL Java_com_velrevia_HiSmartWifiSet_HiStartSmartConnection(
		JNIEnv *env, jclass cls, jstring ssid, jstring pwd, jbyte maxTime)
{
	char text[256];
	const char *s;
	const char *p;
	int ok;

	if (ssid == NULL || pwd == NULL)
		return -1;
	s = (*env)->GetStringUTFChars(env, ssid, NULL);
	p = (*env)->GetStringUTFChars(env, pwd, NULL);
	ok = strlen(s) <= MAX_SSID && strlen(p) <= MAX_KEY;
	if (ok) {
		strcpy(session_ssid, s);
		strcpy(session_pwd, p);
		session_max_time = maxTime;
		running = 1;
	}
	(*env)->ReleaseStringUTFChars(env, pwd, p);
	(*env)->ReleaseStringUTFChars(env, ssid, s);
	if (!ok) {
		log_info(env, "start refused: SSID or password too long");
		return -1;
	}

	snprintf(text, sizeof(text), "start ssid=%s pwd=%s maxTime=%d",
			session_ssid, session_pwd, session_max_time);
	log_info(env, text);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_velrevia_HiSmartWifiSet_HiStopSmartConnection(
		JNIEnv *env, jclass cls)
{
	char text[128];

	if (!running)
		return -1;
	running = 0;
	snprintf(text, sizeof(text), "stop ssid=%s", session_ssid);
	memset(session_pwd, 0, sizeof(session_pwd));
	log_info(env, text);
	return 0;
}
