/*
 * Manages the user's delivery addresses. The list is fetched from the server with the user token
 * and shown in a SwipeListView. Each row is a SwipeMenuLayout that pairs an address view with a
 * swipe-out delete menu. A radio button marks the default address, whose id is stored in the
 * "Address" preferences under the user's phone. Adding opens MynewaddressActivity with request
 * code 0. A result under request code 1 rewrites the row at editPosition in place. deleteAddress
 * and setDefaultAddress send requests whose callbacks receive this activity, and deleteAddress
 * also receives the row position. refreshList runs in both onCreate and onStart, so the list is
 * requested on creation and again every time the screen becomes visible.
 */
package com.brarotec.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.DeliveryAddressListModel;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.SwipeListView;
import com.brarotec.widgets.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MyaddressActivity extends BaseActivity implements OnClickListener {

	private LinearLayout addAddressLayout;//添加新地址ly_address
	SwipeListView addressList;      //地址列表
	
	List<DeliveryAddressListModel> addresses = new ArrayList<DeliveryAddressListModel>();//地址
	AddressAdapter adapter;// 列表适配器

	LoadingDialog loadingDialog;

	DeliveryAddressListModel selectedAddress;// 选中的对象

	private String newName;

	private String newPhone;

	private String newAddress;

	String deleteResultCode;

	boolean defaultSuccess;

	String defaultError;
	String defaultResultCode;
	boolean deleteSuccess;
	String deleteError;

	/**
	 * Set by getView to the row whose address id equals the stored default id; -1 means no row has
	 * matched yet.
	 */
	int selectedPosition = -1;
	/**
	 * Must hold a valid row index when a result with request code 1 arrives, because it is used to
	 * index addresses; it is reset to -1 afterwards.
	 */
	int editPosition = -1;
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs right after onCreate and on every return to this screen, so the list is
		// reloaded after coming back from MynewaddressActivity.
		refreshList();
	}
	Handler handler = new AddressHandler(MyaddressActivity.this);// 处理各种消息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initTitleBar();//初始化顶部标题栏
		initViews();
		refreshList();//加载和更新地址列表信息
	}	

	/**
	 * 初始化控件
	 */
	private void initViews() {
		addAddressLayout = (LinearLayout) findViewById(R.id.ly_address);
		addressList = (SwipeListView) findViewById(R.id.list_manageaddress);//编辑地址列表
		addAddressLayout.setOnClickListener(this);
		loadingDialog = LoadingDialog.create(MyaddressActivity.this);
		loadingDialog.setMessage("加载中");	      // 管理地址加载页面的对话框
	}
	
	private void initTitleBar() {
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_address_title);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new MyAddressTitleListener(MyaddressActivity.this));
	}
	
	/**
	 * Each call sends a new list request and replaces the adapter; the adapter reads the shared
	 * addresses list, so rows appear once the callback fills that list and the adapter is
	 * refreshed.
	 */
	private void refreshList() {		
		// 加载地址
		requestAddressList();
		// 地址适配器
		adapter = new AddressAdapter(MyaddressActivity.this);
		addressList.setAdapter(adapter);
		// 地址列表点击事件
		addressList.setOnItemClickListener(new AddressItemClickListener(MyaddressActivity.this));

	}

	class AddressViewHolder {
		private TextView nameView;			// 显示姓名
		private TextView phoneView;
		private TextView addressView;
		private TextView deleteView;
		private RadioButton defaultRadio;	// 选择地址的单选框
	}

	/**
	 * 地址列表适配器
	 */
	class AddressAdapter extends BaseAdapter { 
		Context context = null;
		private LayoutInflater inflater;

		public AddressAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AddressViewHolder holder = null;
			if (convertView == null) {
				holder = new AddressViewHolder();
				View contentView = LayoutInflater.from(context).inflate(R.layout.item_myaddress_listview, null);//右滑显示的内容部分
				View menuView = LayoutInflater.from(context).inflate(R.layout.item_delmyaddress_listview, null);//左滑删除的菜单部分
				holder.addressView = (TextView) contentView.findViewById(R.id.address_tv);//地址
				holder.nameView = (TextView) contentView.findViewById(R.id.name_tv);//姓名
				holder.phoneView = (TextView) contentView.findViewById(R.id.phoneNumber_tv);//号码
				holder.deleteView = (TextView) menuView.findViewById(R.id.delte);//删除按钮
				holder.defaultRadio = (RadioButton) contentView.findViewById(R.id.listview2_radiobutton);

                // Content and delete menu are wrapped in one layout; the holder is tagged on that
                // wrapper so a recycled convertView leads back to its views.
                SwipeMenuLayout layout = new SwipeMenuLayout(contentView, menuView,null, null);
                convertView = layout;
                layout.setTag(holder);

			} else {
				holder = (AddressViewHolder) convertView.getTag();
				// The old listener is cleared before rebinding, so the setChecked call below
				// cannot fire a listener that belongs to a different address.
				holder.defaultRadio.setOnCheckedChangeListener(null);
			}
			DeliveryAddressListModel address = addresses.get(position);

			holder.addressView.setText(address.getDetailaddress());
			holder.nameView.setText(address.getLinkman());
			holder.phoneView.setText(address.getLinkphone());
			holder.defaultRadio.setFocusable(false);
			// Overwrites the radio's view id with its row position, so the radio in row 2 gets id
			// 2.
			holder.defaultRadio.setId(position);
			// Read once per bound row, using the logged-in user's phone as the key; this requires
			// user info to be present.
			int defaultId = SharedPreferenceUtils.getInstance("Address").queryForSharedToInt(UserInfoParse.getUserInfo().getPhone());
			// Example: if the stored default id is 17 and the address in row 3 has id 17,
			// selectedPosition becomes 3 and that row's radio is checked.
			if (address.getId() == defaultId) {
				selectedPosition = position;
			}
			holder.defaultRadio.setChecked(address.getId() == defaultId);//选中当前的地址
			// Attached after setChecked, so binding a row never triggers a default-address change.
			holder.defaultRadio.setOnCheckedChangeListener(new AddressCheckedListener(AddressAdapter.this,address));
			// The listener captures this row's address and position, which are later used for the
			// delete request.
			holder.deleteView.setOnClickListener(new AddressDeleteClickListener(AddressAdapter.this,address,position));
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {         
		switch (v.getId()) {
		// 添加新地址
		case R.id.ly_address:
			Intent intent = new Intent();
			intent.putExtra("flag", "add_flag");
			intent.setClass(MyaddressActivity.this, MynewaddressActivity.class);
			// Request code 0 falls to the default case in onActivityResult; the new address shows
			// up because onStart reloads the list on return.
			startActivityForResult(intent, 0);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				newName = data.getStringExtra("name_str");
				newPhone = data.getStringExtra("phoneNumber_str");
				newAddress = data.getStringExtra("address_str");

				selectedAddress = addresses.get(editPosition);
				selectedAddress.setDetailaddress(newAddress);
				selectedAddress.setLinkphone(newPhone);
				selectedAddress.setLinkman(newName);
				// The edit state is cleared so a later result cannot reuse this row.
				selectedAddress = null;
				editPosition = -1;
				addressList.setAdapter(adapter);//将刷新后的列表重新设置为列表适配器。可以和下面的语句替换
				adapter.notifyDataSetChanged();//直接更新集合中的内容
			}
			break;
		default:
			break;
		}
	}


	/**
	 * 获取我的地址列表
	 */
	private void requestAddressList() {
		// If nobody is logged in, the token stays null and is still passed to the request.
		String token = null;
		if (UserInfoParse.getUserInfo() != null) {
			token = UserInfoParse.getUserInfo().getToken();
		}
		Request request = RequestFactory.getDeliveryAddressList(token);
		RequestManager.getInstance(MyaddressActivity.this).sendRequest(request,
				new AddressListCallback(MyaddressActivity.this));
	}

	final void deleteAddress(String id, int position) {
		String token = null;
		if (UserInfoParse.getUserInfo() != null) {
			token = UserInfoParse.getUserInfo().getToken();
		}
		L.s("id---wb--" + id);
		Request request = RequestFactory.deleteDeliveryAddress(token, id);
		RequestManager.getInstance(MyaddressActivity.this).sendRequest(request,
				new AddressDeleteCallback(MyaddressActivity.this, position));
	}

	final void setDefaultAddress(String id) {
		String token = null;
		if (UserInfoParse.getUserInfo() != null) {    
			token = UserInfoParse.getUserInfo().getToken();
		}

		L.s("id---wb--" + id);
		Request request = RequestFactory.saveDefaultDeliveryAddress(token, id);
		RequestManager.getInstance(MyaddressActivity.this).sendRequest(request,
				new AddressDefaultCallback(MyaddressActivity.this));
	}

}
