/*
 * Declares the same two flip directions as ImageUtils, but as a separate enum type.
 */
package com.base.utils;

public class ViewUtils {

    public enum Direction {
        FLIP_VERTICAL,
        FLIP_HORIZONTAL
    }
}
