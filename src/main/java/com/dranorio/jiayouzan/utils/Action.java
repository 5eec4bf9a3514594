/*
 * Keeps the current account type in a mutable static, -1 until set, beside the codes 1 and 4.
 */
package com.dranorio.jiayouzan.utils;

public class Action {
    public static  int ActionType=-1;
    public static final int USERTYPE = 1 ;
    public static final int MERCHANT = 4 ;
}
