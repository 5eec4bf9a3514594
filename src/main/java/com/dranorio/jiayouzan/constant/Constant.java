/*
 * Holds one mutable, app-wide static integer, starting at zero.
 */
package com.dranorio.jiayouzan.constant;

public class Constant {

    public static  int contentID=0;

}
