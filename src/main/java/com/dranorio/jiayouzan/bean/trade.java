/*
 * Holder for one bill, filled setter by setter. Only id, amount, cmoney and createTime have
 * getters, so serialNumber, sellerName, sellerLogo and subject are stored but never read back
 * through this class.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One bill of api/user/trade, all as text: createTime is "yyyy-MM-dd HH:mm:ss", amount is what
 * the bill came to and cmoney what the coupon took off it.
 */
public class trade {

    private String id;
    private String serialNumber;
    private String sellerName;
    private String sellerLogo;
    private String subject;
    /**
     * amount and cmoney stay text; any arithmetic on them needs parsing first.
     */
    private String amount;
    private String cmoney;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerLogo(String sellerLogo) {
        this.sellerLogo = sellerLogo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCmoney() {
        return cmoney;
    }

    public void setCmoney(String cmoney) {
        this.cmoney = cmoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
