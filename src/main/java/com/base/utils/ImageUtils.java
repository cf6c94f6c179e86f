/*
 * Declares the two flip directions, vertical and horizontal, as an enum.
 */
package com.base.utils;

public class ImageUtils {

    public enum Direction {
        FLIP_VERTICAL,
        FLIP_HORIZONTAL
    }
}
