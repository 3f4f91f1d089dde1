package com.brarotec.bean.parse;

import com.google.gson.reflect.TypeToken;
import com.brarotec.bean.CategoryInfo;

import java.util.ArrayList;

/**
 * Subclassing TypeToken fixes the generic argument ArrayList<CategoryInfo> that getType() reports.
 */
final class CategoryListType extends TypeToken<ArrayList<CategoryInfo>> {

    CategoryListType() {
    }

}
