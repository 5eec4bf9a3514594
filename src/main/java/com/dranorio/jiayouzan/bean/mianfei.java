/*
 * Plain data holder for eight string properties. Each getter returns its field, and each setter
 * stores its argument unchanged, with no checks or conversion. Numeric-looking values such as
 * discountMoney, totalNum and scanNum stay text, so the caller must parse them. Every field is
 * null until its setter runs.
 */
package com.dranorio.jiayouzan.bean;

public class mianfei {

    private String title;
    private String discountMoney;
    private String totalNum;
    /**
     * startTime and endTime are stored as given, and no ordering between them is checked.
     */
    private String startTime;
    private String endTime;
    private String scanNum;
    private String sellerName;
    private String haveUse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getHaveUse() {
        return haveUse;
    }

    public void setHaveUse(String haveUse) {
        this.haveUse = haveUse;
    }
}
