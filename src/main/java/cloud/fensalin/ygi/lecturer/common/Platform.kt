/*
 * Android version checks. Each is a property and a function of one name, since callers use both
 * forms; the functions get their own JVM names so they do not clash with the property getters.
 */
package cloud.fensalin.ygi.lecturer.common

import android.os.Build

val isAndroidL: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
val isAndroidM: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
val isAndroidO: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

@JvmName("checkAndroidM")
fun isAndroidM(): Boolean = isAndroidM

@JvmName("checkAndroidO")
fun isAndroidO(): Boolean = isAndroidO
