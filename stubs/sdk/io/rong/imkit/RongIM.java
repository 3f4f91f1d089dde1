// Stand-in of RongCloud IMKit's RongIM: connects with a token the server stand-in checks, keeps the current user, and opens the conversation screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Talks to the server stand-in at the system property server.url. Callbacks run on the looper of
 * the thread that called.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private String token;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** POST /rong/connect: onSuccess with the user id, onTokenIncorrect when no user holds the token. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        CLIENT.post(System.getProperty("server.url") + "/rong/connect", new RequestParams("token", token),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String userId;
                        try {
                            userId = new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getString("userId");
                        } catch (JSONException e) {
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                            return;
                        }
                        INSTANCE.token = token;
                        callback.onSuccess(userId);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (statusCode == 401) {
                            callback.onTokenIncorrect();
                        } else {
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                        }
                    }
                });
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** Starts the screen for rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&amp;title= (action VIEW). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** The token of the last successful connect; the conversation screen sends it with each call. */
    public String getToken() {
        return token;
    }

    /** The name sent with a message: the current user's when attached, else null (the server names the sender). */
    public String getAttachedName() {
        return messageAttachedUserInfo && currentUserInfo != null ? currentUserInfo.getName() : null;
    }
}
