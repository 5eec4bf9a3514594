/*
 * Holder for one coupon row, filled field by field from the seller's coupon list. Every value,
 * money and counts alike, stays text, so it compares as a string unless parsed. haveUse can only
 * be set, while the other fields have both a getter and a setter.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One coupon of a seller as youhuanjuanActivity lists it from api/seller/coupons, all as text;
 * startTime and endTime hold the "MM-dd" form the screen shows.
 */
public class xiche {

    private String title;
    private String sellerName;
    private String useMoney;
    private String discountMoney;
    /**
     * backMoney has the same text form as useMoney and discountMoney and is passed through
     * unchanged.
     */
    private String backMoney;
    private String startTime;
    private String endTime;
    /**
     * scanNum, receiveNum and useNum are three separate counters held as text; this class never
     * relates one to another.
     */
    private String scanNum;
    private String receiveNum;
    private String useNum;
    private String haveUse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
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

    public String getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setHaveUse(String haveUse) {
        this.haveUse = haveUse;
    }
}
