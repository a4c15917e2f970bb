/*
 * One static test, true for null or length zero; a string of spaces counts as text.
 */
package com.welbetec.shoppingguide.page.index.category.util;

/**
 * Checks of the category data.
 */
public class CategoryUtil {

    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
