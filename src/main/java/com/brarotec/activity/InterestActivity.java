/*
 * Interest-selection screen. It loads the label list from the server, lets the user toggle grid
 * items, and submits the chosen label IDs, joined with commas, under the current user's token.
 * Selection state lives in two places that must stay in step: the selectedInterests map, keyed by
 * grid position, and the tag on each item's image, where 0 marks selected and 1 unselected.
 * postUpdate posts an InterestLoader onto the main-thread handler to refresh the grid. Skipping
 * opens MainActivity, sends the finshStartActivity broadcast, and closes this screen.
 */
package com.brarotec.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.InterestlableInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * [选择兴趣界面] <br>
 * 
 */
public class InterestActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**跳过文本*/
    private TextView jumpText;
    /**显示选择的兴趣标签网格布局*/
    GridView interestGrid;
    /**提交兴趣标签按钮*/
    private TextView continueText;

    /** 兴趣标签列表数据 */
    List<InterestlableInfo> interests;

    /** 选择的兴趣标签ID */
     Map<Integer,String> selectedInterests = new HashMap<Integer,String>();
    
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and every posted task runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);

        initViews();
        loadInterestList();
    }

    /**
     * <p>注释: 初始化View<p>
     * <br>
     */
    private void initViews() {
        jumpText = (TextView) findViewById(R.id.btn_jump_tv);
        jumpText.setOnClickListener(this);
        interestGrid = (GridView) findViewById(R.id.interest_gv);
        interestGrid.setSelector(R.color.transparent);
        interestGrid.setOnItemClickListener(this);
        continueText = (TextView) findViewById(R.id.continue_tv);
        continueText.setOnClickListener(this);
    }

    /**
     * <p>注释: 更新显示列表<p>
     * <br>
     */
    final void postUpdate() {
        handler.post(new InterestLoader(this));
    }

    /**
     * <p>注释: 提交兴趣标签<p>
     * <br>
     */
    private void submitInterests() {
        // An empty selection joins to the empty string, so pressing continue with nothing chosen
        // still sends the request.
        Request request = RequestFactory.saveUserLabel(UserInfoParse.getUserInfo().getToken(),
                InterestActivity.this.joinInterestIds(selectedInterests));
        RequestManager.getInstance(InterestActivity.this).sendRequest(request,
                new InterestSubmitCallback(this));
    }

    /**
     * <p>注释: 加载兴趣标签列表<p>
     * <br>
     */
    private void loadInterestList() {
        Request request = RequestFactory.getLabelList();
        RequestManager.getInstance(InterestActivity.this).sendRequest(request,
                new InterestListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_jump_tv:
            startActivity(new Intent(AppApplication.sContext, MainActivity.class));
            // Receivers have to register for this exact action string for the broadcast to reach
            // them.
            sendBroadcast(new Intent("finshStartActivity"));
            finish();
            break;
        case R.id.continue_tv:
            submitInterests();
            break;
        default:
            break;
        }
    }

    @TargetApi(16)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = (ImageView) view.findViewById(R.id.interest_item_img);
        TextView textView = (TextView) view.findViewById(R.id.interest_item_text);
        // The tag must already hold an Integer when the item is clicked; a missing tag would throw
        // on unboxing. A tag of 0 means the item is selected, so this click deselects it and flips
        // the tag to 1.
        if ((Integer)(imageView.getTag()) == 0) {
            // The int position autoboxes to the Integer key, so the entry added by the put below
            // is removed.
            selectedInterests.remove(position);
            imageView.setBackground(getResources().getDrawable(R.mipmap.interest_unchecked));
            textView.setTextColor(getResources().getColor(R.color.interest_text_unchecked_text_color));
            imageView.setTag(1);
        } else {
            // Keys are grid positions and values are label IDs as strings, so selecting the same
            // position again overwrites its entry rather than adding a duplicate.
            selectedInterests.put(position, String.valueOf(interests.get(position).getId()));
            imageView.setBackground(getResources().getDrawable(R.mipmap.interest_checked));
            textView.setTextColor(getResources().getColor(R.color.interest_text_checked_text_color));
            imageView.setTag(0);
        }
    }
    
    /**
     * Order follows HashMap iteration, not the order of clicks. Example: IDs 5 and 9 build "5,9,"
     * and the trailing comma is removed to give "5,9"; a single ID 7 builds "7," (length 2) and
     * becomes "7". An empty map returns the empty string.
     */
    private String joinInterestIds(Map<Integer,String> selectedInterests) {
        StringBuilder builder = new StringBuilder();
        for (Integer integer : selectedInterests.keySet()) {
            builder.append(selectedInterests.get(integer)).append(",");
        }   
        String ids = "";
        if (builder.length() - 1 > 0) {
            builder.deleteCharAt(builder.length() - 1);
            ids = builder.toString();
        }
        return ids;
    }
    
}
