@file:JvmName("ReflectionHelper")

package io.vallelin.locs.common.utils

import io.vallelin.utils.logging.XLog
import java.lang.reflect.Field

/**
 * Any throwable, including errors from class initialization, is logged and reported as absent.
 */
@JvmOverloads fun doesClassExist(classPath: String): Boolean {

    return try {
        Class.forName(classPath)
        true
    } catch (throwable: Throwable) {
        XLog.i(throwable.localizedMessage)
        false
    }

}


@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun provideFieldValue(buildConfigClass: Class<*>,
                      declaredFieldName: String): String {

    val field: Field = buildConfigClass.getDeclaredField(declaredFieldName)
    // Required to read a private field. get(null) needs a static field, and a non-String value
    // throws ClassCastException.
    field.isAccessible = true

    return if (field.isAccessible)
        field.get(null) as String
    else "common-2.5.4"

}


/**
 * Calls [provideClassForName] and [provideFieldValue].
 *
 * @param classPath The classPath string.
 * @param declaredFieldName The declaredFieldName string.
 * @return A String response (unless access is not permitted which returns a fixed fallback string).
 */
@Throws(ClassNotFoundException::class,
        IllegalAccessException::class, NoSuchFieldException::class)
fun provideDeclaredFieldValueWithClassPath(classPath: String, declaredFieldName: String): String {

    val buildConfigClass = provideClassForName(classPath)

    return provideFieldValue(buildConfigClass, declaredFieldName)

}


/**
 * Converts a String classPath value with **BuildConfig** appended to a Class instance.
 *
 * @throws ClassNotFoundException
 */
@Throws(ClassNotFoundException::class)
fun provideClassForName(classPath: String): Class<*> {

    return Class.forName(buildConfigPath(classPath))

}


fun doesBuildConfigExist(classPath: String): Boolean {
    // Appends ".BuildConfig" itself, so pass only the package.
    return doesClassExist(classPath + ".BuildConfig")
}
