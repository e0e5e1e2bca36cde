/*
 * Declares an empty public class with no fields or methods.
 */
package com.garlevel.animlib;

public class ENAnimationGroup {
}
