/*
 * Profile returned by the landings app-init call: session id, phone number, landing, language,
 * profile and operator codes, subscription and debug flags, and string fields for legal, terms,
 * help, privacy and cpi entries. Fields are public and filled by name, so each JSON key must match
 * its field name. toString prints every field.
 */
package com.torvoza.data;

public class PerfilPagos {

    public String sessionid;
    public String msisdn;
    public String landing;
    public boolean debug_mode;
    public String lang;
    public String profile;
    public String scode;
    public String keyword;
    public String mccmnc;
    public String channel;
    public String legal;
    public boolean subscribed;
    public String tyc;
    public String tyc_vodafone;
    public String ayuda;
    public String privacidad;
    public String cpi_url;
    public String cpi_id;
    
    @Override
    public String toString() {
        return "PerfilPagos [sessionid=" + sessionid + ", msisdn=" + msisdn + ", landing=" + landing
             + ", debug_mode=" + debug_mode + ", lang=" + lang + ", profile=" + profile
             + ", scode=" + scode + ", keyword=" + keyword + ", mccmnc=" + mccmnc
             + ", channel=" + channel + ", legal=" + legal + ", subscribed=" + subscribed
             + ", tyc=" + tyc + ", tyc_vodafone=" + tyc_vodafone + ", ayuda=" + ayuda
             + ", privacidad=" + privacidad + ", cpi_url=" + cpi_url + ", cpi_id=" + cpi_id + "]";
    }

    
    
}
