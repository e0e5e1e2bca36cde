// Stand-in for the Facebook SDK (sharing): a type only; nothing opens it.
package com.facebook.share.widget;

public class ShareDialog {
}
