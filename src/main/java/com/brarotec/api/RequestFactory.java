/*
 * Builds request descriptions for the server, one static method per endpoint. Each method creates
 * a new Request, sets its url and marks it with the framework's GET or POST constant. Most methods
 * then fill a RequestParams with the arguments under the field names that endpoint expects and
 * attach it. Nothing is sent here: a caller such as AddPointRequestSender passes the returned
 * Request to RequestManager. No state is shared between calls, so each returned Request is
 * independent. createVideo is the only builder that reads anything besides its arguments: it uses
 * the current user held by UserInfoParse.
 */
package com.brarotec.api;

import com.brarotec.bean.LabelInfo;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.log.L;
import com.loopj.android.http.RequestParams;

/**
 * All members are static builders, and the class holds no fields.
 */
public class RequestFactory {

    
    /**
     * 构造用户登录的url,参数
     * @return 
     */
    public static Request login(String phone, String password){
        // Phone and password are put exactly as given, with no trimming or encoding here, so any
        // preparation must happen before this call.
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/user/login";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        request.params = params;
        return request;
    }
    
    /**
     * The token travels under the key "token", while several builders below put their token
     * argument under "userToken"; keys are set per endpoint and must not be unified.
     */
    public static Request checkToken(String userToken){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/user/checktoken";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("token", userToken);
    	request.params = params;
    	return request;
    }
    
    /**
     * 构造用户注册的url,参数
     * @return 
     */
    public static Request register(String phone, String password, int sex, String captcha){
        // sex is an int; loopj's RequestParams stores int values as their decimal text, so 1 is
        // sent as "1", the same as every other int field in this class.
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/user/register";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("sex", sex);
        params.put("captcha", captcha);
        request.params = params;
        return request;
    }
    
    /**
     * 构造获取城市的url,参数
     * @return 
     */
    public static Request getCity(String userToken){
        // Marked GET rather than POST, as are getCaptcha, saveUserLabel, the label, cloud-token
        // and video-category builders, and createWechatPayOrder; keep reqType matched to each
        // endpoint when editing.
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/user/getCity";
        request.reqType = Request.REQ_METHOD_GET;
        RequestParams params = new RequestParams();
        params.put("token", userToken);
        request.params = params;
        return request;
    }
    
    /**
     * Only a page number is sent; no page-size field goes with it.
     */
    public static Request getSquareHome(int page) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/square/home";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("page", page);
        request.params = params;
    	return request;
    }
    /**
     * Page size is fixed at 20, so callers control only pageNum: getHottestList(3) sends pageNum=3
     * and pageSize=20. Other builders use "page" alone or a caller-chosen size, so paging keys
     * differ per endpoint.
     */
    public static Request getHottestList(int pageNum){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/square/hottestList";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize",20);
        request.params = params;
        return request;
    }
    /**
     * The user id goes out under the short key "uid", not "userId" or "loginId" as in other circle
     * builders.
     */
    public static Request joinCircle(int circleId, int userId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/joinCircle";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("circleId", circleId);
        params.put("uid",userId);
        request.params = params;
        return request;
    }
    /**
     * Attaches an empty RequestParams rather than leaving params unset, as getUserRankRise and
     * getCircleCategory also do; getLabelList and the cloud-token and video-category builders
     * attach none.
     */
    public static Request getUserRankHot(){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userRank/userRankHot";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        request.params = params;
        return request;
    }

    /**
     * AddPointRequestSender builds this request and sends it with a NoOpRequestCallBack.
     */
    public static Request addPointOfSharePost(int loginId) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/addPointOfSharePost";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("loginId", loginId);
        request.params = params;
        return request;
    }
    
    
    
    
    /**
     * Same shape as getUserRankHot: no arguments, POST and empty params; only the path differs.
     */
    public static Request getUserRankRise(){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userRank/userRankRise";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        request.params = params;
        return request;
    }
    
    /**
     * loginUserId is a String here, while most builders take the login id as an int; RequestParams
     * holds both as text, so "42" and 42 yield the same field.
     */
    public static Request getCircleHome(String loginUserId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/home";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("loginId", loginUserId);
        request.params = params;
    	return request;
    }
    
    /**
     * page and title are always put, and no check of title happens here.
     */
    public static Request findMoreRecCircle(int page, String title, int loginUserId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/findMoreRecCircle";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("page", page);
    	params.put("title", title);
    	// loginId is sent only for a positive id: 0 or -1 omits the field entirely, while 7 sends
    	// loginId=7.
    	if(loginUserId>0){
    		params.put("loginId", loginUserId);
    	}
    	request.params = params;
    	return request;
	}
    
    /**
     * headImg is sent as a plain text field and no file part is attached, so it must already be a
     * usable reference string.
     */
    public static Request createCircle(int categoryId, String description, String name, String headImg, int creatorId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/createCircle";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("categoryId", categoryId);
    	params.put("description", description);
    	params.put("name", name);
    	params.put("headImg", headImg);
    	params.put("creatorId", creatorId);
    	request.params = params;
    	return request;
	}
    /**
     * Sends userId alone; findMyPostAndVideoPaged uses the same path and adds the paging fields.
     */
    public static Request findMyPostAndVideo(int userId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/my/findMyPostAndVideo";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("userId", userId);
    	request.params = params;
    	return request;
	}
    
    /**
     * The userId argument is sent under the key "creatorId", so changing the key to match the
     * parameter name would change what the server receives.
     */
    public static Request collectPost(int userId, int postId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/collectPost";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("creatorId", userId);
    	params.put("postId", postId);
    	request.params = params;
    	return request;
	}
    /**
     * The user is identified by token rather than a numeric id, unlike joinCircle, which sends
     * "uid".
     */
    public static Request signCircle(int circleId, String userToken){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/signCircle/sign";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("circleId", circleId);
        params.put("token", userToken);
        request.params = params;
        return request;
    }
    /**
     * Takes no arguments and sends a POST with an empty params object.
     */
    public static Request getCircleCategory(){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/circleCategory";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        request.params = params;
        return request;
    }
    
    /**
     * content, type and sourceId are passed through unchecked; no range or length validation
     * happens here.
     */
    public static Request doReport(int createUserId, String content, int type, int sourceId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/report/doReport";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("createUserId", createUserId);
        params.put("content", content);
        params.put("type", type);
        params.put("sourceId", sourceId);
        request.params = params;
        return request;
    }
    
    /**
     * The token is keyed "userToken" here, while signCircle sends it as "token" to another circle
     * path.
     */
    public static Request getCircleBannerDetail(int circleId, String userToken){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/bannerDetail";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("circleId", circleId);
        params.put("userToken", userToken);
        request.params = params;
        return request;
    }
    /**
     * Argument order is page then circleId, both ints, so a swapped call compiles and sends the
     * wrong values; no page size is sent.
     */
    public static Request findMorePost(int page, int circleId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/findMorePost";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("circleId", circleId);
        request.params = params;
        return request;
    }
    /**
     * Has the same paging shape as getSquareHome, a lone page field, on a different square path.
     */
    public static Request getSquareResPage(int page) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/square/respage";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("page", page);
    	request.params = params;
    	return request;
    }
    
    /**
     * RequestParams is keyed, so the order of the put calls does not matter. The arguments are
     * positional, though: circleId comes first and creatorId second, both ints, so swapping them
     * at a call site compiles silently.
     */
    public static Request createPost(int circleId, int creatorId, String profile, String imgUrl, String title) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/createPost";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("profile", profile);
    	params.put("creatorId", creatorId);
    	params.put("circleId", circleId);
    	params.put("imgUrl", imgUrl);
    	params.put("title", title);
    	request.params = params;
    	return request;
    }
    
    /**
     * Only postId is sent; no viewer id or token goes with it.
     */
    public static Request getPostDetail(int postId) {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/postDetail";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("postId", postId);
        request.params = params;
    	return request;
    }
    
    /**
     * page comes before postId, both ints, so a swapped call compiles and sends the wrong values.
     */
    public static Request findMoreComment(int page, int postId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/findMoreComment";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("postId", postId);
        request.params = params;
        return request;
    }
    
    /**
     * The path segment is "commPost" rather than the method name; creatorId, content and postId
     * are the fields sent.
     */
    public static Request commentPost(int creatorId, String content, int postId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/circle/commPost";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("creatorId", creatorId);
        params.put("content", content);
        params.put("postId", postId);
        request.params = params;
        return request;
    }
    
    /**
     * Marked GET with the phone as the only field; register, changePassword and both bind builders
     * take the captcha as a separate string argument.
     */
    public static Request getCaptcha(String phone) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/user/getCaptcha";
        request.reqType = Request.REQ_METHOD_GET;
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        request.params = params;
        return request;
    }
    
    /**
     * The account is identified by phone plus captcha rather than by token, unlike updatePassword,
     * which sends the token and the old password.
     */
    public static Request changePassword(String phone, String password, String captcha) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/user/changePassword";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("captcha", captcha);
        request.params = params;
        return request;
    }
    /**三方登录*/
    public static Request thirdLogin(String thirdFlagId,String thirdFlagType){
    	// The keys are all lowercase ("thirdflagid", "thirdflagtype") although the arguments are
    	// camelCase; keep the keys as written.
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/user/thirdLogin";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("thirdflagid", thirdFlagId);
    	params.put("thirdflagtype",thirdFlagType);
    	request.params = params;
    	return request;
    }
    
    /**绑定手机(已有账号)*/
    public static Request bindUserPhone(String thirdToken,String phoneNum,String captcha){
    	// Sends the same fields as bindUserPhoneAdd except password; the phoneNum argument is
    	// renamed to the key "phone".
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/user/bindUserPhone";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("thirdToken", thirdToken);
    	params.put("phone", phoneNum);
    	params.put("captcha", captcha);
    	request.params = params;
    	return request;
    }
    /**绑定手机(无账号)*/
    public static Request bindUserPhoneAdd(String thirdToken,String phoneNum,String password,String captcha){
    	// All four arguments are Strings in the order thirdToken, phone, password, captcha, so the
    	// compiler cannot catch a swapped call.
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/user/bindUserPhoneAdd";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("thirdToken", thirdToken);
    	params.put("phone", phoneNum);
    	params.put("password", password);
    	params.put("captcha", captcha);
    	request.params = params;
    	return request;
    }

    /**获取标签列表*/
    public static Request getLabelList(){
    	// No RequestParams is created or attached, so params keeps whatever value Request gives it
    	// by default; code that reads request.params must allow for that.
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/label/list";
    	request.reqType = Request.REQ_METHOD_GET;
    	return request;
    }
    
    /**
     * labels is a single string sent under "lableids"; joining several ids into one string must
     * happen before this call.
     */
    public static Request saveUserLabel(String token, String labels){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/user/saveUserLabel";
    	request.reqType = Request.REQ_METHOD_GET;
    	RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("lableids", labels);
        request.params = params;
    	return request;
    }
    /**
     * This is a GET with no params attached, like getQcloudToken and getVideoCategories; each call
     * returns a new Request.
     */
    public static Request getQiniuToken() {
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/qiniucloud/getToken";
    	request.reqType = Request.REQ_METHOD_GET;
    	return request;
    }
    public static Request getQcloudToken(){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/qcloud/getToken";
    	request.reqType = Request.REQ_METHOD_GET;
    	return request;
    }
    public static Request getVideoCategories(){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/video/categories";
    	request.reqType = Request.REQ_METHOD_GET;
    	return request;
    }
    /**
     * Reads the stored current user and logs it at error level before building. A null from
     * UserInfoParse.getUserInfo() throws NullPointerException at the toString call, and a null
     * label throws at label.getId(), so both must be present.
     */
    public static Request createVideo(String title, String description, int categoryId, String pictureUrl, String videoUrl,LabelInfo label){
        UserInfo userInfo = UserInfoParse.getUserInfo();
        L.e("usreInfo", userInfo.toString());
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/video/create";
        request.reqType = Request.REQ_METHOD_POST;

        RequestParams params = new RequestParams();
        // The res-prefixed keys differ from the argument names; categoryId, for example, is sent
        // as "resCatFk".
        params.put("resTitle", title);
        params.put("resDescription", description);
        params.put("resCatFk", categoryId);
        params.put("pictureUrl", pictureUrl);
        params.put("videoUrl", videoUrl);
        // The label contributes two separate fields, its id and its name.
        params.put("labelId", label.getId());
        params.put("labelName", label.getName());
        // The publisher fields come from the stored user rather than from the arguments, so the
        // video is attributed to whichever user UserInfoParse returns at call time.
        params.put("pubUid", userInfo.getId());
        params.put("pubUname", userInfo.getNickname());
        request.params = params;
        return request;
    }
    /**
     * The caller chooses the page size here, unlike getHottestList, which always sends 20.
     */
    public static Request getCourseHot(int pageNum, int pageSize){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/course/courseHot";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request.params = params;
    	return request;
    }
    /**
     * This and getBeforePopularCourse differ only in path; all the course list builders send
     * pageNum and pageSize.
     */
    public static Request getPopularCourse(int pageNum, int pageSize){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/popularCourse";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request.params = params;
        return request;
    }
    public static Request getBeforePopularCourse(int pageNum, int pageSize){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/beforePopuCourse";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request.params = params;
        return request;
    }
    /**
     * Sends the same paging pair as the course lists, with no category filter.
     */
    public static Request getCourseCategoryList(int pageNum,int pageSize){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/course/courseCategoryList";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request.params = params;
    	return request;
    }
    /**
     * cateId comes before the paging pair; all three are ints, so the argument order must be kept
     * at call sites.
     */
    public static Request getCourseListByCategory(int cateId,int pageNum,int pageSize){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/course/courseListCate";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("cateId", cateId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request.params = params;
    	return request;
    }
    /**
     * The goodId argument is sent as "goodsId", and no token is sent, unlike the two judgeLoginAnd
     * builders.
     */
    public static Request judgeIsBuy(int goodId){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/judgeIsBuy";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("goodsId", goodId);
        request.params = params;
        return request;
    }
    /**
     * loginId and content are sent as given, with no length check here.
     */
    public static Request doFeedBack(int loginId,String content){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/feedback/doFeedBack";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("loginId", loginId);
        params.put("content", content);
        request.params = params;
    	return request;
    }
    /**
     * Sends the goods id, course id and token together; judgeLoginAndLiveBuy is identical except
     * for its path.
     */
    public static Request judgeLoginAndDemandBuy(int goodId,int courseId,String token){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/judgeLoginAndDemandBuy";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("goodsId", goodId);
        params.put("courseId", courseId);
        params.put("userToken", token);
        request.params = params;
        return request;
    }
    public static Request judgeLoginAndLiveBuy(int goodId,int courseId,String token){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/judgeLoginAndLiveBuy";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("goodsId", goodId);
        params.put("courseId", courseId);
        params.put("userToken", token);
        request.params = params;
        return request;
    }

    /**
     * This POST carries only the token, unlike signCircle, which also needs a circleId.
     */
    public static Request signUser(String token) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/signUser/sign";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token", token);
        request.params = params;
        return request;
    }
    
    /**
     * The paging keys here are lowercase "pagesize" and "page", while the course lists use
     * pageSize/pageNum and the member lists use "page.size". Each key must match its endpoint; the
     * arguments run userId, pageSize, page.
     */
    public static Request getMyCollectionOfPost(int userId, int pageSize, int page){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/my/myCollectionOfPost";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("loginId", userId);
        params.put("pagesize", pageSize);
        params.put("page", page);
        request.params = params;
    	return request;
    }
    
    /**
     * The arguments run token, pageNum, pageCount, yet getResCollectList takes token, pageCount,
     * pageNum. For example, getCourseCollectList(t, 2, 10) and getResCollectList(t, 10, 2) both
     * send pageNum=2 and pageSize=10.
     */
    public static Request getCourseCollectList(String token,int pageNum, int pageCount){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/my/courseCollectList";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("userToken", token);
        params.put("pageSize", pageCount);
        params.put("pageNum", pageNum);
        request.params = params;
    	return request;
    }
    
    /**
     * pageCount is sent as "pageSize"; note that the argument order is the reverse of
     * getCourseCollectList.
     */
    public static Request getResCollectList(String token,int pageCount,int pageNum){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/my/resCollectList";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("userToken", token);
        params.put("pageSize", pageCount);
        params.put("pageNum", pageNum);
        request.params = params;
    	return request;
    }
    
    /**
     * Sits under the shop path and sends only the token, with no paging fields.
     */
    public static Request getFavoritesList(String token){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/shop/favorites/list";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("token", token);
        request.params = params;
    	return request;
    }
    
    /**
     * Uses the same keys and argument order as getMyCollectionOfPost.
     */
    public static Request getMyCircles(int userId, int pageSize, int page){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/my/circle";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
        params.put("loginId", userId);
        params.put("pagesize", pageSize);
        params.put("page", page);
        request.params = params;
    	return request;
    }
    
    /**
     * The size uses the dotted key "page.size", and the viewer's id goes out as "userId".
     */
    public static Request findMoreCircleMember(int circleId, int size, int page, int loginId){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/findMoreCircleMember";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("circleId", circleId);
    	params.put("page.size", size);
    	params.put("page", page);
    	// userId is added only when loginId is positive: findMoreCircleMember(5, 20, 1, 0) sends
    	// circleId, page.size and page but no userId.
    	if(loginId > 0){
    		params.put("userId", loginId);
    	}
    	request.params = params;
    	return request;
    }
    
    /**
     * memberId is a String while circleId is an int; both are sent as text.
     */
    public static Request deleteCircleMember(int circleId, String memberId){
    	Request request = new Request();
    	request.url = "http://203.0.113.10/sunshine/app/cms/circle/delCircleMember";
    	request.reqType = Request.REQ_METHOD_POST;
    	RequestParams params = new RequestParams();
    	params.put("circleId", circleId);
    	params.put("memberId", memberId);
    	request.params = params;
    	return request;
    }
    
    /**
     * The keys use a capital W ("oldPassWord", "newPassWord"); both passwords are sent as given.
     */
    public static Request updatePassword(String token, String oldPwd, String newPwd){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/editPassWord/updatePassWord";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("oldPassWord", oldPwd);
        params.put("newPassWord", newPwd);
        request.params = params;
        return request;
    }


    /**
     * No check for empty keywords happens here; paging uses pageNum and pageSize.
     */
    public static Request getAppCourseList(String keywords, int pageNum,int pageSize){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/course/appCourseList";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("keywords",keywords);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        request.params = params;
        return request;
    }


    /**
     * Sends one int mark and one content string per call; this class does not define what each
     * mark value selects, so callers must use the values the endpoint expects.
     */
    public static Request updateUserInfo(String token,int mark,String content){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userInfoUpdate/userUpdate";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("mark",mark);
        params.put("content", content);
        params.put("token",token);
        request.params = params;
        return request;
    }


    /**
     * Sends only the token, with no paging.
     */
    public static Request getDeliveryAddressList(String token){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userDeliveryAddress/getDeliveryAddressList";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token",token);
        request.params = params;
        return request;
    }

    /**
     * id is a String here, as in deleteDeliveryAddress and addOrUpdateDeliveryAddress.
     */
    public static Request saveDefaultDeliveryAddress(String token,String id){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userDeliveryAddress/saveDefaultDeliveryAddress";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("id",id);
        request.params = params;
        return request;
    }

    public static Request deleteDeliveryAddress(String token,String id){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userDeliveryAddress/delDeliveryAddress";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("id",id);
        request.params = params;
        return request;
    }


    /**
     * id is always put, whatever its value, and no branch here tells adding from updating. The
     * contact keys are lowercase ("linkman", "linkphone", "detailaddress") while the arguments are
     * camelCase.
     */
    public static Request addOrUpdateDeliveryAddress(String token,String id,String linkMan,String linkPhone,String detailAddress){
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/userDeliveryAddress/addOrUpdateDeliveryAddress";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("id",id);
        params.put("linkman",linkMan);
        params.put("linkphone",linkPhone);
        params.put("detailaddress",detailAddress);
        request.params = params;
        return request;
    }


    /**
     * Uses the same path as findMyPostAndVideo with mixed paging keys: (3, 10, 2) sends userId=3,
     * page.size=10 and pageNum=2.
     */
    public static Request findMyPostAndVideoPaged(int userId,int pageSize, int pageNum) {
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/cms/my/findMyPostAndVideo";
            request.reqType = Request.REQ_METHOD_POST;
            RequestParams params = new RequestParams();
            params.put("userId", userId);
            params.put("page.size", pageSize);
            params.put("pageNum", pageNum);
            request.params = params;
            return request;
    }


    /**
     * The paging keys are "page.size" and "page", as in findMyMsg, getSystemMsg and
     * findMoreVideoOfMe.
     */
    public static Request findMorePostOfMe(int userId,int pageSize, int page) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/my/findMorePostOfMe";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("page.size", pageSize);
        params.put("page", page);
        request.params = params;
        return request;
    }

    /**
     * Keyed by loginId rather than userId, with the same paging fields as findMorePostOfMe.
     */
    public static Request findMyMsg(int loginId,int pageSize, int page) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/my/findMyMsg";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("loginId", loginId);
        params.put("page.size", pageSize);
        params.put("page", page);
        request.params = params;
        return request;
    }


    /**
     * Two int ids come in a row with the sender first; swapping them compiles and exchanges the
     * values sent under senderUserId and replyUserId.
     */
    public static Request sendMsg(int senderUserId,int replyUserId, String content) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/sendMsg/sendMsg";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("senderUserId", senderUserId);
        params.put("replyUserId", replyUserId);
        params.put("content", content);
        request.params = params;
        return request;
    }


    public static Request getSystemMsg(int loginId,int pageSize, int page) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app//cms/my/systemMsg";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("loginId", loginId);
        params.put("page.size", pageSize);
        params.put("page", page);
        request.params = params;
        return request;
    }



    /**
     * Keyed by userId, not loginId, though it uses the same paging fields as findMyMsg.
     */
    public static Request findMoreVideoOfMe(int userId,int pageSize, int page) {
        Request request = new Request();
        request.url = "http://203.0.113.10/sunshine/app/cms/my/findMoreVideoOfMe";
        request.reqType = Request.REQ_METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("page.size", pageSize);
        params.put("page", page);
        request.params = params;
        return request;
    }


    /**
     * 删除圈子资源-我
     * @param userToken
     * @param videoId
     * @return
     */
    public static Request deleteMyRes(String userToken,int videoId) {
            // The token is keyed "userToken", and the int videoId is the only resource identifier
            // sent.
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/cms/my/deleteMyRes";
            request.reqType = Request.REQ_METHOD_POST;
            RequestParams params = new RequestParams();
            params.put("userToken", userToken);
            params.put("videoId", videoId);
            request.params = params;
            return request;
    }


    /**
     * 查询区域
     * @param parentCode
     * @return
     */
    public static Request findRegional(String parentCode) {
            // parentCode is a String passed through unchanged, with no null check here.
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/user/findRegional";
            request.reqType = Request.REQ_METHOD_POST;
            RequestParams params = new RequestParams();
            params.put("parentCode", parentCode);
            request.params = params;
            return request;
    }

    /**
     * 查询积分
     * @param userToken
     * @return
     */
    public static Request getScore(String userToken) {
            // The token is sent as "token" despite the userToken argument name.
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/user/getScore";
            request.reqType = Request.REQ_METHOD_POST;
            RequestParams params = new RequestParams();
            params.put("token", userToken);
            request.params = params;
            return request;
    }


    /**
     * 查询融云Token
     * @param userToken
     * @return
     */
    public static Request getRongToken(String userToken) {
            // Uses the same token field as getScore; only the path differs.
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/user/getrytoken";
            request.reqType = Request.REQ_METHOD_POST;
            RequestParams params = new RequestParams();
            params.put("token", userToken);
            request.params = params;
            return request;
    }

    /**
     * 获取微信支付订单
     * @return
     */
    public static Request createWechatPayOrder(String token, String orderid) {
            // Marked GET, carrying the token and the order id; the key "orderid" is all lowercase.
            Request request = new Request();
            request.url = "http://203.0.113.10/sunshine/app/wechatpay/order";
            request.reqType = Request.REQ_METHOD_GET;
            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("orderid", orderid);
            request.params = params;
            return request;
    }
}
