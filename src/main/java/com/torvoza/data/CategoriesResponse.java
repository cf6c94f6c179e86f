/*
 * Parsed categories result; toString uses Arrays.toString, so a null array prints as "null".
 */
package com.torvoza.data;

import java.util.Arrays;

public class CategoriesResponse {

    public int success;

    public Category[] categories;

    @Override
    public String toString() {
        return "CategoriesResponse [success=" + success + ", categories="
             + Arrays.toString(categories) + "]";
    }

}
