package com.brarotec.bean.parse;

import com.google.gson.b.a;
import com.brarotec.bean.LabelInfo;

import java.util.ArrayList;

/**
 * Subclassing a fixes the generic argument ArrayList<LabelInfo> that getType() reports.
 */
final class LabelListType extends a<ArrayList<LabelInfo>> {

    LabelListType() {
    }
}
