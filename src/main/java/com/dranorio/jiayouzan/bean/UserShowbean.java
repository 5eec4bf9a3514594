package com.dranorio.jiayouzan.bean;

/**
 * The api/user answer as UserFragment reads it with Gson; data has the shape of
 * UsersBean.DataBean (the user's articles).
 */
public class UserShowbean {

    private UsersBean.DataBean data;

    public UsersBean.DataBean getData() {
        return data;
    }
}
