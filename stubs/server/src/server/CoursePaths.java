// Stand-in of the app's backend, for runs and tests: the cms/course/* paths (course lists, categories, purchase checks, collecting), cms/my/courseCollectList and the course page.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Reply.json;
import static server.Reply.obj;

/**
 * One method per path. Courses and their categories come from the data file; a course is sold as
 * the goods of its {@code id} and is bought when a paid order holds it (ShopPaths). The purchase
 * checks answer {@code url} "cms/course/detail/&lt;id&gt;", which the app opens as a web page.
 */
final class CoursePaths {

    /** judgeLoginAndDemandBuy / judgeLoginAndLiveBuy states. */
    static final int BOUGHT = 1;
    static final int NOT_BOUGHT = 2;
    static final int OFF_SHELF = 4;

    private static final String PAGE = "cms/course/detail/";

    private final State state;
    private final ShopPaths shop;
    /** User id → collected course (goods) ids, latest first. */
    private final Map<Integer, List<Integer>> collected = new HashMap<>();
    /** Course (goods) id → how often a user opened it (its purchase check ran). */
    private final Map<Integer, Integer> opened = new HashMap<>();

    CoursePaths(State state, ShopPaths shop) {
        this.state = state;
        this.shop = shop;
        for (Data.CourseCategory category : state.data.courseCategories) {
            state.files.put(fileKey(category), Pages.picture(category.color));
        }
        for (Data.Course course : state.data.courses) {
            state.files.put(fileKey(course), Pages.picture(course.color));
        }
    }

    void routes(StubServer server, Map<String, StubServer.Handler> prefixed) {
        server.app("cms/course/courseHot", this::courseHot);
        server.app("cms/course/popularCourse", this::popularCourse);
        server.app("cms/course/courseCategoryList", this::courseCategoryList);
        server.app("cms/course/courseListCate", this::courseListCate);
        server.app("cms/course/appCourseList", this::appCourseList);
        server.app("cms/course/judgeLoginAndDemandBuy", this::judgeDemandBuy);
        server.app("cms/course/judgeLoginAndLiveBuy", this::judgeLiveBuy);
        server.app("cms/course/collect", this::collect);
        server.app("cms/my/courseCollectList", this::courseCollectList);
        prefixed.put(StubServer.APP + PAGE, this::coursePage);
    }

    static String fileKey(Data.CourseCategory category) {
        return "course-category-" + category.id + ".png";
    }

    static String fileKey(Data.Course course) {
        return "course-" + course.id + ".png";
    }

    Data.Course byGoodsId(int id) {
        for (Data.Course course : state.data.courses) {
            if (course.id == id) {
                return course;
            }
        }
        return null;
    }

    // Lists: {code, success, pageInfo, courseList}, as bean/parse/HotClassParse reads them

    /** POST pageNum, pageSize: every course, the most opened first. */
    Reply courseHot(Call call) {
        List<Data.Course> courses = new ArrayList<>(state.data.courses);
        courses.sort(Comparator.comparing((Data.Course c) -> opened.getOrDefault(c.id, 0)).reversed());
        return courseList(call, courses);
    }

    /** POST pageNum, pageSize: the current picks (popular 1). */
    Reply popularCourse(Call call) {
        return courseList(call, picks(1));
    }

    /** POST cateId, pageNum, pageSize: the category's courses. */
    Reply courseListCate(Call call) {
        int cateId = Pages.number(call.text("cateId"), -1);
        List<Data.Course> courses = new ArrayList<>();
        for (Data.Course course : state.data.courses) {
            if (course.categoryId == cateId) {
                courses.add(course);
            }
        }
        return courseList(call, courses);
    }

    /** POST keywords ("" for all), pageNum, pageSize: courses whose name, description or lecturer holds the keywords. */
    Reply appCourseList(Call call) {
        String keywords = call.text("keywords").toLowerCase(Locale.ROOT);
        List<Data.Course> courses = new ArrayList<>();
        for (Data.Course course : state.data.courses) {
            String text = (course.name + " " + course.description + " " + course.lecturer).toLowerCase(Locale.ROOT);
            if (text.contains(keywords)) {
                courses.add(course);
            }
        }
        return courseList(call, courses);
    }

    private List<Data.Course> picks(int popular) {
        List<Data.Course> courses = new ArrayList<>();
        for (Data.Course course : state.data.courses) {
            if (course.popular == popular) {
                courses.add(course);
            }
        }
        return courses;
    }

    private Reply courseList(Call call, List<Data.Course> courses) {
        Pages.Paged<Data.Course> page = Pages.paged(courses, call, "pageNum", "pageSize");
        List<Object> list = new ArrayList<>();
        for (Data.Course course : page.items) {
            list.add(obj("id", course.id, "courseId", course.courseId, "isdemand", course.isdemand,
                    "name", course.name, "description", course.description, "lecturer", course.lecturer,
                    "coverUrl", call.baseUrl + "/files/" + fileKey(course)));
        }
        return json(obj("code", Codes.OK, "success", true, "pageInfo", page.pageInfo, "courseList", list));
    }

    /** POST pageNum, pageSize: {code, success, pageInfo, cateList:[{id, name, pictureUrl}]}. */
    Reply courseCategoryList(Call call) {
        Pages.Paged<Data.CourseCategory> page = Pages.paged(state.data.courseCategories, call, "pageNum", "pageSize");
        List<Object> list = new ArrayList<>();
        for (Data.CourseCategory category : page.items) {
            list.add(obj("id", category.id, "name", category.name,
                    "pictureUrl", call.baseUrl + "/files/" + fileKey(category)));
        }
        return json(obj("code", Codes.OK, "success", true, "pageInfo", page.pageInfo, "cateList", list));
    }

    // Purchase checks

    /** POST goodsId, courseId, userToken: {code, success, state, url}; state 1 bought, 2 not bought, 4 no such on-demand course. */
    Reply judgeDemandBuy(Call call) {
        User user = state.userByToken(call.param("userToken"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "url", "", "state", 0));
        }
        Data.Course course = checked(call, 1);
        if (course == null) {
            return json(obj("code", Codes.OK, "success", true, "url", "", "state", OFF_SHELF));
        }
        return json(obj("code", Codes.OK, "success", true, "url", PAGE + course.id,
                "state", shop.bought(user, course.id) ? BOUGHT : NOT_BOUGHT));
    }

    /**
     * POST goodsId, courseId, userToken, as bean/parse/LiveCourseParse reads it: bought, {code,
     * state 1, course{chatroomId, name}}; not bought, {code, state 2, url}; no such live course,
     * state 4.
     */
    Reply judgeLiveBuy(Call call) {
        User user = state.userByToken(call.param("userToken"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        Data.Course course = checked(call, 2);
        if (course == null) {
            return json(obj("code", Codes.OK, "success", true, "state", OFF_SHELF));
        }
        if (shop.bought(user, course.id)) {
            return json(obj("code", Codes.OK, "success", true, "state", BOUGHT,
                    "course", obj("chatroomId", course.chatroomId, "name", course.name)));
        }
        return json(obj("code", Codes.OK, "success", true, "state", NOT_BOUGHT, "url", PAGE + course.id));
    }

    /** The course of goodsId and courseId if it is of this kind (1 on demand, 2 live); counts it as opened. */
    private Data.Course checked(Call call, int isdemand) {
        Data.Course course = byGoodsId(Pages.number(call.text("goodsId"), -1));
        if (course == null || course.courseId != Pages.number(call.text("courseId"), -1) || course.isdemand != isdemand) {
            return null;
        }
        opened.merge(course.id, 1, Integer::sum);
        return course;
    }

    // Collecting

    /** POST token, goodsId: collects the course, or drops it when collected: {code, success, collected}. */
    Reply collect(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        Data.Course course = byGoodsId(Pages.number(call.text("goodsId"), -1));
        if (course == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这门课程"));
        }
        List<Integer> list = collectedBy(user);
        boolean now = !list.remove(Integer.valueOf(course.id));
        if (now) {
            list.add(0, course.id);
        }
        return json(obj("code", Codes.OK, "success", true, "collected", now));
    }

    /**
     * POST userToken, pageNum, pageSize: {code, success, pageInfo, courseList:[{goodsId, courseId,
     * isdemand, name, description, lecturer, coverUrl}]}, latest collected first.
     */
    Reply courseCollectList(Call call) {
        User user = state.userByToken(call.param("userToken"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false));
        }
        Pages.Paged<Integer> page = Pages.paged(collectedBy(user), call, "pageNum", "pageSize");
        List<Object> list = new ArrayList<>();
        for (int id : page.items) {
            Data.Course course = byGoodsId(id);
            list.add(obj("goodsId", course.id, "courseId", course.courseId, "isdemand", course.isdemand,
                    "name", course.name, "description", course.description, "lecturer", course.lecturer,
                    "coverUrl", call.baseUrl + "/files/" + fileKey(course)));
        }
        return json(obj("code", Codes.OK, "success", true, "pageInfo", page.pageInfo, "courseList", list));
    }

    private List<Integer> collectedBy(User user) {
        return collected.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    // The page

    /**
     * GET cms/course/detail/&lt;id&gt;?userToken= (or token=): the course; bought, its content (on
     * demand) or the way into its chat room (live); not bought, a buy button. Also collecting.
     */
    Reply coursePage(Call call) {
        Data.Course course = byGoodsId(Pages.number(Pages.segment(call.path, StubServer.APP + PAGE, 0), -1));
        if (course == null) {
            return Pages.notFound("no such course: " + call.path);
        }
        String token = call.param("userToken") != null ? call.text("userToken") : call.text("token");
        User user = state.userByToken(token);
        if (user == null) {
            return Pages.login(course.name);
        }
        StringBuilder body = new StringBuilder();
        body.append("<img src=\"").append(Pages.esc(call.baseUrl + "/files/" + fileKey(course))).append("\" alt=\"\"><h3>")
                .append(Pages.esc(course.name)).append("</h3><p>嘉宾: ").append(Pages.esc(course.lecturer))
                .append("</p><p>").append(course.isdemand == 2 ? "直播课程" : "点播课程").append("</p><p>")
                .append(Pages.esc(course.description)).append("</p>");
        if (shop.bought(user, course.id)) {
            body.append("<p>已购买</p>");
            if (course.isdemand == 2) {
                body.append(Pages.button("window.interface.liveCourse(" + Pages.js(String.valueOf(course.id)) + ","
                        + Pages.js(String.valueOf(course.courseId)) + ")", "进入直播间"));
            }
        } else {
            body.append(Pages.button("buy({goods:" + Pages.js(course.id + ":1") + "})", "购买 ¥" + course.price));
        }
        body.append(Pages.button("post('cms/course/collect',{goodsId:" + course.id + "}).then(done)",
                collectedBy(user).contains(course.id) ? "取消收藏" : "收藏"));
        body.append(Pages.script(call, token));
        return Pages.page(course.name, body.toString());
    }
}
