/*
 * Wraps the category list, which starts as an empty ArrayList and so reads empty, not null, when
 * unset.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CoursecategoryMode;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryParse {
    private List<CoursecategoryMode> cateList = new ArrayList<>();

    public List<CoursecategoryMode> getCateList() {
        return cateList;
    }
}
