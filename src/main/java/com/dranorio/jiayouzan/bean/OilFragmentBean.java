/*
 * Gson fills the station list of the answer. Each DataBean can be written to a Parcel and rebuilt
 * from it, so it can ride in an Intent. writeToParcel and CREATOR use the same field order: id,
 * stationName, address, distance, hasDiscount, image. That order must stay in step, because a
 * field added on one side only shifts every later read.
 */
package com.dranorio.jiayouzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The api/stations answer as Gson reads it in OilFragment: one page of gas stations, nearest first.
 * A station travels to SitedetailsActivity as a Parcelable.
 */
public class OilFragmentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One station. distance is in kilometres. image is a comma-separated list of picture URLs, or
     * null when the station has none; hasDiscount above 0 means it offers discounts.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String stationName;
        private String address;
        private double distance;
        private int hasDiscount;
        /**
         * Declared as Object so Gson can put a string or a JSON null here. writeValue and
         * readValue carry the value with its type tag, so a String or a null both survive the
         * parcel.
         */
        private Object image;

        public int getId() {
            return id;
        }

        public String getStationName() {
            return stationName;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public int getHasDiscount() {
            return hasDiscount;
        }

        public Object getImage() {
            return image;
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(stationName);
            dest.writeString(address);
            dest.writeDouble(distance);
            dest.writeInt(hasDiscount);
            dest.writeValue(image);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // The bean is built with the no-argument constructor and its fields are filled
                // directly, since they are private and have no setters.
                DataBean bean = new DataBean();
                bean.id = source.readInt();
                bean.stationName = source.readString();
                bean.address = source.readString();
                bean.distance = source.readDouble();
                bean.hasDiscount = source.readInt();
                // readValue takes a class loader for the values it must rebuild; the bean's own
                // loader is passed in.
                bean.image = source.readValue(DataBean.class.getClassLoader());
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                // Parcel uses this to unmarshal arrays of stations.
                return new DataBean[size];
            }
        };
    }
}
