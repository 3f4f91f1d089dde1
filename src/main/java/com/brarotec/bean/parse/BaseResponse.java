/*
 * Base for replies that carry a success flag; subclasses inherit isSuccess, which reads false
 * until the field is set.
 */
package com.brarotec.bean.parse;

public class BaseResponse {
    private boolean success;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return success;
    }
}
