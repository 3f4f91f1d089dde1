package com.brarotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarotec.api.ImageUploadService;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.bean.parse.VerificationParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.http.RequestService;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for a test and points the app at it; sends requests through the app's own path. */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @Override
    protected void after() {
        // The app's requests still under way end against this test's server, and their answers
        // reach this test, not the next one (ImageUploadService hands them to its latest callback).
        waitFor(() -> ((ThreadPoolExecutor) RequestService.getInstence().getThreadPool()).getActiveCount() == 0);
        System.clearProperty("server.url");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's callbacks arrive on it). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Sends the request through RequestManager and returns the body of the answer. */
    public static String send(Request request) {
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).sendRequest(request, new RequestCallBackBase() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                body[0] = new String(response);
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return body[0];
    }

    /** The screen the activity started last, waiting for it where it is started from another thread. */
    public static Intent next(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void nextIs(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the XListView's "查看更多" footer, which loads the next page. */
    public static void loadMore(ListView list) {
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Uploads a picture as the screens do and returns its key. */
    public static String upload() {
        final QcImageInfo[] result = new QcImageInfo[1];
        ImageUploadService.getInstance().uploadImage(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2}, new ImageUploadService.UploadCallback() {
            @Override
            public void onSuccess(QcImageInfo imageInfo) {
                result[0] = imageInfo;
            }

            @Override
            public void onFailure() {
            }
        });
        waitFor(() -> result[0] != null);
        return result[0].getKey();
    }

    /** Registers the phone with the captcha the server hands back; the app stores the user, so it is logged in. */
    public static UserInfo signUp(String phone) {
        String captcha = VerificationParse.parseToObject(send(RequestFactory.getCaptcha(phone))).getCaptcha();
        return UserInfoParse.parseToObject(send(RequestFactory.register(phone, "secret1", 1, captcha)));
    }

    /** A form POST to a path under /sunshine/app/, as the app sends it; the answer as JSON. */
    public static JSONObject post(String path, RequestParams params) {
        Request request = new Request();
        request.reqType = Request.REQ_METHOD_POST;
        request.url = "http://203.0.113.10/sunshine/app/" + path;
        request.params = params;
        String body = send(request);
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new AssertionError(body, e);
        }
    }
}
