// Stand-in of the app's backend, for runs and tests: the shop (pages, cart, favorites, orders and their payment), the VIP page and wechatpay/order; it also registers CoursePaths, MyPaths and VideoPagePaths.
package server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Reply.json;
import static server.Reply.obj;

/**
 * One method per path. The web-view pages are plain HTML; their links are absolute urls on this
 * server, so BaseWebViewActivity's routing sees them, and their buttons call this server with
 * fetch() and the app through {@code window.interface}. An order is paid when the page reports
 * the payment's end with the sign the app computes (payResult).
 */
final class ShopPaths {

    private static final String INDEX = "shop/shopIndex/shop/";
    private static final String DETAIL = "shop/goods/detail/";
    private static final String CART = "shop/shopcar/list/";
    private static final String CART_EDIT = "shop/shopcar/shopcarDelList/";
    private static final String ORDERS = "shop/order/orderPage/";

    /** One line of an order. */
    static final class Item {
        final int goodsId;
        final String name;
        final BigDecimal price;
        final int count;

        Item(int goodsId, String name, BigDecimal price, int count) {
            this.goodsId = goodsId;
            this.name = name;
            this.price = price;
            this.count = count;
        }
    }

    static final class Order {
        final String id;
        /** The secret the page hands to the payment and back. */
        final String token;
        final int userId;
        final List<Item> items;
        /** An order of VIP days rather than of goods. */
        final boolean vip;
        final BigDecimal total;
        final String time;
        final String address;
        boolean paid;
        String prepayId;

        Order(String id, String token, int userId, List<Item> items, boolean vip, String address) {
            this.id = id;
            this.token = token;
            this.userId = userId;
            this.items = items;
            this.vip = vip;
            this.address = address;
            this.time = LocalDateTime.now().format(State.TIME);
            BigDecimal sum = BigDecimal.ZERO;
            for (Item item : items) {
                sum = sum.add(item.price.multiply(BigDecimal.valueOf(item.count)));
            }
            this.total = sum;
        }

        String payInfo() {
            return "out_trade_no=\"" + id + "\"&subject=\"" + items.get(0).name + "\"&total_fee=\""
                    + Pages.yuan(total) + "\"";
        }
    }

    private final State state;
    private final MyPaths my;
    private final CoursePaths course;
    private final VideoPagePaths video;
    /** User id → goods id → count, in the order first added. */
    private final Map<Integer, Map<Integer, Integer>> carts = new HashMap<>();
    /** User id → collected goods ids, latest first. */
    private final Map<Integer, List<Integer>> favorites = new HashMap<>();
    /** Order id → order, oldest first. */
    final Map<String, Order> orders = new LinkedHashMap<>();
    private int lastOrderNumber = 100000;

    ShopPaths(State state, Community community) {
        this.state = state;
        this.my = new MyPaths(state, community);
        this.course = new CoursePaths(state, this);
        this.video = new VideoPagePaths(state, community);
        for (Data.Goods goods : state.data.goods) {
            state.files.put(fileKey(goods), Pages.picture(goods.color));
        }
    }

    void routes(StubServer server, Map<String, StubServer.Handler> prefixed) {
        my.routes(server);
        course.routes(server, prefixed);
        video.routes(server);
        server.app("shop/favorites/list", this::favoritesList);
        server.app("shop/favorites/collect", this::collect);
        server.app("shop/shopcar/add", this::addToCart);
        server.app("shop/shopcar/del", this::removeFromCart);
        server.app("shop/order/create", this::createOrder);
        server.app("shop/order/payResult", this::payResult);
        server.app("wechatpay/order", this::wechatOrder);
        server.app("vip/info", this::vipPage);
        prefixed.put(StubServer.APP + INDEX, this::indexPage);
        prefixed.put(StubServer.APP + DETAIL, this::detailPage);
        prefixed.put(StubServer.APP + CART, this::cartPage);
        prefixed.put(StubServer.APP + CART_EDIT, this::cartEditPage);
        prefixed.put(StubServer.APP + ORDERS, this::orderPage);
    }

    static String fileKey(Data.Goods goods) {
        return "goods-" + goods.id + ".png";
    }

    /** True when one of the user's paid orders holds these goods (a course is bought this way). */
    boolean bought(User user, int goodsId) {
        for (Order order : orders.values()) {
            if (order.paid && order.userId == user.id) {
                for (Item item : order.items) {
                    if (item.goodsId == goodsId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // JSON paths

    /** POST token: {code, success, list:[{name, coverUrl}]}, the collected goods, latest first. */
    Reply favoritesList(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        List<Object> list = new ArrayList<>();
        for (int id : favoritesOf(user)) {
            Data.Goods goods = goods(id);
            list.add(obj("name", goods.name, "coverUrl", call.baseUrl + "/files/" + fileKey(goods)));
        }
        return json(obj("code", Codes.OK, "success", true, "list", list));
    }

    /** POST token, goodsId: collects the goods, or drops them when collected: {code, success, collected}. */
    Reply collect(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        Data.Goods goods = goods(Pages.number(call.text("goodsId"), -1));
        if (goods == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这件商品"));
        }
        List<Integer> list = favoritesOf(user);
        boolean collected = !list.remove(Integer.valueOf(goods.id));
        if (collected) {
            list.add(0, goods.id);
        }
        return json(obj("code", Codes.OK, "success", true, "collected", collected));
    }

    /** POST token, goodsId, count (1 when not sent): {code, success, count} with the cart's item count. */
    Reply addToCart(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        Data.Goods goods = goods(Pages.number(call.text("goodsId"), -1));
        int count = Pages.number(call.text("count"), 1);
        if (goods == null || count < 1) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这件商品"));
        }
        cartOf(user).merge(goods.id, count, Integer::sum);
        return json(obj("code", Codes.OK, "success", true, "count", cartCount(user)));
    }

    /** POST token, goodsId: {code, success, count}. */
    Reply removeFromCart(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        if (cartOf(user).remove(Pages.number(call.text("goodsId"), -1)) == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "购物车里没有这件商品"));
        }
        return json(obj("code", Codes.OK, "success", true, "count", cartCount(user)));
    }

    /**
     * POST token and one of: goods ("goodsId:count,goodsId:count"; a course's goods id buys the
     * course), cart=1 (the cart, which is then emptied), vip=1 (VIP days). Answers {code, success,
     * orderId, orderToken, payInfo, total}, or {code, success false, error}.
     */
    Reply createOrder(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        List<Item> items = new ArrayList<>();
        boolean vip = call.text("vip").equals("1");
        boolean cart = call.text("cart").equals("1");
        if (vip) {
            items.add(new Item(0, "VIP会员" + state.data.vip.days + "天", new BigDecimal(state.data.vip.price), 1));
        } else if (cart) {
            for (Map.Entry<Integer, Integer> line : cartOf(user).entrySet()) {
                items.add(item(line.getKey(), line.getValue()));
            }
        } else {
            for (String piece : call.text("goods").split(",")) {
                String[] idAndCount = piece.split(":");
                int count = idAndCount.length > 1 ? Pages.number(idAndCount[1], -1) : 1;
                Item item = count < 1 ? null : item(Pages.number(idAndCount[0], -1), count);
                if (item == null) {
                    return json(obj("code", Codes.FAILED, "success", false, "error", "没有这件商品"));
                }
                if (course.byGoodsId(item.goodsId) != null && bought(user, item.goodsId)) {
                    return json(obj("code", Codes.FAILED, "success", false, "error", "已购买过这门课程"));
                }
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有要买的商品"));
        }
        if (cart) {
            cartOf(user).clear();
        }
        Order order = new Order(String.valueOf(++lastOrderNumber), state.secret(16), user.id, items, vip,
                vip ? "" : my.shippingAddress(user));
        orders.put(order.id, order);
        return json(obj("code", Codes.OK, "success", true, "orderId", order.id, "orderToken", order.token,
                "payInfo", order.payInfo(), "total", Pages.yuan(order.total)));
    }

    /**
     * POST orderId, orderToken, status ("1" paid, "2" not), sign: what the page passes on from the
     * app's payResult(orderToken, orderId, status, md5("{sunshineOrderTokenMD5(orderId)}")).
     * Answers {code, success, paid}. A paid VIP order adds its days to the user's validTime.
     */
    Reply payResult(Call call) {
        Order order = orders.get(call.text("orderId"));
        if (order == null || !order.token.equals(call.param("orderToken"))) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个订单"));
        }
        if (!md5("{sunshineOrderTokenMD5(" + order.id + ")}").equals(call.text("sign"))) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "签名不对"));
        }
        if (call.text("status").equals("1") && !order.paid) {
            order.paid = true;
            if (order.vip) {
                addVipDays(state.users.get(order.userId), state.data.vip.days);
            }
        }
        return json(obj("code", Codes.OK, "success", true, "paid", order.paid));
    }

    private static void addVipDays(User user, int days) {
        LocalDateTime from = LocalDateTime.now();
        if (MyPaths.isVip(user)) {
            from = LocalDateTime.parse(user.validTime, State.TIME);
        }
        user.validTime = from.plusDays(days).format(State.TIME);
    }

    /** GET token, orderid: a WeChat prepay id for the user's unpaid order: {code, success, orderid, orderToken, prepayid}. */
    Reply wechatOrder(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        Order order = orders.get(call.text("orderid"));
        if (order == null || order.userId != user.id) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个订单"));
        }
        if (order.paid) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "订单已支付"));
        }
        order.prepayId = "wx" + state.secret(14);
        return json(obj("code", Codes.OK, "success", true, "orderid", order.id, "orderToken", order.token,
                "prepayid", order.prepayId));
    }

    // Pages

    /** GET shop/shopIndex/shop/&lt;token&gt;: the goods, each linking to its page, and the cart. */
    Reply indexPage(Call call) {
        String token = Pages.segment(call.path, StubServer.APP + INDEX, 0);
        User user = state.userByToken(token);
        StringBuilder body = new StringBuilder("<h3>商城</h3><ul>");
        for (Data.Goods goods : state.data.goods) {
            body.append("<li><a href=\"").append(Pages.esc(Pages.url(call, DETAIL + goods.id + "/" + token)))
                    .append("\"><img src=\"").append(Pages.esc(call.baseUrl + "/files/" + fileKey(goods)))
                    .append("\" alt=\"\"> ").append(Pages.esc(goods.name)).append("</a> ¥")
                    .append(Pages.esc(goods.price)).append("</li>");
        }
        body.append("</ul><p>").append(Pages.link(Pages.url(call, CART + token),
                "购物车 (" + (user == null ? 0 : cartCount(user)) + ")")).append("</p>");
        return Pages.page("商城", body.toString());
    }

    /** GET shop/goods/detail/&lt;id&gt;/&lt;token&gt;: the goods with buy, cart, collect and share. */
    Reply detailPage(Call call) {
        Data.Goods goods = goods(Pages.number(Pages.segment(call.path, StubServer.APP + DETAIL, 0), -1));
        if (goods == null) {
            return Pages.notFound("no such goods: " + call.path);
        }
        String token = Pages.segment(call.path, StubServer.APP + DETAIL, 1);
        User user = state.userByToken(token);
        String cover = call.baseUrl + "/files/" + fileKey(goods);
        StringBuilder body = new StringBuilder();
        body.append("<img src=\"").append(Pages.esc(cover)).append("\" alt=\"\"><h3>").append(Pages.esc(goods.name))
                .append("</h3><p>¥").append(Pages.esc(goods.price)).append("</p><p>")
                .append(Pages.esc(goods.description)).append("</p>");
        if (user == null) {
            body.append(Pages.button("window.interface.loginRedirect()", "登录后购买"));
        } else {
            body.append(Pages.button("buy({goods:" + Pages.js(goods.id + ":1") + "})", "立即购买"))
                    .append(Pages.button("post('shop/shopcar/add',{goodsId:" + goods.id + "}).then(done)", "加入购物车"))
                    .append(Pages.button("post('shop/favorites/collect',{goodsId:" + goods.id + "}).then(done)",
                            favoritesOf(user).contains(goods.id) ? "取消收藏" : "收藏"));
        }
        body.append(Pages.button("shareGoodsFn()", "分享"));
        body.append("<p>").append(Pages.link(Pages.url(call, CART + token), "购物车")).append(" ")
                .append(Pages.link(Pages.url(call, INDEX + token), "商城首页")).append("</p>");
        body.append(Pages.script(call, token)).append("<script>function shareGoodsFn(){window.interface.share(")
                .append(Pages.js(DETAIL + goods.id + "/0")).append(",").append(Pages.js(goods.name)).append(",")
                .append(Pages.js(goods.description)).append(",").append(Pages.js(cover)).append(")}</script>");
        return Pages.page(goods.name, body.toString());
    }

    /** GET shop/shopcar/list/&lt;token&gt;: the cart, its total, checkout and the edit page. */
    Reply cartPage(Call call) {
        String token = Pages.segment(call.path, StubServer.APP + CART, 0);
        User user = state.userByToken(token);
        if (user == null) {
            return Pages.login("购物车");
        }
        StringBuilder body = new StringBuilder("<ul>");
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> line : cartOf(user).entrySet()) {
            Data.Goods goods = goods(line.getKey());
            BigDecimal sum = new BigDecimal(goods.price).multiply(BigDecimal.valueOf(line.getValue()));
            total = total.add(sum);
            body.append("<li>").append(Pages.link(Pages.url(call, DETAIL + goods.id + "/" + token), goods.name))
                    .append(" ×").append(line.getValue()).append(" ¥").append(Pages.yuan(sum)).append("</li>");
        }
        body.append("</ul><p>合计 ¥").append(Pages.yuan(total)).append("</p>");
        if (!cartOf(user).isEmpty()) {
            body.append(Pages.button("buy({cart:1})", "结算"));
        }
        body.append("<p>").append(Pages.link(Pages.url(call, CART_EDIT + token), "编辑")).append(" ")
                .append(Pages.link(Pages.url(call, INDEX + token), "继续购物")).append("</p>")
                .append(Pages.script(call, token));
        return Pages.page("购物车", body.toString());
    }

    /** GET shop/shopcar/shopcarDelList/&lt;token&gt;: the cart with a delete button per line. */
    Reply cartEditPage(Call call) {
        String token = Pages.segment(call.path, StubServer.APP + CART_EDIT, 0);
        User user = state.userByToken(token);
        if (user == null) {
            return Pages.login("编辑购物车");
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (Map.Entry<Integer, Integer> line : cartOf(user).entrySet()) {
            Data.Goods goods = goods(line.getKey());
            body.append("<li>").append(Pages.esc(goods.name)).append(" ×").append(line.getValue()).append(" ")
                    .append(Pages.button("post('shop/shopcar/del',{goodsId:" + goods.id + "}).then(done)", "删除"))
                    .append("</li>");
        }
        body.append("</ul><p>").append(Pages.link(Pages.url(call, CART + token), "完成")).append("</p>")
                .append(Pages.script(call, token));
        return Pages.page("编辑购物车", body.toString());
    }

    /** GET shop/order/orderPage/&lt;token&gt;: the user's orders, latest first; unpaid ones can be paid. */
    Reply orderPage(Call call) {
        String token = Pages.segment(call.path, StubServer.APP + ORDERS, 0);
        User user = state.userByToken(token);
        if (user == null) {
            return Pages.login("我的订单");
        }
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == user.id) {
                mine.add(0, order);
            }
        }
        StringBuilder body = new StringBuilder();
        if (mine.isEmpty()) {
            body.append("<p>还没有订单</p>");
        }
        body.append("<ul>");
        for (Order order : mine) {
            body.append("<li>订单 ").append(order.id).append(" ").append(order.time).append("<br>");
            for (Item item : order.items) {
                body.append(Pages.esc(item.name)).append(" ×").append(item.count).append("<br>");
            }
            if (!order.address.isEmpty()) {
                body.append("收货地址: ").append(Pages.esc(order.address)).append("<br>");
            }
            body.append("合计 ¥").append(Pages.yuan(order.total)).append(" ");
            if (order.paid) {
                body.append("已付款");
            } else {
                body.append("待付款 ")
                        .append(Pages.button("window.interface.aliPay(" + Pages.js(order.token) + ","
                                + Pages.js(order.id) + "," + Pages.js(order.payInfo()) + ")", "支付宝支付"))
                        .append(Pages.button("wxPay(" + Pages.js(order.id) + ")", "微信支付"));
            }
            body.append("</li>");
        }
        body.append("</ul>").append(Pages.script(call, token));
        return Pages.page("我的订单", body.toString());
    }

    /** GET vip/info?token=: the user's VIP state and a button to buy VIP days. */
    Reply vipPage(Call call) {
        String token = call.text("token");
        User user = state.userByToken(token);
        if (user == null) {
            return Pages.login("VIP会员");
        }
        StringBuilder body = new StringBuilder("<h3>")
                .append(Pages.esc(user.nickname.isEmpty() ? user.phone : user.nickname)).append("</h3><p>");
        if (MyPaths.isVip(user)) {
            body.append("VIP会员, 有效期至 ").append(Pages.esc(user.validTime));
        } else {
            body.append("尚未开通VIP");
        }
        body.append("</p>")
                .append(Pages.button("buy({vip:1})", (MyPaths.isVip(user) ? "续费 " : "开通 ")
                        + state.data.vip.days + "天 ¥" + state.data.vip.price))
                .append(Pages.script(call, token));
        return Pages.page("VIP会员", body.toString());
    }

    // Helpers

    private Data.Goods goods(int id) {
        for (Data.Goods goods : state.data.goods) {
            if (goods.id == id) {
                return goods;
            }
        }
        return null;
    }

    /** The goods or the course sold under this id, as an order line; null when there is none. */
    private Item item(int goodsId, int count) {
        Data.Goods goods = goods(goodsId);
        if (goods != null) {
            return new Item(goods.id, goods.name, new BigDecimal(goods.price), count);
        }
        Data.Course sold = course.byGoodsId(goodsId);
        return sold == null ? null : new Item(sold.id, sold.name, new BigDecimal(sold.price), 1);
    }

    private Map<Integer, Integer> cartOf(User user) {
        return carts.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
    }

    private int cartCount(User user) {
        int count = 0;
        for (int n : cartOf(user).values()) {
            count += n;
        }
        return count;
    }

    private List<Integer> favoritesOf(User user) {
        return favorites.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
