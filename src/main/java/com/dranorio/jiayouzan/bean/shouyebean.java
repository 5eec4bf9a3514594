/*
 * Both the article list and the detail screen fill this holder setter by setter from the JSON, so
 * a row may carry only some fields; any field a screen does not set stays null. Several fields
 * (cover, lat, lng, createTime, startTime) can only be written here, and endTime is read back only
 * through getJiesu. No value is parsed, so numbers, times and coordinates keep the server's text
 * form.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One article row (its id among them) as shouyeFragment and xiangqiangActivity fill it from api/articles and
 * api/articleInfo: the article's own fields, those of its coupon (title, useMoney, discountMoney,
 * totalNum, receiveNum, startTime, endTime, distance), and the avatar, praiseTime and content (as
 * content2) of a comment. All text; images is a comma-separated list of URLs.
 */
public class shouyebean {

    /**
     * The article's id, kept as text exactly as received.
     */
    private String id;
    private String content;
    private String cover;
    private String images;
    private String price;
    private String position;
    /**
     * Latitude and longitude are kept as text; no getter reads them back.
     */
    private String lat;
    private String lng;
    private String createTime;
    private String articleTime;
    private String title;
    private String useMoney;
    private String discountMoney;
    /**
     * totalNum and receiveNum are counts held as text, so they must be parsed before any
     * comparison, or "10" sorts before "9".
     */
    private String totalNum;
    private String receiveNum;
    private String startTime;
    private String endTime;
    /**
     * The distance is kept as text here, unlike the number in HomePagerBean.
     */
    private String distance;
    private String avatar;
    /**
     * The comment's praise count, as text.
     */
    private String praiseTime;
    /**
     * Holds a comment's text apart from content, which holds the article's own text, so one row
     * can carry both.
     */
    private String content2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The end (jiesu) of the coupon's validity, shown in the row's jiesu view: the endTime set.
     */
    public String getJiesu() {
        return endTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }
}
