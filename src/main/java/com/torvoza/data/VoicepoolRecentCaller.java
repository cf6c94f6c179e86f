/*
 * Result of the recent-caller lookup: a success flag and a caller string.
 */
package com.torvoza.data;

public class VoicepoolRecentCaller {
    public boolean success;
    public String caller;
    
}
