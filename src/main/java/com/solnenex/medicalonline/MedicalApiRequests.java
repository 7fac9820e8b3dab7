package com.solnenex.medicalonline;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ChineseUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Static request builders for the app's HTTP API. Each method puts its arguments into a fresh
 * RequestParams under fixed keys and hands the path, params and callback to ManGoHttpClient.
 * Nothing is returned; results reach the caller only through the callback. Only easemobUpload
 * reads the Context argument, and it only passes it on. Most methods send member_id and token
 * together as the login pair. Argument names often differ from the key they fill, so the key
 * string in each put or add call is what the server sees. RequestParams skips a null key or value,
 * so a null argument leaves its key out of the request rather than sending it empty. put and add
 * are mixed freely: with a single value per key both send it once, but add collects values under
 * the key, so adding a second value to the same key would send both.
 */
public class MedicalApiRequests {
    /**
     * 获取医生ID
     *
     * @param context
     * @param decryToken
     * @param callback
     */
    public static void getDoctorId(Context context, String decryToken,
                                   DataCallback callback) {
        String path = ApiUrls.DOCTOR_ID;
        RequestParams params = new RequestParams();
        params.put("decryToken", decryToken);
        // Only decryToken is sent, with no member_id or token. The caller supplies the value as it
        // should appear on the wire.
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 首页数据
     *
     * @param context
     * @param userInfo
     * @param cityInfo
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getHomeData(Context context, UserInfo userInfo, CityInfo cityInfo, String page, String pageSize,
                                   DataCallback callback) {
        String path = ApiUrls.HOME_DATA;
        RequestParams params = new RequestParams();
        // user
        if (userInfo != null) {
            // When userInfo is null, the request goes out without member_id and token. page and
            // pagesize are added either way.
            params.put("member_id", userInfo.getId());
            params.put("token", userInfo.getToken());
        }
        // city
        if (cityInfo != null) {
            // The location comes from the chosen CityInfo, not from a device fix. When cityInfo is
            // null, local_id, lat and lng are all left out together.
            params.put("local_id", cityInfo.getId());
            params.put("lat", cityInfo.getLatitude());
            params.put("lng", cityInfo.getLongitude());
        }
        // page
        params.add("page", page);
        // pageSize
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 获取订单号
     *
     * @param context
     * @param params
     * @param callback
     * @return void
     */
    public static void getOrderNo(Context context, RequestParams params, DataCallback callback) {
        String path = ApiUrls.ORDER_NO;
        // The caller builds params and they are passed through unchanged. This method adds no
        // member_id or token of its own.
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 提交分享ID
     *
     * @param context
     * @param imei
     * @param shareId
     * @param callback
     */
    public static void putShareId(Context context, String imei, String shareId,
                                  DataCallback callback) {
        String path = ApiUrls.SHARE_ID;
        RequestParams params = new RequestParams();
        // Sent by POST with only imei and shareId; there is no member_id or token.
        params.put("imei", imei);
        params.put("shareId", shareId);
        ManGoHttpClient.post(path, params, callback);

    }

    /**
     * 项目列表
     *
     * @param userId
     * @param token
     * @param hospitalId
     * @param projectName
     * @param catagoryId
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void projectList(Context context, String userId, String token, String hospitalId, String projectName,
                                   String catagoryId, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.PROJECT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // hospital_id, name and category_id act as optional filters: a null value drops the key.
        // member_id and token use put, the rest use add.
        params.add("hospital_id", hospitalId);
        params.add("name", projectName);
        params.add("category_id", catagoryId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 套餐列表
     *
     * @param userId
     * @param token
     * @param hospitalId
     * @param suitName
     * @param catagoryId
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void suitList(Context context, String userId, String token, String hospitalId, String suitName,
                                String catagoryId, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.SUIT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // Same filter keys as projectList, with suitName filling name. A null filter drops its
        // key.
        params.add("hospital_id", hospitalId);
        params.add("name", suitName);
        params.add("category_id", catagoryId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 套餐详情
     *
     * @param userId
     * @param token
     * @param suitId
     * @param callback
     * @return void
     */
    public static void suitDetail(Context context, String userId, String token, String suitId, DataCallback callback) {
        String path = ApiUrls.SUIT_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // suitId is sent as combo_id. suitDetail and suittDetailCommentList use that same key for
        // a suit.
        params.add("combo_id", suitId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 项目详情
     *
     * @param userId
     * @param token
     * @param projectId
     * @param callback
     * @return void
     */
    public static void projectDetail(Context context, String userId, String token, String projectId, DataCallback callback) {
        String path = ApiUrls.PROJECT_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // projectId is sent as goods_id. projectDetail and projectDetailCommentList use that same
        // key for a project.
        params.add("goods_id", projectId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 套餐评论列表
     *
     * @param userId
     * @param token
     * @param suitId
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void suittDetailCommentList(Context context, String userId, String token, String suitId, String page,
                                              String pageSize, DataCallback callback) {
        String path = ApiUrls.SUIT_DETAIL_COMMENT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("combo_id", suitId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 项目评论列表
     *
     * @param userId
     * @param token
     * @param projectId
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void projectDetailCommentList(Context context, String userId, String token, String projectId,
                                                String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.PROJECT_DETAIL_COMMENT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("goods_id", projectId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 更多医生
     *
     * @param context
     * @param user_id
     * @param token
     * @param category_id
     * @param latitude
     * @param longitude
     * @param city_id
     * @param page
     * @param page_size
     * @param callback
     */
    public static void moreDoctor(Context context, String user_id, String token, String category_id,
                                  String latitude, String longitude, String city_id, String page, String page_size,
                                  DataCallback callback) {
        String path = ApiUrls.MORE_DOCTOR;
        RequestParams params = new RequestParams();
        // userInfo
        params.put("member_id", user_id);
        params.put("token", token);
        // category
        params.put("category_id", category_id);
        // latitude
        params.put("lat", latitude);
        // longitude
        params.put("lng", longitude);
        // cityId
        params.put("city_id", city_id);
        // page
        params.add("page", page);
        // pageSize
        params.add("pagesize", page_size);
        // Unlike most methods here, this request goes by POST. Every key, including page and
        // pagesize, is filled from its own argument.
        ManGoHttpClient.post(path, params, callback);

    }

    /**
     * 预生育首页信息
     *
     * @param context
     * @param token
     * @param userId
     * @param callback
     */
    public static void pregnantIndex(Context context, String token, String userId, DataCallback callback) {
        String path = ApiUrls.PREGNANT_INDEX;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 就诊卡列表(分页)
     *
     * @param context
     * @param userId
     * @param token
     * @param type
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public static void getVisitCarList2(Context context, String userId, String token, String type, String currentPage,
                                        String pageSize, DataCallback callback) {
        String path = ApiUrls.VISIT_CARD_LIST;

        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // getVisitCarList fills the same type key.
        params.put("type", type);
        // currentPage
        params.add("page", currentPage);
        // pageSize
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 就诊卡列表(按医院及当前位置,固定取第一页20条)
     *
     * @param context
     * @param userId
     * @param token
     * @param type
     * @param hospital_id
     * @param lat
     * @param lon
     * @param callback
     */
    public static void getVisitCarList(Context context, String userId, String token, String type,
                                       String hospital_id, String lat, String lon, DataCallback callback) {
        String path = ApiUrls.VISIT_CARD_LIST;

        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // hospital_id, lat and lng use add, so a null value drops them.
        params.put("type", type);
        params.add("hospital_id", hospital_id);
        params.add("lat", lat);
        params.add("lng", lon);
        // To read cards beyond the first 20, use getVisitCarList2, which takes page and pageSize.
        params.add("page", "1");
        params.add("pagesize", "20");
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 项目分类（包括套餐）
     *
     * @param context
     * @param user_id
     * @param token
     * @param callback
     */
    public static void projectCatagory(Context context, String user_id, String token, DataCallback callback) {
        String path = ApiUrls.PROJECT_CATEGORY;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 医生详情
     *
     * @param context
     * @param user_id
     * @param token
     * @param doctor_id
     * @param callback
     */
    public static void getdoctorInfo(Context context, String user_id, String token, String doctor_id,
                                     DataCallback callback) {
        String path = ApiUrls.DOCTOR_INFO;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        // doctor_id
        params.put("doctor_id", doctor_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 获取可以充值的医院列表
     *
     * @param context
     * @param user_id
     * @param token
     * @param callback
     */
    public static void getBindHospital(Context context, String user_id, String token, DataCallback callback) {
        String path = ApiUrls.BIND_HOSPITAL;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 刷新客服接待
     *
     * @param context
     * @param user_id
     * @param token
     * @param carType  未使用
     * @param userName
     * @param source
     * @param callback
     */
    public static void customerServerRefresh(Context context, String user_id, String token, String carType, String userName,
                                             String source, DataCallback callback) {
        // userName is sent as crm_username.
        String path = ApiUrls.CUSTOMER_SERVER_REFRESH;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        // userName
        params.put("crm_username", userName);
        // source
        params.put("source", source);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 获取客服信息
     *
     * @param context
     * @param user_id
     * @param token
     * @param hospitalId
     * @param orderType
     * @param type
     * @param userName
     * @param callback
     */
    public static void getCusomerServer(Context context, String user_id, String token, String hospitalId, String orderType,
                                        String type, String userName, DataCallback callback) {
        // Passing the arguments in the wrong order still compiles, because all of them are
        // Strings.
        String path = ApiUrls.CUSTOMER_SERVER;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        // orderType
        params.put("order_type", orderType);
        params.put("hospital_id", hospitalId);
        params.put("type", type);
        // type.equals("4") throws NullPointerException when type is null, so callers
        // must always pass a value. Only the exact string "4" adds crm_username; for any other
        // value userName is accepted but never sent.
        if (type.equals("4")) {
            params.put("crm_username", userName);
        }
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 帮助列表
     *
     * @param context
     * @param search
     * @param parentId
     * @param type
     * @param callback
     */
    public static void helpList(Context context, String search, String parentId, String type, DataCallback callback) {
        String path = ApiUrls.HELP_LIST;
        RequestParams params = new RequestParams();
        // search
        params.add("search", search);
        // parent_id
        params.add("parent_id", parentId);
        // type
        params.add("type", type);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 帮助详情
     *
     * @param context
     * @param helper_id
     * @param callback
     */
    public static void helpDetail(Context context, String helper_id, DataCallback callback) {
        String path = ApiUrls.HELP_DETAIL;
        RequestParams params = new RequestParams();
        // helper_id
        params.add("helper_id", helper_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 发内容给客服
     *
     * @param context
     * @param userId
     * @param token
     * @param userName
     * @param message
     * @param type
     * @param callback
     */
    public static void pushToServer(Context context, String userId, String token, String userName, String message,
                                    String type, DataCallback callback) {
        String path = ApiUrls.PUSH_TO_SERVER;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("crm_username", userName);
        params.put("message", message);
        // userName is sent as crm_username.
        params.put("type", type);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 病历详情接口
     *
     * @param userId
     * @param token
     * @param doctorId
     * @param type
     * @param doctor
     * @param date
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void medicalDetail(Context context, String userId, String token, String doctorId, String type,
                                     String doctor, String date, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.MEDICAL_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // doctorId goes under user_id, not doctor_id. The doctor and date filters use add, so each
        // is dropped when null.
        params.put("user_id", doctorId);
        params.put("medical_type", type);
        params.add("doctor", doctor);
        params.add("created_at", date);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 病历详情接口(按时间段)
     *
     * @param userId
     * @param token
     * @param doctorId
     * @param begin_date
     * @param end_date
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void medicalDetail2(Context context, String userId, String token, String doctorId, String begin_date,
                                      String end_date, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.MEDICAL_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // This shares MEDICAL_DETAIL with medicalDetail. Instead of medical_type, doctor and
        // created_at, it filters by started_at and ended_at. doctorId again goes under user_id.
        params.put("user_id", doctorId);
        params.add("started_at", begin_date);
        params.add("ended_at", end_date);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 病历列表接口
     *
     * @param userId
     * @param token
     * @param begin_date
     * @param end_date
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void medicalList(Context context, String userId, String token, String begin_date, String end_date,
                                   String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.MEDICAL_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // begin_date and end_date fill started_at and ended_at; a null bound drops that key.
        params.add("started_at", begin_date);
        params.add("ended_at", end_date);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 分类接口
     *
     * @param callback
     */
    public static void circleCategory(Context context, DataCallback callback) {
        // An empty parameter set sent by POST, with no member_id or token.
        String path = ApiUrls.CIRCLE_CATEGORY;
        RequestParams params = new RequestParams();
        ManGoHttpClient.post(path, params, callback);
    }

    /**
     * 发布到圈子
     *
     * @param context
     * @param id
     * @param token
     * @param momentCategoryId
     * @param title
     * @param cityId
     * @param describe
     * @param typeId
     * @param uploadCircleImage
     * @param callback
     */
    public static void publishCircle(Context context, String id, String token, String momentCategoryId, String title,
                                     String cityId, String describe, String typeId, String uploadCircleImage, DataCallback callback) {
        // 地址
        String path = ApiUrls.PUBLISH_CIRCLE;
        // 参数
        RequestParams params = new RequestParams();
        // id
        params.put("member_id", id);
        // token
        params.put("token", token);
        // momentCategoryId
        params.put("moment_category_id", momentCategoryId);
        // title
        String encodeStr = ChineseUtil.toURLEncoded(title);
        // Only the title goes through ChineseUtil.toURLEncoded before it is added. content and the
        // other text fields are added as given, so title and content reach RequestParams in
        // different forms.
        params.put("title", encodeStr);
        // cityId
        params.put("created_city", cityId);
        // describe
        params.put("content", describe);
        // typeId is sent as type_id and cityId as created_city.
        // images carries the single uploadCircleImage string.
        params.put("type_id", typeId);
        // images
        params.put("images", uploadCircleImage);
        ManGoHttpClient.post(path, params, callback);
    }

    /**
     * 上传图片
     *
     * @param context
     * @param paths
     * @param id
     * @param token
     * @param callback
     */
    public static void momentsUpload(Context context, ArrayList<String> paths, String id, String token,
                                     DataCallback callback) {
        // 地址
        String path = ApiUrls.MOMENTS_UPLOAD;
        // 参数
        RequestParams params = new RequestParams();
        // id
        params.put("member_id", id);
        // token
        params.put("token", token);

        // member_id and token go in params, while the files listed in paths go under the field
        // name "images". Both that field name and the path are what the upload endpoint expects.
        ManGoHttpClient.postFile(path, params, "images", paths, callback);
    }

    /**
     * 环信图片上传
     *
     * @param context
     * @param paths
     * @param id
     * @param token
     * @param callback
     */
    public static void easemobUpload(Context context, ArrayList<String> paths, String id, String token,
                                     DataCallback callback) {
        // 地址
        String path = ApiUrls.EASEMOB_UPLOAD;
        // No RequestParams are built here. id and token go straight to upLoadFile together with
        // the files under the field name "file". This is the only method in the class that passes
        // context on.
        ManGoHttpClient.upLoadFile(context, path, "file", paths, id, token, callback);
    }

    /**
     * 我的二维码
     *
     * @param context
     * @param id
     * @param token
     * @param callback
     */
    public static void myQrcode(Context context, String id, String token, DataCallback callback) {
        // 地址
        String path = ApiUrls.MY_QRCODE;
        // 参数
        RequestParams params = new RequestParams();
        // id
        params.put("member_id", id);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 绑定就诊卡和订单
     *
     * @param context
     * @param userId
     * @param token
     * @param orderId
     * @param visitId
     * @param visitIds
     * @param callback
     */
    public static void bindOrderVisit(Context context, String userId, String token, String orderId, String visitId,
                                      String visitIds, DataCallback callback) {
        String path = ApiUrls.BIND_ORDER_VISIT;
        RequestParams params = new RequestParams();
        // userId
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // orderId
        params.add("order_id", orderId);
        // visitId
        params.add("visit_id", visitId);
        // visitIds
        params.add("visit_ids", visitIds);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 我的主页--订单列表
     *
     * @param context
     * @param userId
     * @param token
     * @param hospitalType
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public static void myProjectList(Context context, String userId, String token, String hospitalType,
                                     String currentPage, String pageSize, DataCallback callback) {
        String path = ApiUrls.MY_PROJECT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // hospitalType is sent with put, while page and pagesize use add.
        params.put("hospital_type", hospitalType);
        params.add("page", currentPage);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 已启用套餐列表
     *
     * @param context
     * @param userId
     * @param token
     * @param hospitaltype
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void mySuitList(Context context, String userId, String token, String hospitaltype, String page,
                                  String pageSize, DataCallback callback) {
        String path = ApiUrls.MY_SUIT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("hospital_type", hospitaltype);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 发送离线消息
     *
     * @param context
     * @param memberId
     * @param token
     * @param content
     * @param hospitalId
     * @param callback
     */
    public static void offLineMsg(Context context, String memberId, String token, String content, String hospitalId,
                                  DataCallback callback) {
        String path = ApiUrls.OFFLINE_MSG;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // content
        params.put("message", content);
        // content is sent as message and hospitalId as hospital_id.
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 订单消息已读
     *
     * @param context
     * @param memberId
     * @param token
     * @param messageId
     * @param callback
     */
    public static void orderMsgAlreadyRaed(Context context, String memberId, String token, String messageId,
                                           DataCallback callback) {
        String path = ApiUrls.ORDER_MSG_READ;
        RequestParams params = new RequestParams();
        // memberId
        params.add("member_id", memberId);
        // token
        params.add("token", token);
        // messageId
        params.add("message_id", messageId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 推送信息已读
     *
     * @param context
     * @param memberId
     * @param token
     * @param umengId
     * @param callback
     */
    public static void umengAlreadyRaed(Context context, String memberId, String token, String umengId,
                                        DataCallback callback) {
        String path = ApiUrls.UMENG_READ;
        RequestParams params = new RequestParams();
        // memberId
        params.add("member_id", memberId);
        // token
        params.add("token", token);
        // umengId
        params.add("umeng_id", umengId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 充值记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param year
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void visitRechargeList(Context context, String userId, String token, String visitId, String year,
                                         String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.VISIT_RECHARGE_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // year is sent as years.
        params.put("visit_id", visitId);
        params.put("years", year);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 消费流水
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param year
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void visitPaymentList(Context context, String userId, String token, String visitId, String year,
                                        String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.VISIT_PAYMENT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // year is sent as years, the same mapping as visitRechargeList.
        params.put("visit_id", visitId);
        params.put("years", year);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 订单支付
     *
     * @param context
     * @param userId
     * @param token
     * @param orderId
     * @param payWay
     * @param callback
     */
    public static void orderPay(Context context, String userId, String token, String orderId, String payWay,
                                DataCallback callback) {
        String path = ApiUrls.ORDER_PAY;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // payWay is sent as payment_type.
        params.add("order_id", orderId);
        params.add("payment_type", payWay);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 申请发票
     *
     * @param context
     * @param userId
     * @param token
     * @param invoiceId
     * @param hospitalId
     * @param hisUserId
     * @param callback
     */
    public static void invoiceApply(Context context, String userId, String token, String invoiceId, String hospitalId,
                                    String hisUserId, DataCallback callback) {
        String path = ApiUrls.INVOICE_APPLY;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // invoiceId is sent as bill_id.
        params.put("bill_id", invoiceId);
        params.put("hospital_id", hospitalId);
        params.put("his_user_id", hisUserId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    public static void orderCancel(Context context, String userId, String token, String orderId, DataCallback callback) {
        String path = ApiUrls.ORDER_CANCEL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("order_id", orderId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 设置就诊卡别名
     *
     * @param context
     * @param userId
     * @param token
     * @param visitAlias
     * @param visitId
     * @param callback
     */
    public static void setVistsAlias(Context context, String userId, String token, String visitAlias, String visitId, DataCallback callback) {
        String path = ApiUrls.VISITS_ALIAS;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // visitAlias is sent as alias and visitId as visit_id.
        params.put("alias", visitAlias);
        params.put("visit_id", visitId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 开通就诊卡
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param callback
     */
    public static void vistsOpen(Context context, String userId, String token, String visitId, DataCallback callback) {
        String path = ApiUrls.VISITS_OPEN;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("visit_id", visitId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 关闭就诊卡
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param callback
     */
    public static void vistsClose(Context context, String userId, String token, String visitId, DataCallback callback) {
        String path = ApiUrls.VISITS_CLOSE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("visit_id", visitId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 医院消费列表
     *
     * @param context
     * @param userId
     * @param token
     * @param timeType
     * @param hospitalId
     * @param page
     * @param callback
     */
    public static void consumeHospital(Context context, String userId, String token, String timeType, String hospitalId,
                                       String page, DataCallback callback) {
        String path = ApiUrls.CONSUME_HOSPITAL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // timeType is sent as type. page uses put and no pagesize key is sent.
        params.put("hospital_id", hospitalId);
        params.put("type", timeType);
        params.put("page", page);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 消费详情
     *
     * @param context
     * @param user_id
     * @param token
     * @param id
     * @param hospital_id
     * @param his_user_id
     * @param callback
     */
    public static void consumeDetail(Context context, String user_id, String token, String id, String hospital_id,
                                     String his_user_id, DataCallback callback) {
        String path = ApiUrls.CONSUME_DETAIL;
        RequestParams params = new RequestParams();
        // user_id
        params.put("member_id", user_id);
        // token
        params.put("token", token);
        // id
        params.put("id", id);
        // hospital_id
        params.put("hospital_id", hospital_id);
        // his_user_id
        params.put("his_user_id", his_user_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预缴费列表
     *
     * @param context
     * @param user_id
     * @param token
     * @param admissionId
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void advanceList(Context context, String user_id, String token, String admissionId, String page,
                                   String pageSize, DataCallback callback) {
        String path = ApiUrls.ADVANCE_LIST;
        RequestParams params = new RequestParams();

        params.put("member_id", user_id);
        params.put("token", token);
        params.put("admission_id", admissionId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 视频授权列表
     *
     * @param context
     * @param user_id
     * @param token
     * @param page
     * @param callback
     */
    public static void myAuthList(Context context, String user_id, String token, String page,
                                  DataCallback callback) {
        String path = ApiUrls.MY_AUTH_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", user_id);
        params.put("token", token);
        // page uses put and no pagesize key is sent.
        params.put("page", page);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 取消授权
     *
     * @param context
     * @param user_id
     * @param token
     * @param auth_id
     * @param callback
     */
    public static void authorizeCancel(Context context, String user_id, String token, String auth_id,
                                       DataCallback callback) {
        String path = ApiUrls.AUTHORIZE_CANCEL;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", user_id);
        params.put("token", token);
        // auth_id
        params.put("auth_id", auth_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 疫苗列表
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param callback
     * @return void
     */
    public static void vaccineList(Context context, String userId, String token, String babyId, DataCallback callback) {
        String path = ApiUrls.VACCINE_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // babyId uses add, so a null babyId drops the key.
        params.add("baby_id", babyId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 选择疫苗
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param vaccinationId
     * @param callback
     * @return void
     */
    public static void vaccineSelect(Context context, String userId, String token, String babyId, String vaccinationId,
                                     DataCallback callback) {
        String path = ApiUrls.VACCINE_SELECT;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        params.add("vaccination_id", vaccinationId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 疫苗恢复常规
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param vaccinationId
     * @param callback
     * @return void
     */
    public static void vaccinenomal(Context context, String userId, String token, String babyId, String vaccinationId,
                                    DataCallback callback) {
        String path = ApiUrls.VACCINE_NORMAL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        params.add("vaccination_id", vaccinationId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除涂氟记录
     *
     * @param context
     * @param userId
     * @param token
     * @param fluoridizeId
     * @param callback
     * @return void
     */
    public static void deleteFluoridizeRecord(Context context, String userId, String token, String fluoridizeId,
                                              DataCallback callback) {
        String path = ApiUrls.DELETE_FLUORIDIZE_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("fluoridize_id", fluoridizeId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 修改涂氟记录
     *
     * @param context
     * @param userId
     * @param token
     * @param fluoridizeId
     * @param isFluoridize
     * @param isScaling
     * @param isCavity
     * @param fluoridizedAt
     * @param callback
     * @return void
     */
    public static void upDateFluoridizeRecord(Context context, String userId, String token, String fluoridizeId,
                                              String isFluoridize, String isScaling, String isCavity, String fluoridizedAt, DataCallback callback) {
        String path = ApiUrls.UPDATE_FLUORIDIZE_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // Order matters here: swapping two String arguments still compiles and changes the
        // record silently.
        params.add("fluoridize_id", fluoridizeId);
        params.add("is_fluoridize", isFluoridize);
        params.add("is_scaling", isScaling);
        params.add("is_cavity", isCavity);
        params.add("fluoridized_at", fluoridizedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除牙齿记录
     *
     * @param context
     * @param userId
     * @param token
     * @param toothId
     * @param callback
     * @return void
     */
    public static void deleteToothRecord(Context context, String userId, String token, String toothId,
                                         DataCallback callback) {
        String path = ApiUrls.DELETE_TOOTH_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("tooth_id", toothId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 修改牙齿记录
     *
     * @param context
     * @param userId
     * @param token
     * @param toothId
     * @param direction
     * @param number
     * @param age
     * @param month
     * @param callback
     * @return void
     */
    public static void upDateToothRecord(Context context, String userId, String token, String toothId, String direction,
                                         String number, String age, String month, DataCallback callback) {
        String path = ApiUrls.UPDATE_TOOTH_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("tooth_id", toothId);
        params.add("direction", direction);
        params.add("number", number);
        params.add("age", age);
        params.add("month", month);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加牙齿记录
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param direction
     * @param number
     * @param age
     * @param month
     * @param callback
     * @return void
     */
    public static void addToothRecord(Context context, String userId, String token, String babyId, String direction,
                                      String number, String age, String month, DataCallback callback) {
        String path = ApiUrls.ADD_TOOTH_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // The update call keys on tooth_id instead of baby_id.
        params.add("baby_id", babyId);
        params.add("direction", direction);
        params.add("number", number);
        params.add("age", age);
        params.add("month", month);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加涂氟记录
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param isFluoridize
     * @param isScaling
     * @param isCavity
     * @param fluoridizedAt
     * @param callback
     * @return void
     */
    public static void addFluoridizeRecord(Context context, String userId, String token, String babyId, String isFluoridize,
                                           String isScaling, String isCavity, String fluoridizedAt, DataCallback callback) {
        String path = ApiUrls.ADD_FLUORIDIZE_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // The update call keys on fluoridize_id instead of baby_id.
        params.add("baby_id", babyId);
        params.add("is_fluoridize", isFluoridize);
        params.add("is_scaling", isScaling);
        params.add("is_cavity", isCavity);
        params.add("fluoridized_at", fluoridizedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 牙齿记录
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param callback
     */
    public static void ToothRecordList(Context context, String userId, String token, String babyId, DataCallback callback) {
        String path = ApiUrls.TOOTH_RECORD_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除大便
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param deleteId
     * @param callback
     * @return void
     */
    public static void deleteStoolRecord(Context context, String userId, String token, String babyId, String deleteId, DataCallback callback) {
        String path = ApiUrls.DELETE_STOOL_RECORD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // deleteId is sent as baby_to_shit_id.
        params.put("baby_id", babyId);
        params.put("baby_to_shit_id", deleteId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 大便记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param page
     * @param callback
     * @return void
     */
    public static void stoolRecordList(Context context, String userId, String token, String babyId, String page, DataCallback callback) {
        String path = ApiUrls.STOOL_RECORD_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("baby_id", babyId);
        // page uses put and no pagesize key is sent.
        params.put("page", page);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 大便样式图片
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     * @return void
     */
    public static void stoolStyleimg(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.STOOL_STYLE_IMG;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加大便
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param shitId
     * @param createdAt
     * @param callback
     * @return void
     */
    public static void addStoolRecord(Context context, String userId, String token, String babyId, String shitId, String createdAt, DataCallback callback) {
        String path = ApiUrls.ADD_STOOL_RECORD;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // baby_id
        params.put("baby_id", babyId);
        // shitId
        params.put("shit_id", shitId);
        // created_at
        params.put("created_at", createdAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 百科
     *
     * @param context
     * @param callback
     * @return void
     */
    public static void encyclopedias(Context context, DataCallback callback) {
        String path = ApiUrls.ENCYCLOPEDIAS;
        RequestParams params = new RequestParams();
        // No parameters at all are sent, not even member_id or token.
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 食谱分类
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     * @return void
     */
    public static void reciprsCategory(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.RECIPE_CATEGORY;
        RequestParams params = new RequestParams();

        params.put("member_id", userId);
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 食谱列表
     *
     * @param context
     * @param userId
     * @param token
     * @param categoryId
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void reciprList(Context context, String userId, String token, String categoryId, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.RECIPE_LIST;
        RequestParams params = new RequestParams();

        params.put("member_id", userId);
        params.put("token", token);
        // categoryId uses put, while page and pagesize use add.
        params.put("category_id", categoryId);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除胎动提醒
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param callback
     * @return void
     */
    public static void deletefetalMovementTip(Context context, String userId, String token, String id, DataCallback callback) {
        String path = ApiUrls.DELETE_FETAL_MOVEMENT_TIP;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // warn_id
        params.put("warn_id", id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 关闭胎动提醒
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param callback
     * @return void
     */
    public static void closefetalMovementTip(Context context, String userId, String token, String id, DataCallback callback) {
        String path = ApiUrls.CLOSE_FETAL_MOVEMENT_TIP;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // warn_id
        params.put("warn_id", id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 开启胎动提醒
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param callback
     * @return void
     */
    public static void openfetalMovementTip(Context context, String userId, String token, String id, DataCallback callback) {
        String path = ApiUrls.OPEN_FETAL_MOVEMENT_TIP;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // warn_id
        params.put("warn_id", id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 胎动记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void fetalMovementList(Context context, String userId, String token, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.FETAL_MOVEMENT_LIST;
        RequestParams params = new RequestParams();

        params.put("member_id", userId);
        params.put("token", token);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 宫缩记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param current
     * @param page
     * @param pageSize
     * @param callback
     * @return void
     */
    public static void contractionList(Context context, String userId, String token, String current, String page, String pageSize, DataCallback callback) {
        String path = ApiUrls.CONTRACTION_LIST;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // current
        params.put("current", current);
        // current uses put, while page and pagesize use add.
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 每周胎动
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     * @return void
     */
    public static void weeksFetalMovement(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.WEEKS_FETAL_MOVEMENT;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加胎动提醒
     *
     * @param context
     * @param userId
     * @param token
     * @param clock
     * @param callback
     * @return void
     */
    public static void addfetalMovementTip(Context context, String userId, String token, String clock, DataCallback callback) {
        String path = ApiUrls.ADD_FETAL_MOVEMENT_TIP;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // clock
        params.put("clock", clock);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 胎动提醒列表
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     * @return void
     */
    public static void fetalMovementTipList(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.FETAL_MOVEMENT_TIP_LIST;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加胎动记录
     *
     * @param context
     * @param userId
     * @param token
     * @param effectiveNums
     * @param clickNums
     * @param startedAt
     * @param endedAt
     * @param callback
     * @return void
     */
    public static void addFetalMovement(Context context, String userId, String token, String effectiveNums, String clickNums, String startedAt, String endedAt, DataCallback callback) {
        String path = ApiUrls.ADD_FETAL_MOVEMENT;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", userId);
        // token
        params.put("token", token);
        // effective_nums
        params.put("effective_nums", effectiveNums);
        // click_nums
        params.add("click_nums", clickNums);
        // started_at
        params.add("started_at", startedAt);
        // ended_at
        params.add("ended_at", endedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 营销人员登记
     *
     * @param context
     * @param token
     * @param memberId
     * @param subscriptionCode
     * @param visitId
     * @param lat
     * @param lng
     * @param remark
     * @param callback
     */
    public static void marketerRegister(Context context, String token, String memberId, String subscriptionCode,
                                        String visitId, String lat, String lng, String remark, DataCallback callback) {
        // The token comes before memberId in the signature.
        String path = ApiUrls.MARKETER_REGISTER;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // subscription_code
        params.put("subscription_code", subscriptionCode);
        params.put("visit_id", visitId);
        // lat
        params.put("lat", lat);
        // lng
        params.put("lng", lng);
        // remark
        params.put("remark", remark);
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 更新环信的登陆状态
     *
     * @param context
     * @param memberId
     * @param token
     * @param isRead
     * @param isLogin
     * @param callback
     */
    public static void returnHXLoginResult(Context context, String memberId, String token, String isRead,
                                           String isLogin, DataCallback callback) {
        String path = ApiUrls.HX_LOGIN_RESULT;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", memberId);
        // token(令牌)
        params.put("token", token);
        // 是否已读
        params.add("is_read", isRead);
        // 是否登录成功
        params.add("is_login", isLogin);
        // isRead and isLogin use add, so a null value drops is_read or is_login.
        ManGoHttpClient.get(path, params, callback);

    }

    /**
     * 推送消息列表
     *
     * @param context
     * @param memberId
     * @param token
     * @param hospitalId
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void pushMessage(Context context, String memberId, String token, String hospitalId, String page,
                                   String pageSize, DataCallback callback) {
        String path = ApiUrls.PUSH_MESSAGE;
        RequestParams params = new RequestParams();
        // memberId
        params.add("member_id", memberId);
        // token
        params.add("token", token);
        // 医院ID
        params.add("hospital_id", hospitalId);
        // page
        params.add("page", page);
        // pageSize
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 消息详情
     *
     * @param context
     * @param memberId
     * @param token
     * @param umengId
     * @param callback
     */
    public static void pushMessageDetail(Context context, String memberId, String token, String umengId,
                                         DataCallback callback) {
        String path = ApiUrls.PUSH_MESSAGE_DETAIL;
        RequestParams params = new RequestParams();
        // memberId
        params.add("member_id", memberId);
        // token
        params.add("token", token);
        // 消息ID
        params.add("umeng_id", umengId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 科室列表
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param callback
     */
    public static void sectionList(Context context, String token, String memberId, String hospitalId, DataCallback callback) {
        String path = ApiUrls.SECTION_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // 医院ID
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预约信息
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param callback
     */
    public static void subscription(Context context, String token, String memberId, String hospitalId,
                                    DataCallback callback) {
        String path = ApiUrls.SUBSCRIPTION;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // hospitalId
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 挂号选择科室
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param callback
     */
    public static void registerSelectDepartment(Context context, String token, String memberId, String hospitalId,
                                                DataCallback callback) {
        // token comes before memberId in the signature. Both are Strings, so swapped arguments
        // still compile.
        String path = ApiUrls.REGISTER_SELECT_DEPARTMENT;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // hospitalId
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预约列表
     *
     * @param context
     * @param memberId
     * @param token
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public static void registerTakeList(Context context, String memberId, String token, String currentPage,
                                        String pageSize, DataCallback callback) {
        String path = ApiUrls.REGISTER_TAKE_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.add("page", currentPage);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 取消预约
     *
     * @param context
     * @param memberId
     * @param token
     * @param subscriptionId
     * @param callback
     */
    public static void registerTakeDestroy(Context context, String memberId, String token, String subscriptionId,
                                           DataCallback callback) {
        String path = ApiUrls.REGISTER_TAKE_DESTROY;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // subscriptionId
        params.add("subscription_id", subscriptionId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 套餐排队列表
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param callback
     */
    public static void suitQueueList(Context context, String token, String memberId, String hospitalId,
                                     DataCallback callback) {
        String path = ApiUrls.SUIT_QUEUE_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // hospitalId
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 第三方检测列表
     *
     * @param context
     * @param memberId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void thirdTest(Context context, String memberId, String token, String page, String pageSize,
                                 DataCallback callback) {
        String path = ApiUrls.THIRD_TEST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // Unlike most paged calls, page and pagesize use put here.
        params.put("page", page);
        params.put("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 挂号缴费列表
     *
     * @param context
     * @param memberId
     * @param token
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public static void registerPayList(Context context, String memberId, String token, String currentPage,
                                       String pageSize, DataCallback callback) {
        String path = ApiUrls.REGISTER_PAY_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.add("page", currentPage);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 挂号详情
     *
     * @param context
     * @param memberId
     * @param token
     * @param orderId
     * @param callback
     */
    public static void registerDetail(Context context, String memberId, String token, String orderId,
                                      DataCallback callback) {
        String path = ApiUrls.REGISTER_DETAIL;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // orderId uses add, so a null value drops order_id.
        params.add("order_id", orderId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 更多医院列表
     *
     * @param context
     * @param memberId
     * @param token
     * @param lat
     * @param lon
     * @param isAll
     * @param callback
     */
    public static void patientHospitalList(Context context, String memberId, String token, String lat, String lon,
                                           String isAll, DataCallback callback) {
        String path = ApiUrls.PATIENT_HOSPITAL_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("lat", lat);
        params.put("lng", lon);
        params.put("is_all", isAll);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预约流程
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospital_id
     * @param subscription_id
     * @param lon
     * @param lat
     * @param callback
     */
    public static void subscriptionInfo(Context context, String token, String memberId, String hospital_id,
                                        String subscription_id, String lon, String lat, DataCallback callback) {
        // The signature takes lon before lat, and they go out as lng and lat.
        String path = ApiUrls.SUBSCRIPTION_INFO;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // hospital_id
        params.put("hospital_id", hospital_id);
        // subscription_id
        params.put("subscription_id", subscription_id);
        // lon
        params.put("lng", lon);
        // lat
        params.put("lat", lat);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预约登记
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospital_id
     * @param subscription_id
     * @param lon
     * @param lat
     * @param subscription
     * @param callback
     */
    public static void subscriptionRegister(Context context, String token, String memberId, String hospital_id,
                                            String subscription_id, String lon, String lat, String subscription,
                                            DataCallback callback) {
        // lon is sent as lng and lat as lat. subscription is sent as given.
        String path = ApiUrls.SUBSCRIPTION_REGISTER;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("hospital_id", hospital_id);
        params.put("subscription_id", subscription_id);
        params.put("lng", lon);
        params.put("lat", lat);
        params.put("subscription", subscription);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 提交挂号
     *
     * @param context
     * @param memberId
     * @param token
     * @param hospital_id
     * @param department_id
     * @param doctor_id
     * @param visit_id
     * @param register_type
     * @param visit_time
     * @param name
     * @param mobile
     * @param sex
     * @param birthday
     * @param age
     * @param age_unit
     * @param idcard_code
     * @param idcard
     * @param province_id
     * @param city_id
     * @param district_id
     * @param address
     * @param last_menstruation
     * @param community_id
     * @param way_code
     * @param remark
     * @param callback
     */
    public static void registerSubmit(Context context, String memberId, String token, String hospital_id,
                                      String department_id, String doctor_id, String visit_id, String register_type,
                                      String visit_time, String name, String mobile, String sex, String birthday,
                                      String age, String age_unit, String idcard_code, String idcard,
                                      String province_id, String city_id, String district_id, String address,
                                      String last_menstruation, String community_id, String way_code, String remark,
                                      DataCallback callback) {
        String path = ApiUrls.REGISTER_SUBMIT;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("hospital_id", hospital_id);
        params.put("department_id", department_id);
        params.put("doctor_id", doctor_id);
        params.put("visit_id", visit_id);
        // register_type is sent as register_setting_type; the other keys match their argument
        // names. There are more than twenty String arguments in a fixed order, so a swap still
        // compiles.
        params.put("register_setting_type", register_type);
        params.put("visit_time", visit_time);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("age", age);
        params.put("age_unit", age_unit);
        // The code is also sent under its own key, so the server gets idcard_code together with
        // the number under whichever key the next line picks.
        params.put("idcard_code", idcard_code);
        // 证件类型为"01"时提交到idcard, 否则提交到other_idcard
        params.put(idcard_code.equals("01") ? "idcard" : "other_idcard", idcard);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("district_id", district_id);
        params.put("address", address);
        params.put("last_menstruation", last_menstruation);
        params.put("community_id", community_id);
        params.put("way_code", way_code);
        params.put("remark", remark);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 报到核验
     *
     * @param context
     * @param token
     * @param memberId
     * @param subscriptionCode
     * @param callback
     */
    public static void reportCheck(Context context, String token, String memberId, String subscriptionCode, DataCallback callback) {
        String path = ApiUrls.REPORT_CHECK;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("subscription_code", subscriptionCode);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 医院下面的预约
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param lat
     * @param lon
     * @param callback
     */
    public static void isSubscription(Context context, String token, String memberId, String hospitalId, String lat, String lon, DataCallback callback) {
        String path = ApiUrls.IS_SUBSCRIPTION;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // lon is sent as lng.
        params.put("hospital_id", hospitalId);
        params.put("lat", lat);
        params.put("lng", lon);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 即刻排号
     *
     * @param context
     * @param token
     * @param memberId
     * @param callback
     */
    public static void queuingNumberList(Context context, String token, String memberId, DataCallback callback) {
        String path = ApiUrls.QUEUING_NUMBER_LIST;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 获取套餐排号信息
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId 未使用
     * @param visitId
     * @param combo_id
     * @param doctor_id
     * @param callback
     */
    public static void getSuitNumber(Context context, String token, String memberId, String hospitalId, String visitId,
                                     String combo_id, String doctor_id, DataCallback callback) {
        String path = ApiUrls.SUIT_NUMBER;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("visit_id", visitId);
        params.put("combo_id", combo_id);
        params.put("doctor_id", doctor_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 获取排号
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId 未使用
     * @param visitId
     * @param projectId
     * @param managerRoleHospitalId
     * @param callback
     */
    public static void getNumber(Context context, String token, String memberId, String hospitalId, String visitId,
                                 String projectId, String managerRoleHospitalId, DataCallback callback) {
        String path = ApiUrls.GET_NUMBER;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        params.put("visit_id", visitId);
        params.put("project_id", projectId);
        params.put("manager_role_hospital_id", managerRoleHospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 排队评价选项
     *
     * @param context
     * @param token
     * @param memberId
     * @param queueId
     * @param comboId
     * @param callback
     */
    public static void queuingNumberCommentOption(Context context, String token, String memberId, String queueId, String comboId, DataCallback callback) {
        String path = ApiUrls.QUEUING_NUMBER_COMMENT_OPTION;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // queue_id
        params.put("queue_id", queueId);
        // combo_id
        params.put("combo_id", comboId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 排队评价提交
     *
     * @param context
     * @param token
     * @param memberId
     * @param queueId
     * @param comboId
     * @param data
     * @param callback
     */
    public static void submitQueuingNumberComment(Context context, String token, String memberId, String queueId, String comboId,
                                                  JSONArray data, DataCallback callback) {
        // data is turned into one JSON text with JSONArray.toString, so an array of 1 and 2 is
        // sent as the single value "[1,2]". A null array throws NullPointerException before the
        // request is built.
        String path = ApiUrls.SUBMIT_QUEUING_NUMBER_COMMENT;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // queue_id
        params.put("queue_id", queueId);
        // combo_id
        params.put("combo_id", comboId);
        // data
        params.put("data", data.toString());
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 出院评价选项
     *
     * @param context
     * @param token
     * @param memberId
     * @param umeng_log_id
     * @param callback
     */
    public static void dischargeNumberCommentOption(Context context, String token, String memberId, String umeng_log_id,
                                                    DataCallback callback) {
        String path = ApiUrls.DISCHARGE_NUMBER_COMMENT_OPTION;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // umeng_log_id
        params.put("umeng_log_id", umeng_log_id);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 出院评价提交
     *
     * @param context
     * @param token
     * @param memberId
     * @param umengLogId
     * @param array
     * @param callback
     */
    public static void submitDischargeComment(Context context, String token, String memberId, String umengLogId, JSONArray array,
                                              DataCallback callback) {
        // array goes out as one JSON string under data; a null array throws NullPointerException
        // here.
        String path = ApiUrls.SUBMIT_DISCHARGE_COMMENT;
        RequestParams params = new RequestParams();
        // memberId
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // umeng_log_id
        params.put("umeng_log_id", umengLogId);
        // data
        params.put("data", array.toString());
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 就诊卡用户的数字支付
     *
     * @param context
     * @param memberId    用户ID
     * @param token       用户token
     * @param audit_id    缴费信息id
     * @param paymentType 支付方式
     * @param note        备注
     * @param callback
     */
    public static void comboEditPay(Context context, String memberId, String token, String audit_id, String paymentType,
                                    String note, DataCallback callback) {
        String path = ApiUrls.COMBO_EDIT_PAY;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // audit_id
        params.put("audit_id", audit_id);
        // payment_type
        params.put("payment_type", paymentType);
        // A null note drops the key.
        params.put("note", note);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 数字支付详情
     *
     * @param context
     * @param memberId
     * @param token
     * @param auditId
     * @param callback
     */
    public static void comboEditPayDetail(Context context, String memberId, String token, String auditId,
                                          DataCallback callback) {
        String path = ApiUrls.COMBO_EDIT_PAY_DETAIL;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // audit_id
        params.add("audit_id", auditId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 就诊卡用户的数字支付的数字消息已读
     *
     * @param context
     * @param memberId    用户ID
     * @param token       用户token
     * @param umengId 消息id
     * @param callback
     */
    public static void umengMsgRaed(Context context, String memberId, String token, String umengId, DataCallback callback) {
        String path = ApiUrls.UMENG_MSG_READ;
        RequestParams params = new RequestParams();
        // member_id
        params.add("member_id", memberId);
        // token
        params.add("token", token);
        // umeng_id
        params.add("umeng_id", umengId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 缴费详情接口
     *
     * @param context
     * @param memberId 用户ID
     * @param token    用户token
     * @param orderId  订单编号
     * @param callback
     */
    public static void comboPaymentOrderDetail(Context context, String memberId, String token, String orderId, DataCallback callback) {
        String path = ApiUrls.COMBO_PAYMENT_ORDER_DETAIL;
        RequestParams params = new RequestParams();
        // member_id
        params.put("member_id", memberId);
        // token
        params.put("token", token);
        // order_id
        params.add("order_id", orderId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加宫缩记录
     *
     * @param context
     * @param userId
     * @param token
     * @param start
     * @param duration
     * @param interval
     * @param callback
     */
    public static void addContraction(Context context, String userId, String token, String start, String duration,
                                      String interval, DataCallback callback) {
        String path = ApiUrls.ADD_CONTRACTION;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("start", start);
        // start uses put, while duration and interval use add.
        params.add("duration", duration);
        params.add("interval", interval);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 添加收货地址
     *
     * @param context
     * @param userId
     * @param token
     * @param consignee
     * @param mobile
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param address
     * @param isDefault
     * @param callback
     */
    public static void addressAdd(Context context, String userId, String token, String consignee, String mobile,
                                  String provinceId, String cityId, String districtId, String address, String isDefault,
                                  DataCallback callback) {
        String path = ApiUrls.ADDRESS_ADD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address", address);
        // isDefault is sent as given in is_default.
        params.put("is_default", isDefault);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除收货地址
     *
     * @param context
     * @param token
     * @param userId
     * @param addressId
     * @param callback
     */
    public static void addressDestroy(Context context, String token, String userId, String addressId,
                                      DataCallback callback) {
        String path = ApiUrls.ADDRESS_DESTROY;
        RequestParams params = new RequestParams();
        // token comes before userId in this signature, the reverse of addressAdd and addressUpdat.
        params.put("member_id", userId);
        params.put("token", token);
        params.put("address_id", addressId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 收货地址列表
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     */
    public static void addressList(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.ADDRESS_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 修改收货地址
     *
     * @param context
     * @param userId
     * @param token
     * @param addressId
     * @param consignee
     * @param mobile
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param address
     * @param isDefault
     * @param callback
     */
    public static void addressUpdat(Context context, String userId, String token, String addressId, String consignee,
                                    String mobile, String provinceId, String cityId, String districtId, String address,
                                    String isDefault, DataCallback callback) {
        String path = ApiUrls.ADDRESS_UPDATE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // These are the same keys as addressAdd, plus address_id to pick the record.
        params.put("address_id", addressId);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address", address);
        params.put("is_default", isDefault);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预缴费详情
     *
     * @param context
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    public static void advanceInfo(Context context, String userId, String token, String orderId, DataCallback callback) {
        String path = ApiUrls.ADVANCE_INFO;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("order_id", orderId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 取消排号
     *
     * @param context
     * @param token
     * @param memberId
     * @param queueId
     * @param callback
     */
    public static void cancelNumber(Context context, String token, String memberId, String queueId,
                                    DataCallback callback) {
        String path = ApiUrls.CANCEL_NUMBER;
        // token comes before memberId in the signature.
        RequestParams params = new RequestParams();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("queue_id", queueId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检查报告详情
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param reportId
     * @param callback
     */
    public static void checkDetail(Context context, String userId, String token, String visitId, String reportId,
                                   DataCallback callback) {
        String path = ApiUrls.CHECK_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // visitId and reportId go as visit_id and report_id. testDetail sends the same pair to its
        // own path.
        params.put("visit_id", visitId);
        params.put("report_id", reportId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检查报告打印信息
     *
     * @param context
     * @param userId
     * @param token
     * @param hospitalId
     * @param callback
     */
    public static void checkDetail_printInfo(Context context, String userId, String token, String hospitalId,
                                             DataCallback callback) {
        String path = ApiUrls.CHECK_DETAIL_PRINT_INFO;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("hospital_id", hospitalId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检查报告列表(按就诊卡)
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param page
     * @param callback
     */
    public static void checkList(Context context, String userId, String token, String visitId, String page,
                                 DataCallback callback) {
        String path = ApiUrls.CHECK_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("visit_id", visitId);
        // page uses put and no pagesize key is sent.
        params.put("page", page);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检查报告列表(按申请医生及日期)
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param applyDoctor
     * @param createdAt
     * @param callback
     */
    public static void checkList(Context context, String userId, String token, String page, String applyDoctor,
                                 String createdAt, DataCallback callback) {
        // This overload and the visit-card one above differ only in how many Strings they take
        // (five here, four there), so the compiler picks by argument count. The positions also
        // shift: here page is the third String, while above it is the fourth, after visitId. Both
        // use CHECK_LIST. This one filters by apply_doctor and created_at instead of visit_id.
        String path = ApiUrls.CHECK_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("page", page);
        params.put("apply_doctor", applyDoctor);
        params.put("created_at", createdAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 优惠券推送
     *
     * @param context
     * @param userId
     * @param token
     * @param callback
     */
    public static void couponPush(Context context, String userId, String token, DataCallback callback) {
        String path = ApiUrls.COUPON_PUSH;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除宫缩记录
     *
     * @param context
     * @param userId
     * @param token
     * @param contractionId
     * @param callback
     */
    public static void deleteContraction(Context context, String userId, String token, String contractionId,
                                         DataCallback callback) {
        String path = ApiUrls.DELETE_CONTRACTION;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("contraction_id", contractionId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除胎动记录
     *
     * @param context
     * @param userId
     * @param token
     * @param fetalMovementId
     * @param callback
     */
    public static void deleteFetalMovement(Context context, String userId, String token, String fetalMovementId,
                                           DataCallback callback) {
        String path = ApiUrls.DELETE_FETAL_MOVEMENT;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("fetal_movement_id", fetalMovementId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 医生建议列表
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void doctorProposalList(Context context, String userId, String token, String page, String pageSize,
                                          DataCallback callback) {
        String path = ApiUrls.DOCTOR_PROPOSAL_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 卡号兑换
     *
     * @param context
     * @param userId
     * @param token
     * @param cardNo
     * @param callback
     */
    public static void exchange(Context context, String userId, String token, String cardNo, DataCallback callback) {
        String path = ApiUrls.EXCHANGE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // cardNo is sent as card_no.
        params.put("card_no", cardNo);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 涂氟记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param callback
     */
    public static void fluoridizeRecordList(Context context, String userId, String token, String babyId,
                                            DataCallback callback) {
        String path = ApiUrls.FLUORIDIZE_RECORD_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 生长曲线
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param type
     * @param callback
     */
    public static void growCurve(Context context, String userId, String token, String babyId, String type,
                                 DataCallback callback) {
        String path = ApiUrls.GROW_CURVE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        // type uses add, so a null value drops it.
        params.add("type", type);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 记录头围
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param headCircumference
     * @param growedAt
     * @param callback
     */
    public static void growHead(Context context, String userId, String token, String babyId, String headCircumference,
                                String growedAt, DataCallback callback) {
        String path = ApiUrls.GROW_HEAD;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        // headCircumference is sent as head_circumference and growedAt as growed_at.
        params.add("head_circumference", headCircumference);
        params.add("growed_at", growedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 记录身高
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param height
     * @param growedAt
     * @param callback
     */
    public static void growHeight(Context context, String userId, String token, String babyId, String height,
                                  String growedAt, DataCallback callback) {
        String path = ApiUrls.GROW_HEIGHT;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        params.add("height", height);
        // growedAt is sent as growed_at, the same date key as growHead and growWeight.
        params.add("growed_at", growedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 生长记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param callback
     */
    public static void growList(Context context, String userId, String token, String babyId, DataCallback callback) {
        String path = ApiUrls.GROW_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 记录体重
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param weight
     * @param growedAt
     * @param callback
     */
    public static void growWeight(Context context, String userId, String token, String babyId, String weight,
                                  String growedAt, DataCallback callback) {
        String path = ApiUrls.GROW_WEIGHT;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("baby_id", babyId);
        params.add("weight", weight);
        params.add("growed_at", growedAt);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 删除我上传的报告
     *
     * @param context
     * @param userId
     * @param token
     * @param reportId
     * @param callback
     */
    public static void iUploadPresentationDelete(Context context, String userId, String token, String reportId,
                                                 DataCallback callback) {
        String path = ApiUrls.UPLOAD_PRESENTATION_DELETE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // reportId uses add, so a null value drops report_id.
        params.add("report_id", reportId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 我上传的报告详情
     *
     * @param context
     * @param userId
     * @param token
     * @param reportId
     * @param callback
     */
    public static void iUploadPresentationDetail(Context context, String userId, String token, String reportId,
                                                 DataCallback callback) {
        String path = ApiUrls.UPLOAD_PRESENTATION_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("report_id", reportId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 我上传的报告列表
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void iUploadPresentationList(Context context, String userId, String token, String page,
                                               String pageSize, DataCallback callback) {
        String path = ApiUrls.UPLOAD_PRESENTATION_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 预览记录列表
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void previewRecordList(Context context, String userId, String token, String page, String pageSize,
                                         DataCallback callback) {
        String path = ApiUrls.PREVIEW_RECORD_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 排队准备就绪
     *
     * @param context
     * @param token
     * @param memberId
     * @param queueId
     * @param callback
     */
    public static void queueReady(Context context, String token, String memberId, String queueId,
                                  DataCallback callback) {
        String path = ApiUrls.QUEUE_READY;
        // token comes before memberId in the signature.
        RequestParams params = new RequestParams();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("queue_id", queueId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 排队登记
     *
     * @param context
     * @param token
     * @param memberId
     * @param hospitalId
     * @param visitId
     * @param lon
     * @param lat
     * @param callback
     */
    public static void queueRegister(Context context, String token, String memberId, String hospitalId, String visitId,
                                     String lon, String lat, DataCallback callback) {
        // token comes before memberId and lon before lat in the signature; they go out as lng and
        // lat.
        String path = ApiUrls.QUEUE_REGISTER;
        RequestParams params = new RequestParams();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("hospital_id", hospitalId);
        params.put("visit_id", visitId);
        params.put("lng", lon);
        params.put("lat", lat);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 备孕信息设置
     *
     * @param context
     * @param userId
     * @param token
     * @param mensesStartedAt
     * @param mensesDays
     * @param mensesCycle
     * @param callback
     */
    public static void readyPregnant(Context context, String userId, String token, String mensesStartedAt,
                                     String mensesDays, String mensesCycle, DataCallback callback) {
        String path = ApiUrls.READY_PREGNANT;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // mensesStartedAt, mensesDays and mensesCycle are passed through as given.
        params.put("menses_started_at", mensesStartedAt);
        params.put("menses_days", mensesDays);
        params.put("menses_cycle", mensesCycle);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 结算详情
     *
     * @param context
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    public static void settlementDetail(Context context, String userId, String token, String orderId,
                                        DataCallback callback) {
        String path = ApiUrls.SETTLEMENT_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("order_id", orderId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 结算列表
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void settlementList(Context context, String userId, String token, String page, String pageSize,
                                      DataCallback callback) {
        String path = ApiUrls.SETTLEMENT_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("page", page);
        params.add("pagesize", pageSize);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 同步聊天消息
     *
     * @param context
     * @param userId
     * @param token
     * @param msgType
     * @param content
     * @param length   为空字符串时不提交
     * @param doctorId
     * @param callback
     */
    public static void syncMessage(Context context, String userId, String token, String msgType, String content,
                                   String length, String doctorId, DataCallback callback) {
        String path = ApiUrls.SYNC_MESSAGE;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.add("msg_type", msgType);
        params.add("content", content);
        // length.equals("") runs on the argument, so a null length throws NullPointerException.
        // Only "" means "leave it out". For example, length "12" sends length=12, and "" sends no
        // length key at all.
        if (!length.equals("")) {
            params.add("length", length);
        }
        params.add("doctor_id", doctorId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检验报告详情
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param reportId
     * @param callback
     */
    public static void testDetail(Context context, String userId, String token, String visitId, String reportId,
                                  DataCallback callback) {
        String path = ApiUrls.TEST_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("visit_id", visitId);
        params.put("report_id", reportId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检验报告打印图片
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param reportId
     * @param callback
     */
    public static void testDetail_PrintPic(Context context, String userId, String token, String visitId,
                                           String reportId, DataCallback callback) {
        // Same keys as testDetail, sent to the print-picture path.
        String path = ApiUrls.TEST_DETAIL_PRINT_PIC;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("visit_id", visitId);
        params.put("report_id", reportId);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检验报告列表(按就诊卡)
     *
     * @param context
     * @param userId
     * @param token
     * @param visitId
     * @param page
     * @param callback
     */
    public static void testList(Context context, String userId, String token, String visitId, String page,
                                DataCallback callback) {
        String path = ApiUrls.TEST_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        // page uses put and no pagesize key is sent.
        params.put("visit_id", visitId);
        params.put("page", page);
        ManGoHttpClient.get(path, params, callback);
    }

    /**
     * 检验报告列表(按申请医生及日期)
     *
     * @param context
     * @param userId
     * @param token
     * @param page
     * @param applyDoctor
     * @param createdAt
     * @param callback
     */
    public static void testList(Context context, String userId, String token, String page, String applyDoctor,
                                String createdAt, DataCallback callback) {
        // Same overload pattern as checkList: five Strings pick this version, with page third, and
        // four Strings pick the visit-card version, with page fourth. Both use TEST_LIST.
        String path = ApiUrls.TEST_LIST;
        RequestParams params = new RequestParams();
        params.put("member_id", userId);
        params.put("token", token);
        params.put("page", page);
        params.put("apply_doctor", applyDoctor);
        params.put("created_at", createdAt);
        ManGoHttpClient.get(path, params, callback);
    }
}
