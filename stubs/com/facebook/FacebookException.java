// Stand-in for the Facebook SDK (sign-in).
package com.facebook;

public class FacebookException extends RuntimeException {
}
