/*
 * Formats an AMap location result as multi-line text. Error code 0 is a good fix and lists its
 * position, accuracy, place names and fix time. Any other code lists the error code, message and
 * detail instead. A null location yields null.
 */
package com.dranorio.jiayouzan.gaode;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text of an AMap location fix for the log: the position and address of a good fix, or the
 * error code, text and detail of a failed one.
 */
public class Utils {

    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // 0 is AMap's success code; every other code counts as a failure.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: ").append(location.getLocationType()).append("\n");
            sb.append("经    度: ").append(location.getLongitude()).append("\n");
            sb.append("纬    度: ").append(location.getLatitude()).append("\n");
            // The accuracy is in metres, hence the 米 unit.
            sb.append("精    度: ").append(location.getAccuracy()).append("米\n");
            sb.append("提供者: ").append(location.getProvider()).append("\n");
            sb.append("国    家: ").append(location.getCountry()).append("\n");
            sb.append("省      : ").append(location.getProvince()).append("\n");
            sb.append("市      : ").append(location.getCity()).append("\n");
            sb.append("城市编码: ").append(location.getCityCode()).append("\n");
            sb.append("区      : ").append(location.getDistrict()).append("\n");
            sb.append("区域码: ").append(location.getAdCode()).append("\n");
            sb.append("地    址: ").append(location.getAddress()).append("\n");
            sb.append("兴趣点: ").append(location.getPoiName()).append("\n");
            // getTime is milliseconds since the epoch, formatted in the device's default time
            // zone; Locale.CHINA sets only the formatting locale. A new formatter is made on each
            // call because SimpleDateFormat is not thread-safe.
            sb.append("定位时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(location.getTime()))).append("\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append("\n");
            sb.append("错误信息: ").append(location.getErrorInfo()).append("\n");
            sb.append("错误描述: ").append(location.getLocationDetail()).append("\n");
        }
        // Every line ends in a newline, so the text ends with one too.
        return sb.toString();
    }
}
