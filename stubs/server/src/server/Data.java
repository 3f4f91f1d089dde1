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

    List<Region> regions = new ArrayList<>();
    List<Label> labels = new ArrayList<>();
}
