// Stand-in of the app's backend, for runs and tests: circles, posts, comments, videos and messages, seeded from the data file and kept in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What users make in the circle, square, video and message screens, and what the operator seeded
 * (user id 0 stands for the operator). Pictures are file keys of {@link State#files}; answers turn
 * them into urls of this server. The *Paths classes beside it answer from here.
 */
final class Community {

    static final int OPERATOR = 0;
    /** Circle status as the app reads it. */
    static final int PENDING = 1;
    static final int REJECTED = 2;
    static final int APPROVED = 3;

    static final class Circle {
        int id;
        int categoryId;
        String name;
        String description;
        String headKey;
        int creatorId;
        long createdAt;
        /** Member id → joined at, in join order; the creator is the first member. */
        final Map<Integer, Long> members = new LinkedHashMap<>();
        /** "userId:yyyy-MM-dd" of each sign-in. */
        final Set<String> signs = new LinkedHashSet<>();
    }

    static final class Post {
        int id;
        int circleId;
        int creatorId;
        String title;
        String description;
        List<String> imageKeys;
        long createdAt;
        int clickNum;
        /** Oldest first. */
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int userId;
        String content;
        long createdAt;
    }

    static final class Video {
        int id;
        String title;
        String description;
        int categoryId;
        int labelId;
        String pictureKey;
        String videoUrl;
        int userId;
        long createdAt;
        int clickNum;
    }

    static final class Message {
        int senderId;
        int receiverId;
        String content;
        long createdAt;
    }

    static final class Report {
        int userId;
        int type;
        int sourceId;
        String content;
        long createdAt;
    }

    final State state;
    /** All newest last. */
    final List<Circle> circles = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** User id → collected post ids, newest last. */
    final Map<Integer, List<Integer>> collectedPosts = new HashMap<>();
    /** User id → collected video ids, newest last. */
    final Map<Integer, List<Integer>> collectedVideos = new HashMap<>();
    /** User id → points earned in circles (signs, posts, comments, shares). */
    final Map<Integer, Integer> points = new HashMap<>();
    private int lastCircleId;
    private int lastPostId;
    private int lastVideoId;

    Community(State state) {
        this.state = state;
        Data data = state.data;
        long now = System.currentTimeMillis();
        state.files.put(operatorAvatarKey(), Pages.picture(data.operator.color));
        for (Data.Circle seed : data.circles) {
            Circle circle = new Circle();
            circle.id = seed.id;
            circle.categoryId = seed.categoryId;
            circle.name = seed.name;
            circle.description = seed.description;
            circle.headKey = "circle-" + seed.id + ".png";
            circle.creatorId = OPERATOR;
            circle.createdAt = now;
            state.files.put(circle.headKey, Pages.picture(seed.color));
            circles.add(circle);
            lastCircleId = Math.max(lastCircleId, seed.id);
        }
        for (Data.Video seed : data.videos) {
            Video video = new Video();
            video.id = seed.id;
            video.title = seed.title;
            video.description = seed.description;
            video.categoryId = seed.categoryId;
            video.labelId = seed.labelId;
            video.pictureKey = "video-" + seed.id + ".png";
            video.videoUrl = "";
            video.userId = OPERATOR;
            video.createdAt = now;
            state.files.put(video.pictureKey, Pages.picture(seed.color));
            videos.add(video);
            lastVideoId = Math.max(lastVideoId, seed.id);
        }
        for (Data.CircleBanner banner : data.circleBanners) {
            state.files.put(circleBannerKey(banner), Pages.picture(banner.color));
        }
        for (Data.SquareBanner banner : data.squareBanners) {
            state.files.put(squareBannerKey(banner), Pages.picture(banner.color));
        }
        for (Data.SquareTile tile : data.squareTiles) {
            state.files.put(squareTileKey(tile), Pages.picture(tile.color));
        }
    }

    void routes(StubServer server) {
        new CirclePaths(this).routes(server);
        new SquarePaths(this).routes(server);
        new MessagePaths(this).routes(server);
    }

    static String operatorAvatarKey() {
        return "operator.png";
    }

    static String circleBannerKey(Data.CircleBanner banner) {
        return "circle-banner-" + banner.id + ".png";
    }

    static String squareBannerKey(Data.SquareBanner banner) {
        return "square-banner-" + banner.id + ".png";
    }

    static String squareTileKey(Data.SquareTile tile) {
        return "square-" + tile.type + "-" + tile.goodsId + ".png";
    }

    // Making things

    Circle addCircle(User creator, int categoryId, String name, String description, String headKey) {
        Circle circle = new Circle();
        circle.id = ++lastCircleId;
        circle.categoryId = categoryId;
        circle.name = name;
        circle.description = description;
        circle.headKey = headKey;
        circle.creatorId = creator.id;
        circle.createdAt = System.currentTimeMillis();
        circle.members.put(creator.id, circle.createdAt);
        circles.add(circle);
        return circle;
    }

    Post addPost(User creator, Circle circle, String title, String description, List<String> imageKeys) {
        Post post = new Post();
        post.id = ++lastPostId;
        post.circleId = circle.id;
        post.creatorId = creator.id;
        post.title = title;
        post.description = description;
        post.imageKeys = imageKeys;
        post.createdAt = System.currentTimeMillis();
        posts.add(post);
        return post;
    }

    Video addVideo(User publisher, String title, String description, int categoryId, int labelId,
                   String pictureKey, String videoUrl) {
        Video video = new Video();
        video.id = ++lastVideoId;
        video.title = title;
        video.description = description;
        video.categoryId = categoryId;
        video.labelId = labelId;
        video.pictureKey = pictureKey;
        video.videoUrl = videoUrl;
        video.userId = publisher.id;
        video.createdAt = System.currentTimeMillis();
        videos.add(video);
        return video;
    }

    /** Adds points, doubled while the user is a VIP. */
    void award(User user, int base) {
        points.merge(user.id, MyPaths.isVip(user) ? base * 2 : base, Integer::sum);
    }

    // Finding things

    User user(Integer id) {
        return id == null ? null : state.users.get(id);
    }

    Circle circle(Integer id) {
        for (Circle circle : circles) {
            if (id != null && circle.id == id) {
                return circle;
            }
        }
        return null;
    }

    Post post(Integer id) {
        for (Post post : posts) {
            if (id != null && post.id == id) {
                return post;
            }
        }
        return null;
    }

    Video video(Integer id) {
        for (Video video : videos) {
            if (id != null && video.id == id) {
                return video;
            }
        }
        return null;
    }

    /** Circles made by users wait circleReviewSeconds; then one holding a sensitive word is rejected. */
    int status(Circle circle) {
        if (circle.creatorId == OPERATOR) {
            return APPROVED;
        }
        if (System.currentTimeMillis() < reviewedAt(circle)) {
            return PENDING;
        }
        return hasSensitiveWord(circle.name + circle.description) ? REJECTED : APPROVED;
    }

    long reviewedAt(Circle circle) {
        return circle.createdAt + state.data.circleReviewSeconds * 1000L;
    }

    boolean hasSensitiveWord(String text) {
        for (String word : state.data.sensitiveWords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Approved circles, the most members first, then the oldest first. */
    List<Circle> openCircles() {
        List<Circle> open = new ArrayList<>();
        for (Circle circle : circles) {
            if (status(circle) == APPROVED) {
                open.add(circle);
            }
        }
        open.sort((a, b) -> b.members.size() - a.members.size());
        return open;
    }

    /** Posts of the circle, newest first. */
    List<Post> postsOf(Circle circle) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (post.circleId == circle.id) {
                list.add(0, post);
            }
        }
        return list;
    }

    /** Posts of the user, newest first. */
    List<Post> postsBy(int userId) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (post.creatorId == userId) {
                list.add(0, post);
            }
        }
        return list;
    }

    /** Videos of the user, newest first. */
    List<Video> videosBy(int userId) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (video.userId == userId) {
                list.add(0, video);
            }
        }
        return list;
    }

    static <T> List<T> newestFirst(List<T> oldestFirst) {
        List<T> list = new ArrayList<>(oldestFirst);
        Collections.reverse(list);
        return list;
    }

    // Names and pictures as the app shows them

    String nickname(int userId) {
        if (userId == OPERATOR) {
            return state.data.operator.name;
        }
        User user = state.users.get(userId);
        if (user == null) {
            return "";
        }
        return user.nickname.isEmpty() ? user.phone : user.nickname;
    }

    String avatar(Call call, int userId) {
        if (userId == OPERATOR) {
            return url(call, operatorAvatarKey());
        }
        User user = state.users.get(userId);
        return user == null ? "" : user.imgpath;
    }

    static String url(Call call, String fileKey) {
        return call.baseUrl + "/files/" + fileKey;
    }

    static List<String> urls(Call call, List<String> fileKeys) {
        List<String> urls = new ArrayList<>();
        for (String key : fileKeys) {
            urls.add(url(call, key));
        }
        return urls;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String minutes(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
