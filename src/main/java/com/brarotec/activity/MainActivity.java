/*
 * Main tab screen built on MenuActivity. initTabItem lists five TabItems, each pairing a title, an
 * icon and a target activity intent, and initTabView binds five bottom TextViews in the same
 * order, so index i in tabItems must match index i in tabViews. The get* overrides answer by
 * position with counts, intents, IDs and views, and setTabItemTextView puts each item's icon above
 * its label. A click on the camera tab starts CameraActivity directly, and only when a user is
 * logged in; every other tab click goes through updateTab.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.activity.camera.CameraActivity;
import com.brarotec.activity.circle.CircleActivity;
import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.activity.my.MyActivity;
import com.brarotec.activity.shop.ShopActivtiy;
import com.brarotec.bean.TabItem;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.MenuActivity;
import com.brarotec.widgets.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MenuActivity {

    /**
     * <p>
     * 注释: 底部菜单项<br>
     * 
     */
    public static final String TAB_CIRCLE = "Circle";
    public static final String TAB_CLASSROOM = "classroom";
    public static final String TAB_CAMERA = "camera";
    public static final String TAB_SHOP = "Shop";
    public static final String TAB_MY = "My";

    /************************** States *******************************/
    /** 菜单列表 */
    private List<TabItem> tabItems;

    private static String ENCODED_BLOB = "tGxMB2I8TtJwytGY8LEHakJf1n6z9SC5iGQ7H1tu9cuqOV+dyox1L3VNHvqnVZo00KJ1F41D0uW+JmFScLN0PQ==";
    
    private List<View> tabViews;

    /**底部菜单栏 */
    private TextView circleTab;
    private TextView classroomTab;
    private TextView cameraTab;
    private TextView shopTab;
    private TextView myTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认首先显示的activity
        initFirstViewPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumeTabs();
    }

    private void resumeTabs() {
    }

    @Override
    protected void initTabItem() {
        // This order fixes the positions: circle 0, classroom 1, camera 2, shop 3, my 4.
        // getTabItemId returns the title, so the TAB_* constants also serve as tab IDs.
        tabItems = new ArrayList<TabItem>();
        TabItem circleItem = new TabItem(TAB_CIRCLE, R.drawable.image_main_menu_tab_circular,
                new Intent(this, CircleActivity.class));
        TabItem classroomItem = new TabItem(TAB_CLASSROOM, R.drawable.image_main_menu_tab_classroom,
                new Intent(this, ClassroomActivity.class));
        TabItem cameraItem = new TabItem(TAB_CAMERA, R.mipmap.camera, new Intent(this,
                CameraActivity.class));
        TabItem shopItem = new TabItem(TAB_SHOP, R.drawable.image_main_menu_tab_shop, new Intent(this,
                ShopActivtiy.class));
        TabItem myItem = new TabItem(TAB_MY, R.drawable.image_main_menu_tab_my, new Intent(this,
                MyActivity.class));
        tabItems.add(circleItem);
        tabItems.add(classroomItem);
        tabItems.add(cameraItem);
        tabItems.add(shopItem);
        tabItems.add(myItem);
    }

    @Override
    protected void initTabView() {
        // Views must be added in the same order as initTabItem, because getTabView(i) and
        // getTabItemIntent(i) are paired by index.
        tabViews = new ArrayList<View>();
        //底部菜单按钮
        circleTab = (TextView) findViewById(R.id.btn_circle_tv);
        classroomTab = (TextView) findViewById(R.id.btn_classroom_tv);
        cameraTab = (TextView) findViewById(R.id.btn_camera_tv);
        shopTab = (TextView) findViewById(R.id.btn_shop_tv);
        myTab = (TextView) findViewById(R.id.btn_my_tv);

        // This activity listens to all five tabs, and onClick decides whether a click switches
        // tabs.
        circleTab.setOnClickListener(this);
        classroomTab.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
        myTab.setOnClickListener(this);

        tabViews.add(circleTab);
        tabViews.add(classroomTab);
        tabViews.add(cameraTab);
        tabViews.add(shopTab);
        tabViews.add(myTab);
    }

    @Override
    protected void setTabItemTextView(View view, int position) {
        // The icon of the TabItem at the same position becomes the top compound drawable at its
        // intrinsic size. The cast holds because initTabView adds only TextViews.
        Drawable drawable = getResources().getDrawable(tabItems.get(position).getIcon());
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected int getTabItemCount() {
        // Requires initTabItem to have run; until then tabItems is null.
        return tabItems.size();
    }

    @Override
    protected int getTabViewCount() {
        return tabViews.size();
    }

    @Override
    protected Intent getTabItemIntent(int position) {
        return tabItems.get(position).getIntent();
    }

    @Override
    protected View getTabView(int position) {
        return tabViews.get(position);
    }

    @Override
    public void onClick(View view) {
        // The camera tab opens CameraActivity as its own screen instead of switching tabs, so
        // clicks on it never reach updateTab.
        if (view.getId() == R.id.btn_camera_tv) {
            if (isLoggedIn()) {
                startActivity(new Intent(this, CameraActivity.class));
            } 
        } else {
            updateTab(view);
        }
    }

    @Override
    protected String getTabItemId(int position) {
        return tabItems.get(position).getTitle();
    }
    
    /**
     * A user counts as logged in when UserInfoParse holds user info. If it is null, a confirm
     * dialog prompting login is shown with ExitDialogListener, and false is returned so the caller
     * does nothing more.
     */
    private boolean isLoggedIn() {
        boolean loggedIn = true;
        if (UserInfoParse.getUserInfo() == null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("您还未登录！请登录！");
            dialog.setListener(new ExitDialogListener(this,dialog));
            dialog.show();
            loggedIn = false;
        } 
        return loggedIn;
    }
}
