/*
 * Plain data holder for eight string properties. Each getter returns its field, and each setter
 * stores its argument as is, with no validation. Amounts such as buyMoney and money, as well as
 * useLimit and couponId, remain strings, so any arithmetic or comparison needs parsing by the
 * caller. Every field is null until its setter is called.
 */
package com.dranorio.jiayouzan.bean;

public class youhui2 {

    private String startTime;
    private String buyMoney;
    private String endTime;
    private String title;
    private String money;
    private String useLimit;
    private String sellerName;
    /**
     * couponId is a String, so two ids match only through equals on their text, not by numeric
     * value.
     */
    private String couponId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
