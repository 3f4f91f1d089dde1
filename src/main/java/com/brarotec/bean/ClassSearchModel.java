/*
 * Holds one class search result for display: a title, content text, a teacher name, an original
 * price kept as text, an integer image id and an image URL string. The accessors store and return
 * values as given, with no checks, so unset strings read as null and unset ints as 0.
 */
package com.brarotec.bean;

public class ClassSearchModel {
    private int id;

    private String search_title;

    public String getSearch_title() {
        return search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
    }

    private int imagesid;

    private String search_imgurl;

    /**
     * The price is a String, so no numeric parsing or formatting happens in this class.
     */
    private String Originalprice;// 原价


    public int getImagesid() {
        return imagesid;
    }

    public void setImagesid(int imagesid) {
        this.imagesid = imagesid;
    }

    public String getOriginalprice() {
        return Originalprice;
    }

    /**
     * The parameter is lowercase while the field starts with a capital, so the assignment needs no
     * this qualifier.
     */
    public void setOriginalprice(String originalprice) {
        Originalprice = originalprice;
    }

    private String search_content; //内容

    public String getSearch_imgurl() {
        return search_imgurl;
    }

    public void setSearch_imgurl(String search_imgurl) {
        this.search_imgurl = search_imgurl;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public String getSearch_guest() {
        return search_guest;
    }

    public void setSearch_guest(String search_guest) {
        this.search_guest = search_guest;
    }

    /**
     * Declared after its accessors, which Java allows because field order in a class does not
     * limit where members can use it.
     */
    private String search_guest;// 老师名字


}
