// Stand-in of RongCloud IMLib's UserInfo: the current user, as RongIM attaches it to sent messages.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String name;

    /** The server stand-in knows the sender from the token, and the stand-in shows no portraits: only the name is kept. */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
