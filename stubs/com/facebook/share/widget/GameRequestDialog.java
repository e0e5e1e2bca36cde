// Stand-in for the Facebook SDK (game requests): a type only; nothing opens it.
package com.facebook.share.widget;

public class GameRequestDialog {
}
