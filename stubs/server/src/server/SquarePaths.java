// Stand-in of the app's backend, for runs and tests: the square (cms/square/*), videos (cms/video/categories and cms/video/create, the user's videos under cms/my/*) and the user rankings (userRank/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.CirclePaths.answer;
import static server.Community.url;
import static server.Pages.number;
import static server.Pages.page;
import static server.Pages.pageInfo;
import static server.Pages.size;
import static server.Pages.slice;
import static server.Reply.obj;

/** One method per path. Answers carry {@code code} as a string and {@code success} as a boolean. */
final class SquarePaths {

    /** Square resources per page: home holds page 1, respage asks from page 2. */
    private static final int RESOURCES = 6;
    private static final int RANKED = 20;
    /** The fast-rise ranking counts what was published in these last days. */
    private static final int RISE_DAYS = 7;

    private final Community community;
    private final State state;

    SquarePaths(Community community) {
        this.community = community;
        this.state = community.state;
    }

    void routes(StubServer server) {
        server.app("cms/square/home", this::home);
        server.app("cms/square/respage", this::respage);
        server.app("cms/square/hottestList", this::hottestList);
        server.app("cms/video/categories", this::categories);
        server.app("cms/video/create", this::create);
        server.app("cms/my/findMoreVideoOfMe", this::findMoreVideoOfMe);
        server.app("cms/my/deleteMyRes", this::deleteMyRes);
        server.app("cms/my/resCollectList", this::resCollectList);
        server.app("userRank/userRankHot", this::userRankHot);
        server.app("userRank/userRankRise", this::userRankRise);
    }

    /**
     * page: SquareResponse {code, success, bannerList[{type (1 a course on demand, 2 a live course: goodsId,
     * couResourceId its courseId; 3 a video: couResourceId), goodsId, couResourceId, coverUrl}],
     * resList (that page), pageInfo}.
     */
    Reply home(Call call) {
        List<Object> banners = new ArrayList<>();
        for (Data.SquareBanner banner : state.data.squareBanners) {
            String coverUrl = url(call, Community.squareBannerKey(banner));
            Data.Course course = course(banner.goodsId);
            if (course != null) {
                banners.add(obj("type", course.isdemand == 2 ? 2 : 1, "goodsId", course.id,
                        "couResourceId", course.courseId, "coverUrl", coverUrl));
            } else if (community.video(banner.videoId) != null) {
                banners.add(obj("type", 3, "goodsId", 0, "couResourceId", banner.videoId, "coverUrl", coverUrl));
            }
        }
        return resources(call, banners);
    }

    /** page (from 2): SquareResponse {code, success, resList, pageInfo}. */
    Reply respage(Call call) {
        return resources(call, null);
    }

    /**
     * The operator's tiles (a course as "demandCourse" or "liveCourse", id its goods id), then every video,
     * newest first; with the banners when they are given.
     */
    private Reply resources(Call call, List<Object> banners) {
        int page = page(call, "page");
        List<Object> all = new ArrayList<>();
        for (Data.SquareTile tile : state.data.squareTiles) {
            String type = tile.type;
            int id = 0;
            int courseId = 0;
            String name = tile.name;
            Data.Course course = course(tile.goodsId);
            Data.Goods goods = goods(tile.goodsId);
            if (type.equals("course") && course != null) {
                type = course.isdemand == 2 ? "liveCourse" : "demandCourse";
                id = course.id;
                courseId = course.courseId;
                name = course.name;
            } else if (type.equals("advertise") && goods != null) {
                id = goods.id;
                name = goods.name;
            } else if (type.equals("course") || type.equals("advertise")) {
                continue;
            }
            all.add(obj("type", type, "id", id, "courseId", courseId, "coverUrl", url(call, Community.squareTileKey(tile)),
                    "name", name, "imgpath", "", "nickname", ""));
        }
        for (Community.Video video : Community.newestFirst(community.videos)) {
            all.add(obj("type", "video", "id", video.id, "courseId", 0, "coverUrl", url(call, video.pictureKey),
                    "name", video.title, "imgpath", community.avatar(call, video.userId),
                    "nickname", community.nickname(video.userId)));
        }
        List<Object> resList = slice(all, page, RESOURCES);
        Map<String, Object> pageInfo = pageInfo(all.size(), page, RESOURCES);
        if (banners == null) {
            return answer(Codes.OK, "resList", resList, "pageInfo", pageInfo);
        }
        return answer(Codes.OK, "bannerList", banners, "resList", resList, "pageInfo", pageInfo);
    }

    /**
     * pageNum, pageSize: HotestResponse {code, success, hotList[{id, type "video", name, coverUrl, imgpath,
     * nickname, courseId, isdemand}] most clicked first, pageInfo}.
     */
    Reply hottestList(Call call) {
        int page = page(call, "pageNum");
        int size = size(call, "pageSize", 20);
        List<Community.Video> all = Community.newestFirst(community.videos);
        all.sort(Comparator.comparingInt((Community.Video video) -> video.clickNum).reversed());
        List<Object> items = new ArrayList<>();
        for (Community.Video video : slice(all, page, size)) {
            items.add(obj("id", video.id, "type", "video", "name", video.title, "coverUrl", url(call, video.pictureKey),
                    "imgpath", community.avatar(call, video.userId), "nickname", community.nickname(video.userId),
                    "courseId", 0, "isdemand", 0));
        }
        return answer(Codes.OK, "hotList", items, "pageInfo", pageInfo(all.size(), page, size));
    }

    /** No params: {code, success, labelList[{id, name}] (the interest labels), categoryList[{id, name}]}. */
    Reply categories(Call call) {
        List<Object> labels = new ArrayList<>();
        for (Data.Label label : state.data.labels) {
            labels.add(obj("id", label.id, "name", label.name));
        }
        List<Object> categories = new ArrayList<>();
        for (Data.Category category : state.data.videoCategories) {
            categories.add(obj("id", category.id, "name", category.name));
        }
        return answer(Codes.OK, "labelList", labels, "categoryList", categories);
    }

    /**
     * resTitle, resDescription, resCatFk (a category), pictureUrl (an uploaded file key), videoUrl,
     * labelId, labelName, pubUid, pubUname: a video of the user.
     */
    Reply create(Call call) {
        User user = community.user(number(call, "pubUid"));
        String title = call.text("resTitle");
        String description = call.text("resDescription");
        Integer categoryId = number(call, "resCatFk");
        Integer labelId = number(call, "labelId");
        String pictureKey = call.text("pictureUrl");
        String videoUrl = call.text("videoUrl");
        if (user == null || title.isEmpty() || description.isEmpty() || videoUrl.isEmpty()
                || !state.files.containsKey(pictureKey) || !isLabel(labelId)
                || CirclePaths.category(state.data.videoCategories, categoryId) == null) {
            return answer(Codes.FAILED);
        }
        community.addVideo(user, title, description, categoryId, labelId, pictureKey, videoUrl);
        return answer(Codes.OK);
    }

    /** userId, page.size, page: MoreReleaseVideoParse {code, success, myVideoList, pageInfo}, newest first. */
    Reply findMoreVideoOfMe(Call call) {
        Integer userId = number(call, "userId");
        int page = page(call, "page");
        int size = size(call, "page.size", 10);
        List<Community.Video> all = userId == null ? new ArrayList<>() : community.videosBy(userId);
        List<Object> items = new ArrayList<>();
        for (Community.Video video : slice(all, page, size)) {
            items.add(obj("videoId", video.id, "pictureUrl", url(call, video.pictureKey), "resTitle", video.title,
                    "nickname", community.nickname(video.userId)));
        }
        return answer(userId == null ? Codes.FAILED : Codes.OK, "myVideoList", items,
                "pageInfo", pageInfo(all.size(), page, size));
    }

    /** userToken, videoId: deletes one of the user's videos. */
    Reply deleteMyRes(Call call) {
        User user = state.userByToken(call.param("userToken"));
        if (user == null) {
            return answer(Codes.EXPIRED);
        }
        Community.Video video = community.video(number(call, "videoId"));
        if (video == null || video.userId != user.id) {
            return answer(Codes.FAILED);
        }
        community.videos.remove(video);
        for (List<Integer> collected : community.collectedVideos.values()) {
            collected.remove(Integer.valueOf(video.id));
        }
        return answer(Codes.OK);
    }

    /**
     * userToken, pageSize, pageNum: ResCollectListParse {code, success, videoList[{videoId, coverUrl,
     * videoTitle}] newest collected first, pageInfo}.
     */
    Reply resCollectList(Call call) {
        User user = state.userByToken(call.param("userToken"));
        int page = page(call, "pageNum");
        int size = size(call, "pageSize", 10);
        if (user == null) {
            return answer(Codes.EXPIRED, "videoList", new ArrayList<>(), "pageInfo", pageInfo(0, page, size));
        }
        List<Integer> ids = Community.newestFirst(community.collectedVideos.getOrDefault(user.id, new ArrayList<>()));
        List<Object> items = new ArrayList<>();
        for (Integer id : slice(ids, page, size)) {
            Community.Video video = community.video(id);
            items.add(obj("videoId", video.id, "coverUrl", url(call, video.pictureKey), "videoTitle", video.title));
        }
        return answer(Codes.OK, "videoList", items, "pageInfo", pageInfo(ids.size(), page, size));
    }

    /**
     * No params: UserHotResponse {code, success, userRankHot[{id, imgpath, nickname, postCtn, resourceCtn,
     * pubCtnAll, clickNumAll}]}: users who published anything, most clicked first.
     */
    Reply userRankHot(Call call) {
        return answer(Codes.OK, "userRankHot", ranking(call, 0, "clickNumAll"));
    }

    /**
     * No params: UserFastResponse {code, success, userRankRise[...]}: the same rows counted over the
     * last RISE_DAYS days (clicks all-time), most published first.
     */
    Reply userRankRise(Call call) {
        long since = System.currentTimeMillis() - RISE_DAYS * 24L * 3600 * 1000;
        return answer(Codes.OK, "userRankRise", ranking(call, since, "pubCtnAll"));
    }

    private List<Object> ranking(Call call, long since, String orderBy) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User user : state.users.values()) {
            int posts = 0;
            int videos = 0;
            int clicks = 0;
            for (Community.Post post : community.postsBy(user.id)) {
                clicks += post.clickNum;
                posts += post.createdAt >= since ? 1 : 0;
            }
            for (Community.Video video : community.videosBy(user.id)) {
                clicks += video.clickNum;
                videos += video.createdAt >= since ? 1 : 0;
            }
            if (posts + videos > 0) {
                rows.add(obj("id", user.id, "imgpath", community.avatar(call, user.id),
                        "nickname", community.nickname(user.id), "postCtn", String.valueOf(posts),
                        "resourceCtn", String.valueOf(videos), "pubCtnAll", String.valueOf(posts + videos),
                        "clickNumAll", String.valueOf(clicks)));
            }
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> row) -> Integer.parseInt((String) row.get(orderBy))).reversed());
        return new ArrayList<>(slice(rows, 1, RANKED));
    }

    private Data.Course course(int goodsId) {
        for (Data.Course course : state.data.courses) {
            if (course.id == goodsId) {
                return course;
            }
        }
        return null;
    }

    private Data.Goods goods(int id) {
        for (Data.Goods goods : state.data.goods) {
            if (goods.id == id) {
                return goods;
            }
        }
        return null;
    }

    private boolean isLabel(Integer id) {
        for (Data.Label label : state.data.labels) {
            if (id != null && label.id == id) {
                return true;
            }
        }
        return false;
    }
}
