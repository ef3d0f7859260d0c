/*
 * Holds the stub backend's whole state in memory, as plain model classes in maps and lists keyed
 * by id or code, plus helpers that mint ids, dated codes, tokens, MD5 hex digests and timestamps.
 * seed() fills this state with a fixed area tree, four users, two merchants, three goods,
 * channels, notes, a reply, a praise, an address and two notices. Its pictures are one-colour
 * 64x64 PNGs built in memory and stored under images, each with the given base URL in front.
 * follow and praise add or remove a record in the time-ordered follows and praises lists only when
 * the user's or note's own set actually changed. Nothing is written to disk, so a new Store starts
 * empty, and nextId counts up from 1001 for each instance.
 */
package com.torridex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * In-memory state of the stub backend, with its seed. Every handler works on this state only;
 * all access goes through the server's lock (StubServer runs one call at a time).
 */
final class Store {

    // ---- model ----

    static final class User {
        int id;
        String userNo;
        String account;      // phone number used to log in
        String passwdMd5;
        String token;
        String nickName;
        String userName;
        String iconUrl = "";
        String sex = "1";
        String wechatNo = "";
        String contactMobile = "";
        String detailAddress = "";
        String provinceNo = "";
        String provinceName = "";
        String cityNo = "";
        String cityName = "";
        String countyNo = "";
        String countyName = "";
        String status = "1";     // "1" normal, anything else closed
        String userType = "1";
        List<String> labels = new ArrayList<>();
        long integral;           // points
        Set<Integer> following = new LinkedHashSet<>();
    }

    static final class Merchant {
        String merchantNo;
        String merchantName;
        List<Template> templates = new ArrayList<>();
    }

    static final class Template {
        String templateId;
        String templateName;
        long feeCents;
    }

    static final class Sku {
        String skuNo;
        String skuName;
        int stock;
    }

    static final class Goods {
        String goodsNo;
        String goodsName;
        String merchantNo;
        long priceCents;
        String color;
        String details;
        String goodsStatus = "2";     // "2" on sale, as the app reads it
        List<String> windowImages = new ArrayList<>();
        List<String> referImages = new ArrayList<>();
        List<String> objectiveImages = new ArrayList<>();
        Map<String, String> attrs = new LinkedHashMap<>();
        List<Sku> skus = new ArrayList<>();

        Sku sku(String skuNo) {
            for (Sku s : skus) {
                if (s.skuNo.equals(skuNo)) {
                    return s;
                }
            }
            return null;
        }
    }

    static final class Channel {
        int id;
        String specialName;
        List<String> goodsNos = new ArrayList<>();
    }

    static final class Label {
        int id;
        String goodsNo = "";
        String merchantNo = "";
        String brandNo = "";
        String labelType = "3";
        String labelName = "";
        double positionTop;
        double positionLeft;
        int orientation = 1;
        String imageUrls = "";
    }

    static final class Note {
        int id;
        int userId;
        String content;
        String imageUrl;
        String address = "";
        String createTime;
        boolean deleted;
        List<Label> labels = new ArrayList<>();
        Set<Integer> praisedBy = new LinkedHashSet<>();
        Set<Integer> favoredBy = new LinkedHashSet<>();
    }

    static final class Reply {
        int id;
        int noteId;
        int userId;
        Integer replyId;          // the reply answered, if any
        Integer replyUserId;
        String content;
        String replyTime;
    }

    /** A line of a user's conversation with customer service. */
    static final class ChatMessage {
        int id;
        int userId;               // whose conversation
        String senderId;          // the user's id, or Api.SERVICE_SENDER
        String content;
    }

    static final class Praise {
        int userId;
        int noteId;
        String time;
    }

    static final class Notice {
        int id;
        int userId;
        String businessType = "";
        String businessNo = "";
        String infoType = "1";
        String infoTitle;
        String infoContent;
        String readStatus = "1";  // "1" unread (the list shows its dot), "0" read
        String createDate;
        String listPic = "";
    }

    static final class Address {
        int id;
        int userId;
        String consigneeName;
        String consigneePhone;
        String provinceNo;
        String cityNo;
        String countyNo;
        String detailAddress;
        String postalCode = "";
        String defaultFlag = "1"; // "0" is the default address, as the app reads it
    }

    static final class CartItem {
        int userId;
        String goodsNo;
        String skuNo;
        int quantity;
        String shareCode = "";
    }

    /** One goods line of a checkout or an order. */
    static final class Line {
        String goodsNo;
        String skuNo;
        String skuName;
        String goodsName;
        String color;
        String picUrl;
        long priceCents;
        int quantity;
    }

    /** What cart/confirm/get or cart/directBuy showed last; order/add turns it into orders. */
    static final class Checkout {
        int userId;
        boolean directBuy;
        Map<String, List<Line>> linesByMerchant = new LinkedHashMap<>();
        Map<String, String> templateByMerchant = new HashMap<>();
    }

    static final class Order {
        String orderCode;
        int userId;
        String merchantNo;
        List<Line> lines = new ArrayList<>();
        int status = 1;             // 1 unpaid, 2 paid, 3 delivered, 5 received, 0 cancelled, 6 refund
        int statusBeforeRefund;
        int refundStatus = -1;
        long goodsCents;
        long feeCents;
        long integralCents;
        long useIntegralNum;
        String templateName = "";
        Address address;
        String createTime;
        String paymentTime = "";
        String deliveryTime = "";
        String receiveTime = "";
        String cancelTime = "";
        String tradeNo;
        String logisticName = "";
        String logisticCode = "";
        String logisticTrackNo = "";
        List<String[]> traces = new ArrayList<>();   // {time, station}
        String refundNo = "";

        long payCents() {
            return goodsCents + feeCents - integralCents;
        }

        int quantity() {
            int q = 0;
            for (Line l : lines) {
                q += l.quantity;
            }
            return q;
        }
    }

    static final class Trade {
        String tradeNo;
        int userId;
        List<String> orderCodes = new ArrayList<>();
        long totalCents;
        boolean paid;
        String payMethod = "";
    }

    static final class Refund {
        String refundNo;
        String orderCode;
        int userId;
        int refundType;
        int refundReason;
        int goodsStatus;
        long refundCents;
        String remark = "";
        String pics = "";
        int refundStatus = 0;       // 0 waiting for the seller, 6 cancelled by the buyer
        boolean statusChanged;
        String createTime;
    }

    static final class Share {
        String shareCode;
        int shareType;
        String objId;
        int userId;
    }

    static final class Area {
        int id;
        int parentId;
        String name;
        String type;               // "2" province, "3" city, "4" county
        List<Area> sub = new ArrayList<>();
    }

    static final class Image {
        String contentType;
        byte[] bytes;
    }

    // ---- state ----

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<Channel> channels = new ArrayList<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final List<Reply> replies = new ArrayList<>();
    final List<Praise> praises = new ArrayList<>();
    final List<ChatMessage> chatMessages = new ArrayList<>();   // oldest first
    final List<int[]> follows = new ArrayList<>();     // {follower, followed} in time order
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final List<CartItem> cart = new ArrayList<>();
    final Map<Integer, Checkout> checkouts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final Map<String, Refund> refunds = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<Area> areas = new ArrayList<>();
    String areaVersion = "3";
    final Map<String, String> properties = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();        // phone|type -> code
    final Map<String, String> lastSms = new HashMap<>();         // phone -> code
    final Set<String> verifiedSms = new HashSet<>();   // phone|type verified
    final List<String> appErrors = new ArrayList<>();
    final List<String> feedbacks = new ArrayList<>();
    int minVersionNo = 0;
    int latestVersionNo = 1;
    String latestVersionName = "1.0";

    private int nextId = 1000;
    private final Random random = new Random();

    int nextId() {
        return ++nextId;
    }

    String nextCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.account.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Area area(int id) {
        return findArea(areas, id);
    }

    private Area findArea(List<Area> list, int id) {
        for (Area a : list) {
            if (a.id == id) {
                return a;
            }
            Area f = findArea(a.sub, id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    String areaName(String no) {
        try {
            Area a = area(Integer.parseInt(no));
            return a == null ? "" : a.name;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    void notify(int userId, String businessType, String businessNo, String title, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.userId = userId;
        n.businessType = businessType;
        n.businessNo = businessNo;
        n.infoTitle = title;
        n.infoContent = content;
        n.createDate = now();
        notices.add(n);
    }

    /** Stores a picture and returns its name under images/. */
    String putImage(String ext, String contentType, byte[] bytes) {
        String name = "img" + nextId() + "." + ext;
        Image img = new Image();
        img.contentType = contentType;
        img.bytes = bytes;
        images.put(name, img);
        return name;
    }

    /** A 64x64 PNG of one colour, written by hand (no AWT needed). */
    private String seedImage(int rgb) {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;   // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[]{8, 2, 0, 0, 0});   // 8 bit, RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return putImage("png", "image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The installable package of the latest version (a zip naming its version). */
    byte[] packageBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((latestVersionNo + " " + latestVersionName).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    String packageName() {
        return "projectx-" + latestVersionName + ".apk";
    }

    // ---- seed ----

    /**
     * imageBase is the address images are served under (…/capi/images/); seed pictures are
     * stored as full URLs, as uploaded ones are.
     */
    void seed(String imageBase) {
        String[] pics = new String[8];
        int[] colors = {0xffa500, 0x00ffff, 0xffc0cb, 0x00ff00, 0xc0c0c0, 0xffff00, 0xff00ff, 0x0000ff};
        for (int i = 0; i < pics.length; i++) {
            pics[i] = imageBase + seedImage(colors[i]);
        }

        // areas, version "3"; types as the app's area tree reads them: 2 province, 3 city, 4 county
        Area bj = area(110000, 0, "北京市", "2");
        Area bjc = sub(bj, area(110100, 110000, "北京市", "3"));
        sub(bjc, area(110105, 110100, "朝阳区", "4"));
        sub(bjc, area(110108, 110100, "海淀区", "4"));
        Area sh = area(310000, 0, "上海市", "2");
        Area shc = sub(sh, area(310100, 310000, "上海市", "3"));
        sub(shc, area(310115, 310100, "浦东新区", "4"));
        sub(shc, area(310104, 310100, "徐汇区", "4"));
        Area gd = area(440000, 0, "广东省", "2");
        Area gz = sub(gd, area(440100, 440000, "广州市", "3"));
        sub(gz, area(440106, 440100, "天河区", "4"));
        sub(gz, area(440104, 440100, "越秀区", "4"));
        Area sz = sub(gd, area(440300, 440000, "深圳市", "3"));
        sub(sz, area(440305, 440300, "南山区", "4"));
        sub(sz, area(440304, 440300, "福田区", "4"));
        areas.add(bj);
        areas.add(sh);
        areas.add(gd);
        properties.put("area.data.version", areaVersion);

        // users: password "abc123" for all; user 4 is a closed account
        User u1 = user(1, "13800000001", "abc123", "小林", 2000);
        u1.sex = "1";
        u1.provinceNo = "440000";
        u1.provinceName = "广东省";
        u1.cityNo = "440100";
        u1.cityName = "广州市";
        u1.countyNo = "440106";
        u1.countyName = "天河区";
        u1.labels.add("摄影");
        u1.labels.add("手作");
        User u2 = user(2, "13800000002", "abc123", "阿青", 500);
        u2.iconUrl = pics[6];
        u2.labels.add("家居");
        User u3 = user(3, "13800000003", "abc123", "木木", 0);
        u3.labels.add("旅行");
        User u4 = user(4, "13800000004", "abc123", "停用用户", 0);
        u4.status = "0";
        follow(1, 2);
        follow(3, 1);

        // merchants with delivery templates
        Merchant m1 = merchant("M001", "林间小铺");
        template(m1, "T001", "普通快递", 1000);
        template(m1, "T002", "顺丰包邮", 0);
        Merchant m2 = merchant("M002", "青木家居");
        template(m2, "T003", "普通快递", 800);

        Goods g1 = goods("G1001", "手工陶瓷杯", "M001", 5900, "白色", pics[0]);
        sku(g1, "S1001A", "白色", 10);
        sku(g1, "S1001B", "青色", 5);
        g1.attrs.put("材质", "陶瓷");
        g1.attrs.put("容量", "300ml");
        g1.referImages.add(pics[1]);
        g1.referImages.add(pics[4]);
        Goods g2 = goods("G1002", "亚麻围巾", "M001", 12900, "米色", pics[2]);
        sku(g2, "S1002A", "米色", 3);
        sku(g2, "S1002B", "灰色", 0);
        g2.attrs.put("材质", "亚麻");
        Goods g3 = goods("G2001", "木质台灯", "M002", 19900, "原木色", pics[3]);
        sku(g3, "S2001A", "原木色", 8);
        g3.attrs.put("材质", "橡木");

        channel(1, "好物", "G1001", "G2001");
        channel(2, "家居", "G2001", "G1001");
        channel(3, "服饰", "G1002");

        Note n1 = note(1, 2, "新买的杯子，很喜欢", pics[0]);
        Label l1 = new Label();
        l1.id = nextId();
        l1.goodsNo = "G1001";
        l1.merchantNo = "M001";
        l1.labelType = "1";
        l1.labelName = "手工陶瓷杯";
        l1.positionTop = 0.4;
        l1.positionLeft = 0.3;
        l1.orientation = 1;
        l1.imageUrls = pics[0];
        n1.labels.add(l1);
        Note n2 = note(2, 3, "周末的台灯角落", pics[3]);
        Label l2 = new Label();
        l2.id = nextId();
        l2.labelName = "周末";
        l2.positionTop = 0.6;
        l2.positionLeft = 0.5;
        l2.orientation = 2;
        n2.labels.add(l2);
        note(3, 1, "第一条笔记", pics[4]);

        Reply r = new Reply();
        r.id = nextId();
        r.noteId = 1;
        r.userId = 3;
        r.content = "在哪里买的？";
        r.replyTime = now();
        replies.add(r);
        praise(3, 1);
        n1.favoredBy.add(1);

        Address a = new Address();
        a.id = nextId();
        a.userId = 1;
        a.consigneeName = "林小";
        a.consigneePhone = "13800000001";
        a.provinceNo = "440000";
        a.cityNo = "440100";
        a.countyNo = "440106";
        a.detailAddress = "天河路1号";
        a.postalCode = "510000";
        a.defaultFlag = "0";
        addresses.put(a.id, a);

        notify(1, "", "", "欢迎", "欢迎来到小店，先去逛逛吧");
        notify(1, "54", "G1001", "上新", "手工陶瓷杯上新了");
    }

    private Area area(int id, int parentId, String name, String type) {
        Area a = new Area();
        a.id = id;
        a.parentId = parentId;
        a.name = name;
        a.type = type;
        return a;
    }

    private Area sub(Area parent, Area child) {
        parent.sub.add(child);
        return child;
    }

    private User user(int id, String phone, String password, String nick, long integral) {
        User u = new User();
        u.id = id;
        u.userNo = "U" + (10000 + id);
        u.account = phone;
        u.passwdMd5 = md5(password);
        u.nickName = nick;
        u.userName = nick;
        u.contactMobile = phone;
        u.integral = integral;
        users.put(id, u);
        return u;
    }

    void follow(int follower, int followed) {
        User u = users.get(follower);
        if (u != null && u.following.add(followed)) {
            follows.add(new int[]{follower, followed});
        }
    }

    void unfollow(int follower, int followed) {
        User u = users.get(follower);
        if (u != null && u.following.remove(followed)) {
            follows.removeIf(f -> f[0] == follower && f[1] == followed);
        }
    }

    void praise(int userId, int noteId) {
        Note n = notes.get(noteId);
        if (n != null && n.praisedBy.add(userId)) {
            Praise p = new Praise();
            p.userId = userId;
            p.noteId = noteId;
            p.time = now();
            praises.add(p);
        }
    }

    void unpraise(int userId, int noteId) {
        Note n = notes.get(noteId);
        if (n != null && n.praisedBy.remove(userId)) {
            praises.removeIf(p -> p.userId == userId && p.noteId == noteId);
        }
    }

    private Merchant merchant(String no, String name) {
        Merchant m = new Merchant();
        m.merchantNo = no;
        m.merchantName = name;
        merchants.put(no, m);
        return m;
    }

    private void template(Merchant m, String id, String name, long feeCents) {
        Template t = new Template();
        t.templateId = id;
        t.templateName = name;
        t.feeCents = feeCents;
        m.templates.add(t);
    }

    private Goods goods(String no, String name, String merchantNo, long cents, String color, String pic) {
        Goods g = new Goods();
        g.goodsNo = no;
        g.goodsName = name;
        g.merchantNo = merchantNo;
        g.priceCents = cents;
        g.color = color;
        g.details = name + "，" + merchants.get(merchantNo).merchantName + "出品";
        g.windowImages.add(pic);
        g.objectiveImages.add(pic);
        goods.put(no, g);
        return g;
    }

    private void sku(Goods g, String no, String name, int stock) {
        Sku s = new Sku();
        s.skuNo = no;
        s.skuName = name;
        s.stock = stock;
        g.skus.add(s);
    }

    private void channel(int id, String name, String... goodsNos) {
        Channel c = new Channel();
        c.id = id;
        c.specialName = name;
        for (String g : goodsNos) {
            c.goodsNos.add(g);
        }
        channels.add(c);
    }

    private Note note(int id, int userId, String content, String pic) {
        Note n = new Note();
        n.id = id;
        n.userId = userId;
        n.content = content;
        n.imageUrl = pic;
        n.createTime = now();
        User u = users.get(userId);
        n.address = u.cityName;
        notes.put(id, n);
        return n;
    }
}
