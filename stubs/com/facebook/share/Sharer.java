// Stand-in for the Facebook SDK (sharing): a type only; nothing shares.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
