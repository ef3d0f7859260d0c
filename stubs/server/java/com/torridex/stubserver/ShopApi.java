/*
 * Serves an in-memory shop backend for the app: register puts one handler per route into the
 * shared map, and every handler reads and changes the data held in the Api's Store. A purchase
 * must go through a confirm step first, either directBuy or confirmCart, which saves a Checkout
 * per user. createOrders then turns that Checkout into one order per merchant under a single
 * Trade, taking stock and points as it goes. pay only builds the signing data for the payment
 * sheet. An order moves from UNPAID to PAID through markTradePaid, to DELIVERED through shipOrder
 * and to RECEIVED through receiveOrder, and refunds switch it to REFUND and back. All amounts are
 * kept in cents.
 */
package com.torridex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.torridex.stubserver.Api.me;
import static com.torridex.stubserver.Api.money;
import static com.torridex.stubserver.Api.obj;
import static com.torridex.stubserver.Api.pageOf;
import static com.torridex.stubserver.Api.yuan;

/**
 * Channels, goods, cart, checkout, orders, points, payment, logistics and refunds.
 * Money is kept in cents; 100 points are worth 1 yuan and may pay at most half of an amount.
 */
final class ShopApi {

    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int DELIVERED = 3;
    static final int RECEIVED = 5;
    static final int CANCELLED = 0;
    static final int REFUND = 6;

    static final int REFUND_WAITING = 0;
    static final int REFUND_CANCELLED = 6;

    private final Api api;
    private final Store store;

    ShopApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register(Map<String, Api.Handler> routes) {
        routes.put("goods/special/list", this::channels);
        routes.put("goods/getDetailsByGoodsNo", r -> {
            // goods that are gone answer an empty list (the app shows them as expired)
            JsonArray arr = new JsonArray();
            Store.Goods g = store.goods.get(r.need("goodsNo"));
            if (g != null) {
                arr.add(goodsJson(g, null));
            }
            return arr;
        });
        routes.put("share/getGoodsByShareCode", this::goodsByShareCode);
        routes.put("goods/trade/list", this::boughtGoods);
        routes.put("cart/add", this::cartAdd);
        routes.put("cart/list", r -> cartList(me(r)));
        routes.put("cart/update", this::cartUpdate);
        routes.put("cart/delete", this::cartDelete);
        routes.put("cart/directBuy", this::directBuy);
        routes.put("cart/confirm/get", this::confirmCart);
        routes.put("user/integral/deduction", this::deduction);
        routes.put("order/add", this::createOrders);
        routes.put("order/list", this::orderList);
        routes.put("order/detail", r -> orderDetail(ownOrder(r, me(r))));
        routes.put("order/cancelUnpaid", this::cancelOrder);
        routes.put("order/received", this::receiveOrder);
        routes.put("order/logistic/traces", this::traces);
        routes.put("order/refund/apply", this::refundApply);
        routes.put("order/refund/update", this::refundUpdate);
        routes.put("order/refund/cancel", this::refundCancel);
        routes.put("order/refund/detail", this::refundDetail);
        routes.put("pay/pay", this::pay);
        routes.put("pay/paymentStatus", this::paymentStatus);
        routes.put("pay/mulitiConfirmPay", this::combinePay);
    }

    // ---- goods ----

    private Store.Goods goods(String goodsNo) {
        Store.Goods g = store.goods.get(goodsNo);
        if (g == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        return g;
    }

    private static String firstPic(Store.Goods g) {
        return g.windowImages.isEmpty() ? "" : g.windowImages.get(0);
    }

    private JsonElement channels(Request r) {
        JsonArray arr = new JsonArray();
        for (Store.Channel c : store.channels) {
            arr.add(obj("id", c.id, "specialName", c.specialName, "goodsCount", c.goodsNos.size()));
        }
        return arr;
    }

    private static JsonArray images(List<String> urls, String type) {
        JsonArray arr = new JsonArray();
        int sort = 0;
        for (String url : urls) {
            arr.add(obj("picType", type, "picName", url.substring(url.lastIndexOf('/') + 1),
                    "picUrl", url, "picMax", url, "sort", ++sort));
        }
        return arr;
    }

    JsonObject goodsJson(Store.Goods g, Store.Share share) {
        Store.Merchant m = store.merchants.get(g.merchantNo);
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, String> e : g.attrs.entrySet()) {
            attrs.add(obj("attrName", e.getKey(), "attrValText", e.getValue()));
        }
        JsonArray skus = new JsonArray();
        for (Store.Sku s : g.skus) {
            skus.add(obj("skuNo", s.skuNo, "skuName", s.skuName, "stock", s.stock,
                    "spotQuantity", String.valueOf(s.stock)));
        }
        JsonArray window = new JsonArray();
        for (String url : g.windowImages) {
            window.add(obj("picUrl", url, "isRef", "0"));
        }
        for (String url : g.referImages) {
            window.add(obj("picUrl", url, "isRef", "1"));
        }
        return obj("goodsNo", g.goodsNo, "goodsName", g.goodsName, "merchantNo", g.merchantNo,
                "merchantName", m.merchantName, "retailPrice", yuan(g.priceCents), "color", g.color,
                "details", g.details, "goodsStatus", g.goodsStatus, "goodsWillNo", g.goodsNo,
                "shareCode", share == null ? "" : share.shareCode,
                "shareUrl", share == null ? "" : api.baseUrl + "h5/share.html?shareCode=" + share.shareCode,
                "attrList", attrs, "skuList", skus, "windowImageList", window,
                "referImageList", images(g.referImages, "2"),
                "objectiveImageList", images(g.objectiveImages, "1"));
    }

    private JsonElement goodsByShareCode(Request r) {
        Store.Share s = store.shares.get(r.need("shareCode"));
        if (s == null || s.shareType != NoteApi.SHARE_GOODS) {
            throw new ApiError(ApiError.NOT_FOUND, "分享的商品不存在");
        }
        JsonArray arr = new JsonArray();
        arr.add(goodsJson(goods(s.objId), s));
        return arr;
    }

    /** Goods of the caller's paid orders, for tagging notes. */
    private JsonElement boughtGoods(Request r) {
        Store.User u = me(r);
        Set<String> seen = new LinkedHashSet<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId == u.id && o.status != UNPAID && o.status != CANCELLED) {
                for (Store.Line l : o.lines) {
                    seen.add(l.goodsNo);
                }
            }
        }
        List<String> list = new ArrayList<>(seen);
        return pageOf(list, r, "list", no -> {
            Store.Goods g = store.goods.get(no);
            return obj("picUrl", firstPic(g), "goodsNo", g.goodsNo, "goodsName", g.goodsName,
                    "merchantNo", g.merchantNo, "retailPrice", money(g.priceCents),
                    "refGoodpicUrl", g.referImages.isEmpty() ? "" : g.referImages.get(0),
                    "mSharedCode", "");
        });
    }

    // ---- cart ----

    /** SKU lines of a skuList parameter: skuNo with its quantity. */
    private Map<String, Integer> skuQuantities(Request r, Store.Goods g) {
        Map<String, Integer> map = new LinkedHashMap<>();
        JsonArray list = r.array("skuList");
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            String skuNo = o.has("skuNo") ? o.get("skuNo").getAsString() : "";
            int qty = 0;
            for (String k : new String[]{"quantity", "num", "buyNum", "count", "skuNum", "number", "totalQuantity"}) {
                if (o.has(k) && o.get(k).isJsonPrimitive()) {
                    qty = (int) o.get(k).getAsDouble();
                    break;
                }
            }
            if (qty == 0 && list.size() == 1) {
                qty = r.integer("totalQuantity", 0);
            }
            map.merge(skuNo, qty, Integer::sum);
        }
        if (map.isEmpty() && r.has("skuNo")) {
            map.put(r.str("skuNo"), r.integer("quantity", r.integer("totalQuantity", 0)));
        }
        if (map.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "请选择规格");
        }
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            Store.Sku s = g.sku(e.getKey());
            if (s == null) {
                throw new ApiError(ApiError.NOT_FOUND, "商品规格不存在");
            }
            if (e.getValue() <= 0) {
                throw new ApiError(ApiError.PARAM, "购买数量错误");
            }
            if (e.getValue() > s.stock) {
                throw new ApiError(ApiError.STOCK, s.skuName + "库存不足");
            }
        }
        return map;
    }

    private void checkOnSale(Store.Goods g) {
        if (!"2".equals(g.goodsStatus)) {
            throw new ApiError(ApiError.STATUS, "商品已下架");
        }
    }

    private Store.CartItem cartItem(int userId, String goodsNo, String skuNo) {
        for (Store.CartItem c : store.cart) {
            if (c.userId == userId && c.goodsNo.equals(goodsNo) && c.skuNo.equals(skuNo)) {
                return c;
            }
        }
        return null;
    }

    private JsonElement cartAdd(Request r) {
        Store.User u = me(r);
        Store.Goods g = goods(r.need("goodsNo"));
        checkOnSale(g);
        Map<String, Integer> skus = skuQuantities(r, g);
        JsonArray skuList = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Integer> e : skus.entrySet()) {
            Store.CartItem c = cartItem(u.id, g.goodsNo, e.getKey());
            if (c == null) {
                c = new Store.CartItem();
                c.userId = u.id;
                c.goodsNo = g.goodsNo;
                c.skuNo = e.getKey();
                store.cart.add(c);
            }
            Store.Sku s = g.sku(e.getKey());
            if (c.quantity + e.getValue() > s.stock) {
                throw new ApiError(ApiError.STOCK, s.skuName + "库存不足");
            }
            c.quantity += e.getValue();
            if (r.has("shareCode")) {
                c.shareCode = r.str("shareCode");
            }
            total += c.quantity;
            skuList.add(obj("skuNo", s.skuNo, "skuName", s.skuName, "quantity", c.quantity));
        }
        return obj("goodsNo", g.goodsNo, "goodsName", g.goodsName, "color", g.color,
                "goodsStatus", g.goodsStatus, "merchantNo", g.merchantNo,
                "merchantName", store.merchants.get(g.merchantNo).merchantName,
                "picUrl", firstPic(g), "price", yuan(g.priceCents), "quantity", total,
                "cartNum", cartCount(u.id), "skuList", skuList);
    }

    private int cartCount(int userId) {
        int n = 0;
        for (Store.CartItem c : store.cart) {
            if (c.userId == userId) {
                n += c.quantity;
            }
        }
        return n;
    }

    private JsonObject cartGoodsJson(Store.CartItem c) {
        Store.Goods g = store.goods.get(c.goodsNo);
        Store.Sku s = g.sku(c.skuNo);
        JsonArray skuList = new JsonArray();
        skuList.add(obj("skuNo", s.skuNo, "skuName", s.skuName, "spotQuantity", String.valueOf(c.quantity)));
        return obj("goodsNo", g.goodsNo, "goodsName", g.goodsName, "color", g.color,
                "goodsStatus", g.goodsStatus, "picUrl", firstPic(g), "price", money(g.priceCents),
                "quantity", String.valueOf(c.quantity), "skuList", skuList);
    }

    private JsonElement cartList(Store.User u) {
        Map<String, JsonArray> byMerchant = new LinkedHashMap<>();
        for (Store.CartItem c : store.cart) {
            if (c.userId == u.id) {
                String m = store.goods.get(c.goodsNo).merchantNo;
                byMerchant.computeIfAbsent(m, k -> new JsonArray()).add(cartGoodsJson(c));
            }
        }
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byMerchant.entrySet()) {
            arr.add(obj("merchantNo", e.getKey(),
                    "merchantName", store.merchants.get(e.getKey()).merchantName,
                    "cartGoodsList", e.getValue()));
        }
        return arr;
    }

    /** goodsNo + skuNo (the line) with the new quantity, or newSkuNo to switch the SKU. */
    private JsonElement cartUpdate(Request r) {
        Store.User u = me(r);
        String goodsNo = r.need("goodsNo");
        String skuNo = r.need("skuNo");
        Store.CartItem c = cartItem(u.id, goodsNo, skuNo);
        if (c == null) {
            throw new ApiError(ApiError.NOT_FOUND, "购物车中没有该商品");
        }
        Store.Goods g = goods(goodsNo);
        String newSku = r.str("newSkuNo", skuNo);
        Store.Sku s = g.sku(newSku);
        if (s == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品规格不存在");
        }
        int qty = r.integer("quantity", c.quantity);
        if (qty <= 0) {
            throw new ApiError(ApiError.PARAM, "购买数量错误");
        }
        if (qty > s.stock) {
            throw new ApiError(ApiError.STOCK, s.skuName + "库存不足");
        }
        Store.CartItem same = cartItem(u.id, goodsNo, newSku);
        if (same != null && same != c) {
            store.cart.remove(c);
            c = same;
        }
        c.skuNo = newSku;
        c.quantity = qty;
        JsonArray skuList = new JsonArray();
        skuList.add(obj("skuNo", s.skuNo, "skuName", s.skuName, "spotQuantity", String.valueOf(qty)));
        return obj("goodsNo", g.goodsNo, "price", money(g.priceCents),
                "quantity", String.valueOf(qty), "skuList", skuList);
    }

    /** Cart keys: cartkeyList [{goodsNo, skuNo}], or one goodsNo + skuNo. */
    private List<Store.CartItem> cartItems(Request r, Store.User u) {
        List<Store.CartItem> items = new ArrayList<>();
        JsonArray keys = r.array("cartkeyList");
        for (JsonElement e : keys) {
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                Store.CartItem c = cartItem(u.id, o.has("goodsNo") ? o.get("goodsNo").getAsString() : "",
                        o.has("skuNo") ? o.get("skuNo").getAsString() : "");
                if (c == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "购物车中没有该商品");
                }
                items.add(c);
            }
        }
        if (keys.size() == 0 && r.has("goodsNo")) {
            Store.CartItem c = cartItem(u.id, r.str("goodsNo"), r.need("skuNo"));
            if (c == null) {
                throw new ApiError(ApiError.NOT_FOUND, "购物车中没有该商品");
            }
            items.add(c);
        }
        if (items.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "请选择商品");
        }
        return items;
    }

    private JsonElement cartDelete(Request r) {
        Store.User u = me(r);
        List<Store.CartItem> items = cartItems(r, u);
        store.cart.removeAll(items);
        return new JsonPrimitive(cartCount(u.id));
    }

    // ---- checkout ----

    private Store.Line line(Store.Goods g, Store.Sku s, int qty) {
        Store.Line l = new Store.Line();
        l.goodsNo = g.goodsNo;
        l.skuNo = s.skuNo;
        l.skuName = s.skuName;
        l.goodsName = g.goodsName;
        l.color = g.color;
        l.picUrl = firstPic(g);
        l.priceCents = g.priceCents;
        l.quantity = qty;
        return l;
    }

    /** templateIds [{merchantNo, templateId}] chosen on the confirm page. */
    private void readTemplates(Request r, Store.Checkout co) {
        for (JsonElement e : r.array("templateIds")) {
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("merchantNo") && o.has("templateId")) {
                    co.templateByMerchant.put(o.get("merchantNo").getAsString(), o.get("templateId").getAsString());
                }
            }
        }
    }

    private Store.Template template(Store.Checkout co, String merchantNo) {
        Store.Merchant m = store.merchants.get(merchantNo);
        String chosen = co.templateByMerchant.get(merchantNo);
        for (Store.Template t : m.templates) {
            if (t.templateId.equals(chosen)) {
                return t;
            }
        }
        return m.templates.get(0);
    }

    private JsonObject checkoutJson(Store.Checkout co) {
        JsonArray merchants = new JsonArray();
        long total = 0;
        for (Map.Entry<String, List<Store.Line>> e : co.linesByMerchant.entrySet()) {
            Store.Merchant m = store.merchants.get(e.getKey());
            Store.Template chosen = template(co, m.merchantNo);
            JsonArray templates = new JsonArray();
            for (Store.Template t : m.templates) {
                templates.add(obj("templateId", t.templateId, "templateName", t.templateName,
                        "delieveryFee", money(t.feeCents), "isSeclect", t == chosen ? "1" : "0"));
            }
            JsonArray goods = new JsonArray();
            long sum = 0;
            int qty = 0;
            for (Store.Line l : e.getValue()) {
                goods.add(obj("goodsNo", l.goodsNo, "goodsName", l.goodsName, "picUrl", l.picUrl,
                        "price", money(l.priceCents), "quantity", String.valueOf(l.quantity),
                        "color", l.color, "sizes", l.skuName, "skuNo", l.skuNo));
                sum += l.priceCents * l.quantity;
                qty += l.quantity;
            }
            sum += chosen.feeCents;
            total += sum;
            merchants.add(obj("merchantNo", m.merchantNo, "merchantName", m.merchantName,
                    "delieveryFee", money(chosen.feeCents), "delieveryList", templates,
                    "goodsList", goods, "orderTotalPrice", money(sum),
                    "totalQuantity", String.valueOf(qty)));
        }
        return obj("totalPrice", money(total), "directBuy", co.directBuy, "useIntegral", false,
                "integralAmount", "", "useIntegralNum", 0, "merchantList", merchants);
    }

    private JsonElement directBuy(Request r) {
        Store.User u = me(r);
        Store.Goods g = goods(r.need("goodsNo"));
        checkOnSale(g);
        Store.Checkout co = new Store.Checkout();
        co.userId = u.id;
        co.directBuy = true;
        readTemplates(r, co);
        List<Store.Line> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> e : skuQuantities(r, g).entrySet()) {
            lines.add(line(g, g.sku(e.getKey()), e.getValue()));
        }
        co.linesByMerchant.put(g.merchantNo, lines);
        store.checkouts.put(u.id, co);
        return checkoutJson(co);
    }

    private JsonElement confirmCart(Request r) {
        Store.User u = me(r);
        Store.Checkout co = new Store.Checkout();
        co.userId = u.id;
        readTemplates(r, co);
        for (Store.CartItem c : cartItems(r, u)) {
            Store.Goods g = store.goods.get(c.goodsNo);
            checkOnSale(g);
            Store.Sku s = g.sku(c.skuNo);
            if (c.quantity > s.stock) {
                throw new ApiError(ApiError.STOCK, g.goodsName + s.skuName + "库存不足");
            }
            co.linesByMerchant.computeIfAbsent(g.merchantNo, k -> new ArrayList<>()).add(line(g, s, c.quantity));
        }
        store.checkouts.put(u.id, co);
        return checkoutJson(co);
    }

    /** Points usable on an amount: at most half of it, 100 points a yuan. */
    private static long usablePoints(long points, long amountCents) {
        return Math.max(0, Math.min(points, amountCents / 2));
    }

    private JsonElement deduction(Request r) {
        Store.User u = me(r);
        long amount = Api.cents(r.number("amount", 0));
        if (amount <= 0) {
            throw new ApiError(ApiError.AMOUNT, "金额错误");
        }
        long points = usablePoints(u.integral, amount);
        return obj("integral", points, "amount", yuan(points), "totalIntegral", u.integral);
    }

    private JsonElement createOrders(Request r) {
        Store.User u = me(r);
        Store.Checkout co = store.checkouts.get(u.id);
        if (co == null) {
            throw new ApiError(ApiError.NOT_FOUND, "请先确认订单");
        }
        Store.Address addr = store.addresses.get(r.needInt("addressId"));
        if (addr == null || addr.userId != u.id) {
            throw new ApiError(ApiError.NOT_FOUND, "收货地址不存在");
        }
        // stock is checked for every line before anything is taken
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (List<Store.Line> lines : co.linesByMerchant.values()) {
            for (Store.Line l : lines) {
                wanted.merge(l.goodsNo + "|" + l.skuNo, l.quantity, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            String[] k = e.getKey().split("\\|");
            Store.Sku s = store.goods.get(k[0]).sku(k[1]);
            if (s.stock < e.getValue()) {
                throw new ApiError(ApiError.STOCK, s.skuName + "库存不足");
            }
        }
        long goodsTotal = 0;
        for (Map.Entry<String, List<Store.Line>> e : co.linesByMerchant.entrySet()) {
            for (Store.Line l : e.getValue()) {
                goodsTotal += l.priceCents * l.quantity;
            }
            goodsTotal += template(co, e.getKey()).feeCents;
        }
        long points = 0;
        if (r.has("useIntegralNum")) {
            points = (long) r.number("useIntegralNum", 0);
            long amount = Api.cents(r.number("integralAmount", 0));
            if (points < 0 || points > usablePoints(u.integral, goodsTotal) || amount != points) {
                throw new ApiError(ApiError.AMOUNT, "积分抵扣错误");
            }
        }
        u.integral -= points;
        Store.Trade trade = new Store.Trade();
        trade.tradeNo = store.nextCode("T");
        trade.userId = u.id;
        long left = points;
        for (Map.Entry<String, List<Store.Line>> e : co.linesByMerchant.entrySet()) {
            Store.Order o = new Store.Order();
            o.orderCode = store.nextCode("D");
            o.userId = u.id;
            o.merchantNo = e.getKey();
            o.lines.addAll(e.getValue());
            for (Store.Line l : o.lines) {
                o.goodsCents += l.priceCents * l.quantity;
                store.goods.get(l.goodsNo).sku(l.skuNo).stock -= l.quantity;
            }
            Store.Template t = template(co, e.getKey());
            o.feeCents = t.feeCents;
            o.templateName = t.templateName;
            // points pay the orders in turn; each order keeps at least one cent to pay
            long use = Math.min(left, o.goodsCents + o.feeCents - 1);
            o.integralCents = Math.max(0, use);
            o.useIntegralNum = o.integralCents;
            left -= o.integralCents;
            o.address = copy(addr);
            o.createTime = Store.now();
            o.tradeNo = trade.tradeNo;
            store.orders.put(o.orderCode, o);
            trade.orderCodes.add(o.orderCode);
            trade.totalCents += o.payCents();
        }
        u.integral += left;
        store.trades.put(trade.tradeNo, trade);
        if (!co.directBuy) {
            for (List<Store.Line> lines : co.linesByMerchant.values()) {
                for (Store.Line l : lines) {
                    Store.CartItem c = cartItem(u.id, l.goodsNo, l.skuNo);
                    if (c != null) {
                        store.cart.remove(c);
                    }
                }
            }
        }
        store.checkouts.remove(u.id);
        return obj("totalAmount", money(trade.totalCents), "tradeNo", trade.tradeNo,
                "orderCodes", String.join(",", trade.orderCodes));
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.id = a.id;
        c.userId = a.userId;
        c.consigneeName = a.consigneeName;
        c.consigneePhone = a.consigneePhone;
        c.provinceNo = a.provinceNo;
        c.cityNo = a.cityNo;
        c.countyNo = a.countyNo;
        c.detailAddress = a.detailAddress;
        c.postalCode = a.postalCode;
        c.defaultFlag = a.defaultFlag;
        return c;
    }

    // ---- orders ----

    private Store.Order ownOrder(Request r, Store.User u) {
        Store.Order o = store.orders.get(r.need("orderCode"));
        if (o == null || o.userId != u.id) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    private Store.Refund refundOf(Store.Order o) {
        return o.refundNo.isEmpty() ? null : store.refunds.get(o.refundNo);
    }

    private JsonArray goodsItems(Store.Order o) {
        JsonArray arr = new JsonArray();
        for (Store.Line l : o.lines) {
            arr.add(obj("goodsNo", l.goodsNo, "goodsName", l.goodsName, "color", l.color,
                    "sizes", l.skuName, "picUrl", l.picUrl, "quantity", l.quantity,
                    "price", yuan(l.priceCents)));
        }
        return arr;
    }

    private JsonObject orderItem(Store.Order o) {
        Store.User u = store.users.get(o.userId);
        Store.Refund rf = refundOf(o);
        boolean open = rf != null && rf.refundStatus == REFUND_WAITING;
        return obj("orderCode", o.orderCode, "memberNo", u.userNo, "merchantNo", o.merchantNo,
                "merchantName", store.merchants.get(o.merchantNo).merchantName, "status", o.status,
                "refundStatus", o.refundStatus, "refundNo", o.refundNo,
                "refundFee", rf == null ? 0.0 : yuan(rf.refundCents),
                "refundCreateTime", rf == null ? "" : rf.createTime, "refundDealTime", "",
                "quantity", o.quantity(), "balanceQuantity", open ? 0 : o.quantity(),
                "originalTotalAmount", yuan(o.goodsCents + o.feeCents),
                "paidTotalAmount", yuan(o.payCents()), "totalAmount", yuan(o.payCents()),
                "dFee", yuan(o.feeCents), "addressId", o.address.id, "tradeNo", o.tradeNo,
                "orderGoodsItems", goodsItems(o));
    }

    private JsonElement orderDetail(Store.Order o) {
        JsonObject d = orderItem(o);
        JsonArray delivery = new JsonArray();
        if (!o.logisticTrackNo.isEmpty()) {
            delivery.add(obj("orderCode", o.orderCode, "logisticName", o.logisticName,
                    "logisticCode", o.logisticCode, "logisticTrackNo", o.logisticTrackNo,
                    "createTime", o.deliveryTime, "type", 2, "deliveryReceiptImage", ""));
        }
        Store.Address a = o.address;
        d.addProperty("type", 1);
        d.addProperty("createTime", o.createTime);
        d.addProperty("paymentTime", o.paymentTime);
        d.addProperty("deliveryTime", o.deliveryTime);
        d.addProperty("receiveTime", o.receiveTime);
        d.addProperty("orderCancelTime", o.cancelTime);
        d.addProperty("dealCancelTime", "");
        d.addProperty("oldPaidTotalAmount", yuan(o.payCents()));
        d.addProperty("consigneeName", a.consigneeName);
        d.addProperty("consigneePhone", a.consigneePhone);
        d.addProperty("provinceNo", areaNo(a.provinceNo));
        d.addProperty("provinceName", store.areaName(a.provinceNo));
        d.addProperty("cityNo", areaNo(a.cityNo));
        d.addProperty("cityName", store.areaName(a.cityNo));
        d.addProperty("countyNo", areaNo(a.countyNo));
        d.addProperty("countyName", store.areaName(a.countyNo));
        d.addProperty("detailAddress", a.detailAddress);
        d.addProperty("freightTemplateName", o.templateName);
        d.addProperty("confirmRemainingTime", o.status == DELIVERED ? "10天" : "");
        d.addProperty("integralAmount", yuan(o.integralCents));
        d.addProperty("useIntegralNum", (double) o.useIntegralNum);
        d.add("orderDelivery", delivery);
        return d;
    }

    private static int areaNo(String no) {
        try {
            return Integer.parseInt(no);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement orderList(Request r) {
        Store.User u = me(r);
        int status = r.integer("orderStatus", -1);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId == u.id && (status == -1 || o.status == status)) {
                list.add(0, o);
            }
        }
        return pageOf(list, r, "orderList", this::orderItem);
    }

    private JsonElement cancelOrder(Request r) {
        Store.Order o = ownOrder(r, me(r));
        if (o.status != UNPAID) {
            throw new ApiError(ApiError.STATUS, "只能取消未付款的订单");
        }
        o.status = CANCELLED;
        o.cancelTime = Store.now();
        for (Store.Line l : o.lines) {
            store.goods.get(l.goodsNo).sku(l.skuNo).stock += l.quantity;
        }
        store.users.get(o.userId).integral += o.useIntegralNum;
        return new JsonPrimitive(o.orderCode);
    }

    private JsonElement receiveOrder(Request r) {
        Store.Order o = ownOrder(r, me(r));
        boolean refundWaitingGoods = o.status == REFUND && o.refundStatus == 4;
        if (o.status != DELIVERED && !refundWaitingGoods) {
            throw new ApiError(ApiError.STATUS, "订单未发货");
        }
        o.status = RECEIVED;
        o.refundStatus = -1;
        o.receiveTime = Store.now();
        o.traces.add(new String[]{o.receiveTime, "已签收，签收人：" + o.address.consigneeName});
        store.notify(o.userId, "61", o.orderCode, "订单已收货", "订单" + o.orderCode + "已确认收货");
        return new JsonPrimitive(o.orderCode);
    }

    /** shipperCode is the carrier code, logisticCode the tracking number. */
    private JsonElement traces(Request r) {
        Store.User u = me(r);
        String shipper = r.str("shipperCode", "");
        String code = r.need("logisticCode");
        Store.Order found = null;
        for (Store.Order o : store.orders.values()) {
            if (o.userId == u.id && !o.logisticTrackNo.isEmpty()
                    && (o.logisticTrackNo.equals(code) || o.logisticTrackNo.equals(shipper))) {
                found = o;
            }
        }
        if (found == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有物流信息");
        }
        JsonArray traces = new JsonArray();
        int i = 0;
        for (String[] t : found.traces) {
            traces.add(obj("id", String.valueOf(++i), "acceptTime", t[0], "acceptStation", t[1], "remark", ""));
        }
        return obj("success", "true", "reason", "", "shipperCode", found.logisticCode,
                "logisticCode", found.logisticTrackNo, "state", found.status == RECEIVED ? "3" : "2",
                "traces", traces);
    }

    String shipOrder(String orderCode) {
        Store.Order o = store.orders.get(orderCode);
        if (o == null || o.status != PAID) {
            return null;
        }
        o.status = DELIVERED;
        o.deliveryTime = Store.now();
        o.logisticName = "顺丰速运";
        o.logisticCode = "SF";
        o.logisticTrackNo = "SF" + store.randomDigits(12);
        Store.Merchant m = store.merchants.get(o.merchantNo);
        o.traces.add(new String[]{o.deliveryTime, m.merchantName + " 已揽件"});
        o.traces.add(new String[]{o.deliveryTime, "已发往" + store.areaName(o.address.cityNo)});
        store.notify(o.userId, "60", o.orderCode, "订单已发货",
                "订单" + o.orderCode + "已发货，运单号" + o.logisticTrackNo);
        return o.logisticTrackNo;
    }

    // ---- refunds ----

    private void readRefund(Store.Refund rf, Store.Order o, Request r) {
        rf.refundType = r.needInt("refundType");
        rf.refundReason = r.needInt("refundReason");
        rf.goodsStatus = r.integer("goodsStatus", 0);
        long fee = Api.cents(r.number("refundFee", 0));
        // a goods return only (type 2) asks no amount: the app sends 0 for it
        if (fee < 0 || (fee == 0 && rf.refundType != 2) || fee > o.payCents()) {
            throw new ApiError(ApiError.AMOUNT, "退款金额不能超过实付金额");
        }
        rf.refundCents = fee;
        rf.remark = r.str("remark", "");
        rf.pics = r.str("pics", "");
    }

    private JsonElement refundApply(Request r) {
        Store.User u = me(r);
        Store.Order o = ownOrder(r, u);
        if (o.status != PAID && o.status != DELIVERED) {
            throw new ApiError(ApiError.STATUS, "该订单不能申请退款");
        }
        Store.Refund rf = new Store.Refund();
        rf.refundNo = store.nextCode("R");
        rf.orderCode = o.orderCode;
        rf.userId = u.id;
        rf.createTime = Store.now();
        readRefund(rf, o, r);
        store.refunds.put(rf.refundNo, rf);
        o.statusBeforeRefund = o.status;
        o.status = REFUND;
        o.refundStatus = REFUND_WAITING;
        o.refundNo = rf.refundNo;
        return new JsonPrimitive(rf.refundNo);
    }

    private Store.Refund ownRefund(Request r, Store.User u) {
        Store.Refund rf = store.refunds.get(r.need("refundNo"));
        if (rf == null || rf.userId != u.id) {
            throw new ApiError(ApiError.NOT_FOUND, "退款记录不存在");
        }
        return rf;
    }

    private JsonElement refundUpdate(Request r) {
        Store.Refund rf = ownRefund(r, me(r));
        if (rf.refundStatus != REFUND_WAITING) {
            throw new ApiError(ApiError.STATUS, "退款已处理，不能修改");
        }
        readRefund(rf, store.orders.get(rf.orderCode), r);
        return new JsonPrimitive(rf.refundNo);
    }

    private JsonElement refundCancel(Request r) {
        Store.Refund rf = ownRefund(r, me(r));
        if (rf.refundStatus != REFUND_WAITING) {
            throw new ApiError(ApiError.STATUS, "退款已处理，不能取消");
        }
        rf.refundStatus = REFUND_CANCELLED;
        rf.statusChanged = true;
        Store.Order o = store.orders.get(rf.orderCode);
        o.status = o.statusBeforeRefund;
        o.refundStatus = -1;
        return new JsonPrimitive(rf.refundNo);
    }

    private JsonElement refundDetail(Request r) {
        Store.Order o = ownOrder(r, me(r));
        Store.Refund rf = refundOf(o);
        if (rf == null) {
            throw new ApiError(ApiError.NOT_FOUND, "退款记录不存在");
        }
        return obj("refundNo", rf.refundNo, "orderCode", rf.orderCode, "refundType", rf.refundType,
                "refundReason", rf.refundReason, "goodsStatus", rf.goodsStatus,
                "refundFee", yuan(rf.refundCents), "remark", rf.remark, "pics", rf.pics,
                "refundStatus", rf.refundStatus, "statusHasBeanChanged", rf.statusChanged,
                "createTime", rf.createTime, "amountLimit", yuan(o.payCents()));
    }

    // ---- payment ----

    private Store.Trade ownTrade(Request r, Store.User u) {
        Store.Trade t = store.trades.get(r.need("tradeNo"));
        if (t == null || t.userId != u.id) {
            throw new ApiError(ApiError.NOT_FOUND, "交易不存在");
        }
        return t;
    }

    /** What the payment stand-ins get: an Alipay order string or a WeChat PayReq object. */
    private JsonElement pay(Request r) {
        Store.User u = me(r);
        Store.Trade t = ownTrade(r, u);
        String method = r.need("payMethod");
        if (t.paid) {
            throw new ApiError(ApiError.STATUS, "该交易已支付");
        }
        for (String code : t.orderCodes) {
            if (store.orders.get(code).status != UNPAID) {
                throw new ApiError(ApiError.STATUS, "订单状态已变化，不能支付");
            }
        }
        if (r.has("payAmount") && Api.cents(r.number("payAmount", 0)) != t.totalCents) {
            throw new ApiError(ApiError.AMOUNT, "支付金额错误");
        }
        t.payMethod = method;
        String amount = money(t.totalCents);
        JsonElement signData;
        if ("AlipayQuick".equals(method)) {
            String order = "partner=\"stub\"&out_trade_no=\"" + t.tradeNo + "\"&subject=\"订单"
                    + t.tradeNo + "\"&total_fee=\"" + amount + "\"";
            signData = new JsonPrimitive(order + "&sign=\"" + Store.md5(order + StubServer.SIGN_SECRET)
                    + "\"&sign_type=\"MD5\"");
        } else if ("WeChatMobile".equals(method)) {
            String nonce = store.randomDigits(16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay hands out prepay ids from its own order call. Here the id is made from
            // the trade number alone and no request is sent to WeChat, so nothing is really
            // registered there for this payment.
            String prepay = "wx" + t.tradeNo;
            String sign = Store.md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay"
                    + "&partnerid=stub&prepayid=" + prepay + "&timestamp=" + timestamp
                    + "&key=" + StubServer.SIGN_SECRET).toUpperCase();
            signData = obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub", "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign);
        } else {
            throw new ApiError(ApiError.PARAM, "不支持的支付方式");
        }
        return obj("payMethod", method, "tradeNo", t.tradeNo, "payAmount", amount, "signData", signData);
    }

    private JsonElement paymentStatus(Request r) {
        Store.Trade t = ownTrade(r, me(r));
        return obj("tradeNo", t.tradeNo, "paymentStatus", t.paid ? "true" : "false");
    }

    boolean markTradePaid(String tradeNo) {
        Store.Trade t = store.trades.get(tradeNo);
        if (t == null) {
            return false;
        }
        if (!t.paid) {
            t.paid = true;
            for (String code : t.orderCodes) {
                Store.Order o = store.orders.get(code);
                if (o.status == UNPAID) {
                    o.status = PAID;
                    o.paymentTime = Store.now();
                    store.notify(o.userId, "59", o.orderCode, "订单已付款",
                            "订单" + o.orderCode + "已付款" + money(o.payCents()) + "元");
                }
            }
        }
        return true;
    }

    private static String statusTitle(int status) {
        switch (status) {
            case UNPAID:
                return "待付款";
            case PAID:
                return "已付款";
            case DELIVERED:
                return "已发货";
            case RECEIVED:
                return "已完成";
            case CANCELLED:
                return "已取消";
            default:
                return "退款中";
        }
    }

    /** orderCode: comma list; unpaid own orders get one new trade, the rest are listed as not payable. */
    private JsonElement combinePay(Request r) {
        Store.User u = me(r);
        JsonArray can = new JsonArray();
        JsonArray cannot = new JsonArray();
        Store.Trade t = new Store.Trade();
        t.tradeNo = store.nextCode("T");
        t.userId = u.id;
        for (String code : r.need("orderCode").split(",")) {
            Store.Order o = store.orders.get(code.trim());
            if (o == null || o.userId != u.id) {
                cannot.add(obj("orderCode", code.trim(), "merchantName", "", "orderType", 1,
                        "typeTitle", "订单不存在", "totalAmount", 0.0));
                continue;
            }
            JsonObject item = obj("orderCode", o.orderCode,
                    "merchantName", store.merchants.get(o.merchantNo).merchantName, "orderType", 1,
                    "typeTitle", statusTitle(o.status), "totalAmount", yuan(o.payCents()));
            if (o.status == UNPAID) {
                can.add(item);
                t.orderCodes.add(o.orderCode);
                t.totalCents += o.payCents();
            } else {
                cannot.add(item);
            }
        }
        JsonElement tradeData = JsonNull.INSTANCE;
        if (!t.orderCodes.isEmpty()) {
            store.trades.put(t.tradeNo, t);
            tradeData = obj("tradeNo", t.tradeNo, "totalAmount", yuan(t.totalCents));
        }
        return obj("canPayOrders", can, "cannotPayOrders", cannot, "tradeData", tradeData);
    }
}
