/*
 * Plain holder filled through its setters, one setter per field of a row. collectType can only be
 * written here, and status has no setter at all, so nothing outside this class can change it.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One withdrawal row of api/cashes: who asked (userName), when (createTime), how much (money) and
 * where it is paid to (collectType), all as text. chuli's rows show status, which chuli never
 * fills in, so it stays null.
 */
public class chuli2 {

    private String userName;
    private String createTime;
    private String money;
    private String collectType;
    private String status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getStatus() {
        return status;
    }
}
