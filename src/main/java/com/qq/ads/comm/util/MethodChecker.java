/*
 * Answers whether a class declares a method with a given name and parameter types. Reflection runs
 * once per class, name and parameter list, and a shared static map answers the later calls. The
 * two render helpers check an object's runtime class for a no-argument onRenderFail or
 * onRenderSuccess and answer false for null.
 */
package com.qq.ads.comm.util;

import java.util.HashMap;
import java.util.Map;

public class MethodChecker {

    //方法缓存
    public static final Map<String, Boolean> methodCache = new HashMap<String, Boolean>();

    /**
     * 判断是否有此方法
     *
     * @param cls        类的定义
     * @param methodName 方法名字
     * @param parmas     参数
     * @return 是否有此方法
     */
    public static boolean hasMethod(Class cls, String methodName, Class... parmas) {

        String clskey = "";
        if (cls == null) {
            clskey = "";
        } else {
            // The key is the class name, "#", the method name, then "_" and each parameter's class
            // name in order, such as com.example.Foo#bar_int, so overloads get different keys.
            StringBuilder sb = new StringBuilder();
            sb.append(cls.getName());
            sb.append("#");
            sb.append(methodName);
            for (Class param : parmas) {
                sb.append("_");
                sb.append(param.getName());
            }
            clskey = sb.toString();
        }

        // A cached false is returned just like a cached true; only a missing entry leads to
        // reflection.
        Boolean ifMethodGot = methodCache.get(clskey);
        if (ifMethodGot == null) {
            try {
                // getDeclaredMethod looks only at the class itself and not at its superclasses, so
                // an inherited method answers false.
                cls.getDeclaredMethod(methodName, parmas);
                ifMethodGot = true;
                methodCache.put(clskey, ifMethodGot);
                return ifMethodGot;

            } catch (NoSuchMethodException e) {
                ifMethodGot = false;
                methodCache.put(clskey, ifMethodGot);
            }
            return ifMethodGot;
        } else {
            return Boolean.TRUE.equals(ifMethodGot);
        }
    }

    /**
     * 判断是否有onRenderFail方法
     *
     * @param objt 待检查的对象
     * @return 是否有此方法
     */
    public static boolean hasOnRenderFail(Object objt) {
        if (objt == null) {
            return false;
        } else {
            // The check is on the object's runtime class, so an onRenderFail declared only in a
            // superclass counts as absent.
            return hasMethod(objt.getClass(), "onRenderFail");
        }
    }

    /**
     * 判断是否拥有onRenderSuccess函数
     *
     * @param objt 待检查的对象
     * @return 是否有此方法
     */
    public static boolean hasOnRenderSuccess(Object objt) {
        if (objt == null) {
            return false;
        } else {
            return hasMethod(objt.getClass(), "onRenderSuccess");
        }
    }

}
