/*
 * Checks with the server whether the user may open a recorded or live course, then opens
 * LiveAndDemandActivity with a URL, shows a toast, or connects to RongIM and enters the course's
 * chatroom. Each request callback stores its parsed fields on the instance and posts a numbered
 * message to mHanlder, whose switch runs the matching step: 1 and 2 judge the recorded and live
 * results, while 0 and 3 connect to RongIM with a freshly fetched or a stored token. The fields
 * are shared, so a step reads whatever the latest response wrote. The loading dialog is shown
 * before a RongIM connect and is dismissed in the token request's error branches and in every
 * connect callback.
 */
package com.brarotec.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarotec.activity.classroom.LiveAndDemandActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.Friend;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.LiveCourseParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ClassNetDataUtils {

    /**
     * Holds the instance most recently built by getInstance; nothing in this class reads it back.
     */
    private static ClassNetDataUtils classNetDataUtils ;
	Context mContext ;
	private List<Friend> userIdList;
	private static final String TAG = "ClassNetDataUtils";
	/**
	 * Filled from the recorded-course response and read by JudgeLoginAndDemandSuccess; while the
	 * code stays null that method does nothing.
	 */
	public int  JudgeLoginAndDemandBuy_state ;
	public String JudgeLoginAndDemandBuy_code = null;
	String JudgeLoginAndDemandBuy_url ;
	LoadingDialog mLoadingDialog;
	/**
	 * Results of the RongIM token request; rytoken and ryimgpath feed the connect step run by
	 * message 0.
	 */
	String ryimgpath = null;
	int ryuserid = -1;
	String rytoken = null;
	String ryCode = null;
	boolean rySuccess = false;
	/**
	 * The chatroom id and name are set only for state 1 with code "1000", and the URL only for
	 * states 2 and 3; otherwise these fields keep values from an earlier response.
	 */
	public int  JudgeLoginAndLiveBuy_state ;
	public String JudgeLoginAndLiveBuy_code ;
	String JudgeLoginAndLiveBuy_chatroomId ;
	String JudgeLoginAndLiveBuy_name ;
	String JudgeLoginAndLiveBuy_url ;

	public ClassNetDataUtils(final Context context) {
		mContext = context;
		// The dialog is created once here and reused by every show and dismiss in this instance.
		mLoadingDialog = LoadingDialog.create(mContext);
		mLoadingDialog.setMessage("加载中");
	}

	/**
	 * Each call builds a fresh instance with its own dialog, fields and handler, so results from
	 * one instance's requests never reach another instance.
	 */
	public static synchronized ClassNetDataUtils getInstance(final Context context) {
		classNetDataUtils = new ClassNetDataUtils(context) ;
		return classNetDataUtils;
	}


	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * constructs this object; the network callbacks post here instead of acting directly.
	 */
	Handler mHanlder = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					L.s("tytoken-------" +rytoken + "---" + getNickname());
					// Uses the token and image path just fetched by getUserRyTokenData, together
					// with the chatroom fields saved from the live response.
					connectRongServer(rytoken ,mContext,mLoadingDialog,JudgeLoginAndLiveBuy_chatroomId,JudgeLoginAndLiveBuy_name,ryimgpath);
					break;
				case 1:
					JudgeLoginAndDemandSuccess(mContext);
					break;
				case 2:
					JudgeLoginAndLiveBuyaSuccess(JudgeLoginAndLiveBuy_code,JudgeLoginAndLiveBuy_state);
					break;
				case 3:
				// Reached 2000 ms after the judge step when the stored user already has a RongIM
				// token; the token and image path are read from UserInfoParse at that moment.
				connectRongServer(UserInfoParse.getUserInfo().getRytoken(),mContext,mLoadingDialog,JudgeLoginAndLiveBuy_chatroomId,JudgeLoginAndLiveBuy_name,UserInfoParse.getUserInfo().getImgpath());
					break;
			}
		}
		
	};
	
	/*****
	 * 验证视频课程是否购买
	 * @param goodsId
	 * @param courseId
	 * @param userToken
	 */
	public  void getJudgeLoginAndDemandBuy(final int goodsId,final int courseId,final String userToken) {
		L.e(TAG, "goodsId--->"+goodsId+"###courseId--->"+courseId+"##userToken--->"+userToken);
		Request request = RequestFactory.judgeLoginAndDemandBuy(goodsId, courseId, userToken);
		RequestManager.getInstance(mContext).sendRequest(request, new RequestCallBackBase() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null && responseBody.length > 0) {
					String result = new String(responseBody);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						// Keys are read in the order code, url, state; a missing key throws and
						// leaves the later fields with their old values.
						JudgeLoginAndDemandBuy_code = jsonObject.getString("code");
						L.s("result-ss-444-" + jsonObject.toString());
						JudgeLoginAndDemandBuy_url = jsonObject.getString("url");
						JudgeLoginAndDemandBuy_state = jsonObject.getInt("state");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				// Posted for empty and unparsable bodies too, so the judge step runs on whatever
				// the fields hold; with the code still null it does nothing.
				mHanlder.sendEmptyMessage(1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failure only shows a toast; no message is posted, so no judge step runs.
				ToastUtils.toastShow("加载失败！");
			}

			@Override
			public void onRequestNetStatus(int netType) {
				super.onRequestNetStatus(netType);
				// A net type of 0 is treated as having no connection.
				if (netType == 0) {
					ToastUtils.toastShow("无网络连接请检查网络");
				}
			}
		});
	}

	
	public void getJudgeLoginAndLiveBuyRequest(final int goodsId,final int courseId,final String userToken) {
		Request request = RequestFactory.judgeLoginAndLiveBuy(goodsId, courseId, userToken);
		RequestManager.getInstance(mContext).sendRequest(request, new RequestCallBackBase() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null && responseBody.length > 0) {
					String result = new String(responseBody);
					LiveCourseParse bean = JsonParser.getParseBean(result,LiveCourseParse.class);
					JudgeLoginAndLiveBuy_code = bean.getCode();
					JudgeLoginAndLiveBuy_state = bean.getState();
					
					// State 1 with code "1000" keeps the chatroom id and name for the later
					// connect, while state 2 or 3 keeps only the URL to open.
					if(JudgeLoginAndLiveBuy_state == 1 && JudgeLoginAndLiveBuy_code.equals("1000")){
						JudgeLoginAndLiveBuy_chatroomId=bean.getCourse().getChatroomId();
						JudgeLoginAndLiveBuy_name=bean.getCourse().getName();
					}else if(JudgeLoginAndLiveBuy_state == 2||JudgeLoginAndLiveBuy_state==3){
						JudgeLoginAndLiveBuy_url=bean.getUrl();
					}
					

				}
				mHanlder.sendEmptyMessage(2);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				ToastUtils.toastShow("加载失败!");
			}

			@Override
			public void onRequestNetStatus(int netType) {
				super.onRequestNetStatus(netType);
				if (netType == 0) {
					ToastUtils.toastShow("无网络连接请检查网络");
				}
			}
		});
	}
	
	/**
	 * Dispatches on the live response: "1022" asks the user to log in again, "1000" with state 2
	 * or 3 opens LiveAndDemandActivity, state 1 shows the dialog and heads for the chatroom, and
	 * state 4 reports the course as removed. Any other code or state does nothing. The URL comes
	 * from the field, not from a parameter.
	 */
	final void JudgeLoginAndLiveBuyaSuccess(String code, int judgeLoginAndLiveBuy_state2) {

		if (code!= null ) {
			if (code.equals("1022") ) {
				ToastUtils.toastShow("您的身份验证已过期请重新登录",0);
			} else if (code.equals("1000") && judgeLoginAndLiveBuy_state2 == 3 ) {
				Intent intent=new Intent();
				intent.putExtra("DemandBuy", JudgeLoginAndLiveBuy_url);
				intent.setClass(mContext, LiveAndDemandActivity.class);
				mContext.startActivity(intent);
			} else if (code.equals("1000") && judgeLoginAndLiveBuy_state2 == 1) {
				// Without a stored user or RongIM token, a token is fetched first, which leads to
				// message 0; otherwise message 3 connects with the stored token.
				if(UserInfoParse.getUserInfo()==null||UserInfoParse.getUserInfo().getRytoken()==null){
					try {
						// Any exception from show() is swallowed, so the token fetch still starts.
						if (mLoadingDialog != null) {
							mLoadingDialog.show();
						}
					} catch (Exception e) {
					}
					getUserRyTokenData();
				}else{
					try {
						if (mLoadingDialog != null) {
							mLoadingDialog.show();
						}
					} catch (Exception e) {
					}
					mHanlder.sendEmptyMessageDelayed(3, 2000);
				}
			}else if (code.equals("1000") && judgeLoginAndLiveBuy_state2 == 2) {
				Intent intent=new Intent();
				intent.putExtra("DemandBuy", JudgeLoginAndLiveBuy_url);
				intent.setClass(mContext, LiveAndDemandActivity.class);
				mContext.startActivity(intent);
			}else if (code.equals("1000") && judgeLoginAndLiveBuy_state2 == 4) {
				ToastUtils.toastShow("该课程已下架!");
			}
		}

	}


	/**
	 * Same dispatch for recorded courses, except that states 1, 2 and 3 all open
	 * LiveAndDemandActivity with the stored URL under the "DemandBuy" extra, started from the
	 * passed context.
	 */
	final void JudgeLoginAndDemandSuccess(Context context) {

		if (JudgeLoginAndDemandBuy_code!= null ) {
			 if (JudgeLoginAndDemandBuy_code.equals("1022") ) {
				ToastUtils.toastShow("您的身份验证已过期请重新登录",0);
			} else if (JudgeLoginAndDemandBuy_code.equals("1000") && JudgeLoginAndDemandBuy_state == 3) {
				Intent intent=new Intent();
				intent.putExtra("DemandBuy", JudgeLoginAndDemandBuy_url);
				intent.setClass(context, LiveAndDemandActivity.class);
				context.startActivity(intent);
			} else if (JudgeLoginAndDemandBuy_code.equals("1000") && JudgeLoginAndDemandBuy_state == 1) {
				Intent intent=new Intent();
				intent.putExtra("DemandBuy", JudgeLoginAndDemandBuy_url);
				intent.setClass(context, LiveAndDemandActivity.class);
				context.startActivity(intent);
			}else if (JudgeLoginAndDemandBuy_code.equals("1000") && JudgeLoginAndDemandBuy_state == 2) {
				Intent intent=new Intent();
				intent.putExtra("DemandBuy", JudgeLoginAndDemandBuy_url);
				intent.setClass(context, LiveAndDemandActivity.class);
				context.startActivity(intent);
			}else if (JudgeLoginAndDemandBuy_code.equals("1000") && JudgeLoginAndDemandBuy_state == 4) {
				 ToastUtils.toastShow("该课程已下架!");
			}
		}

	}
	
	
	/**
	 * Works only from its parameters and the stored user; the dialog is dismissed in each of the
	 * three callbacks. On success the current RongIM user is set from the returned id, the stored
	 * nickname and the portrait from getImagePath, and user info is attached to messages before
	 * the chatroom opens.
	 */
	static void connectRongServer(String rytoken,Context context,LoadingDialog loadingDialog,String JudgeLoginAndLiveBuy_chatroomId,String JudgeLoginAndLiveBuy_name,String ryimgpath) {
		L.e(TAG, "sssss");
		RongIM.connect(rytoken,new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

                Log.d("LoginActivity", "--onTokenIncorrect");
                ToastUtils.toastShow("连接失败,请重试！");
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
            }
            @Override
            public void onSuccess(String userid) {
				L.s("LoginActivity---ss"+ userid);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

                Log.d("LoginActivity", "--onSuccess" + userid);

                if(RongIM.getInstance()!=null){
                    // With no image path at all the user has no portrait.
                    String imagePath = getImagePath();
                    RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(userid,getNickname(), imagePath == null ? null : Uri.parse(imagePath)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);

					// A null or empty chatroom id or name is reported as a removed course rather
					// than opening a chatroom.
					if(JudgeLoginAndLiveBuy_chatroomId==null||"".equals(JudgeLoginAndLiveBuy_chatroomId)||(JudgeLoginAndLiveBuy_name==null)||"".equals(JudgeLoginAndLiveBuy_name)){
						ToastUtils.toastShow("该课程已下架!");
					}else{
						RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, JudgeLoginAndLiveBuy_chatroomId, JudgeLoginAndLiveBuy_name);
					}

                }

            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.toastShow("连接失败,请重试！");
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
                Log.d("LoginActivity", "--onError" + errorCode.getValue());
            }

            // Prefers the image path passed in when it is not empty, then the stored user's path.
            private String getImagePath(){
                String result = null;
                if(ryimgpath!=null&&!ryimgpath.equals("")){
                    result = ryimgpath;
                }else if(UserInfoParse.getUserInfo()!=null){
                    result=UserInfoParse.getUserInfo().getImgpath();

                }
                return result;
            }
        });
	}


	private void getUserRyTokenData() {
		// Asks the server for a RongIM token using getUserToken; only code "1000" together with
		// success true goes on to message 0.
		Request request = RequestFactory.getRongToken(getUserToken());
		RequestManager.getInstance(mContext).sendRequest(request, new RequestCallBackBase() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null && responseBody.length > 0) {
					String result = new String(responseBody);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						ryCode = jsonObject.getString("code");
						rySuccess = jsonObject.getBoolean("success");
						// "1022" counts as an expired login only when success is false; any other
						// combination, including "1000" without success, dismisses the dialog with
						// an unknown-error toast.
						if(ryCode.equals("1000") && rySuccess){
						    rytoken = jsonObject.getString("rytoken");
						    ryuserid = jsonObject.getInt("userid");
							ryimgpath = jsonObject.getString("imgpath");
							mHanlder.sendEmptyMessage(0);
						}else if(ryCode.equals("1022") && !rySuccess){
							mLoadingDialog.dismiss();
							ToastUtils.toastShow("您的身份验证已过期请重新登录");
						}else{
							mLoadingDialog.dismiss();
							ToastUtils.toastShow("未知错误");
						}
					} catch (JSONException e) {
						// A parse error dismisses the dialog without a toast.
						mLoadingDialog.dismiss();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mLoadingDialog.dismiss();
				ToastUtils.toastShow("加载失败!");
			}

			@Override
			public void onRequestNetStatus(int netType) {
				super.onRequestNetStatus(netType);
				if (netType == 0) {
					ToastUtils.toastShow("无网络连接请检查网络");
				}
			}

			@Override
			public void onFinish() {
			}
		});

	}
	
	/** The stored user's nickname, or null when no user is stored (a token was fetched with "1"). */
	static String getNickname() {
		UserInfo userInfo = UserInfoParse.getUserInfo();
		return userInfo != null ? userInfo.getNickname() : null;
	}

	/**
	 * Falls back to the literal "1" when no user is stored, so the request still carries a token
	 * value.
	 */
	public String getUserToken() {
		UserInfo userInfo = UserInfoParse.getUserInfo();
		return userInfo != null ? userInfo.getToken() : "1";
	}
	
}
