/*
 * Pulls the resultStatus value out of a raw payment result string split on semicolons.
 */
package com.brarotec.alipay;

/**
 * 支付宝支付结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // For "resultStatus={9000};memo={}", the first item gives 9000. A null input or no
            // match leaves the status null.
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
