/*
 * Result of the baja call: a success flag and an error message string.
 */
package com.torvoza.data;

public class BajaResponse {

    public  boolean success;
    public String error;
        
}
