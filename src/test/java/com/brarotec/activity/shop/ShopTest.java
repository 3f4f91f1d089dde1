/*
 * Loads the shop web screens from ServerRule's server, scrapes href links from the served pages,
 * and hands each link to the web view's client to check which screen it starts and with what url
 * extra. The payment tests create an order on the server and call the page bridge's aliPay or
 * wxPay. They then wait for the app to load a javascript:payResult call and report its four
 * arguments back to the server, checking that the reply is accepted and the order is still unpaid.
 */
package com.brarotec.activity.shop;

import android.content.Intent;
import android.webkit.WebView;

import com.brarotec.ServerRule;
import com.brarotec.activity.MainActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.framework.BaseWebViewActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.wxapi.WXPayEntryActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop pages in the web view, their links, and the two payments answering the page. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Opens the screen and answers the address its page was loaded from (before onStart hands the page the token). */
    private static <T extends BaseWebViewActivity> String open(ActivityController<T> controller) {
        String url = shadowOf(controller.create().get().getWebView()).getLastLoadedUrl();
        // The remaining lifecycle steps run after the URL is read, so the screen is fully resumed
        // before links are followed through it.
        controller.start().postCreate(null).resume().visible();
        return url;
    }

    private static List<String> links(String url) throws Exception {
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        // Only double-quoted href values are matched. &amp; is turned back into &, so
        // a?x=1&amp;y=2 becomes a?x=1&y=2 and compares equal to the addresses the screens load.
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (href.find()) {
            links.add(href.group(1).replace("&amp;", "&"));
        }
        return links;
    }

    private static String linkTo(List<String> links, String path) {
        // Returns the first link that contains the path. When none does, the failure message lists
        // every link found.
        for (String link : links) {
            if (link.contains(path)) {
                return link;
            }
        }
        throw new AssertionError("no link to " + path + " in " + links);
    }

    /** Follows a link the way the page's click does: through the web view's client. */
    private static Intent follow(BaseWebViewActivity screen, String link) {
        WebView webView = screen.getWebView();
        // shouldOverrideUrlLoading must return true, meaning the app took the link itself and
        // started a screen, which next then returns.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        return next(screen);
    }

    @Test
    public void shopTabLoadsTheIndexWhoseLinksOpenTheirScreens() throws Exception {
        String token = ServerRule.signUp("13800000401").getToken();
        String app = serverRule.server.url() + "/sunshine/app/";
        ActivityController<ShopActivtiy> shopController = Robolectric.buildActivity(ShopActivtiy.class);
        String index = open(shopController);
        assertEquals(app + "shop/shopIndex/shop/" + token, index);
        ShopActivtiy shop = shopController.get();

        // Every link here is followed through the shop screen's client, whichever page it was
        // scraped from.
        String goods = linkTo(links(index), "shop/goods/detail/101/");
        Intent detail = follow(shop, goods);
        assertEquals(ShopGoodDetailActivtiy.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the link as its url extra and loads exactly that address.
        assertEquals(goods, detail.getStringExtra("url"));
        assertEquals(goods, open(Robolectric.buildActivity(ShopGoodDetailActivtiy.class, detail)));

        List<String> detailLinks = links(goods);
        assertEquals(MainActivity.class.getName(),
                follow(shop, linkTo(detailLinks, "shop/shopIndex/shop/")).getComponent().getClassName());
        Intent cart = follow(shop, linkTo(detailLinks, "shop/shopcar/list/"));
        assertEquals(ShopCarActivity.class.getName(), cart.getComponent().getClassName());
        String cartPage = open(Robolectric.buildActivity(ShopCarActivity.class, cart));
        assertEquals(app + "shop/shopcar/list/" + token, cartPage);
        assertEquals(ShopCarEditActivity.class.getName(),
                follow(shop, linkTo(links(cartPage), "shop/shopcar/shopcarDelList/")).getComponent().getClassName());
        // A VIP address opens ShopGoodActivtiy rather than one of the shop screens.
        assertEquals(ShopGoodActivtiy.class.getName(), follow(shop, app + "vip/info?token=" + token).getComponent().getClassName());
    }

    private static JSONObject order(String token, int goodsId) throws Exception {
        RequestParams params = new RequestParams();
        params.put("token", token);
        // goods is sent as id:quantity, here one item of the given goods.
        params.put("goods", goodsId + ":1");
        return ServerRule.post("shop/order/create", params);
    }

    /** Waits for the app to call the page's payResult; answers its four arguments. */
    private static String[] payResult(WebView webView) {
        // The whole loaded URL must be one payResult call with four single-quoted arguments. They
        // are read in the order report sends them: orderToken, orderId, status, sign.
        Pattern call = Pattern.compile("javascript:payResult\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)");
        final Matcher[] found = new Matcher[1];
        ServerRule.waitFor(() -> {
            String url = shadowOf(webView).getLastLoadedUrl();
            Matcher m = call.matcher(url == null ? "" : url);
            // The assignment inside the test keeps the matching matcher for later. Since it is
            // compared with null it is always true, so the condition equals m.matches().
            return m.matches() && (found[0] = m) != null;
        });
        return new String[] {found[0].group(1), found[0].group(2), found[0].group(3), found[0].group(4)};
    }

    /** Reports the page's payResult to the server as the page does: answers whether the order is now paid. */
    private static boolean report(String[] result) throws Exception {
        RequestParams params = new RequestParams();
        params.put("orderToken", result[0]);
        params.put("orderId", result[1]);
        params.put("status", result[2]);
        params.put("sign", result[3]);
        JSONObject answer = ServerRule.post("shop/order/payResult", params);
        // The report must be accepted first; only then is the paid flag returned.
        assertTrue(answer.toString(), answer.getBoolean("success"));
        return answer.getBoolean("paid");
    }

    @Test
    public void aliPayFromThePageAnswersUnpaidWithASignTheServerAccepts() throws Exception {
        String token = ServerRule.signUp("13800000402").getToken();
        String app = serverRule.server.url() + "/sunshine/app/";
        Intent intent = new Intent().putExtra("url", app + "shop/goods/detail/102/" + token);
        ShopGoodDetailActivtiy detail = Robolectric.buildActivity(ShopGoodDetailActivtiy.class, intent).setup().get();
        JSONObject order = order(token, 102);

        // The object registered under the name interface is called directly, as the page's script
        // would call it.
        BaseWebViewActivity.JSObject bridge = (BaseWebViewActivity.JSObject) shadowOf(detail.getWebView()).getJavascriptInterface("interface");
        bridge.aliPay(order.getString("orderToken"), order.getString("orderId"), order.getString("payInfo"));
        String[] result = payResult(detail.getWebView());
        assertEquals(order.getString("orderToken"), result[0]);
        assertEquals(order.getString("orderId"), result[1]);
        // The app reports status 2 for this order. The server accepts the report but still counts
        // the order as unpaid.
        assertEquals("2", result[2]);
        assertFalse(report(result));
    }

    @Test
    public void weChatsAnswerReachesThePayingPageThroughTheEntryScreensBroadcast() throws Exception {
        String token = ServerRule.signUp("13800000403").getToken();
        String app = serverRule.server.url() + "/sunshine/app/";
        // The Shop tab's page is open too, and registered for the answer first.
        Robolectric.setupActivity(ShopActivtiy.class);
        Intent intent = new Intent().putExtra("url", app + "shop/goods/detail/103/" + token);
        ShopGoodDetailActivtiy detail = Robolectric.buildActivity(ShopGoodDetailActivtiy.class, intent).setup().get();
        JSONObject order = order(token, 103);
        // A WeChat prepay order is requested for the created order, and its prepayid is the
        // argument wxPay takes.
        Request prepay = RequestFactory.createWechatPayOrder(token, order.getString("orderId"));
        JSONObject wechat = new JSONObject(send(prepay));

        BaseWebViewActivity.JSObject bridge = (BaseWebViewActivity.JSObject) shadowOf(detail.getWebView()).getJavascriptInterface("interface");
        bridge.wxPay(order.getString("orderToken"), order.getString("orderId"), wechat.getString("prepayid"));
        Intent answer = next(detail);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WXPayEntryActivity must finish once set up. The payResult call must still reach the
        // detail screen's page, even though the Shop tab registered first.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());

        String[] result = payResult(detail.getWebView());
        assertEquals(order.getString("orderId"), result[1]);
        assertEquals("2", result[2]);
        assertFalse(report(result));
    }
}
