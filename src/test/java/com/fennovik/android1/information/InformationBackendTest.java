package com.fennovik.android1.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.testing.BackendRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The rules the data tab's jobs rest on, as the backend stand-in keeps them: lists page and filter,
 * writes need a login and content, and what a user writes, likes and collects is there on the next read.
 */
public class InformationBackendTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();
    private static final OkHttpClient http = new OkHttpClient();

    @Test
    public void newsListsPageAndFilterByCategoryAndMedia() throws Exception {
        JsonObject football = get("-news/app/info/news/list?categoryId=2&pageNum=1&pageSize=2", null);
        assertEquals(2, football.getAsJsonArray("list").size());
        assertEquals(2, football.get("totalPage").getAsInt());
        JsonObject videos = get("-news/app/info/video/list?categoryId=4", null);
        assertEquals(1, videos.getAsJsonArray("list").size());
        assertEquals(1, videos.getAsJsonArray("list").get(0).getAsJsonObject().get("mediaType").getAsInt());
        JsonObject hot = get("-news/app/info/hot/list", null);
        assertEquals("1001", hot.getAsJsonArray("newsTopBlocks").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aCommentNeedsALoginAndTextAndIsReadBack() throws Exception {
        assertEquals(401, post("-news/app/info/publish/comment", null, "targetId", "1002", "content", "Nice").get("code").getAsInt());
        String token = backend.server().login("10002");
        assertEquals(400, post("-news/app/info/publish/comment", token, "targetId", "1002", "content", " ").get("code").getAsInt());
        assertEquals(200, post("-news/app/info/publish/comment", token, "targetId", "1002", "content", "Nice").get("code").getAsInt());
        JsonObject comments = get("-news/app/news/comments?newsId=1002", null);
        assertEquals("Nice", comments.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, get("-news/app/news/1002", null).getAsJsonObject("news").get("commentCount").getAsInt());
    }

    @Test
    public void aLikeCountsOnceAUserAndACollectionComesAndGoes() throws Exception {
        String token = backend.server().login("10001");
        int before = get("-news/app/news/1003", null).getAsJsonObject("news").get("likeCount").getAsInt();
        post("-news/app/news/like/1003", token);
        post("-news/app/news/like/1003", token);
        JsonObject seen = get("-news/app/news/1003", token).getAsJsonObject("news");
        assertEquals(before + 1, seen.get("likeCount").getAsInt());
        assertTrue(seen.get("isLike").getAsBoolean());
        post("-news/app/news/favorites/1003", token);
        assertEquals(1, get("-news/app/personal/collected/news", token).getAsJsonArray("list").size());
        post("-news/app/news/favorites/removeConcerns/1003", token);
        assertEquals(0, get("-news/app/personal/collected/news", token).getAsJsonArray("list").size());
        assertFalse(get("-news/app/personal/footprint/list", token).getAsJsonArray("list").isEmpty());
    }

    @Test
    public void postsRepliesAndVotesChangeWhatTheCommunityShows() throws Exception {
        String token = backend.server().login("10002");
        JsonObject post = post("-news/app/community/publish/post", token, "content", "Great game", "circleId", "2");
        String id = post.getAsJsonObject("data").get("id").getAsString();
        assertEquals(id, get("-news/app/community/hot/posts", null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("Hoops", post.getAsJsonObject("data").get("circleName").getAsString());
        post("-news/app/community/reply/post", token, "postId", id, "content", "Agreed");
        JsonObject group = get("-news/app/post/reply/v2?postId=" + id, null);
        assertEquals(1, group.getAsJsonObject("parent").get("sonNum").getAsInt());
        assertEquals("Agreed", group.getAsJsonObject("son").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
        JsonObject vote = post("-news/app/community/vote", token, "voteId", "7001", "itemId", "2").getAsJsonObject("data");
        assertEquals("11", vote.get("voteSum").getAsString());
        assertTrue(vote.get("ifVote").getAsBoolean());
    }

    private static JsonObject get(String path, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path);
        if (token != null) request.header("token", token);
        return data(request.build());
    }

    private static JsonObject post(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path).post(body.build());
        if (token != null) request.header("token", token);
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static JsonObject data(Request request) throws Exception {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
