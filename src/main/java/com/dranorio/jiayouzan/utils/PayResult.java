package com.dranorio.jiayouzan.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result string of a pay call, "resultStatus={9000};memo={...};result={...}", split into
 * its three fields (each "" when missing). A field's value may itself hold braces or ';'.
 */
public class PayResult {
    private static final Pattern FIELD = Pattern.compile(
            "(resultStatus|result|memo)=\\{(.*?)\\}(?=;(?:resultStatus|result|memo)=\\{|;?$)",
            Pattern.DOTALL);

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = FIELD.matcher(rawResult.trim());
        while (m.find()) {
            String key = m.group(1);
            String value = m.group(2);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
