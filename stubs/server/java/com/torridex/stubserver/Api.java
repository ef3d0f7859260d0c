package com.torridex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes of the stub backend. This class holds the dispatcher, the JSON helpers and the account,
 * address, notice, message, customer-service chat, system and upload calls; NoteApi and ShopApi
 * hold the rest. Every answer is computed from the Store and the request.
 */
final class Api {

    interface Handler {
        /** Returns the answer's data (null for none); throws ApiError to refuse. */
        JsonElement handle(Request r);
    }

    /** Calls the app may make without a logged-in user. */
    private static final Set<String> OPEN_ROUTES = new HashSet<>(List.of(
            "user/login", "sms/send", "sms/code/verify", "user/register", "user/passwd/set",
            "sys/getAreaAllList", "sys/property/list", "sys/version", "sys/apperror/add",
            "sys/feedback/add", "goods/special/list", "goods/getDetailsByGoodsNo",
            "share/getGoodsByShareCode"));

    /**
     * Calls whose data is also put at the top level: NewCommentApi reads "list" there, the upgrade
     * check (ServerCheckObserver) reads the version fields there.
     */
    private static final Set<String> TOP_LEVEL_ROUTES = new HashSet<>(List.of("note/reply/new/list",
            "sys/version"));

    final Store store;
    final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private final NoteApi notes;
    private final ShopApi shop;
    private final Pages pages;

    Api(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.notes = new NoteApi(this);
        this.shop = new ShopApi(this);
        this.pages = new Pages(store);

        routes.put("user/login", this::login);
        routes.put("sms/send", this::smsSend);
        routes.put("sms/code/verify", this::smsVerify);
        routes.put("user/register", this::register);
        routes.put("user/passwd/set", this::passwdSet);
        routes.put("user/passwd/update", this::passwdUpdate);
        routes.put("user/info", r -> userJson(me(r)));
        routes.put("user/modify", this::modifyUser);
        routes.put("user/iconUrl/update", this::updateIcon);
        routes.put("image/upload", this::upload);
        routes.put("consignee/list", this::addressList);
        routes.put("consignee/add", this::addressAdd);
        routes.put("consignee/update", this::addressUpdate);
        routes.put("consignee/del", this::addressDelete);
        routes.put("message/main", this::messageMain);
        routes.put("notice/list", this::noticeList);
        routes.put("notice/status/update", this::noticeRead);
        routes.put("chat/message/list", this::chatList);
        routes.put("chat/message/send", this::chatSend);
        routes.put("sys/property/list", this::properties);
        routes.put("sys/getAreaAllList", this::areaList);
        routes.put("sys/version", this::version);
        routes.put("sys/apperror/add", this::appError);
        routes.put("sys/feedback/add", this::feedback);
        notes.register(routes);
        shop.register(routes);
    }

    JsonObject call(Request r) {
        Handler h = routes.get(r.route);
        if (h == null) {
            return fail(ApiError.NOT_FOUND, "接口不存在: " + r.route);
        }
        try {
            // the version check itself is answered, so the app can learn about the upgrade
            if (!"sys/version".equals(r.route) && r.has("versionNo")
                    && r.integer("versionNo", 0) < store.minVersionNo) {
                throw new ApiError(ApiError.UPGRADE, "版本过低，请升级");
            }
            if (r.has("tokenId")) {
                r.user = store.userByToken(r.str("tokenId"));
                if (r.user == null) {
                    throw new ApiError(ApiError.TOKEN, "登录已失效，请重新登录");
                }
            } else if (!OPEN_ROUTES.contains(r.route)) {
                throw new ApiError(ApiError.TOKEN, "请先登录");
            }
            JsonElement data = h.handle(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "000");
            answer.addProperty("errorMessage", "");
            if (data != null) {
                answer.add("data", data);
                if (TOP_LEVEL_ROUTES.contains(r.route) && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
            }
            return answer;
        } catch (ApiError e) {
            return fail(e.code, e.getMessage());
        }
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    String page(String name, Map<String, String> query) {
        return pages.render(name, query);
    }

    boolean markTradePaid(String tradeNo) {
        return shop.markTradePaid(tradeNo);
    }

    String shipOrder(String orderCode) {
        return shop.shipOrder(orderCode);
    }

    // ---- helpers shared by the route classes ----

    static Store.User me(Request r) {
        if (r.user == null) {
            throw new ApiError(ApiError.TOKEN, "请先登录");
        }
        return r.user;
    }

    /** Builds an object from key/value pairs; null strings become "". */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return new JsonPrimitive("");
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else {
            return new JsonPrimitive(String.valueOf(v));
        }
    }

    static double yuan(long cents) {
        return cents / 100.0;
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    /** One page of items with the total, under the given list key. */
    static <T> JsonObject pageOf(List<T> all, Request r, String listKey, java.util.function.Function<T, JsonElement> f) {
        int size = r.pageSize();
        int from = (r.page() - 1) * size;
        JsonArray arr = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            arr.add(f.apply(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add(listKey, arr);
        o.addProperty("totalCount", all.size());
        return o;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    JsonObject userJson(Store.User u) {
        JsonArray labels = new JsonArray();
        for (String l : u.labels) {
            labels.add(obj("labelName", l));
        }
        return obj("userId", u.id, "userNo", u.userNo, "account", u.account, "tokenId", u.token,
                "userName", u.userName, "nickName", u.nickName, "iconUrl", u.iconUrl, "sex", u.sex,
                "wechatNo", u.wechatNo, "contactMobile", u.contactMobile,
                "detailAddress", u.detailAddress, "provinceNo", u.provinceNo,
                "provinceName", u.provinceName, "cityNo", u.cityNo, "cityName", u.cityName,
                "countyNo", u.countyNo, "countyName", u.countyName, "status", u.status,
                "userType", u.userType, "integral", u.integral, "labelList", labels);
    }

    // ---- account ----

    private JsonElement login(Request r) {
        String account = r.need("account");
        String passwd = r.need("passwd");
        Store.User u = store.userByPhone(account);
        if (u == null) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!u.passwdMd5.equalsIgnoreCase(passwd)) {
            throw new ApiError(ApiError.PASSWORD, "手机号或密码错误");
        }
        // a new login ends the previous session
        u.token = store.newToken();
        return userJson(u);
    }

    /** SMS types: 50 register, 51 find password, 52 change password (logged in). */
    private JsonElement smsSend(Request r) {
        String phone = r.need("phone");
        if (!isPhone(phone)) {
            throw new ApiError(ApiError.PARAM, "手机号格式错误");
        }
        String type = r.str("type", "");
        Store.User u = store.userByPhone(phone);
        if ("50".equals(type) && u != null) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "该手机号已注册");
        }
        if ("51".equals(type) && u == null) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "该手机号未注册");
        }
        if ("52".equals(type) && (r.user == null || !r.user.account.equals(phone))) {
            throw new ApiError(ApiError.NO_RIGHT, "只能向本账号手机发送验证码");
        }
        String code = store.randomDigits(6);
        store.smsCodes.put(phone + "|" + type, code);
        store.lastSms.put(phone, code);
        return null;
    }

    private boolean codeMatches(String phone, String type, String code) {
        String sent = store.smsCodes.get(phone + "|" + (type == null ? "" : type));
        if (sent == null && (type == null || type.isEmpty())) {
            sent = store.lastSms.get(phone);
        }
        return sent != null && sent.equals(code);
    }

    private JsonElement smsVerify(Request r) {
        String phone = r.need("phone");
        String type = r.str("type", "");
        String code = r.need("smsCode");
        if (!codeMatches(phone, type, code)) {
            throw new ApiError(ApiError.SMS_CODE, "验证码错误");
        }
        store.verifiedSms.add(phone);
        return null;
    }

    private static String md5IfPlain(String passwd) {
        return passwd.matches("[0-9a-fA-F]{32}") ? passwd.toLowerCase() : Store.md5(passwd);
    }

    private JsonElement register(Request r) {
        String phone = r.has("phone") ? r.str("phone") : r.has("mobilePhone") ? r.str("mobilePhone") : r.need("account");
        String passwd = r.need("passwd");
        if (!isPhone(phone)) {
            throw new ApiError(ApiError.PARAM, "手机号格式错误");
        }
        if (store.userByPhone(phone) != null) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "该手机号已注册");
        }
        String code = r.has("smsCode") ? r.str("smsCode") : r.str("code");
        boolean verified = code != null ? codeMatches(phone, r.str("type", "50"), code)
                || code.equals(store.lastSms.get(phone)) : store.verifiedSms.contains(phone);
        if (!verified) {
            throw new ApiError(ApiError.SMS_CODE, "验证码错误");
        }
        store.verifiedSms.remove(phone);
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.userNo = "U" + (10000 + u.id);
        u.account = phone;
        u.passwdMd5 = md5IfPlain(passwd);
        u.nickName = "用户" + phone.substring(7);
        u.userName = u.nickName;
        u.contactMobile = phone;
        u.token = store.newToken();
        store.users.put(u.id, u);
        store.notify(u.id, "", "", "欢迎", "注册成功，欢迎你，" + u.nickName);
        return userJson(u);
    }

    private JsonElement passwdSet(Request r) {
        String phone = r.need("mobilePhone");
        String passwd = r.need("passwd");
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!store.verifiedSms.remove(phone)) {
            throw new ApiError(ApiError.SMS_CODE, "请先验证手机验证码");
        }
        u.passwdMd5 = md5IfPlain(passwd);
        u.token = null;
        return null;
    }

    private JsonElement passwdUpdate(Request r) {
        Store.User u = me(r);
        String old = r.need("oldpwd");
        String passwd = r.need("passwd");
        if (!u.passwdMd5.equalsIgnoreCase(old)) {
            throw new ApiError(ApiError.PASSWORD, "原密码错误");
        }
        u.passwdMd5 = md5IfPlain(passwd);
        return null;
    }

    private JsonElement modifyUser(Request r) {
        Store.User u = me(r);
        if (r.has("userName")) {
            u.userName = r.str("userName");
        }
        if (r.has("nickName")) {
            u.nickName = r.str("nickName");
        }
        if (r.has("iconUrl")) {
            u.iconUrl = r.str("iconUrl");
        }
        if (r.has("detailAddress")) {
            u.detailAddress = r.str("detailAddress");
        }
        if (r.has("sex")) {
            u.sex = r.str("sex");
        }
        if (r.has("wechatNo")) {
            u.wechatNo = r.str("wechatNo");
        }
        if (r.has("contactMobile")) {
            u.contactMobile = r.str("contactMobile");
        }
        if (r.has("provinceNo")) {
            u.provinceNo = r.str("provinceNo");
            u.provinceName = store.areaName(u.provinceNo);
        }
        if (r.has("cityNo")) {
            u.cityNo = r.str("cityNo");
            u.cityName = store.areaName(u.cityNo);
        }
        if (r.has("countyNo")) {
            u.countyNo = r.str("countyNo");
            u.countyName = store.areaName(u.countyNo);
        }
        if (r.has("labelStr")) {
            u.labels.clear();
            for (String l : r.str("labelStr").split("[,;|，\\s]+")) {
                if (!l.isEmpty()) {
                    u.labels.add(l);
                }
            }
        }
        return userJson(u);
    }

    private JsonElement updateIcon(Request r) {
        Store.User u = me(r);
        u.iconUrl = r.need("iconUrl");
        return new JsonPrimitive(u.iconUrl);
    }

    /** Multipart "file" with query extras tokenId, appType, type; answers the picture's URL. */
    private JsonElement upload(Request r) {
        me(r);
        Request.Part file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(ApiError.PARAM, "缺少文件");
        }
        String name = file.fileName == null ? "" : file.fileName.toLowerCase();
        String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpg";
        String type = file.contentType != null && file.contentType.startsWith("image/")
                ? file.contentType : "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
        return new JsonPrimitive(baseUrl + "images/" + store.putImage(ext, type, file.bytes));
    }

    // ---- delivery addresses ----

    private List<Store.Address> addressesOf(int userId) {
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address a : store.addresses.values()) {
            if (a.userId == userId) {
                list.add(a);
            }
        }
        list.sort((a, b) -> a.defaultFlag.compareTo(b.defaultFlag));
        return list;
    }

    JsonObject addressJson(Store.Address a, Store.User owner) {
        String province = store.areaName(a.provinceNo);
        String city = store.areaName(a.cityNo);
        String county = store.areaName(a.countyNo);
        return obj("id", String.valueOf(a.id), "memberNo", owner == null ? "" : owner.userNo,
                "consigneeName", a.consigneeName, "consigneePhone", a.consigneePhone,
                "provinceNo", a.provinceNo, "provinceName", province, "cityNo", a.cityNo,
                "cityName", city, "countyNo", a.countyNo, "countyName", county,
                "areaName", province + city + county, "detailAddress", a.detailAddress,
                "defaultFlag", a.defaultFlag, "postalCode", a.postalCode);
    }

    private JsonElement addressList(Request r) {
        Store.User u = me(r);
        JsonArray arr = new JsonArray();
        for (Store.Address a : addressesOf(u.id)) {
            arr.add(addressJson(a, u));
        }
        JsonObject o = new JsonObject();
        o.add("list", arr);
        o.addProperty("totalCount", arr.size());
        return o;
    }

    private void fillAddress(Store.Address a, Request r) {
        a.consigneeName = r.need("consigneeName");
        a.consigneePhone = r.need("consigneePhone");
        a.provinceNo = r.need("provinceNo");
        a.cityNo = r.need("cityNo");
        a.countyNo = r.str("countyNo", "");
        a.detailAddress = r.need("detailAddress");
        if (r.has("postalCode")) {
            a.postalCode = r.str("postalCode");
        }
        if (!isPhone(a.consigneePhone)) {
            throw new ApiError(ApiError.PARAM, "收货人手机号格式错误");
        }
    }

    /** Keeps exactly one default ("0") among a user's addresses, preferring the given one. */
    private void settleDefault(int userId, Store.Address preferred) {
        List<Store.Address> list = addressesOf(userId);
        if (list.isEmpty()) {
            return;
        }
        Store.Address keep = preferred;
        if (keep == null) {
            for (Store.Address a : list) {
                if ("0".equals(a.defaultFlag)) {
                    keep = a;
                    break;
                }
            }
        }
        if (keep == null) {
            keep = list.get(0);
        }
        for (Store.Address a : list) {
            a.defaultFlag = a == keep ? "0" : "1";
        }
    }

    private JsonElement addressAdd(Request r) {
        Store.User u = me(r);
        Store.Address a = new Store.Address();
        a.id = store.nextId();
        a.userId = u.id;
        fillAddress(a, r);
        boolean first = addressesOf(u.id).isEmpty();
        store.addresses.put(a.id, a);
        settleDefault(u.id, first || "0".equals(r.str("defaultFlag")) ? a : null);
        return new JsonPrimitive(a.id);
    }

    private Store.Address ownAddress(Request r, Store.User u) {
        Store.Address a = store.addresses.get(r.needInt("id"));
        if (a == null || a.userId != u.id) {
            throw new ApiError(ApiError.NOT_FOUND, "地址不存在");
        }
        return a;
    }

    private JsonElement addressUpdate(Request r) {
        Store.User u = me(r);
        Store.Address a = ownAddress(r, u);
        fillAddress(a, r);
        String flag = r.str("defaultFlag");
        if ("0".equals(flag)) {
            settleDefault(u.id, a);
        } else if ("1".equals(flag) && "0".equals(a.defaultFlag)) {
            // giving up the default passes it to another address, if there is one
            a.defaultFlag = "1";
            Store.Address other = null;
            for (Store.Address b : addressesOf(u.id)) {
                if (b != a) {
                    other = b;
                    break;
                }
            }
            settleDefault(u.id, other == null ? a : other);
        }
        return new JsonPrimitive(a.id);
    }

    private JsonElement addressDelete(Request r) {
        Store.User u = me(r);
        Store.Address a = ownAddress(r, u);
        store.addresses.remove(a.id);
        settleDefault(u.id, null);
        return new JsonPrimitive(a.id);
    }

    // ---- messages and notices ----

    private JsonElement messageMain(Request r) {
        Store.User u = me(r);
        int praise = 0;
        for (Store.Praise p : store.praises) {
            Store.Note n = store.notes.get(p.noteId);
            if (n != null && !n.deleted && n.userId == u.id && p.userId != u.id) {
                praise++;
            }
        }
        int comment = 0;
        for (Store.Reply rep : store.replies) {
            Store.Note n = store.notes.get(rep.noteId);
            if (n != null && !n.deleted && n.userId == u.id && rep.userId != u.id) {
                comment++;
            }
        }
        int fans = 0;
        for (int[] f : store.follows) {
            if (f[1] == u.id) {
                fans++;
            }
        }
        int unread = 0;
        for (Store.Notice n : store.notices) {
            if (n.userId == u.id && "1".equals(n.readStatus)) {
                unread++;
            }
        }
        return obj("praiseNum", String.valueOf(praise), "commentNum", String.valueOf(comment),
                "fansNum", String.valueOf(fans), "noticeStationNum", unread, "chatNum", "0");
    }

    private JsonElement noticeList(Request r) {
        Store.User u = me(r);
        List<Store.Notice> list = new ArrayList<>();
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (n.userId == u.id) {
                list.add(n);
            }
        }
        return pageOf(list, r, "list", n -> obj("id", String.valueOf(n.id),
                "businessType", n.businessType, "businessNo", n.businessNo, "infoType", n.infoType,
                "infoTitle", n.infoTitle, "infoContent", n.infoContent, "readStatus", n.readStatus,
                "failTime", "", "listPic", n.listPic, "createDate", n.createDate,
                "sendTime", n.createDate));
    }

    private JsonElement noticeRead(Request r) {
        Store.User u = me(r);
        int id = r.needInt("id");
        for (Store.Notice n : store.notices) {
            if (n.id == id && n.userId == u.id) {
                n.readStatus = "0";
                return new JsonPrimitive(n.id);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
    }

    // ---- customer-service chat: one conversation per user, its chatId the user's id ----

    /** Sender id of customer service's lines; the user's own carry the user's id. */
    static final String SERVICE_SENDER = "service";

    private static Store.User chatOwner(Request r) {
        Store.User u = me(r);
        if (!String.valueOf(u.id).equals(r.need("chatId"))) {
            throw new ApiError(ApiError.NO_RIGHT, "只能查看自己的会话");
        }
        return u;
    }

    /** A page of the conversation, latest first; lastId asks for the lines older than that one. */
    private JsonElement chatList(Request r) {
        Store.User u = chatOwner(r);
        int before = r.has("lastId") ? r.integer("lastId", 0) : Integer.MAX_VALUE;
        JsonArray page = new JsonArray();
        for (int i = store.chatMessages.size() - 1; i >= 0 && page.size() < r.pageSize(); i--) {
            Store.ChatMessage m = store.chatMessages.get(i);
            if (m.userId == u.id && m.id < before) {
                page.add(obj("id", m.id, "senderId", m.senderId, "content", m.content));
            }
        }
        return page;
    }

    /** The user's line, stored and answered as stored. */
    private JsonElement chatSend(Request r) {
        Store.User u = chatOwner(r);
        Store.ChatMessage m = addChatMessage(u.id, String.valueOf(u.id), r.need("content"));
        return obj("id", m.id, "senderId", m.senderId, "content", m.content);
    }

    Store.ChatMessage addChatMessage(int userId, String senderId, String content) {
        Store.ChatMessage m = new Store.ChatMessage();
        m.id = store.nextId();
        m.userId = userId;
        m.senderId = senderId;
        m.content = content;
        store.chatMessages.add(m);
        return m;
    }

    // ---- system ----

    private JsonElement properties(Request r) {
        String name = r.str("propName");
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, String> e : store.properties.entrySet()) {
            if (name == null || name.isEmpty() || name.equals(e.getKey())) {
                arr.add(obj("propName", e.getKey(), "propValue", e.getValue()));
            }
        }
        return arr;
    }

    private JsonObject areaJson(Store.Area a, int sort) {
        JsonArray sub = new JsonArray();
        int i = 0;
        for (Store.Area s : a.sub) {
            sub.add(areaJson(s, ++i));
        }
        return obj("id", a.id, "parentId", a.parentId, "name", a.name, "no", String.valueOf(a.id),
                "sort", String.valueOf(sort), "type", a.type, "subData", sub);
    }

    private JsonElement areaList(Request r) {
        JsonArray arr = new JsonArray();
        int i = 0;
        for (Store.Area a : store.areas) {
            arr.add(areaJson(a, ++i));
        }
        return obj("version", store.areaVersion, "list", arr);
    }

    private JsonElement version(Request r) {
        int current = r.integer("versionNo", 0);
        return obj("update", current < store.latestVersionNo, "versionCode", store.latestVersionNo,
                "version", store.latestVersionName, "versionInfo", "版本 " + store.latestVersionName,
                "enforceFlag", current < store.minVersionNo ? "1" : "0",
                "downUrl", baseUrl + "download/" + store.packageName(),
                "tarSize", store.packageBytes().length);
    }

    private JsonElement appError(Request r) {
        JsonArray logs = r.array("logList");
        for (JsonElement e : logs) {
            store.appErrors.add(e.toString());
        }
        return new JsonPrimitive(logs.size());
    }

    private JsonElement feedback(Request r) {
        String content = r.need("content");
        store.feedbacks.add((r.user == null ? "" : r.user.account + ": ") + content
                + (r.has("contact") ? " (" + r.str("contact") + ")" : ""));
        return new JsonPrimitive(store.feedbacks.size());
    }
}
