package com.dranorio.jiayouzan.bean;

/**
 * The api/user answer as UserFragment reads it with Gson: the same shape as UsersBean.
 */
public class UserShowbean extends UsersBean {
}
