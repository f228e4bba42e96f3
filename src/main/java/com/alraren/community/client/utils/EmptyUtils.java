/*
 * Null, or an object whose toString is empty, counts as empty.
 */
package com.alraren.community.client.utils;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().isEmpty();
    }
}
