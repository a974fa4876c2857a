package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The data tab's routes of the backend stand-in (data in data/information/): news tabs and lists,
 * news details with comments, community posts with replies and votes, circles, personal zones
 * (published, comments, collections, footprints), reports, and the match library groups. Likes,
 * collections, comments, posts, replies, votes and deletions change what it holds (state.json
 * keeps, per user, what they liked, collected and looked at).
 */
public class InformationRoutes implements Routes {
    private static final String P = "information";

    @Override
    public void register(BackendServer s) {
        s.get("-news/app/info/tabs", r -> s.data(P, "tabs"));
        s.get("-news/app/info/act/rule", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("leastMoney", "10");
            o.addProperty("ruleExplain", "Invite a friend: both of you get a reward once they sign up.");
            return o;
        });
        // news lists: categoryId "1" (headlines) takes every category; a video tab or list takes videos
        s.get("-news/app/info/hot/list", r -> {
            JsonObject o = s.object(P, "hot").deepCopy();
            JsonArray top = new JsonArray();
            JsonArray rest = new JsonArray();
            for (JsonElement e : published(s)) {
                (e.getAsJsonObject().get("top").getAsBoolean() ? top : rest).add(newsView(s, e, r.userId()));
            }
            o.add("newsTopBlocks", top);
            o.add("news", page(r, rest));
            return o;
        });
        s.get("-news/app/info/news/list", r -> page(r, newsOf(s, r, r.intParam("mediaType", 0) == 1)));
        s.get("-news/app/info/video/list", r -> page(r, newsOf(s, r, true)));
        s.get("-news/app/news/{id}", r -> {
            JsonObject news = BackendServer.find(s.array(P, "news"), "id", r.param("id"));
            if (news == null) throw new BackendServer.Reply(404, "This news item is not available", null);
            if (r.userId() != null) mark(s, "footprints", r.userId(), news.get("id").getAsString(), true);
            JsonObject o = new JsonObject();
            o.add("news", newsView(s, news, r.userId()));
            JsonArray related = new JsonArray();
            for (JsonElement e : published(s)) {
                if (e != news && related.size() < 3 && e.getAsJsonObject().get("categoryId").equals(news.get("categoryId"))) {
                    related.add(newsView(s, e, r.userId()));
                }
            }
            o.add("relatedNews", related);
            return o;
        });
        s.post("-news/app/news/like/{id}", r -> like(s, r, "news", "newsLikes", r.param("id")));
        s.post("-news/app/info/praise", r -> {
            String id = r.param("likeId");
            boolean news = BackendServer.find(s.array(P, "news"), "id", id) != null;
            like(s, r, news ? "news" : "comments", news ? "newsLikes" : "commentLikes", id);
            return ok();
        });
        s.post("-news/app/news/commentlike/{id}", r -> like(s, r, "comments", "commentLikes", r.param("id")));
        // comments of a news item, newest first or (orderField heat) most liked first
        s.get("-news/app/news/comments", r -> page(r, commentsOf(s, r.param("newsId"), "heat".equals(r.param("orderField")))));
        s.get("-news/app/info/comments", r -> page(r, commentsOf(s, r.param("listId"), false)));
        s.get("-news/app/news/soncomments", r -> {
            JsonObject o = new JsonObject();
            o.add("parent", BackendServer.find(s.array(P, "comments"), "id", r.param("commentId")));
            o.add("sonComments", page(r, new JsonArray()));
            return o;
        });
        s.post("-news/app/info/publish/comment", r -> {
            String uid = login(r);
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Reply(400, "The comment is empty", null);
            JsonObject news = BackendServer.find(s.array(P, "news"), "id", r.param("targetId"));
            if (news == null) throw new BackendServer.Reply(404, "This news item is not available", null);
            JsonObject author = author(s, uid);
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(5000 + s.array(P, "comments").size() + 1));
            c.addProperty("newsId", news.get("id").getAsString());
            c.addProperty("userId", uid);
            c.add("nickName", author.get("nickname"));
            c.add("headImgUrl", author.get("headImgUrl"));
            c.addProperty("content", content);
            c.addProperty("createdTime", now());
            c.addProperty("likeCount", 0);
            c.addProperty("sonNum", 0);
            s.array(P, "comments").add(c);
            news.addProperty("commentCount", news.get("commentCount").getAsInt() + 1);
            return c;
        });
        // collections of news and posts (whole body as the answer)
        s.post("-news/app/news/favorites/{id}", r -> mark(s, "newsFavorites", login(r), r.param("id"), true));
        s.post("-news/app/news/favorites/removeConcerns/{id}", r -> mark(s, "newsFavorites", login(r), r.param("id"), false));
        s.post("-news/app/post/favorites/{id}", r -> mark(s, "postFavorites", login(r), r.param("id"), true));
        s.post("-news/app/post/favorites/removeConcerns/{id}", r -> mark(s, "postFavorites", login(r), r.param("id"), false));
        s.get("-news/app/post/favorites/list", r -> page(r, marked(s, "posts", "postFavorites", login(r), r.userId())));
        s.get("-news/app/personal/collected/news", r -> page(r, marked(s, "news", "newsFavorites", login(r), r.userId())));
        s.get("-news/app/personal/footprint/list", r -> page(r, marked(s, "news", "footprints", login(r), r.userId())));
        s.get("-news/app/personal/footprints", r -> mark(s, "footprints", login(r), r.param("id"), false));
        // a user's zone
        s.get("-news/app/post/author/space/{id}", r -> personal(s, r.param("id")));
        s.get("-news/app/personal/personal/info", r -> personal(s, r.param("userId")));
        s.get("post/author/space/{id}", r -> personal(s, r.param("id")));
        s.get("-news/app/personal/published/news", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array(P, "news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("userId").getAsString().equals(r.param("userId"))
                        && (r.param("mediaType") == null || n.get("mediaType").getAsString().equals(r.param("mediaType")))) {
                    out.add(zoneRow(newsView(s, n, r.userId())));
                }
            }
            return page(r, out);
        });
        s.get("-news/app/personal/audit/news", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array(P, "news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("userId").getAsString().equals(r.param("userId")) && !"2".equals(n.get("reviewStatus").getAsString())) {
                    out.add(zoneRow(newsView(s, n, r.userId())));
                }
            }
            return page(r, out);
        });
        s.get("-news/app/personal/comments", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array(P, "comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(r.param("userId"))) {
                    JsonObject v = c.deepCopy();
                    v.add("commenId", c.get("id"));
                    v.add("createdDate", c.get("createdTime"));
                    JsonObject news = BackendServer.find(s.array(P, "news"), "id", c.get("newsId").getAsString());
                    v.add("title", news == null ? null : news.get("title"));
                    out.add(v);
                }
            }
            return page(r, out);
        });
        s.get("-news/app/personal/released/posts", r -> page(r, postsOf(s, r, "userId", r.param("userId"))));
        s.get("-news/app/personal/post/replies", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array(P, "replies")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(r.param("userId"))) out.add(replyView(s, e, r.userId()));
            }
            return page(r, out);
        });
        s.get("-news/app/personal/post/history", r -> page(r, marked(s, "posts", "footprints", login(r), r.userId())));
        s.get("-news/app/personal/post/collections", r -> page(r, marked(s, "posts", "postFavorites", login(r), r.userId())));
        s.post("-news/app/personal/reply/like", r -> like(s, r, "replies", "postLikes", r.param("replyId")));
        s.get("-news/app/personal/request/like", r -> like(s, r, "posts", "postLikes", r.param("postId")));
        // reports: the reasons, and a report is taken
        s.get("-news/app/personal/report/reasons", r -> s.data(P, "reasons"));
        s.get("-news/app/personal/report/author/reasons", r -> s.data(P, "reasons"));
        s.post("-news/app/personal/report/author", r -> ok());
        s.post("-news/app/personal/report/content", r -> ok());
        s.post("-news/app/personal/collect/news", r -> mark(s, "newsFavorites", login(r), r.param("id"), true));
        // community: lists, a post with its replies, writing
        s.get("-news/app/community/hot/posts", r -> page(r, postsOf(s, r, null, null)));
        s.get("-news/app/community/follow/posts", r -> {
            JsonArray out = new JsonArray();
            JsonArray follows = list(s, "follows", r.userId());
            for (JsonElement e : postsOf(s, r, null, null)) {
                if (follows.contains(e.getAsJsonObject().get("userId"))) out.add(e);
            }
            return page(r, out);
        });
        s.get("-news/app/community/recommend/posts", r -> {
            JsonObject o = new JsonObject();
            JsonArray best = new JsonArray();
            for (JsonElement e : s.array(P, "posts")) {
                JsonObject b = new JsonObject();
                b.add("id", e.getAsJsonObject().get("id"));
                b.add("content", e.getAsJsonObject().get("content"));
                b.add("circleId", e.getAsJsonObject().get("circleId"));
                b.add("circleName", e.getAsJsonObject().get("circleName"));
                best.add(b);
            }
            o.add("postRecommends", best);
            o.add("postAuthorRecommends", new JsonArray());
            return o;
        });
        s.get("-news/app/community/judge/user/freeze", r -> false);
        s.get("-news/app/community/user/ban/status", r -> new JsonObject());
        s.get("-news/app/community/block/history", r -> {
            JsonObject o = new JsonObject();
            o.add("page", page(r, new JsonArray()));
            return o;
        });
        s.get("-news/app/post/reply/v2", r -> replies(s, r));
        s.get("-news/app/post/reply", r -> replies(s, r));
        s.post("-news/app/post/like/{id}", r -> like(s, r, "posts", "postLikes", r.param("id")));
        s.post("-news/app/community/like/post", r -> like(s, r, "posts", "postLikes", r.param("postId")));
        s.post("-news/app/community/publish/post", r -> {
            String uid = login(r);
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Reply(400, "The post is empty", null);
            JsonObject author = author(s, uid);
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(3000 + s.array(P, "posts").size() + 1));
            p.addProperty("userId", uid);
            p.add("nickname", author.get("nickname"));
            p.add("headImgUrl", author.get("headImgUrl"));
            p.addProperty("content", content);
            p.addProperty("postDate", now());
            JsonObject circle = BackendServer.find(s.array(P, "circles"), "id", r.param("circleId"));
            p.addProperty("circleId", circle == null ? "" : circle.get("id").getAsString());
            p.addProperty("circleName", circle == null ? "" : circle.get("circleName").getAsString());
            p.addProperty("likeCount", 0);
            p.addProperty("sonNum", 0);
            p.addProperty("pageViews", 0);
            p.addProperty("status", "1");
            p.addProperty("reviewStatus", "1");
            p.add("postImgLists", new JsonArray());
            s.array(P, "posts").add(p);
            return postView(s, p, uid);
        });
        s.post("-news/app/community/reply/post", r -> {
            String uid = login(r);
            JsonObject post = BackendServer.find(s.array(P, "posts"), "id", r.param("postId"));
            String content = r.param("content");
            if (post == null) throw new BackendServer.Reply(404, "This post is not available", null);
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Reply(400, "The reply is empty", null);
            JsonObject author = author(s, uid);
            JsonObject reply = new JsonObject();
            String id = String.valueOf(4000 + s.array(P, "replies").size() + 1);
            reply.addProperty("id", id);
            reply.addProperty("replyId", id);
            reply.addProperty("postType", 1);
            reply.add("postId", post.get("id"));
            reply.addProperty("userId", uid);
            reply.add("nickname", author.get("nickname"));
            reply.add("headImgUrl", author.get("headImgUrl"));
            reply.addProperty("content", content);
            reply.addProperty("postDate", now());
            reply.addProperty("likeCount", 0);
            s.array(P, "replies").add(reply);
            post.addProperty("sonNum", post.get("sonNum").getAsInt() + 1);
            return reply;
        });
        s.any("-news/app/post/delete/{id}", r -> deletePost(s, r, r.param("id")));
        s.post("-news/app/community/delete/post", r -> deletePost(s, r, r.param("arg0")));
        s.post("-news/app/community/vote", r -> {
            login(r);
            for (JsonElement e : s.array(P, "posts")) {
                JsonObject vote = e.getAsJsonObject().getAsJsonObject("vote");
                if (vote == null || !vote.get("id").getAsString().equals(r.param("voteId"))) continue;
                int sum = vote.get("voteSum").getAsInt() + 1;
                vote.addProperty("voteSum", String.valueOf(sum));
                for (JsonElement o : vote.getAsJsonArray("optionList")) {
                    JsonObject item = o.getAsJsonObject();
                    int n = item.get("voteSum").getAsInt() + (item.get("id").getAsString().equals(r.param("itemId")) ? 1 : 0);
                    item.addProperty("voteSum", String.valueOf(n));
                    item.addProperty("ratio", (n * 100 / sum) + "%");
                }
                JsonObject answer = vote.deepCopy();
                answer.addProperty("ifVote", true);
                return answer;
            }
            throw new BackendServer.Reply(404, "No such vote", null);
        });
        s.post("-news/app/post/attention/{id}", r -> follow(s, r, true));
        s.post("-news/app/post/attention/{id}/cancel", r -> follow(s, r, false));
        // circles
        s.get("-news/app/circle/hot/circles", r -> s.data(P, "circles"));
        s.get("-news/app/circle/circle/info", r -> BackendServer.find(s.array(P, "circles"), "id", r.param("circleId")));
        s.get("-news/app/circle/posts", r -> page(r, postsOf(s, r, "circleId", r.param("circleId"))));
        // club and player profile pages: a club's current season, basics, squad and matches; a player and their seasons
        s.get("-score/profile/club/season", r -> club(s, r.param("teamId")));
        s.get("-score/profile/club/info", r -> club(s, r.param("teamId")));
        s.get("-score/profile/club/players", r -> club(s, r.param("teamId")).get("players"));
        s.get("-score/profile/club/schedule", r -> club(s, r.param("teamId")).get("schedule"));
        s.get("-score/profile/player/info", r -> player(s, r.param("playerId")));
        s.get("-score/profile/player/seasons", r -> player(s, r.param("playerId")).get("seasons"));
        // the data tab's match library: league groups of a sport (and continent)
        s.get("-score/v10/followTournament/all", r -> {
            JsonArray groups = BackendServer.filter(s.array(P, "match_lib"), "sportId", r.param("sportId"));
            return r.param("continent") == null || r.param("continent").isEmpty() ? groups
                    : BackendServer.filter(groups, "continent", r.param("continent"));
        });
        s.post("-support/share/short/url", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", r.param("url"));
            o.addProperty("shortUrl", "{base}s/" + Integer.toHexString(String.valueOf(r.param("url")).hashCode()));
            return o;
        });
    }

    // --- helpers

    private static String login(Request r) {
        String uid = r.userId();
        if (uid == null) throw new BackendServer.Reply(401, "Please log in first", null);
        return uid;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        return o;
    }

    /** list's page asked for, with the paging fields the app's page beans read. */
    private static JsonObject page(Request r, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", r.page(list));
        o.addProperty("totalCount", list.size());
        o.addProperty("totalPage", (list.size() + r.pageSize() - 1) / r.pageSize());
        o.addProperty("pageNum", r.page());
        return o;
    }

    /** The per-user list key of state.json (e.g. newsLikes of user uid). */
    private static JsonArray list(BackendServer s, String key, String uid) {
        JsonObject map = s.object(P, "state").getAsJsonObject(key);
        if (uid == null) return new JsonArray();
        if (!map.has(uid)) map.add(uid, UserRoutes.seed(s, key, uid));
        return map.getAsJsonArray(uid);
    }

    /** Adds id to (or takes it from) the user's list key; answers whether it is in it now. */
    private static JsonElement mark(BackendServer s, String key, String uid, String id, boolean in) {
        JsonArray list = list(s, key, uid);
        com.google.gson.JsonPrimitive value = new com.google.gson.JsonPrimitive(id);
        list.remove(value);
        if (in) list.add(value);
        return new com.google.gson.JsonPrimitive(in);
    }

    /** A like of item id of dataset by the logged-in user: counted once a user. */
    private static JsonElement like(BackendServer s, Request r, String dataset, String key, String id) {
        String uid = login(r);
        JsonObject item = BackendServer.find(s.array(P, dataset), "id", id);
        if (item == null) throw new BackendServer.Reply(404, "Not found", null);
        if (!list(s, key, uid).contains(new com.google.gson.JsonPrimitive(id))) {
            mark(s, key, uid, id, true);
            item.addProperty("likeCount", item.get("likeCount").getAsInt() + 1);
        }
        return item.get("likeCount");
    }

    private static JsonElement follow(BackendServer s, Request r, boolean in) {
        mark(s, "follows", login(r), r.param("id"), in);
        JsonObject o = new JsonObject();
        o.addProperty("isAttention", in);
        return o;
    }

    private static JsonObject author(BackendServer s, String id) {
        JsonObject a = BackendServer.find(s.array(P, "authors"), "id", id);
        if (a != null) return a;
        JsonObject user = BackendServer.find(s.array("user", "users"), "uid", id);
        a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("userId", id);
        a.addProperty("nickname", user == null ? "User " + id : user.get("nickname").getAsString());
        a.addProperty("headImgUrl", user == null ? "" : user.get("img").getAsString());
        return a;
    }

    /** A user's zone header: who they are and what they have written, collected and looked at. */
    private static JsonElement personal(BackendServer s, String id) {
        if (id == null || id.isEmpty()) throw new BackendServer.Reply(400, "No user given", null);
        JsonObject a = author(s, id).deepCopy();
        int articles = 0;
        int videos = 0;
        for (JsonElement e : s.array(P, "news")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.get("userId").getAsString().equals(id)) continue;
            if (n.get("mediaType").getAsInt() == 1) videos++; else articles++;
        }
        a.addProperty("articleCount", articles);
        a.addProperty("videoCount", videos);
        a.addProperty("postCount", BackendServer.filter(s.array(P, "posts"), "userId", id).size());
        a.addProperty("dynamicCount", BackendServer.filter(s.array(P, "posts"), "userId", id).size());
        a.addProperty("commentCount", BackendServer.filter(s.array(P, "replies"), "userId", id).size());
        a.addProperty("newsCommentCount", BackendServer.filter(s.array(P, "comments"), "userId", id).size());
        a.addProperty("newsFavoriteCount", list(s, "newsFavorites", id).size());
        a.addProperty("favoriteCount", list(s, "postFavorites", id).size());
        a.addProperty("newsFootprintCount", list(s, "footprints", id).size());
        a.addProperty("footprintCount", list(s, "footprints", id).size());
        return a;
    }

    private static JsonArray published(BackendServer s) {
        return BackendServer.filter(s.array(P, "news"), "reviewStatus", "2");
    }

    private static JsonArray newsOf(BackendServer s, Request r, boolean videos) {
        String category = r.param("categoryId");
        JsonArray out = new JsonArray();
        for (JsonElement e : published(s)) {
            JsonObject n = e.getAsJsonObject();
            boolean inCategory = category == null || category.isEmpty() || "1".equals(category) || "4".equals(category)
                    || n.get("categoryId").getAsString().equals(category);
            if (inCategory && (!videos || n.get("mediaType").getAsInt() == 1)) out.add(newsView(s, n, r.userId()));
        }
        return out;
    }

    /** A news item as the lists and the detail show it: its author and what the user did with it. */
    /** A personal zone's news row carries its row type: 6 a video, 2 a news item. */
    private static JsonObject zoneRow(JsonObject n) {
        n.addProperty("itemType", n.get("mediaType").getAsInt() == 1 ? 6 : 2);
        return n;
    }

    private static JsonObject newsView(BackendServer s, JsonElement e, String uid) {
        JsonObject n = e.getAsJsonObject().deepCopy();
        com.google.gson.JsonPrimitive id = n.getAsJsonPrimitive("id");
        n.add("user", author(s, n.get("userId").getAsString()));
        n.addProperty("nickName", n.getAsJsonObject("user").get("nickname").getAsString());
        n.addProperty("isLike", list(s, "newsLikes", uid).contains(id));
        n.addProperty("like", list(s, "newsLikes", uid).contains(id));
        n.addProperty("favorite", list(s, "newsFavorites", uid).contains(id));
        return n;
    }

    private static JsonArray commentsOf(BackendServer s, String newsId, boolean byHeat) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : BackendServer.filter(s.array(P, "comments"), "newsId", newsId)) list.add(e.getAsJsonObject());
        list.sort((a, b) -> byHeat ? b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt()
                : b.get("createdTime").getAsString().compareTo(a.get("createdTime").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Posts, newest first; key/value keeps those whose key is value (null: all). */
    private static JsonArray postsOf(BackendServer s, Request r, String key, String value) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : BackendServer.filter(s.array(P, "posts"), key == null ? "id" : key, value)) {
            list.add(postView(s, e, r.userId()));
        }
        list.sort((a, b) -> b.get("postDate").getAsString().compareTo(a.get("postDate").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject postView(BackendServer s, JsonElement e, String uid) {
        JsonObject p = e.getAsJsonObject().deepCopy();
        p.add("postId", p.get("id"));
        p.add("postUserId", p.get("userId"));
        p.add("webShareUrl", new com.google.gson.JsonPrimitive("{base}share/post/" + p.get("id").getAsString()));
        p.addProperty("isLike", list(s, "postLikes", uid).contains(p.get("id")));
        p.addProperty("favorites", list(s, "postFavorites", uid).contains(p.get("id")));
        p.addProperty("attention", list(s, "follows", uid).contains(p.get("userId")));
        return p;
    }

    private static JsonObject replyView(BackendServer s, JsonElement e, String uid) {
        JsonObject reply = e.getAsJsonObject().deepCopy();
        reply.addProperty("isLike", list(s, "postLikes", uid).contains(reply.get("id")));
        JsonObject post = BackendServer.find(s.array(P, "posts"), "id", reply.get("postId").getAsString());
        if (post != null) reply.add("parent", post);
        return reply;
    }

    /** A post (seen by the user) with a page of its replies, oldest first or (order desc) newest first. */
    private static JsonElement replies(BackendServer s, Request r) {
        JsonObject post = BackendServer.find(s.array(P, "posts"), "id", r.param("postId"));
        if (post == null) throw new BackendServer.Reply(404, "This post is not available", null);
        if (r.userId() != null) mark(s, "footprints", r.userId(), post.get("id").getAsString(), true);
        post.addProperty("pageViews", post.get("pageViews").getAsInt() + 1);
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : BackendServer.filter(s.array(P, "replies"), "postId", post.get("id").getAsString())) {
            list.add(replyView(s, e, r.userId()));
        }
        if ("desc".equals(r.param("order"))) java.util.Collections.reverse(list);
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonObject o = new JsonObject();
        o.add("parent", postView(s, post, r.userId()));
        o.add("son", page(r, all));
        return o;
    }

    private static JsonElement deletePost(BackendServer s, Request r, String id) {
        String uid = login(r);
        JsonObject post = BackendServer.find(s.array(P, "posts"), "id", id);
        if (post == null) throw new BackendServer.Reply(404, "This post is not available", null);
        if (!post.get("userId").getAsString().equals(uid)) throw new BackendServer.Reply(403, "Only the author deletes a post", null);
        s.array(P, "posts").remove(post);
        return new com.google.gson.JsonPrimitive(id);
    }

    /** The items of dataset whose ids the user's list key holds, newest mark first. */
    private static JsonArray marked(BackendServer s, String dataset, String key, String uid, String viewer) {
        JsonArray out = new JsonArray();
        JsonArray ids = list(s, key, uid);
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject item = BackendServer.find(s.array(P, dataset), "id", ids.get(i).getAsString());
            if (item != null) out.add("news".equals(dataset) ? zoneRow(newsView(s, item, viewer)) : postView(s, item, viewer));
        }
        return out;
    }

    private static JsonObject player(BackendServer s, String playerId) {
        JsonObject player = BackendServer.find(s.array(P, "players"), "playerId", playerId);
        if (player == null) throw new BackendServer.Reply(404, "This player is not available", null);
        return player;
    }

    private static JsonObject club(BackendServer s, String teamId) {
        JsonObject club = BackendServer.find(s.array(P, "clubs"), "teamId", teamId);
        if (club == null) throw new BackendServer.Reply(404, "This club is not available", null);
        return club;
    }
}
