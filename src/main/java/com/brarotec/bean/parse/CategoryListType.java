package com.brarotec.bean.parse;

import com.google.gson.b.a;
import com.brarotec.bean.CategoryInfo;

import java.util.ArrayList;

/**
 * Subclassing a fixes the generic argument ArrayList<CategoryInfo> that getType() reports.
 */
final class CategoryListType extends a<ArrayList<CategoryInfo>> {

    CategoryListType() {
    }

}
