package com.torvoza.data;

/*Common response for B2C android service*/
public class PinRequestResponse {

    public boolean success;
    public String error;
    public String msisdn;
    
}
