/*
 * Gson maps the api/user answer onto data, and inside data onto the article list. Keys in the
 * answer that match no field here are dropped. UserShowbean inherits this same shape.
 */
package com.dranorio.jiayouzan.bean;

import java.util.List;

/**
 * The api/user answer as Gson reads it: of the user's profile in data, the articles the user
 * wrote.
 */
public class UsersBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the answer has no articles key.
         */
        private List<ArticlesBean> articles;

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        /**
         * One article: images is a comma-separated list of picture URLs, createTime is
         * "yyyy-MM-dd HH:mm:ss".
         */
        public static class ArticlesBean {

            private String content;
            private String cover;
            private String images;
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getImages() {
                return images;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
