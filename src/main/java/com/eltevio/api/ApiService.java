/*
 * Declares the Retrofit endpoints the app calls. Each method is a form-encoded POST: its @Field
 * arguments become form fields, and the reply is parsed into the named response entity and
 * delivered through an RxJava 1 Observable. Every path is an absolute URL, so the Retrofit base
 * URL never applies. All but one pick the server operation through the action query parameter
 * rather than the path. Retrofit's RxJava adapter sends the request only when the returned
 * Observable is subscribed.
 */
package com.eltevio.api;

import com.eltevio.dgc.entity.api.ChannelClassListApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.GetAppSettingsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SessionIdApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit turns each method into one request. Int and boolean arguments are sent as their decimal
 * or true/false text, and a field passed as null is left out of the form.
 */
public interface ApiService {
    /**
     * The whole payload is this one key string, so anything the server needs must already be
     * packed into it by the caller.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=sms/send_c_sms2")
    Observable<ResultApi> sendSmsCode(@Field("key") String key);

    /**
     * The answer comes back as the generic ResultApi, so callers read the outcome from its fields
     * rather than from a dedicated type.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/is_registed")
    Observable<ResultApi> isRegistered(@Field("phone") String phone, @Field("app_kind") String appKind);

    /**
     * Shares its action with getChannelClassList. The server tells the two apart by the op value
     * and the differing fields, and each method parses the reply into its own entity type.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=lbbs/new_class_api")
    Observable<PinDaoListApi> getPinDaoList(@Field("op") String op, @Field("class_id") String classId, @Field("begin") int begin, @Field("plen") int plen);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=cbm/get_app_cb_info")
    Observable<ResultApi> getAppCbInfo(@Field("phone_uid") String uid, @Field("app_kind") String appKind, @Field("is_app_req") String isAppReq);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=sms/send_c_sms")
    Observable<ResultApi> sendSms(@Field("phone") String phone, @Field("ibg_kind") String ibgKind, @Field("type") String type, @Field("s_secret_key") String sKey);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/reback_user_pwd")
    Observable<ResultApi> rebackUserPwd(@Field("phone") String phone, @Field("is_self") String isSelf, @Field("new_pwd") String encryptedNewPwd, @Field("app_kind") String appKind, @Field("sms_code") String smsCode);

    /**
     * Sends device identifiers as separate string fields. ibg_ver is the only numeric one, and the
     * field spelt moudle is filled from the module argument.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=comm/get_udid_info")
    Observable<UDIDInfoApi> getUdidInfo(@Field("ibg_kind") String ibgKind, @Field("imei") String imei,
                                            @Field("imsi") String imsi, @Field("serial_num") String serialNum,
                                            @Field("android_id") String androidId, @Field("mac") String mac,
                                            @Field("ibg_ver") int ibgVer, @Field("m") String m,
                                            @Field("model") String model, @Field("sdk_ver") String sdkVer, @Field("moudle") String module);

    /**
     * needPm and needFlag go out as true or false text. need_imgs, need_whs and post_view are
     * strings the caller must format, and begin and len are sent as decimal integers.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostDetails(@Field("post_id") String postId, @Field("uid") String uid, @Field("need_pm") boolean needPm, @Field("begin") int begin,
                                                   @Field("len") int len, @Field("need_flag") boolean needFlag,
                                                   @Field("need_imgs") String needImgs, @Field("need_whs") String needWhs,
                                                   @Field("post_view") String postView);

    /**
     * Here need_img and need_imgs are booleans, while in getPostDetails need_imgs is a string, so
     * the same field name is encoded differently between the two calls.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=lbbs/get_new_hots2")
    Observable<PostsCollectionApi> getNewHots(@Field("ibg_kind") String ibgKind,@Field("need_img") boolean needImg,
                                              @Field("need_imgs") boolean needAllImgs, @Field("index") int index, @Field("size") int size);

    /**
     * loginApp, registAuto, loginWebsite and getUserInfo all parse into LoginAutoApi, so code
     * consuming any of them can read the user data the same way.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/login_app_comm2")
    Observable<LoginAutoApi> loginApp(@Field("key") String loginKey);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=comm/get_udid_session")
    Observable<SessionIdApi> getUdidSession(@Field("udid") String udid, @Field("safe_md5") String safeMd5);

    /**
     * Unlike loginApp, which takes one packed key, this sends user, password, app kind and device
     * identifiers as separate fields.
     */
    @FormUrlEncoded
    @POST("https://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/login_website")
    Observable<LoginAutoApi> loginWebsite(@Field("user") String user, @Field("pwd") String pwd, @Field("app_kind") String appKind, @Field("imei") String imei, @Field("mac") String mac);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/regist_auto_new")
    Observable<LoginAutoApi> registAuto(@Field("key") String registAutoKey);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=app/get_app_settings")
    Observable<GetAppSettingsApi> getAppSettings(@Field("app_kind") String appKind, @Field("is_app") String isApp);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=app/app_main_img_post")
    Observable<HomeImgsApi> getHomeImgs(@Field("s_ibg_kind") String ibgKind);

    /**
     * The only endpoint with no action query parameter; the operation is named by the path on a
     * different host instead.
     */
    @FormUrlEncoded
    @POST("http://cf.example/currency/currency_info")
    Observable<GetCurrencyInfoApi> getCurrencyInfo(@Field("app_kind") String appKind, @Field("currency_type") String currencyType);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=app/app_link_list")
    Observable<DiscoverApi> getAppLinkList(@Field("app_kind") String appKind);

    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=c/get_user_info")
    Observable<LoginAutoApi> getUserInfo(@Field("phone_uid") String phoneUid, @Field("all_info") String allInfo);

    /**
     * Same action as getPinDaoList, but it sends only op and app_kind and parses into
     * ChannelClassListApi.
     */
    @FormUrlEncoded
    @POST("http://api.example/app?secret_key=YOUR_SECRET_KEY&action=lbbs/new_class_api")
    Observable<ChannelClassListApi> getChannelClassList(@Field("op") String op, @Field("app_kind") String appKind);

}
