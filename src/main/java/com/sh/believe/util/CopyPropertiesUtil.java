/*
 * Copies bean properties by reflection. It first indexes the target's public one-argument setters
 * by property name and parameter type, then walks the source's public no-argument getters and
 * calls the matching setter with each value.
 */
package com.sh.believe.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 把 source 的属性（getXxx/isXxx）复制到 target 同名、同类型的 setXxx 上，其余属性不动
 */
public class CopyPropertiesUtil {

    public static void copyProperties(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
                // The key is the name plus the exact type; for example, setAge(int) becomes
                // "Age#int", so a getter returning Integer does not match it, since boxing is not
                // considered.
                setters.put(method.getName().substring(3) + "#" + method.getParameterTypes()[0].getName(), method);
            }
        }
        for (Method getter : source.getClass().getMethods()) {
            String name = getter.getName();
            String property;
            // getClass is skipped so that Object's getter is never treated as a property.
            if (name.startsWith("get") && !name.equals("getClass")) {
                property = name.substring(3);
            } else if (name.startsWith("is")) {
                property = name.substring(2);
            } else {
                continue;
            }
            if (getter.getParameterTypes().length != 0) {
                continue;
            }
            Method setter = setters.get(property + "#" + getter.getReturnType().getName());
            if (setter == null) {
                continue;
            }
            try {
                setter.invoke(target, getter.invoke(source));
            } catch (Exception e) {
                // A failing copy is printed and the loop goes on, so the remaining properties are
                // still copied.
                e.printStackTrace();
            }
        }
    }
}
