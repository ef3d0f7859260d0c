package com.torridex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.torridex.stubserver.Api.me;
import static com.torridex.stubserver.Api.obj;
import static com.torridex.stubserver.Api.pageOf;

/**
 * Notes, replies, praise, favorites, follows, personal zones, recommendations and share links.
 */
final class NoteApi {

    /** What share/add and the share page call each object type. */
    static final int SHARE_GOODS = 0;
    static final int SHARE_USER_NOTES = 2;
    static final int SHARE_NOTE = 3;
    static final int SHARE_CHANNEL = 6;

    private final Api api;
    private final Store store;

    NoteApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register(Map<String, Api.Handler> routes) {
        routes.put("note/list", r -> notesPage(r, visibleNotes(n -> true)));
        routes.put("note/listByAttention", r -> {
            Store.User u = me(r);
            return notesPage(r, visibleNotes(n -> u.following.contains(n.userId)));
        });
        routes.put("note/listByUser", r -> {
            int userId = r.needInt("userId");
            return notesPage(r, visibleNotes(n -> n.userId == userId));
        });
        routes.put("note/listByPraise", this::listByPraise);
        routes.put("note/info", this::noteInfo);
        routes.put("note/detail", this::noteForEdit);
        routes.put("note/add", this::addNote);
        routes.put("note/update", this::updateNote);
        routes.put("note/delete", this::deleteNote);
        routes.put("note/praise/add", this::praise);
        routes.put("note/favorite/add", this::favorite);
        routes.put("note/reply/list", this::replyList);
        routes.put("note/reply/add", this::addReply);
        routes.put("note/reply/new/list", this::newReplies);
        routes.put("note/user/search", this::search);
        routes.put("space/my", r -> zone(me(r), me(r)));
        routes.put("space/he", r -> zone(user(r.needInt("userId")), me(r)));
        routes.put("space/note/pic/list", this::picList);
        routes.put("fans/add", this::follow);
        routes.put("user/recommend/list", this::recommend);
        routes.put("share/add", this::share);
    }

    // ---- JSON of notes ----

    private Store.User user(int id) {
        Store.User u = store.users.get(id);
        if (u == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private String name(int userId) {
        Store.User u = store.users.get(userId);
        return u == null ? "" : u.nickName;
    }

    private List<Store.Reply> repliesOf(int noteId) {
        List<Store.Reply> list = new ArrayList<>();
        for (Store.Reply rep : store.replies) {
            if (rep.noteId == noteId) {
                list.add(rep);
            }
        }
        return list;
    }

    JsonObject replyJson(Store.Reply rep) {
        Store.User u = store.users.get(rep.userId);
        return obj("id", String.valueOf(rep.id), "noteId", String.valueOf(rep.noteId),
                "iconUrl", u == null ? "" : u.iconUrl,
                "replyId", rep.replyId == null ? "" : String.valueOf(rep.replyId),
                "userId", rep.userId, "userName", name(rep.userId), "replyContent", rep.content,
                "replyUserId", rep.replyUserId == null ? "" : String.valueOf(rep.replyUserId),
                "replyUserName", rep.replyUserId == null ? "" : name(rep.replyUserId),
                "replyTime", rep.replyTime);
    }

    JsonObject labelJson(Store.Label l, int noteId) {
        return obj("id", String.valueOf(l.id), "noteId", String.valueOf(noteId), "goodsNo", l.goodsNo,
                "merchantNo", l.merchantNo, "brandNo", l.brandNo, "labelType", l.labelType,
                "labelName", l.labelName, "shareCode", "", "shareUrl", "",
                "positionTop", l.positionTop, "positionLeft", l.positionLeft,
                "orientation", l.orientation);
    }

    /** A note as the Notes entity reads it, seen by viewer (praiseType/favoriteType/attentionType). */
    JsonObject noteJson(Store.Note n, Store.User viewer) {
        Store.User author = store.users.get(n.userId);
        List<Store.Reply> replies = repliesOf(n.id);
        JsonArray replyList = new JsonArray();
        // the latest three replies travel with the note
        for (int i = Math.max(0, replies.size() - 3); i < replies.size(); i++) {
            replyList.add(replyJson(replies.get(i)));
        }
        JsonArray labels = new JsonArray();
        for (Store.Label l : n.labels) {
            labels.add(labelJson(l, n.id));
        }
        boolean praised = viewer != null && n.praisedBy.contains(viewer.id);
        boolean favored = viewer != null && n.favoredBy.contains(viewer.id);
        boolean following = viewer != null && viewer.following.contains(n.userId);
        return obj("id", n.id, "userId", n.userId, "userName", author == null ? "" : author.nickName,
                "iconUrl", author == null ? "" : author.iconUrl, "address", n.address,
                "praiseNum", n.praisedBy.size(), "praiseType", praised ? "1" : "0",
                "favoriteNum", n.favoredBy.size(), "favoriteType", favored ? "1" : "0",
                "content", n.content, "commentNum", String.valueOf(replies.size()),
                "smallImage", n.imageUrl, "imageUrl", n.imageUrl,
                "attentionType", following ? "1" : "0", "createTime", n.createTime,
                "replyList", replyList, "labelList", labels);
    }

    private List<Store.Note> visibleNotes(java.util.function.Predicate<Store.Note> filter) {
        List<Store.Note> list = new ArrayList<>();
        for (Store.Note n : store.notes.values()) {
            if (!n.deleted && filter.test(n)) {
                list.add(0, n);   // newest first
            }
        }
        return list;
    }

    private JsonElement notesPage(Request r, List<Store.Note> list) {
        Store.User viewer = r.user;
        JsonObject page = pageOf(list, r, "list", n -> noteJson(n, viewer));
        page.addProperty("totalCount", String.valueOf(list.size()));
        page.addProperty("readIconUrl", viewer == null ? "" : viewer.iconUrl);
        return page;
    }

    /** type 1 praised, 2 favorited, anything else both, by the caller. */
    private JsonElement listByPraise(Request r) {
        Store.User u = me(r);
        int type = r.integer("type", 0);
        return notesPage(r, visibleNotes(n -> type == 1 ? n.praisedBy.contains(u.id)
                : type == 2 ? n.favoredBy.contains(u.id)
                : n.praisedBy.contains(u.id) || n.favoredBy.contains(u.id)));
    }

    private Store.Note liveNote(int id) {
        Store.Note n = store.notes.get(id);
        if (n == null || n.deleted) {
            throw new ApiError(ApiError.NOT_FOUND, "您访问的内容已失效或已被删除！");
        }
        return n;
    }

    private Store.Note ownNote(Request r, Store.User u) {
        Store.Note n = liveNote(r.needInt("noteId"));
        if (n.userId != u.id) {
            throw new ApiError(ApiError.NO_RIGHT, "只能修改自己的笔记");
        }
        return n;
    }

    private JsonElement noteInfo(Request r) {
        return noteJson(liveNote(r.needInt("noteId")), r.user);
    }

    /** capi//note/detail: the note for editing, each label with its pictures as picList. */
    private JsonElement noteForEdit(Request r) {
        Store.Note n = ownNote(r, me(r));
        JsonArray labels = new JsonArray();
        for (Store.Label l : n.labels) {
            JsonObject o = labelJson(l, n.id);
            JsonArray pics = new JsonArray();
            for (String url : l.imageUrls.split(";")) {
                if (!url.isEmpty()) {
                    pics.add(obj("imageUrl", url));
                }
            }
            o.add("picList", pics);
            labels.add(o);
        }
        return obj("id", String.valueOf(n.id), "content", n.content, "imageUrl", n.imageUrl,
                "labelList", labels);
    }

    /** Labels as HNoteEntity sends them (labelList JSON array). */
    private void readNote(Store.Note n, Request r) {
        n.content = r.str("content", "");
        n.imageUrl = r.need("imageUrl");
        n.labels.clear();
        for (JsonElement e : r.array("labelList")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            Store.Label l = new Store.Label();
            l.id = store.nextId();
            l.goodsNo = text(o, "goodsNo");
            l.merchantNo = text(o, "merchantNo");
            l.brandNo = text(o, "brandno").isEmpty() ? text(o, "brandNo") : text(o, "brandno");
            l.labelName = text(o, "labelName");
            l.labelType = text(o, "labelType").isEmpty() ? "3" : text(o, "labelType");
            l.positionTop = number(o, "positionTop");
            l.positionLeft = number(o, "positionLeft");
            l.orientation = (int) number(o, "orientation");
            l.imageUrls = text(o, "imageUrls");
            if (!l.goodsNo.isEmpty() && !store.goods.containsKey(l.goodsNo)) {
                throw new ApiError(ApiError.NOT_FOUND, "标签商品不存在");
            }
            n.labels.add(l);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement addNote(Request r) {
        Store.User u = me(r);
        Store.Note n = new Store.Note();
        n.id = store.nextId();
        n.userId = u.id;
        n.address = u.cityName;
        n.createTime = Store.now();
        readNote(n, r);
        store.notes.put(n.id, n);
        return new JsonPrimitive(n.id);
    }

    private JsonElement updateNote(Request r) {
        Store.Note n = ownNote(r, me(r));
        readNote(n, r);
        return new JsonPrimitive(n.id);
    }

    private JsonElement deleteNote(Request r) {
        Store.Note n = ownNote(r, me(r));
        n.deleted = true;
        return new JsonPrimitive(n.id);
    }

    /** praiseType "1" praises, "0" takes it back; answers the new count. */
    private JsonElement praise(Request r) {
        Store.User u = me(r);
        Store.Note n = liveNote(r.needInt("noteId"));
        if ("0".equals(r.need("praiseType"))) {
            store.unpraise(u.id, n.id);
        } else {
            store.praise(u.id, n.id);
        }
        return new JsonPrimitive(n.praisedBy.size());
    }

    private JsonElement favorite(Request r) {
        Store.User u = me(r);
        Store.Note n = liveNote(r.needInt("noteId"));
        if ("0".equals(r.need("favoriteType"))) {
            n.favoredBy.remove(u.id);
        } else {
            n.favoredBy.add(u.id);
        }
        return new JsonPrimitive(n.favoredBy.size());
    }

    private JsonElement replyList(Request r) {
        Store.Note n = liveNote(r.needInt("noteId"));
        List<Store.Reply> list = repliesOf(n.id);
        JsonObject page = pageOf(list, r, "list", this::replyJson);
        page.addProperty("totalCount", String.valueOf(list.size()));
        return page;
    }

    private JsonElement addReply(Request r) {
        Store.User u = me(r);
        Store.Note n = liveNote(r.needInt("noteId"));
        String content = r.need("replyContent").trim();
        if (content.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "评论内容不能为空");
        }
        Store.Reply rep = new Store.Reply();
        rep.id = store.nextId();
        rep.noteId = n.id;
        rep.userId = u.id;
        rep.content = content;
        rep.replyTime = Store.now();
        if (r.has("replyId")) {
            int target = r.integer("replyId", 0);
            for (Store.Reply other : store.replies) {
                if (other.id == target && other.noteId == n.id) {
                    rep.replyId = other.id;
                    rep.replyUserId = other.userId;
                }
            }
            if (rep.replyId == null) {
                throw new ApiError(ApiError.NOT_FOUND, "回复的评论不存在");
            }
        }
        store.replies.add(rep);
        return new JsonPrimitive(rep.id);
    }

    /** Replies others wrote on the caller's notes, newest first. */
    private JsonElement newReplies(Request r) {
        Store.User u = me(r);
        List<Store.Reply> list = new ArrayList<>();
        for (Store.Reply rep : store.replies) {
            Store.Note n = store.notes.get(rep.noteId);
            if (n != null && !n.deleted && n.userId == u.id && rep.userId != u.id) {
                list.add(0, rep);
            }
        }
        return pageOf(list, r, "list", rep -> {
            Store.User w = store.users.get(rep.userId);
            return obj("iconUrl", w == null ? "" : w.iconUrl, "userId", String.valueOf(rep.userId),
                    "noteId", String.valueOf(rep.noteId), "picUrl", store.notes.get(rep.noteId).imageUrl,
                    "replyContent", rep.content, "userName", name(rep.userId),
                    "replyTime", rep.replyTime);
        });
    }

    /** keyword over users (nick name or phone), or over goods names with type "1". */
    private JsonElement search(Request r) {
        Store.User viewer = r.user;
        String keyword = r.str("keyword", r.str("key", "")).trim();
        if ("1".equals(r.str("type"))) {
            List<Store.Goods> found = new ArrayList<>();
            for (Store.Goods g : store.goods.values()) {
                if (g.goodsName.contains(keyword)) {
                    found.add(g);
                }
            }
            return pageOf(found, r, "list", g -> obj("goodsNo", g.goodsNo, "goodsName", g.goodsName,
                    "merchantNo", g.merchantNo, "retailPrice", Api.money(g.priceCents),
                    "picUrl", g.windowImages.isEmpty() ? "" : g.windowImages.get(0)));
        }
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!keyword.isEmpty() && (u.nickName.contains(keyword) || u.account.contains(keyword))) {
                found.add(u);
            }
        }
        return pageOf(found, r, "list", u -> obj("userId", u.id, "userNo", u.userNo,
                "userName", u.nickName, "iconUrl", u.iconUrl,
                "attentionType", viewer != null && viewer.following.contains(u.id) ? "1" : "0"));
    }

    // ---- zones, follows, recommendations ----

    private JsonElement zone(Store.User u, Store.User viewer) {
        int notes = 0;
        int praisesAndFavorites = 0;
        for (Store.Note n : store.notes.values()) {
            if (!n.deleted && n.userId == u.id) {
                notes++;
                praisesAndFavorites += n.praisedBy.size() + n.favoredBy.size();
            }
        }
        int fans = 0;
        for (int[] f : store.follows) {
            if (f[1] == u.id) {
                fans++;
            }
        }
        int cart = 0;
        for (Store.CartItem c : store.cart) {
            if (c.userId == u.id) {
                cart += c.quantity;
            }
        }
        int orders = 0;
        for (Store.Order o : store.orders.values()) {
            if (o.userId == u.id) {
                orders++;
            }
        }
        boolean self = viewer.id == u.id;
        JsonArray labels = new JsonArray();
        for (String l : u.labels) {
            labels.add(obj("labelName", l));
        }
        return obj("userId", u.id, "userNo", u.userNo, "userName", u.nickName,
                "iconUrl", u.iconUrl, "userType", u.userType, "sex", u.sex,
                "address", u.provinceName + u.cityName, "attentionNum", u.following.size(),
                "fansNum", fans, "notesNum", notes, "pfNum", praisesAndFavorites,
                "attentionType", viewer.following.contains(u.id) ? 1 : 0,
                "cartNum", self ? cart : 0, "orderNum", self ? orders : 0,
                "integral", self ? u.integral : 0, "labelList", labels);
    }

    private JsonElement picList(Request r) {
        me(r);
        int userId = r.needInt("userId");
        List<Store.Note> list = visibleNotes(n -> n.userId == userId);
        return pageOf(list, r, "list", n -> obj("noteId", n.id, "notePic", n.imageUrl));
    }

    /** userId may be a comma list; attentionType "1" follows, "0" unfollows. */
    private JsonElement follow(Request r) {
        Store.User u = me(r);
        String type = r.need("attentionType");
        int done = 0;
        for (String id : r.need("userId").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int target;
            try {
                target = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.PARAM, "参数错误userId");
            }
            user(target);
            if (target == u.id) {
                throw new ApiError(ApiError.PARAM, "不能关注自己");
            }
            if ("0".equals(type)) {
                store.unfollow(u.id, target);
            } else {
                store.follow(u.id, target);
            }
            done++;
        }
        return new JsonPrimitive(done);
    }

    /** Users the caller does not follow yet, with their note pictures and labels. */
    private JsonElement recommend(Request r) {
        Store.User me = me(r);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.id != me.id && "1".equals(u.status) && !me.following.contains(u.id)) {
                list.add(u);
            }
        }
        JsonObject page = pageOf(list, r, "list", u -> {
            StringBuilder pics = new StringBuilder();
            for (Store.Note n : visibleNotes(n -> n.userId == u.id)) {
                if (pics.length() > 0) {
                    pics.append(',');
                }
                pics.append(n.imageUrl);
            }
            return obj("id", u.id, "userName", u.nickName, "iconUrl", u.iconUrl,
                    "imageUrl", pics.toString(), "label", String.join(",", u.labels));
        });
        page.addProperty("totalCount", String.valueOf(list.size()));
        return page;
    }

    // ---- share ----

    /**
     * Makes a share code for the object and answers the page address that shows it; the mall
     * home (channel -1, the app's own first mall tab) is answered with the mall home page.
     */
    private JsonElement share(Request r) {
        Store.User u = me(r);
        int type = r.integer("shareType", -1);
        String objId = r.need("objId");
        if (type == SHARE_CHANNEL && "-1".equals(objId)) {
            return new JsonPrimitive(api.baseUrl + "h5/shopping.html?channelid=");
        }
        if (!shareTargetExists(type, objId)) {
            throw new ApiError(ApiError.NOT_FOUND, "分享的内容不存在");
        }
        Store.Share s = new Store.Share();
        s.shareCode = "SC" + store.nextId();
        s.shareType = type;
        s.objId = objId;
        s.userId = u.id;
        store.shares.put(s.shareCode, s);
        return new JsonPrimitive(api.baseUrl + "h5/share.html?shareCode=" + s.shareCode);
    }

    private boolean shareTargetExists(int type, String objId) {
        try {
            switch (type) {
                case SHARE_GOODS:
                    return store.goods.containsKey(objId);
                case SHARE_NOTE:
                    Store.Note n = store.notes.get(Integer.parseInt(objId));
                    return n != null && !n.deleted;
                case SHARE_CHANNEL:
                    for (Store.Channel c : store.channels) {
                        if (String.valueOf(c.id).equals(objId)) {
                            return true;
                        }
                    }
                    return false;
                default:
                    // user zones and users' note lists
                    return store.users.containsKey(Integer.parseInt(objId));
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
