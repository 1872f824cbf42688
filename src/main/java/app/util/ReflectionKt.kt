/*
 * Finds a declared method by name and parameter types, walking from a class up through its
 * superclasses until one of them declares it. findMethodDeeply does the recursive walk. The
 * throwing variant collects each lookup failure and attaches them as suppressed exceptions, while
 * the nullable variant passes no list and returns null.
 */
package app.util

import android.os.Build
import java.lang.reflect.Method

/**
 * 通过反射方式获取Method，考虑方法的继承关系（可使方法在父类中）
 *
 * @param methodName 方法名
 * @param parameterTypes 方法参数列表
 * @return 返回给定名称和参数的方法
 * @throws NoSuchMethodException
 */
@Throws(NoSuchMethodException::class, SecurityException::class)
fun Class<*>.getDeclaredMethodDeeply(methodName: String, vararg parameterTypes: Class<*>): Method {
    val exceptions = mutableListOf<Throwable>()
    val method = findMethodDeeply(methodName, exceptions, *parameterTypes)
    if (method != null) {
        return method
    } else {
        val noSuchMethodException =
            NoSuchMethodException("Can not found method: $name.$methodName${describeParameterTypes(*parameterTypes)}")
        // Attach the failures collected while walking up the class hierarchy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && exceptions.isNotEmpty()) {
            for (exception in exceptions) {
                noSuchMethodException.addSuppressed(exception)
            }
        }
        throw noSuchMethodException
    }
}

/**
 * 通过反射方式优雅的获取Method，不会抛异常（可使方法在父类中）
 *
 * @param methodName 方法名
 * @param parameterTypes 方法参数列表
 * @return 返回给定名称和参数的方法
 */
fun Class<*>.getDeclaredMethodDeeplyAndSafely(
    methodName: String,
    vararg parameterTypes: Class<*>
): Method? {
    return findMethodDeeply(methodName, null, *parameterTypes)
}

fun Class<*>.findMethodDeeply(
    methodName: String, exceptions: MutableList<Throwable>?,
    vararg parameterTypes: Class<*>
): Method? {
    return try {
        // getDeclaredMethod sees only methods declared on this exact class, not inherited ones,
        // which is why the search moves up the hierarchy.
        getDeclaredMethod(methodName, *parameterTypes)
    } catch (e: Throwable) {
        exceptions?.add(e)
        // Yields null once superclass is null, which happens after Object and for interfaces.
        superclass?.findMethodDeeply(methodName, exceptions, *parameterTypes)
    }
}

/**
 * 根据Class[]描述参数类型
 *
 * @return 返回必须拼接字符串
 */
fun describeParameterTypes(vararg parameterTypes: Class<*>): String {
    return if (parameterTypes.isEmpty()) {
        "()"
    } else {
        val sb = StringBuilder()
        for (parameterType in parameterTypes) {
            // For String and Int this gives ",java.lang.String,int", and substring(1) drops the
            // leading comma to produce "(java.lang.String,int)".
            sb.append(",").append(parameterType.name)
        }
        "(" + sb.substring(1) + ")"
    }
}
