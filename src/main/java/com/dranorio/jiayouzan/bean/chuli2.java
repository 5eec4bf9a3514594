package com.dranorio.jiayouzan.bean;

/**
 * One withdrawal row of api/cashes: who asked (userName), when (createTime), how much (money),
 * where it is paid to (collectType) and its status ("0" in process, "1" settled), all as text.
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

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
