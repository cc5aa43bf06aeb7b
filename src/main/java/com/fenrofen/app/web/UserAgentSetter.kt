/*
 * Pairs a WebSettings with a user agent string and applies it only when setUserAgent is called.
 */
package com.fenrofen.app.web

import android.webkit.WebSettings

 class UserAgentSetter(
      val settings: WebSettings,
      val userAgent: String
) {
     fun setUserAgent(){
         settings.userAgentString = userAgent
     }
}
