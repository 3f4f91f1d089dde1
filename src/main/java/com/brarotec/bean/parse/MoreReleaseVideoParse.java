/*
 * Paged list of VideoOfMeModel entries; the list starts empty and pageInfo starts null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PageInfo;
import com.brarotec.bean.VideoOfMeModel;

import java.util.ArrayList;
import java.util.List;

public class MoreReleaseVideoParse {
    private PageInfo pageInfo;
    private List<VideoOfMeModel> myVideoList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<VideoOfMeModel> getMyVideoList() {
        return myVideoList;
    }
}
