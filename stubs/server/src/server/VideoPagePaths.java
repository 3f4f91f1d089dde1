// Stand-in of the app's backend, for runs and tests: the video page the app's VideoDetailActivity opens (cms/video/appVideoDetail), and collecting a video from it.
package server;

import java.util.ArrayList;
import java.util.List;

import static server.Reply.json;
import static server.Reply.obj;

/** One method per path; the videos are the Community's. Each opening of the page counts as a click. */
final class VideoPagePaths {

    private final State state;
    private final Community community;

    VideoPagePaths(State state, Community community) {
        this.state = state;
        this.community = community;
    }

    void routes(StubServer server) {
        server.app("cms/video/appVideoDetail", this::videoPage);
        server.app("cms/video/collect", this::collect);
    }

    /** GET userToken, videoId: the video (its player when it has a file), who published it, and collecting. */
    Reply videoPage(Call call) {
        Community.Video video = community.video(Pages.number(call.text("videoId"), -1));
        if (video == null) {
            return Pages.notFound("no such video: " + call.text("videoId"));
        }
        video.clickNum++;
        String token = call.text("userToken");
        User user = state.userByToken(token);
        String poster = Community.url(call, video.pictureKey);
        StringBuilder body = new StringBuilder();
        if (video.videoUrl.isEmpty()) {
            body.append("<img src=\"").append(Pages.esc(poster)).append("\" alt=\"\">");
        } else {
            body.append("<video src=\"").append(Pages.esc(video.videoUrl)).append("\" poster=\"")
                    .append(Pages.esc(poster)).append("\" controls style=\"width:100%\"></video>");
        }
        body.append("<h3>").append(Pages.esc(video.title)).append("</h3><p>")
                .append(Pages.esc(community.nickname(video.userId))).append(" · ").append(video.clickNum)
                .append("次播放</p><p>").append(Pages.esc(video.description)).append("</p>");
        if (user == null) {
            body.append(Pages.button("window.interface.loginRedirect()", "登录后收藏"));
        } else {
            body.append(Pages.button("post('cms/video/collect',{videoId:" + video.id + "}).then(done)",
                    collectedBy(user).contains(video.id) ? "取消收藏" : "收藏"));
        }
        body.append(Pages.button("window.interface.share("
                + Pages.js("cms/video/appVideoDetail?userToken=0&videoId=" + video.id) + "," + Pages.js(video.title)
                + "," + Pages.js(video.description) + "," + Pages.js(poster) + ")", "分享"));
        body.append(Pages.script(call, token));
        return Pages.page(video.title, body.toString());
    }

    /** POST token, videoId: collects the video, or drops it when collected: {code, success, collected}. */
    Reply collect(Call call) {
        User user = state.userByToken(call.param("token"));
        if (user == null) {
            return json(obj("code", Codes.EXPIRED, "success", false, "error", "请先登录"));
        }
        Community.Video video = community.video(Pages.number(call.text("videoId"), -1));
        if (video == null) {
            return json(obj("code", Codes.FAILED, "success", false, "error", "没有这个视频"));
        }
        List<Integer> list = collectedBy(user);
        boolean collected = !list.remove(Integer.valueOf(video.id));
        if (collected) {
            list.add(video.id);
        }
        return json(obj("code", Codes.OK, "success", true, "collected", collected));
    }

    /** Newest last, as the Community keeps them. */
    private List<Integer> collectedBy(User user) {
        return community.collectedVideos.computeIfAbsent(user.id, id -> new ArrayList<>());
    }
}
