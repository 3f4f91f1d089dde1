// Stand-in of the app's backend, for runs and tests: cms/label/list, the interest labels (the other cms/* paths are in CirclePaths, SquarePaths, MessagePaths, CoursePaths and VideoPagePaths).
package server;

import java.util.ArrayList;
import java.util.List;

import static server.Reply.json;
import static server.Reply.obj;

/** One method per path. */
final class CmsPaths {

    private final State state;

    CmsPaths(State state) {
        this.state = state;
    }

    /** GET, no params: a bare JSON array of {id, name, imgpath}; imgpath is served by this server. */
    Reply labelList(Call call) {
        List<Object> labels = new ArrayList<>();
        for (Data.Label label : state.data.labels) {
            labels.add(obj("id", label.id, "name", label.name,
                    "imgpath", call.baseUrl + "/files/" + State.labelFileKey(label)));
        }
        return json(labels);
    }
}
