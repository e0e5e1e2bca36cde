// Stand-in for the Facebook SDK (sign-in).
package com.facebook.login;

public enum LoginBehavior {
    WEB_VIEW_ONLY
}
