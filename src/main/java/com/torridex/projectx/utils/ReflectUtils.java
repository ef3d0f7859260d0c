/*
 * Maps each field declared directly by a class, of any visibility but not inherited, by its name.
 */
package com.torridex.projectx.utils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ReflectUtils {

    public static HashMap<String,Field> getFieldMap(Class clazz){
        Field[] fields = clazz.getDeclaredFields();
        HashMap<String,Field> map = new HashMap<>();
        for (Field field : fields){
            map.put(field.getName(),field);
        }
        return map;
    }
}
