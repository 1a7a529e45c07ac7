// Stand-in for AgentWeb (com.just.agentweb:agentweb), which no registry serves: the cookie
// setting of the web pages, handed on to android.webkit.CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {

    /** Sets each "name=value" part of the cookie string for the url, for the web views to send. */
    public static void syncCookie(String url, String cookie) {
        if (cookie == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String part : cookie.split(";")) {
            if (part.trim().length() > 0) {
                cookieManager.setCookie(url, part.trim());
            }
        }
        cookieManager.flush();
    }
}
