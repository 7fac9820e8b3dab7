/*
 * Flattens the non-null fields of an instance into a map from field name to string value, using
 * reflection.
 */
package com.selrelia.android.adapay.bean.params;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RequestParams2 {

    public Map<String, String> buildParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            Field[] fields = this.getClass().getDeclaredFields();
            Class<?> parentClass = this.getClass().getSuperclass();
            if (parentClass == null) {
                return paramsMap;
            }
            // Only the runtime class and its direct superclass are read; fields of classes further
            // up are skipped. Superclass fields are copied after the subclass's, so a same-named
            // superclass field overwrites the subclass entry in the map.
            Field[] superFields = parentClass.getDeclaredFields();
            int length1 = fields.length, length2 = superFields.length;
            Field[] fields1 = Arrays.copyOf(fields, length1 + length2);
            System.arraycopy(superFields, 0, fields1, length1, length2);
            for (Field field : fields1) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object value = field.get(this);
                if (value != null) {
                    // Strings are kept as they are, and other values go through fastjson, so an
                    // Integer 5 becomes "5".
                    String valueStr = value instanceof String ? (String) value : JSON.toJSONString(value);
                    paramsMap.put(fieldName, valueStr);
                }
            }
        } catch (Exception e) {
            // On any reflection failure the error is printed and the entries gathered so far are
            // returned.
            e.printStackTrace();
        }
        return paramsMap;
    }
}
