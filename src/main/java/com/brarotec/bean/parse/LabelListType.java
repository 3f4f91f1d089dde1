package com.brarotec.bean.parse;

import com.google.gson.reflect.TypeToken;
import com.brarotec.bean.LabelInfo;

import java.util.ArrayList;

/**
 * Subclassing TypeToken fixes the generic argument ArrayList<LabelInfo> that getType() reports.
 */
final class LabelListType extends TypeToken<ArrayList<LabelInfo>> {

    LabelListType() {
    }
}
