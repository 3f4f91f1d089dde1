/*
 * Delivery address list reply with code and success fields but no paging; the list starts empty
 * rather than null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.DeliveryAddressListModel;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressListParse {
    private String code;
    private boolean success;
    private List<DeliveryAddressListModel> list = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DeliveryAddressListModel> getList() {
        return list;
    }
}
