/*
 * Parsed result of the mpay and app-finish calls, with nested Dob and Auth objects for the
 * authorization step. Fields are public and are filled by name from the JSON body. The Parcel
 * constructor restores only success, action and redirect.
 */
package com.torvoza.data;

import android.os.Parcel;

public class DobApiResponse {

    public boolean success;
    public String action;
    public String redirect;
    public Dob dob;
    
    /**
     * Reads in a fixed order: one byte for success, where any nonzero value means true, then
     * action, then redirect. The writing side must use that same order.
     */
    protected DobApiResponse(Parcel parcel) {
        this.success = (parcel.readByte() != 0);
        this.action = parcel.readString();
        this.redirect = parcel.readString();
    }
    
    @Override
    public String toString() {
        return "DobApiResponse [success=" + success + ", action=" + action+ ", redirect=" + redirect
                       +  ", dob=" + dob +"]";
    }

    public static class Dob {
        
        public Auth auth;
        
        @Override
        public String toString() {
            return "Dob [auth=" + auth + "]";
        }

        public static class Auth {

            public boolean success;
            
            public String action;
            public String url;
            public String transaction_id;
               
            @Override
            public String toString() {
                return "Auth [success=" + success + ", action="+action+ ", url=" + url + ", transaction_id="+transaction_id +"]";
            }
        }
    }
    
}
