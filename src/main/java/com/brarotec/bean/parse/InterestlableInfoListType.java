package com.brarotec.bean.parse;

import com.google.gson.b.a;
import com.brarotec.bean.InterestlableInfo;

import java.util.ArrayList;

/**
 * Subclassing a fixes the generic argument ArrayList<InterestlableInfo> that getType() reports.
 */
final class InterestlableInfoListType extends a<ArrayList<InterestlableInfo>> {

    InterestlableInfoListType() {
    }
}
