/*
 * Holds the coupon list of the api/coupons answer. Gson fills each DataBean with a seller name,
 * the discount as text and the distance as a number.
 */
package com.dranorio.jiayouzan.bean;

import java.util.List;

/**
 * The api/coupons answer as Gson reads it in HomePagerFragment: one page of coupons near the user,
 * in data. distance is in kilometres; discountMoney stays as text.
 */
public class HomePagerBean {

    /**
     * Gson leaves fields absent from the JSON unset, so this is null when the answer has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sellerName;
        private String discountMoney;
        /**
         * A JSON number; it stays 0.0 when the key is missing.
         */
        private double distance;

        public String getSellerName() {
            return sellerName;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public double getDistance() {
            return distance;
        }
    }
}
