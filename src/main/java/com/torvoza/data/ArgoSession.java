/*
 * Holds the parsed result of the authorize-user call: an integer success flag, a session id string
 * and a Capabilities object with an end date and a daily download limit. toString prints every
 * field, including the session id.
 */
package com.torvoza.data;

public class ArgoSession {

    public int success;

    public String session_id;

    public Capabilities capabilities;

    @Override
    public String toString() {
        return "ArgoSession [success=" + success + ", session_id=" + session_id
             + ", capabilities=" + capabilities + "]";
    }

    public static class Capabilities {

        public long end_date;
        public String max_downloads_day;
            
        @Override
        public String toString() {
            return "Capabilities [end_date=" + end_date + ", max_downloads_day="
                 + max_downloads_day + "]";
        }
        
    }
    
}
