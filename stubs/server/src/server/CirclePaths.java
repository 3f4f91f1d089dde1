// Stand-in of the app's backend, for runs and tests: the circle paths (cms/circle/*, circle sign-in, reports) and the user's circles, posts and collected posts under cms/my/*.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Community.newestFirst;
import static server.Community.url;
import static server.Community.urls;
import static server.Pages.number;
import static server.Pages.page;
import static server.Pages.pageInfo;
import static server.Pages.size;
import static server.Pages.slice;
import static server.Reply.json;
import static server.Reply.obj;

/**
 * One method per path. Answers carry {@code code} as a string and {@code success} as a boolean
 * (bean/parse/BaseResponse); lists come with {@code pageInfo} wherever a screen pages them.
 */
final class CirclePaths {

    /** Posts per page: bannerDetail holds page 1, findMorePost asks from page 2. */
    private static final int POSTS = 10;
    /** Comments per page: postDetail holds page 1, findMoreComment asks from page 2. */
    private static final int COMMENTS = 10;
    private static final int CIRCLES = 10;
    private static final int HOME_POSTS = 6;
    /** Comments shown under a post in a list. */
    private static final int PREVIEW_COMMENTS = 3;
    /** Member avatars in the circle header. */
    private static final int AVATARS = 4;
    /** Videos in the header of a user's page. */
    private static final int HEADER_VIDEOS = 4;
    private static final int MAX_IMAGES = 5;

    private final Community community;
    private final State state;

    CirclePaths(Community community) {
        this.community = community;
        this.state = community.state;
    }

    void routes(StubServer server) {
        server.app("cms/circle/home", this::home);
        server.app("cms/circle/joinCircle", this::joinCircle);
        server.app("cms/circle/findMoreRecCircle", this::findMoreRecCircle);
        server.app("cms/circle/createCircle", this::createCircle);
        server.app("cms/circle/collectPost", this::collectPost);
        server.app("cms/circle/circleCategory", this::circleCategory);
        server.app("cms/circle/bannerDetail", this::bannerDetail);
        server.app("cms/circle/findMorePost", this::findMorePost);
        server.app("cms/circle/createPost", this::createPost);
        server.app("cms/circle/postDetail", this::postDetail);
        server.app("cms/circle/findMoreComment", this::findMoreComment);
        server.app("cms/circle/commPost", this::commPost);
        server.app("cms/circle/addPointOfSharePost", this::addPointOfSharePost);
        server.app("cms/circle/findMoreCircleMember", this::findMoreCircleMember);
        server.app("cms/circle/delCircleMember", this::delCircleMember);
        server.app("cms/signCircle/sign", this::sign);
        server.app("report/doReport", this::doReport);
        server.app("cms/my/circle", this::myCircle);
        server.app("cms/my/findMyPostAndVideo", this::findMyPostAndVideo);
        server.app("cms/my/findMorePostOfMe", this::findMorePostOfMe);
        server.app("cms/my/myCollectionOfPost", this::myCollectionOfPost);
    }

    /**
     * loginId (a user id, or "" logged out): CircleHomeParse {code, sucess, circleBannerList,
     * postList (newest posts of open circles), myCircleList (open circles the user is in),
     * circleList (page 1 of the open circles; normal = not joined)}.
     */
    Reply home(Call call) {
        User user = community.user(number(call, "loginId"));
        List<Object> banners = new ArrayList<>();
        for (Data.CircleBanner banner : state.data.circleBanners) {
            banners.add(obj("type", 1, "circleId", banner.circleId, "postId", 0,
                    "coverUrl", url(call, Community.circleBannerKey(banner))));
        }
        List<Object> covers = new ArrayList<>();
        for (Community.Post post : newestFirst(community.posts)) {
            Community.Circle circle = community.circle(post.circleId);
            if (covers.size() < HOME_POSTS && community.status(circle) == Community.APPROVED) {
                covers.add(obj("id", post.id, "imgUrl", urls(call, post.imageKeys),
                        "userImg", community.avatar(call, post.creatorId),
                        "nickname", community.nickname(post.creatorId), "title", post.title));
            }
        }
        List<Community.Circle> open = community.openCircles();
        List<Object> mine = new ArrayList<>();
        for (Community.Circle circle : open) {
            if (user != null && circle.members.containsKey(user.id)) {
                mine.add(circleItem(call, circle, user));
            }
        }
        List<Object> recommended = new ArrayList<>();
        for (Community.Circle circle : slice(open, 1, CIRCLES)) {
            recommended.add(circleItem(call, circle, user));
        }
        return json(obj("code", Codes.OK, "sucess", true, "circleBannerList", banners, "postList", covers,
                "myCircleList", mine, "circleList", recommended));
    }

    /** circleId, uid: the user joins an open circle. */
    Reply joinCircle(Call call) {
        User user = community.user(number(call, "uid"));
        Community.Circle circle = community.circle(number(call, "circleId"));
        if (user == null || circle == null || community.status(circle) != Community.APPROVED
                || circle.members.containsKey(user.id)) {
            return answer(Codes.FAILED);
        }
        circle.members.put(user.id, System.currentTimeMillis());
        return answer(Codes.OK);
    }

    /**
     * page, title (a keyword; "" for all), loginId (when logged in): LoadMoreResponse {code, success,
     * circleList, pageInfo}, open circles whose name or description holds the keyword.
     */
    Reply findMoreRecCircle(Call call) {
        User user = community.user(number(call, "loginId"));
        String keyword = call.text("title");
        int page = page(call, "page");
        List<Community.Circle> found = new ArrayList<>();
        for (Community.Circle circle : community.openCircles()) {
            if (circle.name.contains(keyword) || circle.description.contains(keyword)) {
                found.add(circle);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Community.Circle circle : slice(found, page, CIRCLES)) {
            items.add(circleItem(call, circle, user));
        }
        return answer(Codes.OK, "circleList", items, "pageInfo", pageInfo(found.size(), page, CIRCLES));
    }

    /**
     * categoryId, description, name, headImg (an uploaded file key), creatorId: a circle waiting for
     * review, with its creator as the first member.
     */
    Reply createCircle(Call call) {
        User user = community.user(number(call, "creatorId"));
        String name = call.text("name");
        String description = call.text("description");
        String headKey = call.text("headImg");
        Integer categoryId = number(call, "categoryId");
        if (user == null || name.isEmpty() || description.isEmpty() || !state.files.containsKey(headKey)
                || category(state.data.circleCategories, categoryId) == null) {
            return answer(Codes.FAILED);
        }
        community.addCircle(user, categoryId, name, description, headKey);
        return answer(Codes.OK);
    }

    /** creatorId (the user), postId. success false when the post is collected already. */
    Reply collectPost(Call call) {
        User user = community.user(number(call, "creatorId"));
        Community.Post post = community.post(number(call, "postId"));
        if (user == null || post == null) {
            return answer(Codes.FAILED);
        }
        List<Integer> collected = community.collectedPosts.computeIfAbsent(user.id, id -> new ArrayList<>());
        if (collected.contains(post.id)) {
            return answer(Codes.FAILED);
        }
        collected.add(post.id);
        return answer(Codes.OK);
    }

    /** No params: CircleCategoryResponse {code, success, circleCategoryList[{id, name}]}. */
    Reply circleCategory(Call call) {
        List<Object> list = new ArrayList<>();
        for (Data.Category category : state.data.circleCategories) {
            list.add(obj("id", category.id, "name", category.name));
        }
        return answer(Codes.OK, "circleCategoryList", list);
    }

    /**
     * circleId, userToken ("" logged out): CircleDetailResponse {code, success, userId, isJoin, isSign
     * (today), circleDetailInfo, circleMemberList (the first members), postInCircleList (page 1)}.
     */
    Reply bannerDetail(Call call) {
        User user = state.userByToken(call.param("userToken"));
        Community.Circle circle = community.circle(number(call, "circleId"));
        if (circle == null) {
            return answer(Codes.FAILED);
        }
        boolean joined = user != null && circle.members.containsKey(user.id);
        boolean signed = user != null && circle.signs.contains(signKey(user));
        Map<String, Object> info = obj("id", circle.id, "creatorId", circle.creatorId,
                "imgpath", url(call, circle.headKey), "name", circle.name,
                "nickname", community.nickname(circle.creatorId));
        List<Object> members = new ArrayList<>();
        for (Integer id : circle.members.keySet()) {
            if (members.size() < AVATARS) {
                members.add(obj("uid", String.valueOf(id), "imgpath", community.avatar(call, id),
                        "nickname", community.nickname(id)));
            }
        }
        return answer(Codes.OK, "userId", user == null ? "" : String.valueOf(user.id), "isJoin", joined,
                "isSign", signed, "circleDetailInfo", info, "circleMemberList", members,
                "postInCircleList", postsInCircle(call, slice(community.postsOf(circle), 1, POSTS)));
    }

    /** page (from 2), circleId: MorePostResponse {code, success, postList, pageInfo}. */
    Reply findMorePost(Call call) {
        Community.Circle circle = community.circle(number(call, "circleId"));
        int page = page(call, "page");
        List<Community.Post> all = circle == null ? new ArrayList<>() : community.postsOf(circle);
        return answer(circle == null ? Codes.FAILED : Codes.OK, "postList", postsInCircle(call, slice(all, page, POSTS)),
                "pageInfo", pageInfo(all.size(), page, POSTS));
    }

    /**
     * profile (the text), creatorId, circleId, imgUrl ("key1,key2", 1 to 5 uploaded file keys),
     * title: a post by a member of the circle; 3 points.
     */
    Reply createPost(Call call) {
        User user = community.user(number(call, "creatorId"));
        Community.Circle circle = community.circle(number(call, "circleId"));
        String title = call.text("title");
        String profile = call.text("profile");
        List<String> keys = new ArrayList<>();
        for (String key : call.text("imgUrl").split(",")) {
            if (!key.isBlank()) {
                keys.add(key.trim());
            }
        }
        if (user == null || circle == null || !circle.members.containsKey(user.id) || title.isEmpty()
                || profile.isEmpty() || keys.isEmpty() || keys.size() > MAX_IMAGES) {
            return answer(Codes.FAILED);
        }
        for (String key : keys) {
            if (!state.files.containsKey(key)) {
                return answer(Codes.FAILED);
            }
        }
        community.addPost(user, circle, title, profile, keys);
        community.award(user, 3);
        return answer(Codes.OK);
    }

    /**
     * postId: PostDetailResponse {code, success, postDetail, commentList (page 1, newest first)};
     * each read counts a click. success false for an unknown post.
     */
    Reply postDetail(Call call) {
        Community.Post post = community.post(number(call, "postId"));
        if (post == null) {
            return answer(Codes.FAILED);
        }
        post.clickNum++;
        Community.Circle circle = community.circle(post.circleId);
        Map<String, Object> detail = obj("creatorId", post.creatorId,
                "userImgUrl", community.avatar(call, post.creatorId), "name", circle.name,
                "nickname", community.nickname(post.creatorId), "title", post.title,
                "imgUrl", urls(call, post.imageKeys), "createTime", Community.minutes(post.createdAt),
                "description", post.description, "commentNum", post.comments.size(), "clickNum", post.clickNum);
        return answer(Codes.OK, "postDetail", detail,
                "commentList", comments(call, slice(newestFirst(post.comments), 1, COMMENTS)));
    }

    /** page (from 2), postId: MoreCommentRespnse {code, success, commentList, pageInfo}. */
    Reply findMoreComment(Call call) {
        Community.Post post = community.post(number(call, "postId"));
        int page = page(call, "page");
        List<Community.Comment> all = post == null ? new ArrayList<>() : newestFirst(post.comments);
        return answer(post == null ? Codes.FAILED : Codes.OK, "commentList", comments(call, slice(all, page, COMMENTS)),
                "pageInfo", pageInfo(all.size(), page, COMMENTS));
    }

    /** creatorId, content, postId: a comment; 2 points. */
    Reply commPost(Call call) {
        User user = community.user(number(call, "creatorId"));
        Community.Post post = community.post(number(call, "postId"));
        String content = call.text("content");
        if (user == null || post == null || content.isEmpty()) {
            return answer(Codes.FAILED);
        }
        Community.Comment comment = new Community.Comment();
        comment.userId = user.id;
        comment.content = content;
        comment.createdAt = System.currentTimeMillis();
        post.comments.add(comment);
        community.award(user, 2);
        return answer(Codes.OK);
    }

    /** loginId: 3 points for a share. */
    Reply addPointOfSharePost(Call call) {
        User user = community.user(number(call, "loginId"));
        if (user == null) {
            return answer(Codes.FAILED);
        }
        community.award(user, 3);
        return answer(Codes.OK);
    }

    /**
     * circleId, page.size, page, userId (when logged in; not used): CircleMemberListParse
     * {code, success, circleMemberList[{uid, nickname, imgpath, joinTime}] in join order, pageInfo}.
     */
    Reply findMoreCircleMember(Call call) {
        Community.Circle circle = community.circle(number(call, "circleId"));
        int page = page(call, "page");
        int size = size(call, "page.size", 10);
        List<Map.Entry<Integer, Long>> all = circle == null ? new ArrayList<>() : new ArrayList<>(circle.members.entrySet());
        List<Object> members = new ArrayList<>();
        for (Map.Entry<Integer, Long> member : slice(all, page, size)) {
            int id = member.getKey();
            members.add(obj("uid", String.valueOf(id), "nickname", community.nickname(id),
                    "imgpath", community.avatar(call, id), "joinTime", Community.time(member.getValue())));
        }
        return answer(circle == null ? Codes.FAILED : Codes.OK, "circleMemberList", members,
                "pageInfo", pageInfo(all.size(), page, size));
    }

    /** circleId, memberId: the member leaves the circle (the creator cannot). */
    Reply delCircleMember(Call call) {
        Community.Circle circle = community.circle(number(call, "circleId"));
        Integer memberId = number(call, "memberId");
        if (circle == null || memberId == null || memberId == circle.creatorId || circle.members.remove(memberId) == null) {
            return answer(Codes.FAILED);
        }
        return answer(Codes.OK);
    }

    /** circleId, token: a member signs in once a day; 1 point. */
    Reply sign(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return answer(Codes.EXPIRED);
        }
        Community.Circle circle = community.circle(number(call, "circleId"));
        if (circle == null || !circle.members.containsKey(user.id) || !circle.signs.add(signKey(user))) {
            return answer(Codes.FAILED);
        }
        community.award(user, 1);
        return answer(Codes.OK);
    }

    /** createUserId, content, type (3: a post), sourceId: kept for the operator. */
    Reply doReport(Call call) {
        User user = community.user(number(call, "createUserId"));
        Integer type = number(call, "type");
        Integer sourceId = number(call, "sourceId");
        String content = call.text("content");
        if (user == null || content.isEmpty() || type == null || type != 3 || community.post(sourceId) == null) {
            return answer(Codes.FAILED);
        }
        Community.Report report = new Community.Report();
        report.userId = user.id;
        report.type = type;
        report.sourceId = sourceId;
        report.content = content;
        report.createdAt = System.currentTimeMillis();
        community.reports.add(report);
        return answer(Codes.OK);
    }

    /**
     * loginId, pagesize, page: MyCircleParse {code, success, myCircleList (a page of the open circles the
     * user joined, newest first), myCreateCircleList (every circle the user made, with status 1
     * pending, 2 rejected, 3 open), pageInfo (of the joined circles)}.
     */
    Reply myCircle(Call call) {
        User user = community.user(number(call, "loginId"));
        int page = page(call, "page");
        int size = size(call, "pagesize", 20);
        List<Community.Circle> joined = new ArrayList<>();
        List<Object> created = new ArrayList<>();
        for (Community.Circle circle : user == null ? new ArrayList<Community.Circle>() : newestFirst(community.circles)) {
            if (circle.creatorId == user.id) {
                Map<String, Object> item = myCircleItem(call, circle);
                item.put("status", community.status(circle));
                created.add(item);
            } else if (circle.members.containsKey(user.id) && community.status(circle) == Community.APPROVED) {
                joined.add(circle);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Community.Circle circle : slice(joined, page, size)) {
            items.add(myCircleItem(call, circle));
        }
        return answer(user == null ? Codes.FAILED : Codes.OK, "myCircleList", items,
                "myCreateCircleList", created, "pageInfo", pageInfo(joined.size(), page, size));
    }

    /**
     * userId, page.size and pageNum (both optional: page 1 of 10): {code, success, pageInfo (of the
     * posts), videoOfMe (the newest videos), postOfMe (a page of the user's posts)}. One shape for both
     * readers, UserPostAndVideoResponse and MyPostAndVideoParse.
     */
    Reply findMyPostAndVideo(Call call) {
        return postsAndVideos(call, page(call, "pageNum"), true);
    }

    /** userId, page.size, page: as findMyPostAndVideo, without videos. */
    Reply findMorePostOfMe(Call call) {
        return postsAndVideos(call, page(call, "page"), false);
    }

    private Reply postsAndVideos(Call call, int page, boolean withVideos) {
        Integer userId = number(call, "userId");
        int size = size(call, "page.size", 10);
        List<Community.Post> all = userId == null ? new ArrayList<>() : community.postsBy(userId);
        List<Object> posts = new ArrayList<>();
        for (Community.Post post : slice(all, page, size)) {
            posts.add(obj("id", post.id, "userImg", community.avatar(call, post.creatorId), "title", post.title,
                    "createDate", Community.minutes(post.createdAt), "description", post.description,
                    "imgUrl", urls(call, post.imageKeys), "commentNum", post.comments.size(),
                    "clickNum", post.clickNum, "commentList", comments(call, slice(newestFirst(post.comments), 1, PREVIEW_COMMENTS))));
        }
        List<Object> videos = new ArrayList<>();
        if (withVideos && userId != null) {
            for (Community.Video video : slice(community.videosBy(userId), 1, HEADER_VIDEOS)) {
                videos.add(obj("videoId", video.id, "pictureUrl", url(call, video.pictureKey),
                        "resTitle", video.title, "resDescription", video.description,
                        "nickname", community.nickname(video.userId)));
            }
        }
        return answer(userId == null ? Codes.FAILED : Codes.OK, "pageInfo", pageInfo(all.size(), page, size),
                "videoOfMe", videos, "postOfMe", posts);
    }

    /**
     * loginId, pagesize, page: CollectionOfPostsParse {code, success, collectOfPost[{postId, title,
     * createTime, description, headImg (the poster's avatar), imgUrl}] newest collected first, pageInfo}.
     */
    Reply myCollectionOfPost(Call call) {
        User user = community.user(number(call, "loginId"));
        int page = page(call, "page");
        int size = size(call, "pagesize", 5);
        List<Integer> ids = user == null ? new ArrayList<>()
                : newestFirst(community.collectedPosts.getOrDefault(user.id, new ArrayList<>()));
        List<Object> items = new ArrayList<>();
        for (Integer id : slice(ids, page, size)) {
            Community.Post post = community.post(id);
            items.add(obj("postId", post.id, "title", post.title, "createTime", Community.time(post.createdAt),
                    "description", post.description, "headImg", community.avatar(call, post.creatorId),
                    "imgUrl", urls(call, post.imageKeys)));
        }
        return answer(user == null ? Codes.FAILED : Codes.OK, "collectOfPost", items,
                "pageInfo", pageInfo(ids.size(), page, size));
    }

    // Shapes

    private Map<String, Object> circleItem(Call call, Community.Circle circle, User viewer) {
        return obj("id", circle.id, "headImg", url(call, circle.headKey), "name", circle.name,
                "description", circle.description, "normal", viewer == null || !circle.members.containsKey(viewer.id));
    }

    private Map<String, Object> myCircleItem(Call call, Community.Circle circle) {
        return obj("id", circle.id, "name", circle.name, "description", circle.description,
                "headImg", url(call, circle.headKey));
    }

    /** PostInCircle, with the newest comments. */
    private List<Object> postsInCircle(Call call, List<Community.Post> posts) {
        List<Object> list = new ArrayList<>();
        for (Community.Post post : posts) {
            list.add(obj("id", post.id, "posterImgUrl", community.avatar(call, post.creatorId), "title", post.title,
                    "createTime", post.createdAt, "imgUrl", urls(call, post.imageKeys),
                    "description", post.description, "commentNum", post.comments.size(), "clickNum", post.clickNum,
                    "commentList", comments(call, slice(newestFirst(post.comments), 1, PREVIEW_COMMENTS))));
        }
        return list;
    }

    /** CommentBean: {content, nickname, imgpath, createTime (epoch ms)}. */
    private List<Object> comments(Call call, List<Community.Comment> comments) {
        List<Object> list = new ArrayList<>();
        for (Community.Comment comment : comments) {
            list.add(obj("content", comment.content, "nickname", community.nickname(comment.userId),
                    "imgpath", community.avatar(call, comment.userId), "createTime", comment.createdAt));
        }
        return list;
    }

    private static String signKey(User user) {
        return user.id + ":" + Community.day(System.currentTimeMillis());
    }

    static Data.Category category(List<Data.Category> categories, Integer id) {
        for (Data.Category category : categories) {
            if (id != null && category.id == id) {
                return category;
            }
        }
        return null;
    }

    /** {code, success (true when code is Codes.OK), name, value, ...}. */
    static Reply answer(String code, Object... more) {
        Map<String, Object> body = obj("code", code, "success", Codes.OK.equals(code));
        body.putAll(obj(more));
        return json(body);
    }
}
