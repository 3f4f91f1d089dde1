/*
 * Hosts a pull-to-refresh WebView whose page calls native code through a JavaScript bridge named
 * "interface", for Alipay and WeChat payment, login, live courses and sharing. Alipay runs on a
 * worker thread and posts its result string to mHandler. WeChat results arrive two ways: through
 * onResp after api.handleIntent, or through the "hv_wx_pay_result" broadcast, which also goes
 * through mHandler. Every successful or failed result ends by calling the page's payResult
 * function with the static order token and id saved when payment began. Subclasses load pages with
 * loadWebView and observe page events through WebViewListener, while link clicks open native shop
 * screens instead of navigating in place.
 */
package com.brarotec.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.brarotec.R;
import com.brarotec.activity.LoginActivity;
import com.brarotec.activity.MainActivity;
import com.brarotec.activity.shop.ShopCarActivity;
import com.brarotec.activity.shop.ShopCarEditActivity;
import com.brarotec.activity.shop.ShopGoodActivtiy;
import com.brarotec.activity.shop.ShopGoodDetailActivtiy;
import com.brarotec.alipay.PayResult;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.util.Md5Util;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.NetConfiguration;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.ClassNetDataUtils;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.refresh.PullToRefreshLayout;
import com.brarotec.widgets.refresh.PullableWebView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements IWXAPIEventHandler so the WeChat SDK can deliver onReq and onResp to this activity
 * when it receives a WeChat intent.
 */
public class BaseWebViewActivity extends BaseActivity implements IWXAPIEventHandler {
    private static String TAG = "BaseWebViewActivity";

    private MainTitleView mTitleView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableWebView mWebView;
    private WebSettings mWebSettings;
    private WebViewListener mWebViewListener;
    private Button mBtnExit;
    private LoadingDialog mDialog;
    private IWXAPI api;
    private static final int SDK_WX_PAY_FLAG = 0;
    private static final int SDK_AL_PAY_FLAG = 1;
    private WXPayResult wxPayResult;
    PayReq req;// wx 支付请求
    /**
     * Created with a null app id at field initialisation; sendPayReq registers the app id on it
     * before each request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseWebViewActivity.this, null);
    StringBuffer sb;
    /**
     * Built while the activity is constructed, so it runs on the main thread; results posted from
     * the Alipay thread and the broadcast receiver are handled there, where WebView.loadUrl has to
     * be called.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Static, so the order token and id are shared by every instance; the latest wxPay call or
     * PayService constructor overwrites them, and whatever is stored when a result arrives is what
     * payResult receives.
     */
    private static String mOrderToken;
    private static String mOrderid;
    private static String sGoodDetailSign = "/app/shop/goods/detail";
    /**
     * Set by wxPay and cleared by the first WeChat broadcast result MyHandler handles, so a
     * broadcast with no pending wxPay is ignored.
     */
    private boolean isOneFirst = false;
    /**
     * Last errCode seen by onResp, -1 until one arrives.
     */
    private int flage = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Lets the WeChat SDK inspect the new intent and call onResp if it carries a result.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        flage = resp.errCode;
        // Check value sent as the fourth payResult argument: MD5 of the order id wrapped in fixed
        // text, e.g. order id 42 hashes "{sunshineOrderTokenMD5(42)}".
        String md5 = Md5Util.md5("{sunshineOrderTokenMD5(" + mOrderid + ")}");
        // The page gets '1' for ERR_OK and '2' for ERR_COMM or ERR_USER_CANCEL; any other errCode
        // produces no call at all.
        if(flage ==BaseResp.ErrCode.ERR_OK){
            L.e(TAG, "pay Info ---->" + flage);// 支付成功
            getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','1','" + md5 + "')");
            ToastUtils.toastShow("支付成功");
        }
        if (flage == BaseResp.ErrCode.ERR_COMM || flage == BaseResp.ErrCode.ERR_USER_CANCEL) {// 支付失败
           getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','2','" + md5 + "')");
            ToastUtils.toastShow("支付失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        // api must exist before onNewIntent can run, and initView must come before
        // initWebViewSettings and initJsMethod because both use mWebView.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");// wx 回调注册
        api.handleIntent(getIntent(), this);
        initTitleBar();
        initView();
        initWebViewSettings();
        initJsMethod();
        // The receiver registered here is unregistered in onDestroy.
        initPayResultBroadCast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.e(TAG, "向js 回传 userToken ........ " + getUserToken());
        // onStart runs on every return to the foreground, so the page is handed the current token
        // each time; with no saved user the token is "1".
        String script = "loginSuccessPhonefn('" + getUserToken() + "')";
        getWebView().loadUrl("javascript:"+script);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();// 停⽌⽹⻚内所有的动画或者计时器的执⾏
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();// 恢复⽹⻚内所有的动画或者计时器的执⾏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxPayResult);//解除注册
        // Clearing the field lets the null check in initPayResultBroadCast register a receiver
        // again.
        wxPayResult = null;
    }
    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        mTitleView = (MainTitleView) findViewById(R.id.title_view);
        mTitleView.setTitleBackgroundColor(R.color.write);
    }
    /**
     * 初始化视图
     */
    private void initView() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mWebView = (PullableWebView) findViewById(R.id.webview_content);
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.setWebViewClient(new CustomWebViewClient());
    }

    protected void setProgressBarShow(boolean isShow){

    }

    /**
     * 是否可以进行网页下拉刷新
     */
    public void setIsCanPullDown(boolean isCan){
        mWebView.setIsCanPullDown(isCan);
    }

    /**
     * 是否可以进行网页上拉加载
     */
    public void setIsCanPullUp(boolean isCan){
        mWebView.setIsCanPullUp(isCan);
    }

    /**
     * 设置刷新动作回调函数
     */
    public void setRefreshListener(PullToRefreshLayout.OnRefreshListener listener){
        mPullToRefreshLayout.setOnRefreshListener(listener);
    }
    /**
     * 初始化 WebView 设置
     */
    private void initWebViewSettings() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);// 支持JS脚本执行
    }

    /**
     * 获取WebView配置选项
     */
    protected WebSettings getWebViewSettings(){
        // Lazily initialises the settings if a caller asks before onCreate has set them.
        if(mWebSettings == null){
            initWebViewSettings();
        }
        return mWebSettings;
    }

    /**
     * 载入网页
     */
    protected void loadWebView(String url){
        // The given url is passed through NetConfiguration.toServerUrl before loading.
        mWebView.loadUrl(NetConfiguration.toServerUrl(url));
    }

    /**
     * 获取webView 对象
     */
    public WebView getWebView(){
        return mWebView;
    }

    /**
     * 为 WebView 增加 js 调用的 本地代码
     */
    protected void addJavascriptInterface(Object object, String name){
        mWebView.addJavascriptInterface(object, name);
    }

    /**
     * 设置 WebView 回调函数
     */
    public void setWebViewListener(WebViewListener listener){
        this.mWebViewListener = listener;
    }

    /**
     * 得到标题栏的控件view
     */
    protected MainTitleView getTitleView(){
        return mTitleView;
    }
    /**
     * 初始化JS 接口调用
     */
    private void initJsMethod(){
        JSObject jsObject = new JSObject();
        // Registered under "interface", so page script calls these methods as
        // interface.aliPay(...), interface.wxPay(...) and so on.
        addJavascriptInterface(jsObject, "interface");
    }


    public class JSObject {
        @JavascriptInterface
        public void aliPay(String orderToken, String orderId, String payInfo) {
            L.e(TAG, "####### js 调起aliPay....." + payInfo);
            // PayTask.pay blocks until the user finishes paying, so it runs on its own thread.
            new PayService(orderToken, orderId, payInfo).start();
        }

        @JavascriptInterface
        public void wxPay(String orderToken, String orderId, String prepayId) {
            L.e(TAG, "####### js 调起aliPay....." + orderId + ";....orderoir:" + orderId + ";.....Prepay_id" + prepayId);
            // Arms the broadcast path so the next WeChat result delivered by broadcast is reported
            // to the page.
            isOneFirst = true;
            mOrderToken = orderToken;
            mOrderid = orderId;
            genPayReq(prepayId);
        }

        @JavascriptInterface
        public void loginRedirect() {
            L.e(TAG, "####### js 调起登录.....");
            verifLogin(true, LoginActivity.STATUS_RETURN);
        }

        @JavascriptInterface
        public void liveCourse(String goodsId, String courseId) {
            L.e(TAG, "js 调起直播 ---->" + "goodsId--->" + goodsId + ";;;;courseId---->" + courseId);
            // Both ids arrive as strings; Integer.parseInt throws NumberFormatException for text
            // such as "" or "12a".
            ClassNetDataUtils.getInstance(BaseWebViewActivity.this).getJudgeLoginAndLiveBuyRequest(Integer.parseInt(goodsId), Integer.parseInt(courseId), getUserToken());

        }

        @JavascriptInterface
        public void share(String url, String titleTxt, String detailTxt, String imgUrl) {
            L.e("webshare", "url--->" + url + "des-->" + detailTxt + ";;;-title-->" + titleTxt + ";;;ImgUrl--->" + imgUrl + ";---url-?http://203.0.113.10/sunshine/app/" + url);
            // The page passes a relative url, which is prefixed with a fixed server base before
            // openShare.
            openShare(titleTxt, detailTxt, "http://203.0.113.10/sunshine/app/" + url, imgUrl);
        }
    }
    public String getUserToken() {
        UserInfo info = UserInfoParse.getUserInfo();
        // Falls back to "1" when no UserInfo is stored.
        return info!=null?info.getToken():"1";
    }
    public void getShare(){
        // Asks the page to run its shareGoodsFn script function.
        getWebView().loadUrl("javascript:shareGoodsFn()");
    }
    private String genNonceStr() {// 随机产生不⼤于32位的字符串
        Random random = new Random();
        // The nonce is the MD5 of a random integer from 0 to 9999.
        return Md5Util.md5(String.valueOf(random.nextInt(10000)));
    }
    private long genTimeStamp() {// 时间戳
        // Seconds, not milliseconds: 1234567890 ms becomes 1234567.
        return System.currentTimeMillis() / 1000;
    }
    // 微信支付：WXAPI_生成支付请求
    private void genPayReq(String prepay_id) {
        sb = new StringBuffer();
        req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = prepay_id;// 通过服务端生成的唯⼀预付订单
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        // The six pairs are added in ascending name order, and genAppSign joins them in list
        // order, so changing the order of these adds changes the signature.
        List< NameValuePair> signParams = new LinkedList< NameValuePair>();// 把这 6 个参数加⼊到签名类中，来进⾏签名
        signParams.add( new BasicNameValuePair("appid", req.appId));
        signParams.add( new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add( new BasicNameValuePair("package",req.packageValue));
        signParams.add( new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add( new BasicNameValuePair("prepayid",req.prepayId));
        signParams.add( new BasicNameValuePair("timestamp",req.timeStamp));
        req.sign = genAppSign(signParams);
        sb.append("sign\n" + req.sign + "\n\n");
        Log.e("orion", signParams.toString());
        sendPayReq(req);// 发送微信支付请求
    }
    private String genAppSign(List< NameValuePair> params) {
        // Builds "appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=T&key=K"
        // with values unencoded, then the MD5 hex is upper-cased.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append( "key=");
        sb.append("YOUR_WX_API_KEY");
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = Md5Util.md5(sb.toString()).toUpperCase();// md5加密
        Log.e("orion", appSign);
        return appSign;
    }
    private void sendPayReq(PayReq req) {// 向微信终端发起支付请求
        // sendReq hands the request to the WeChat app; the result comes back later through onResp
        // or the broadcast.
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }
    private class PayService extends Thread {
        private String payInfo;

        public PayService(String orderToken, String orderId, String payInfo) {
            // The constructor runs on the calling thread, so the static order fields are set
            // before the thread starts.
            mOrderToken = orderToken;
            mOrderid = orderId;
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(BaseWebViewActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_AL_PAY_FLAG;
            msg.obj = result;
            // Posts the raw result string to the main thread for parsing.
            mHandler.sendMessage(msg);
        }
    }
    private class MyHandler extends Handler {

        private WeakReference< BaseWebViewActivity> mActivity;

        public MyHandler(BaseWebViewActivity activity) {
            mActivity = new WeakReference< BaseWebViewActivity>(activity);//使用弱引用
        }

        @Override
        public void handleMessage(Message msg) { // 实现handleMessage()方法，用于接收Message对象
            // Same check value as in onResp, built from whatever order id is stored at this
            // moment.
            String md5 = Md5Util.md5("{sunshineOrderTokenMD5(" + mOrderid + ")}");
            switch (msg.what) {
                case SDK_WX_PAY_FLAG: {
                    // WeChat results that arrive while no wxPay is pending are dropped.
                    if (isOneFirst){
                        isOneFirst = false;
                        // msg.obj is the boxed int from WXPayResult, -1 when the broadcast has no
                        // "flag" extra; that value is compared like any other code.
                        if ((Integer)msg.obj == BaseResp.ErrCode.ERR_OK) {
                            L.e(TAG, "pay Info ---->" + msg.obj);// 支付成功
                            getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','1','" + md5 + "')");
                            ToastUtils.toastShow("支付成功");
                        }
                        if ((Integer)msg.obj==BaseResp.ErrCode.ERR_COMM||(Integer)msg.obj==BaseResp.ErrCode.ERR_USER_CANCEL) {// 支付失败
                            getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','2','" + md5 + "')");
                            ToastUtils.toastShow("支付失败");
                        }
                    }
                    break;
                }
                case SDK_AL_PAY_FLAG: {
                    // Only a resultStatus of "9000" reports '1'; every other status, including a
                    // null one, reports '2'.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        L.e(TAG, "pay Info ---->" + msg.obj);// 支付成功
                        getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','1','" + md5 + "')");
                        ToastUtils.toastShow("支付成功");
                    } else {
                        getWebView().loadUrl("javascript:payResult('" + mOrderToken + "','" + mOrderid + "','2','" + md5 + "')");
                        ToastUtils.toastShow("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    private final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The listener is optional; each callback forwards only when one is set.
            if(mWebViewListener != null){
                mWebViewListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if(mWebViewListener != null){
                mWebViewListener.onReceivedTitle(view, title);
            }
        }
    }

    private final class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(mWebViewListener != null){
                mWebViewListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.e(TAG, "url-shouldOverrideUrlLoading-->" + url);
            if(mWebViewListener != null){
                // The listener's method returns void, so it cannot change routing; this method
                // always returns true, so the WebView never loads a clicked url itself.
                mWebViewListener.shouldOverrideUrlLoading(view, url);
            }
            if (url != null) {
                // Share, live-course and login-redirect urls skip all routing here and open
                // nothing.
                if (url.indexOf("share:url") == -1 && url.indexOf("livecourse:") == -1 && !url.equals("loginredirect:")) {
                    // Payment urls, meaning "pay:_orderToken" with "_orderid" and "_payInfo", or
                    // "wx:_orderToken" with "_orderid", land in the empty branch and open nothing.
                    if (!(url.indexOf("pay:_orderToken") == -1 || url.indexOf("_orderid") == -1 || url.indexOf("_payInfo") == -1)||!(url.indexOf("wx:_orderToken") == -1 || url.indexOf("_orderid") == -1)) {
                    } else {
                        // Checked in order and the first match wins; e.g.
                        // ".../app/shop/goods/detail?id=5" opens the detail screen with that url,
                        // and any url matching none of the checks opens ShopGoodActivtiy.
                        if (url.indexOf(sGoodDetailSign)!=-1) {
                            Intent intent = new Intent(AppApplication.sContext, ShopGoodDetailActivtiy.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else if (url.indexOf(NetConfiguration.toServerUrl("http://203.0.113.10/sunshine/app/shop/shopcar/list/"))!=-1) {
                            Intent intent = new Intent(AppApplication.sContext, ShopCarActivity.class);
                            startActivity(intent);
                        }else if(url.indexOf(NetConfiguration.toServerUrl("http://203.0.113.10/sunshine/app/shop/shopcar/shopcarDelList/"))!=-1){
                            Intent intent = new Intent(AppApplication.sContext, ShopCarEditActivity.class);
                            startActivity(intent);
                        }else if(url.indexOf(NetConfiguration.toServerUrl("http://203.0.113.10/sunshine/app/shop/shopIndex/shop/"))!=-1){
                            Intent intent = new Intent(AppApplication.sContext, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AppApplication.sContext, ShopGoodActivtiy.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The title bar shows the loaded page's document title before the listener is told.
            mTitleView.setTitle(view.getTitle());
            if(mWebViewListener != null){
                mWebViewListener.onPageFinished(view, url);
            }
        }
    }

    /**
     * Mirrors the WebView client events forwarded above; subclasses register an implementation
     * with setWebViewListener.
     */
    public interface WebViewListener {
        public void onProgressChanged(WebView view, int newProgress);

        public void onReceivedTitle(WebView view, String title);

        public void onPageStarted(WebView view, String url, Bitmap favicon);

        public void shouldOverrideUrlLoading(WebView view, String url);

        public void onPageFinished(WebView view, String url);
    }
    private void initPayResultBroadCast() {
        // The null guard keeps a second receiver from being registered while one is active.
        if (wxPayResult == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("hv_wx_pay_result");
            wxPayResult = new WXPayResult();
            registerReceiver(wxPayResult, filter);
        }
    }
    private final class WXPayResult extends BroadcastReceiver {// 微信支付回调请求
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1; the value is forwarded as SDK_WX_PAY_FLAG so MyHandler
            // handles it on the main thread.
            int flag = intent.getIntExtra("flag", -1);
            Message msg = new Message();
            msg.what = SDK_WX_PAY_FLAG;
            msg.obj = flag;
            mHandler.sendMessage(msg);
        }
    }
}
