// Stand-in of the app's backend, for runs and tests: private messages between users and the system notices (cms/sendMsg/sendMsg, cms/my/findMyMsg, cms/my/systemMsg).
package server;

import java.util.ArrayList;
import java.util.List;

import static server.CirclePaths.answer;
import static server.Pages.number;
import static server.Pages.page;
import static server.Pages.pageInfo;
import static server.Pages.size;
import static server.Pages.slice;
import static server.Reply.obj;

/** One method per path. Answers carry {@code code} as a string and {@code success} as a boolean. */
final class MessagePaths {

    /** sendMsg: the content holds a sensitive word. */
    static final String SENSITIVE = "1200";

    private final Community community;

    MessagePaths(Community community) {
        this.community = community;
    }

    void routes(StubServer server) {
        server.app("cms/sendMsg/sendMsg", this::sendMsg);
        server.app("cms/my/findMyMsg", this::findMyMsg);
        server.app("cms/my/systemMsg", this::systemMsg);
    }

    /** senderUserId, replyUserId (the receiver), content: {code, success}; "1200" for a sensitive word. */
    Reply sendMsg(Call call) {
        User sender = community.user(number(call, "senderUserId"));
        User receiver = community.user(number(call, "replyUserId"));
        String content = call.text("content");
        if (sender == null || receiver == null || content.isEmpty()) {
            return answer(Codes.FAILED);
        }
        if (community.hasSensitiveWord(content)) {
            return answer(SENSITIVE);
        }
        Community.Message message = new Community.Message();
        message.senderId = sender.id;
        message.receiverId = receiver.id;
        message.content = content;
        message.createdAt = System.currentTimeMillis();
        community.messages.add(message);
        return answer(Codes.OK);
    }

    /**
     * loginId, page.size, page: MyMsgListParse {code, success, myMsgList[{senderId, nickname (the
     * sender's), content}] received by the user, newest first, pageInfo}.
     */
    Reply findMyMsg(Call call) {
        User user = community.user(number(call, "loginId"));
        int page = page(call, "page");
        int size = size(call, "page.size", 10);
        List<Community.Message> received = new ArrayList<>();
        for (Community.Message message : Community.newestFirst(community.messages)) {
            if (user != null && message.receiverId == user.id) {
                received.add(message);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Community.Message message : slice(received, page, size)) {
            items.add(obj("senderId", message.senderId, "nickname", community.nickname(message.senderId),
                    "content", message.content));
        }
        return answer(user == null ? Codes.FAILED : Codes.OK, "myMsgList", items,
                "pageInfo", pageInfo(received.size(), page, size));
    }

    /**
     * loginId, page.size, page (the app asks at "//cms/my/systemMsg"): MySystemMsgListParse {code,
     * success, mySystemMsgList[{nickname, content}], pageInfo}: the review results of the user's
     * circles, newest first, then the operator's notices.
     */
    Reply systemMsg(Call call) {
        User user = community.user(number(call, "loginId"));
        int page = page(call, "page");
        int size = size(call, "page.size", 10);
        List<Community.Circle> reviewed = new ArrayList<>();
        for (Community.Circle circle : community.circles) {
            if (user != null && circle.creatorId == user.id && community.status(circle) != Community.PENDING) {
                reviewed.add(circle);
            }
        }
        reviewed.sort((a, b) -> Long.compare(community.reviewedAt(b), community.reviewedAt(a)));
        List<String> notices = new ArrayList<>();
        for (Community.Circle circle : reviewed) {
            notices.add(community.status(circle) == Community.APPROVED
                    ? "您创建的圈子「" + circle.name + "」已通过审核"
                    : "您创建的圈子「" + circle.name + "」未通过审核");
        }
        if (user != null) {
            notices.addAll(community.state.data.notices);
        }
        List<Object> items = new ArrayList<>();
        for (String notice : slice(notices, page, size)) {
            items.add(obj("nickname", community.nickname(Community.OPERATOR), "content", notice));
        }
        return answer(user == null ? Codes.FAILED : Codes.OK, "mySystemMsgList", items,
                "pageInfo", pageInfo(notices.size(), page, size));
    }
}
