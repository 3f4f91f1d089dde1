/*
 * Pulls the labelList or categoryList member out of a JSON object string and hands its text to the
 * shared Gson, which builds a typed list through the package's TypeToken subclasses.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CategoryInfo;
import com.brarotec.bean.LabelInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelAndCategoryParse extends BaseParse {

    public static List<LabelInfo> parseToLabel(String data) {
        String labelListJson = null;
        List<LabelInfo> labelInfoList = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Both malformed input and a missing labelList key throw JSONException; the catch
            // leaves the list null, so callers get null rather than an exception.
            labelListJson = jsonObject.getString("labelList");
            labelInfoList = getGson().fromJson(labelListJson, new LabelListType().getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labelInfoList;
    }

    public static List<CategoryInfo> parseToCategory(String data) {
        String categoryListJson = null;
        List<CategoryInfo> categoryInfoList = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            categoryListJson = jsonObject.getString("categoryList");
            // Same flow as parseToLabel: for input with a categoryList array, that array's text
            // goes to Gson; a missing key yields null.
            categoryInfoList = getGson().fromJson(categoryListJson, new CategoryListType().getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryInfoList;
    }
}
