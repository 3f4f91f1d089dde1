/*
 * Mutable record of one delivery address: contact name, contact phone and detailed address, plus
 * an id. DeliveryAddressListParse carries a list of these.
 */
package com.brarotec.bean;

public class DeliveryAddressListModel {
    /**
     * The id has no setter, so edits through the setters never change which address a record
     * stands for.
     */
    private int id;
    private String linkman;
    private String linkphone;
    private String detailaddress;

    public int getId() {
        return id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }
}
