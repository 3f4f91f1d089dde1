// Stand-in for the Umeng push SDK's registration callback.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String deviceToken);
}
