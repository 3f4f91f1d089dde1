/*
 * User profile and session record that implements Serializable, so Java serialization can write
 * and restore it whole. It mixes profile fields with three token strings and a code.
 */
package com.brarotec.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * id, phone, validTime and rytoken have only getters; every other field has a setter and can
     * change after the object is filled.
     */
    private int id;
    private String phone;
    private String nickname;
    private String imgpath;
    /**
     * sex is a plain int and its setter does no range check, so any value is stored.
     */
    private int sex;
    /**
     * birthday is a long number, while validTime is kept as text.
     */
    private long birthday;
    private String cityName;
    private String email;
    private String description;
    private String validTime;
    private String rytoken;
    private String token;
    private String thirdToken;
    private String code;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getRytoken() {
        return rytoken;
    }

    /**
     * Three separate tokens are kept: token, rytoken and thirdToken; of these only rytoken has no
     * setter.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Builds a one-line dump of every field in declaration order, quoting strings; a null string
     * prints as 'null', so an unset nickname shows as nickname='null'. The output also contains
     * the token, rytoken, thirdToken and code values.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", imgpath='" + imgpath + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", cityName='" + cityName + '\'' +
                ", email='" + email + '\'' +
                ", description='" + description + '\'' +
                ", validTime='" + validTime + '\'' +
                ", rytoken='" + rytoken + '\'' +
                ", token='" + token + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
