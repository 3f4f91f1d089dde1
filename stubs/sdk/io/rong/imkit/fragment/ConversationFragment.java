// Stand-in of RongCloud IMKit's ConversationFragment: a chat room's messages, a text box and a send button, through the server stand-in's /rong/chatroom/ paths.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Built in code. While resumed it reads the room every few seconds, for the others' messages; it
 * sends with the token of RongIM's last connect.
 */
public class ConversationFragment extends Fragment {

    private static final long REFRESH_MILLIS = 3000;

    private final AsyncHttpClient client = new AsyncHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            load();
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        return root;
    }

    /** Opens the chat room named by the Uri's targetId; it is read from the next resume on. */
    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    private String roomUrl() {
        return System.getProperty("server.url") + "/rong/chatroom/" + Uri.encode(targetId) + "/messages";
    }

    /** GET the room's messages and show them all, oldest first. */
    private void load() {
        if (targetId == null) {
            return;
        }
        client.get(roomUrl(), new RequestParams("token", RongIM.getInstance().getToken()), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                List<String> lines = new ArrayList<>();
                try {
                    JSONArray messages = new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getJSONArray("messages");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        String name = message.getString("name");
                        lines.add((name.isEmpty() ? message.getString("senderId") : name) + "  " + message.getString("time")
                                + "\n" + message.getString("content"));
                    }
                } catch (JSONException e) {
                    return;
                }
                adapter.clear();
                adapter.addAll(lines);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The list stays as it is until the next read.
            }
        });
    }

    /** POST the box's text; once sent, the box empties and the room is read again. */
    private void send() {
        String content = input.getText().toString().trim();
        if (targetId == null || content.isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams("token", RongIM.getInstance().getToken());
        params.put("content", content);
        params.put("name", RongIM.getInstance().getAttachedName());
        client.post(roomUrl(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                input.setText("");
                load();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The text stays in the box, to send again.
            }
        });
    }
}
