// Stand-in of the app's backend, for runs and tests: what the web-view pages share (HTML frame, escaping, the pages' script), paging of lists, and drawn pictures.
package server;

import com.google.gson.Gson;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Reply.obj;

final class Pages {

    static final String HTML = "text/html; charset=UTF-8";
    /** Writes JS string literals with &lt; &gt; &amp; = ' escaped, so they are safe inside a page. */
    private static final Gson JS = new Gson();

    private Pages() {
    }

    /** A whole page; the app shows its title in the title bar. */
    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title>"
                + "<style>img{width:96px;height:96px}li{margin:8px 0}</style></head><body>" + body + "</body></html>";
        return Reply.bytes(HTML, html.getBytes(StandardCharsets.UTF_8));
    }

    /** As the server answers a path it does not know. */
    static Reply notFound(String what) {
        return Reply.json(404, obj("error", what));
    }

    /** The page for a token that no user holds: a button to the app's login screen. */
    static Reply login(String title) {
        return page(title, "<p>请先登录</p><button onclick=\"window.interface.loginRedirect()\">登录</button>");
    }

    static String esc(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    /** A JS string literal. */
    static String js(String text) {
        return JS.toJson(text == null ? "" : text);
    }

    /** The absolute address of an app path, built from this server's own base. */
    static String url(Call call, String appPath) {
        return call.baseUrl + StubServer.APP + appPath;
    }

    static String link(String href, String text) {
        return "<a href=\"" + esc(href) + "\">" + esc(text) + "</a>";
    }

    /** A button that runs a script (written escaped into the attribute). */
    static String button(String script, String text) {
        return "<button onclick=\"" + esc(script) + "\">" + esc(text) + "</button>";
    }

    /**
     * The script every page with actions carries: post() sends to an app path with the page's
     * token, buy() makes an order and hands it to Alipay through the app's bridge, wxPay() asks
     * for a WeChat prepay id and hands it to WeChat, and payResult() is what the app calls when
     * a payment ends.
     */
    static String script(Call call, String token) {
        return "<script>var S=" + js(url(call, "")) + ",T=" + js(token) + ";"
                + "function post(p,d){d.token=T;return fetch(S+p,{method:'POST',body:new URLSearchParams(d)})"
                + ".then(function(r){return r.json()})}"
                + "function done(r){if(r.success)location.reload();else alert(r.error)}"
                + "function buy(d){post('shop/order/create',d).then(function(o){if(o.success)"
                + "window.interface.aliPay(o.orderToken,o.orderId,o.payInfo);else alert(o.error)})}"
                + "function wxPay(i){post('wechatpay/order',{orderid:i}).then(function(o){if(o.success)"
                + "window.interface.wxPay(o.orderToken,i,o.prepayid);else alert(o.error)})}"
                + "function payResult(t,i,s,m){post('shop/order/payResult',{orderToken:t,orderId:i,status:s,sign:m})"
                + ".then(function(){location.reload()})}"
                + "</script>";
    }

    /** The index-th '/'-separated piece of the path after the prefix; "" when there are fewer. */
    static String segment(String path, String prefix, int index) {
        String[] parts = path.substring(prefix.length()).split("/");
        return index < parts.length ? parts[index] : "";
    }

    static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // Paging

    /** One page of a list and the pageInfo {hasNext, number, totalPages} the app reads. */
    static final class Paged<T> {
        final List<T> items;
        final Map<String, Object> pageInfo;

        Paged(List<T> items, Map<String, Object> pageInfo) {
            this.items = items;
            this.pageInfo = pageInfo;
        }
    }

    /** Page pageNum (from 1) of pageSize items, from the request's params of those names. */
    static <T> Paged<T> paged(List<T> all, Call call, String pageNumName, String pageSizeName) {
        int number = Math.max(1, number(call.text(pageNumName), 1));
        int size = Math.max(1, number(call.text(pageSizeName), 10));
        return new Paged<>(slice(all, number, size), pageInfo(all.size(), number, size));
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The param as an integer, or null when it is missing or not one. */
    static Integer number(Call call, String name) {
        try {
            return Integer.valueOf(call.text(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The page param, 1 when missing or below 1. */
    static int page(Call call, String name) {
        Integer page = number(call, name);
        return page == null || page < 1 ? 1 : page;
    }

    /** The page size param, the default when missing or outside 1..100. */
    static int size(Call call, String name, int fallback) {
        Integer size = number(call, name);
        return size == null || size < 1 || size > 100 ? fallback : size;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {hasNext, number (the page), totalPages}. */
    static Map<String, Object> pageInfo(int total, int page, int size) {
        int totalPages = (total + size - 1) / size;
        return obj("hasNext", page * size < total, "number", page, "totalPages", totalPages);
    }

    // Pictures

    /** A 96×96 square of one colour, as PNG. */
    static State.StoredFile picture(String color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color == null ? "#9e9e9e" : color).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new State.StoredFile("image/png", out.toByteArray());
    }
}
