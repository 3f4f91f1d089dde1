/*
 * Parcelable carrier for four strings (code, captcha, phone and thirdToken), so Android can
 * flatten it into a Parcel, for example inside an Intent or Bundle, and rebuild it.
 */
package com.brarotec.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VerificationInfo implements Parcelable {
    private String code;
    private String captcha;
    private String phone;
    private String thirdToken;

    /**
     * The empty constructor leaves all four strings null; afterwards only phone and thirdToken can
     * be set.
     */
    public VerificationInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side would put
     * values into the wrong fields.
     */
    protected VerificationInfo(Parcel in) {
        code = in.readString();
        captcha = in.readString();
        phone = in.readString();
        thirdToken = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to make typed
     * arrays.
     */
    public static final Creator<VerificationInfo> CREATOR = new Creator<VerificationInfo>() {
        @Override
        public VerificationInfo createFromParcel(Parcel in) {
            return new VerificationInfo(in);
        }

        @Override
        public VerificationInfo[] newArray(int size) {
            return new VerificationInfo[size];
        }
    };

    /**
     * code and captcha have no setters, so they get values only through the Parcel constructor.
     */
    public String getCode() {
        return code;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(captcha);
        dest.writeString(phone);
        dest.writeString(thirdToken);
    }

    @Override
    public String toString() {
        return "VerificationInfo{" +
                "code='" + code + '\'' +
                ", captcha='" + captcha + '\'' +
                ", phone='" + phone + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                '}';
    }
}
