/*
 * Result of a voicepool reservation: a success flag and the reserved number.
 */
package com.torvoza.data;

public class VoicepoolReserve {

    public boolean success;
    public String number;
    
}
