// Stand-in of the app's backend, for runs and tests: the shape of server-data.json, what an operator would enter.
package server;

import java.util.ArrayList;
import java.util.List;

/** Read by Gson from the class path resource /server-data.json. Add a field here for a new list. */
final class Data {

    /** A province, city or district; its children are the next level down. */
    static final class Region {
        String code;
        String name;
        List<Region> children = new ArrayList<>();
    }

    /** An interest label; the server draws its picture in this colour ("#rrggbb"). */
    static final class Label {
        int id;
        String name;
        String color;
    }

    /** A course category; the server draws its picture in this colour. */
    static final class CourseCategory {
        int id;
        String name;
        String color;
    }

    /**
     * A course, sold as the goods {@code id} for price (yuan, "29.00"); isdemand 1 on demand, 2 live
     * in the chat room chatroomId; popular 1 among the current picks, 0 not.
     */
    static final class Course {
        int id;
        int courseId;
        int categoryId;
        int isdemand;
        String name;
        String description;
        String lecturer;
        String price;
        String chatroomId;
        int popular;
        String color;
    }

    /** Goods of the shop, price in yuan; the server draws its picture in this colour. */
    static final class Goods {
        int id;
        String name;
        String description;
        String price;
        String color;
    }

    /** What VIP membership costs and how many days one purchase adds. */
    static final class Vip {
        String price;
        int days;
    }

    List<CourseCategory> courseCategories = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    Vip vip = new Vip();
    List<Region> regions = new ArrayList<>();
    List<Label> labels = new ArrayList<>();

    /** Who publishes the operator's circles and videos (user id 0); its avatar is drawn in this colour. */
    static final class Operator {
        String name;
        String color;
    }

    /** A circle category, or a video category. */
    static final class Category {
        int id;
        String name;
    }

    /** A circle made by the operator; its head picture is drawn in this colour. */
    static final class Circle {
        int id;
        int categoryId;
        String name;
        String description;
        String color;
    }

    /** A banner of the circle home that opens a circle. */
    static final class CircleBanner {
        int id;
        int circleId;
        String color;
    }

    /** A video published by the operator; labelId is one of the labels. */
    static final class Video {
        int id;
        String title;
        String description;
        int categoryId;
        int labelId;
        String color;
    }

    /** A banner of the square that opens a video, or a course (by its goods id). */
    static final class SquareBanner {
        int id;
        int videoId;
        int goodsId;
        String color;
    }

    /**
     * A tile of the square ahead of the videos: type "videolist", "userlist", "advertise" (the goods
     * goodsId) or "course" (the course sold as goodsId); name only for the first two.
     */
    static final class SquareTile {
        String type;
        String name;
        int goodsId;
        String color;
    }

    Operator operator = new Operator();
    List<Category> circleCategories = new ArrayList<>();
    List<Circle> circles = new ArrayList<>();
    List<CircleBanner> circleBanners = new ArrayList<>();
    List<Category> videoCategories = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<SquareBanner> squareBanners = new ArrayList<>();
    List<SquareTile> squareTiles = new ArrayList<>();
    /** System notices every user reads. */
    List<String> notices = new ArrayList<>();
    /** A message or a circle that holds one of these is refused. */
    List<String> sensitiveWords = new ArrayList<>();
    /** How long a circle made by a user waits for review. */
    int circleReviewSeconds;
}
