package com.brarotec.bean.parse;

import com.google.gson.reflect.TypeToken;
import com.brarotec.bean.InterestlableInfo;

import java.util.ArrayList;

/**
 * Subclassing TypeToken fixes the generic argument ArrayList<InterestlableInfo> that getType() reports.
 */
final class InterestlableInfoListType extends TypeToken<ArrayList<InterestlableInfo>> {

    InterestlableInfoListType() {
    }
}
