/*
 * Deletes checked or all course favourites from a list and toggles select-all mode for a
 * CheckableListAdapter. Both methods share the static index and isMultiple flags: checkall flips
 * index between 0 and 1 and switches the adapter's multiple mode to match. deletechecked reads
 * index to decide between dropping all shown items and dropping only the positions ViewHolder
 * reports as checked. Because the flags are static, they carry over between screens until one of
 * these methods resets them.
 */
package com.brarotec.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseCollectListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理课程收藏删除和全选
 */

public class CollectionUtils {

    /**
     * isMultiple mirrors index for the adapter: index 1 means select-all is on, 0 means off.
     */
    public static boolean isMultiple = false;
    public static int index = 0;

    /**
     * 删除已经选中的收藏
     * @param activity
     * @param adapter
     * @param collectList
     * @param selectAll
     * @param tvText
     */
    public static void deletechecked(Activity activity, CheckableListAdapter adapter,List<CourseCollectListModel> collectList, TextView selectAll, TextView tvText) {

        // With select-all on, the first adapter.getCount() items are removed. The list must hold
        // at least that many items or get throws. Select-all then turns off, as checkall does.
        if (index==1){
            // In select-all mode the cart broadcast is sent before anything is removed; in the
            // other branch it is sent only when no positions are checked.
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            List<CourseCollectListModel> deleteCourses=new ArrayList<CourseCollectListModel>();
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                deleteCourses.add(collectList.get(i));
            }
            collectList.removeAll(deleteCourses);
            deleteCourses.clear();

            ViewHolder.clearPos();
            isMultiple = false;
            adapter.setMultiple(isMultiple);
            index = 0;
            adapter.notifyDataSetChanged();
            selectAll.setText("全选");
            tvText.setTextColor(activity.getResources().getColor(R.color.dack));
        }else {

            // Items are gathered first and removed in one pass, because removing by index one at a
            // time would shift later positions: with positions 1 and 3 in a list of five, removing
            // index 1 first would move the old item 3 to index 2.
            List<Integer> pos = ViewHolder.getCheckedPosition();

            List<CourseCollectListModel> deleteCourses=new ArrayList<CourseCollectListModel>();
            if (pos != null) {
                for (int i = 0; i < pos.size(); i++) {
                    deleteCourses.add(collectList.get(pos.get(i)));
                }

            }else{
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }

            // removeAll drops every element equal to a gathered item, so equal duplicates
            // elsewhere in the list go too.
            collectList.removeAll(deleteCourses);
            deleteCourses.clear();

            // Clearing the checked positions after removal stops old indices from pointing at
            // different items.
            ViewHolder.clearPos();
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 全选或取消全选
     * @param activity
     * @param adapter
     * @param selectAll
     * @param tvText
     */
    public static void checkall(Activity activity, CheckableListAdapter adapter, TextView selectAll, TextView tvText) {

        // Any index other than 0 or 1 leaves everything unchanged.
        if (index==0){
            isMultiple = true;
            adapter.setMultiple(isMultiple);
            adapter.notifyDataSetChanged();
            selectAll.setText("取消全选");
            tvText.setTextColor(activity.getResources().getColor(R.color.shenhong));
            index =1;
        }else if (index==1){

            isMultiple = false;
            adapter.setMultiple(isMultiple);
            adapter.notifyDataSetChanged();
            selectAll.setText("全选");
            tvText.setTextColor(activity.getResources().getColor(R.color.dack));
            index =0;
        }

    }

}
