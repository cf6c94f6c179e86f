package com.torvoza;

public final class R {

    public static final class string {

        public static final int app_websiteid= 2131099739;
        public static final int argo_langs= 2131099742;
        
        public static final int argo_lang_default= 2131099741;
        public static final int session_login = 2131099758;
        public static final int session_password = 2131099759;    
    }
}
