/*
 * Inherits the success flag from BaseResponse and adds a list of Favorite entries, each a name and
 * a cover URL; the list starts empty.
 */
package com.brarotec.bean.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料收藏列表 (shop/favorites/list)
 */
public class FavoritesListParse extends BaseResponse {
    private List<Favorite> list = new ArrayList<>();

    public List<Favorite> getList() {
        return list;
    }

    public static class Favorite {
        private String name;
        private String coverUrl;

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
