package com.torridex.stubserver;

import java.util.Map;

/**
 * The web pages the app opens in its WebView (GetURL: about.html, scoreShow.html,
 * shopping.html, channel.html, fans.html, concerns.html, newPraise.html, newComment.html,
 * share.html, download.html), in plainest HTML built from the store.
 */
final class Pages {

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    /** The page's HTML, or null for an unknown page. */
    String render(String name, Map<String, String> q) {
        switch (name) {
            case "about.html":
                return page("关于我们", "<p>小店：笔记与好物。</p><p>当前版本 " + esc(store.latestVersionName) + "</p>");
            case "scoreShow.html":
                return page("积分说明", "<p>100 积分可抵 1 元，每笔订单最多抵扣一半金额。</p>"
                        + "<p>取消未付款订单时，已用积分退回。</p>");
            case "shopping.html":
            case "channel.html":
                return channel(q.get("channelid"));
            case "fans.html":
                return people(q.get("userId"), true);
            case "concerns.html":
                return people(q.get("userId"), false);
            case "newPraise.html":
                return page("新的赞", "<p>共 " + store.praises.size() + " 个赞</p>");
            case "newComment.html":
                return page("新的评论", "<p>共 " + store.replies.size() + " 条评论</p>");
            case "share.html":
                return share(q.get("shareCode"));
            case "download.html":
                return page("下载", "<p>最新版本 " + esc(store.latestVersionName) + "</p><p><a href=\"../download/"
                        + esc(store.packageName()) + "\">下载安装包</a></p>");
            default:
                return null;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private String goodsItem(Store.Goods g) {
        return "<li><img src=\"" + esc(g.windowImages.isEmpty() ? "" : g.windowImages.get(0))
                + "\" width=\"64\"> " + esc(g.goodsName) + " ￥" + Api.money(g.priceCents) + "</li>";
    }

    /** No or an unknown channel id lists every goods. */
    private String channel(String id) {
        StringBuilder sb = new StringBuilder("<ul>");
        String title = "商城";
        Store.Channel chosen = null;
        for (Store.Channel c : store.channels) {
            if (String.valueOf(c.id).equals(id)) {
                chosen = c;
            }
        }
        if (chosen != null) {
            title = chosen.specialName;
            for (String no : chosen.goodsNos) {
                sb.append(goodsItem(store.goods.get(no)));
            }
        } else {
            for (Store.Goods g : store.goods.values()) {
                sb.append(goodsItem(g));
            }
        }
        return page(title, sb.append("</ul>").toString());
    }

    private String people(String userId, boolean fans) {
        int id;
        try {
            id = Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return page(fans ? "粉丝" : "关注", "<p>用户不存在</p>");
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (int[] f : store.follows) {
            int other = fans ? (f[1] == id ? f[0] : -1) : (f[0] == id ? f[1] : -1);
            Store.User u = store.users.get(other);
            if (u != null) {
                sb.append("<li>").append(esc(u.nickName)).append("</li>");
            }
        }
        return page(fans ? "粉丝" : "关注", sb.append("</ul>").toString());
    }

    private String share(String code) {
        Store.Share s = code == null ? null : store.shares.get(code);
        if (s == null) {
            return page("分享", "<p>分享的内容不存在</p>");
        }
        switch (s.shareType) {
            case NoteApi.SHARE_GOODS: {
                Store.Goods g = store.goods.get(s.objId);
                return page(g.goodsName, "<ul>" + goodsItem(g) + "</ul>");
            }
            case NoteApi.SHARE_NOTE: {
                Store.Note n = store.notes.get(Integer.parseInt(s.objId));
                return page("笔记", n == null || n.deleted ? "<p>内容已删除</p>"
                        : "<img src=\"" + esc(n.imageUrl) + "\" width=\"200\"><p>" + esc(n.content) + "</p>");
            }
            case NoteApi.SHARE_CHANNEL:
                return channel(s.objId);
            default: {
                Store.User u = store.users.get(Integer.parseInt(s.objId));
                return page(u.nickName, "<p>" + esc(u.nickName) + " 的空间</p>");
            }
        }
    }
}
