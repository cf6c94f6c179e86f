/*
 * Parsed contents result; toString prints each Content through Arrays.toString, and a null array
 * as "null".
 */
package com.torvoza.data;

import java.util.Arrays;

public class ContentsResponse {

    public int success;

    public Content[] contents;

    @Override
    public String toString() {
        return "ContentsResponse [success=" + success + ", contents="
             + Arrays.toString(contents) + "]";
    }

}
