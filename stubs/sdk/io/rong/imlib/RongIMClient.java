// Stand-in of RongCloud IMLib's RongIMClient: the connect callback and error codes that RongIM.connect reports with.
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ConnectCallback {

        /** The server stand-in knows no user with this token. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /** The server could not be reached, or answered with an error. */
        RC_NET_UNAVAILABLE(30002);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
