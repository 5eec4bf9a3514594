/*
 * Holder for one comment, filled through setters. uname has no getter, so only content, avatar and
 * praiseTime are read back.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One comment of api/articleInfo: its text, the commenter's name and avatar URL, and how many
 * praised it (praiseTime), all as text.
 */
public class xiangqing {

    private String content;
    private String uname;
    private String avatar;
    /**
     * The praise count is text and must be parsed before it is compared or added to.
     */
    private String praiseTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUname(String uname) {
        this.uname = uname;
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
}
