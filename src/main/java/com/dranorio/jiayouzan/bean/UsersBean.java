package com.dranorio.jiayouzan.bean;

import java.util.List;

/**
 * The api/user answer as Gson reads it: the user's profile in data, with the articles the user
 * wrote.
 */
public class UsersBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String avatar;
        private String sign;
        private String province;
        private String city;
        private List<ArticlesBean> articles;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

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
