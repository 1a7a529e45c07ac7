/*
 * Retrofit service interface listing the server endpoints the app calls, along with shared URL
 * constants. Each method returns an RxJava Observable, and all but the two streaming downloads
 * wrap the parsed payload in BaseModel, so callers such as the presenters pair them with an
 * APICallback. No request is sent until the returned Observable is subscribed. The annotations
 * decide how arguments travel: @FieldMap maps become form fields under @FormUrlEncoded, @PartMap
 * and @Part become multipart sections under @Multipart, @Body objects go through the configured
 * converter, @Query values are added to the URL, and @Url replaces the relative path outright.
 */
package com.fenmevio.pps.retrofit;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.LoginModel;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.UpdataMessageModel;
import com.fenmevio.pps.model.attendance.AppAtteModel;
import com.fenmevio.pps.model.attendance.PerformanceModel;
import com.fenmevio.pps.model.attendance.ResultModel;
import com.fenmevio.pps.model.car.CarAlarmTotalModel;
import com.fenmevio.pps.model.car.CarManagerTotalModel;
import com.fenmevio.pps.model.car.CarTypeModel;
import com.fenmevio.pps.model.lq.AlarmDetailsModel;
import com.fenmevio.pps.model.lq.AlarmFileModel;
import com.fenmevio.pps.model.lq.LqAlarmTotalModel;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqLevelTotalModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqOutputCountModel;
import com.fenmevio.pps.model.lq.LqWeightTotalModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.model.materials.MaterialsInfoModel;
import com.fenmevio.pps.model.materials.TransportMaterialsTrustModel;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.model.news.NewsStructionModel;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.model.notice.ProjectNewsModel;
import com.fenmevio.pps.model.qultity.AddChangeModel;
import com.fenmevio.pps.model.qultity.ChangeOrderStructionModel;
import com.fenmevio.pps.model.qultity.ChangedetailsModel;
import com.fenmevio.pps.model.qultity.QualityImgModel;
import com.fenmevio.pps.model.qultity.ReviewModel;
import com.fenmevio.pps.model.sw.SwAggregateTotalModel;
import com.fenmevio.pps.model.sw.SwAlarmTotalModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.model.sw.SwLevelTotalModel;
import com.fenmevio.pps.model.sw.SwOutputCountModel;
import com.fenmevio.pps.model.sw.SwWeightTotalModel;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.model.takephotos.SnapshotStructionModel;
import com.fenmevio.pps.model.tree.TreeModule;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiStores {
    /**
     * Fields of an interface are implicitly public, static and final, so these are shared constant
     * strings. BASE_URL ends in a slash, which Retrofit requires of a base URL. If it is the base
     * given to Retrofit, a relative path such as app/login is appended after that slash, and a
     * path with a leading slash such as /AppAtteInfo/workAtteByAtteInfo resolves from the host
     * root. Because BASE_URL's own path is just the slash, both forms reach the same place.
     */
    String BASE_URL = "http://203.0.113.10:8000/";
    /**
     * BASE_PIC_URL is BASE_URL with the annex/ segment added, so appending a relative file name
     * such as a.jpg gives BASE_URL followed by annex/a.jpg. A name that already begins with a
     * slash would produce a double slash here, so such names fit BASE_URL1 instead.
     */
    String BASE_PIC_URL = "http://203.0.113.10:8000/annex/";
    /**
     * BASE_URL1 is BASE_URL without its trailing slash and fits concatenation with paths that
     * already start with a slash. For example, BASE_URL1 plus /annex/a.jpg gives the same string
     * as BASE_PIC_URL plus a.jpg.
     */
    String BASE_URL1 = "http://203.0.113.10:8000";

    /**
     * CODE_URL is a complete absolute address of an HTML page under appView on the same host, not
     * a relative API path, so it needs no base in front of it.
     */
    String CODE_URL = "http://203.0.113.10:8000/appView/download.html";

    String lqSettingUrl = "appAsphalt/getAsphaltInfo";

    /**
     * Like lqSettingUrl it names a getter path, here under the appWater prefix shared by
     * swOutputCount, swLevelList, swWeightList, swAggList and swChartDate.
     */
    String swSettingUrl = "appWater/getWaterInfo";


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<BaseModel<LoginModel>> login(@FieldMap Map<String, String> map);

    /**
     * 获取公告详情
     */
    @Multipart
    @POST("announcement/getAnnouncementDetail")
    Observable<BaseModel<AfficheModule>> getAfficheDetail(@PartMap Map<String, RequestBody> bodyMap);

    /**
     * 修改密码
     */
    @Multipart
    @POST("user/changePassword")
    Observable<BaseModel<String>> changePwd(@PartMap Map<String, RequestBody> bodyMap);

    /**
     * 版本更新
     */
    @Multipart
    @POST("appVersion/selectNewVersion")
    Observable<BaseModel<UpdataMessageModel>> getVersionUpdata(@PartMap Map<String, RequestBody> bodyMap);

    /**
     * 获取未读消息数量
     */
    @GET("appMessageRecord/getNoReadCount")
    Observable<BaseModel<Integer>> newsConut();

    /**
     * 获取消息类别
     */
    @GET("appMessageRecord/getWarningType")
    Observable<BaseModel<List<NewsNoticeModel>>> newsType(@Query("note") int note);

    /**
     * 更新消息已读状态
     */
    @GET("appMessageRecord/updateReadStatus")
    Observable<BaseModel<Boolean>> newsReadStatus(@Query("id")long id);

    /**
     * 消息通知列表
     */
    @FormUrlEncoded
    @POST("appMessageRecord/getMsgDatas")
    Observable<BaseModel<NewsStructionModel>> newsList(@FieldMap Map<String, Object> map);


    /**
     * 项目新闻列表
     */
    @FormUrlEncoded
    @POST("news/showTitleByPage")
    Observable<BaseModel<List<ProjectNewsModel>>> projectNewsList(@FieldMap Map<String, Object> map);

    /**
     * 质量安全整改单列表
     */
    @FormUrlEncoded
    @POST("/qualitySafetyRectification/qualitySafetyRectificationApp")
    Observable<BaseModel<ChangeOrderStructionModel>> changedList(@FieldMap Map<String, Object> map);

    /**
     * 整改单详情
     */
    @POST("qualitySafetyRectification/qualityrectificationDetails")
    Observable<BaseModel<ChangedetailsModel>> changedDetails(@Query("orderId") long orderId);

    /**
     * 整改通知单回复
     */
    @POST("/qualitySafetyReply/correctionOrderReply")
    Observable<BaseModel> addReply(@Body ReviewModel reviewModel);

    /**
     * 上传整改图片
     */
    @Multipart
    @POST("upload/qualityAndSafetyRectificationPictureUpload")
    Observable<BaseModel<List<QualityImgModel>>> addFiles(@Part List<MultipartBody.Part> parts);

    /**
     * 删除整改附件
     */
    @POST("files/qualityRectificationAttachmentDeleted")
    Observable<BaseModel> deleteFiles(@Query("dataId") long dataId);

    /**
     * 新增或编辑整改通知单
     */
    @POST("/qualitySafetyRectification/rectificationOrderAdditionOrEditing")
    Observable<BaseModel> addJson(@Body AddChangeModel addChangeModel);

    /**
     * 获取用户管理的标段
     */
    @POST("app/getManagedTender")
    Observable<BaseModel<List<MixSelectModel>>> bdSelect(@Query("userId") long userId);

    /**
     * 根据标段ID获取管理的站点
     */
    @POST("app/getManagedSite")
    Observable<BaseModel<List<MixSelectModel>>> mixSelect(@Query("tenderId") long tenderId,@Query("type") int type);

    /**
     * 获取车辆类型列表
     */
    @GET("appCar/getCarType")
    Observable<BaseModel<List<CarTypeModel>>> carTypeList();

    /**
     * 获取机构下的车辆列表
     */
    @POST("appCar/selectCarList")
    Observable<BaseModel<List<CarModel>>> carModelList(@Query("orgId") long orgId);

    /**
     * 车辆管理列表
     */
    @POST("appCar/carPagingList")
    @FormUrlEncoded
    Observable<BaseModel<CarManagerTotalModel>> carList(@FieldMap Map<String, Object> map);

    /**
     * 车辆报警列表
     */
    @POST("appCarAlarm/alarmList")
    @FormUrlEncoded
    Observable<BaseModel<CarAlarmTotalModel>> carAlarmList(@FieldMap Map<String, Object> map);

    /**
     * 混料站生产统计
     */
    @POST("appAsphalt/productionStatistic")
    @FormUrlEncoded
    Observable<BaseModel<List<LqOutputCountModel>>> lqOutputCount(@FieldMap Map<String, Object> map);

    /**
     * 水稳站生产统计
     */
    @POST("appWater/productionStatistic")
    @FormUrlEncoded
    Observable<BaseModel<List<SwOutputCountModel>>> swOutputCount(@FieldMap Map<String, Object> map);

    /**
     * 混料站报警列表
     */
    @POST("appAlarmWarning/warningList")
    @FormUrlEncoded
    Observable<BaseModel<LqAlarmTotalModel>> lqAlarmList(@FieldMap Map<String, Object> map);

    /**
     * 水稳站报警列表
     */
    @POST("appAlarmWarning/warningList")
    @FormUrlEncoded
    Observable<BaseModel<SwAlarmTotalModel>> swAlarmList(@FieldMap Map<String, Object> map);

    /**
     * 查看报警详情
     */
    @POST("appAlarmWarning/getDataByType")
    @FormUrlEncoded
    Observable<BaseModel<AlarmDetailsModel>> lqAlarmDetails(@FieldMap Map<String, Object> map);

    /**
     * 上传报警处理图片
     */
    @Multipart
    @POST("appAlarmWarning/uploadFiles")
    Observable<BaseModel<List<AlarmFileModel>>> lqAlarmUploadPic(@Part List<MultipartBody.Part> parts);

    /**
     * 删除报警处理图片
     */
    @POST("appAlarmWarning/removeFiles")
    Observable<BaseModel> lqAlarmDelPic(@Query("id")long id);

    /**
     * 提交报警处理信息
     */
    @POST("appAlarmWarning/addDealInfo")
    Observable<BaseModel> lqAlarmDeal(@Body Map<String, Object> map);

    /**
     * 获取站点设置信息
     */
    @POST
    Observable<BaseModel<LqMixSettingModel>> mixSetting(@Url String url, @Query("id") long id);

    /**
     * 混料站骨料级配列表
     */
    @POST("appAsphalt/getSieveList")
    @FormUrlEncoded
    Observable<BaseModel<LqLevelTotalModel>> lqLevelList(@FieldMap Map<String, Object> map);

    /**
     * 混料站称重列表
     */
    @POST("appAsphalt/getWeightList")
    @FormUrlEncoded
    Observable<BaseModel<LqWeightTotalModel>> lqWeightList(@FieldMap Map<String, Object> map);

    /**
     * 混料站级配详情
     */
    @POST("appAsphalt/getGradationInfo")
    Observable<BaseModel<LqLevelModel>> lqChartDate(@Query("id") long configId);

    /**
     * 水稳站骨料级配列表
     */
    @POST("appWater/getSieveList")
    @FormUrlEncoded
    Observable<BaseModel<SwLevelTotalModel>> swLevelList(@FieldMap Map<String, Object> map);

    /**
     * 水稳站称重列表
     */
    @POST("appWater/getWeightList")
    @FormUrlEncoded
    Observable<BaseModel<SwWeightTotalModel>> swWeightList(@FieldMap Map<String, Object> map);

    /**
     * 水稳站集料统计列表
     */
    @POST("appWater/getAggregateList")
    @FormUrlEncoded
    Observable<BaseModel<SwAggregateTotalModel>> swAggList(@FieldMap Map<String, Object> map);


    /**
     * 水稳站级配详情
     */
    @POST("appWater/getWaterGradationInfo")
    Observable<BaseModel<SwLevelModel>> swChartDate(@Query("id") long configId);

    /**
     * 提交考勤
     */
    @POST("/AppAtteInfo/workAtteByAtteInfo")
    Observable<BaseModel<List<PerformanceModel>>> getAttendanceSubmitNetWork(@Body AppAtteModel appAtteModel);

    /**
     * 当前用户考勤记录
     */
    @POST("/AppAtteInfo/selectCurrentUserAtteRecord")
    @FormUrlEncoded
    Observable<BaseModel<ResultModel>> getAttendanceHistoryNetWork(@FieldMap Map<String, Object> map);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoad(@Url String url);

    /**
     * 帮助: 操作手册(type 0)或常见问题及处理(type 1)的文件路径
     */
    @FormUrlEncoded
    @POST("appHelp/getHelpFile")
    Observable<BaseModel<String>> getHelpFile(@FieldMap Map<String, String> map);

    /**
     * 帮助: 注意事项
     */
    @FormUrlEncoded
    @POST("appHelp/getHelpNotice")
    Observable<BaseModel<String>> getHelpNotice(@FieldMap Map<String, String> map);

    /**
     * 公文处理: 机构的人员树(JSON文本)
     */
    @FormUrlEncoded
    @POST("appReceiveDoc/getPersonTree")
    Observable<BaseModel<String>> getFileBrowseTree(@FieldMap Map<String, String> map);

    /**
     * 公文处理: 批示/提交
     */
    @FormUrlEncoded
    @POST("appReceiveDoc/commit")
    Observable<BaseModel> commitFileBrowse(@FieldMap Map<String, String> map);

    /**
     * 公文处理: 阅读
     */
    @FormUrlEncoded
    @POST("appReceiveDoc/read")
    Observable<BaseModel> readFileBrowse(@FieldMap Map<String, String> map);

    /**
     * 运输材料信任单列表
     */
    @FormUrlEncoded
    @POST("appTransport/transportList")
    Observable<BaseModel<TransportMaterialsTrustModel>> transportMaterialsList(@FieldMap Map<String, Object> map);

    /**
     * 运输材料详情列表
     */
    @POST("appTransport/getTransportDetails")
    Observable<BaseModel<List<MaterialsInfoModel>>> MaterialsInfolList(@Query("id") long id);

    /**
     * 新增抓拍照片
     */
    @Multipart
    @POST("snapshot/insertApp")
    Observable<BaseModel> addTakePhotos(@PartMap Map<String, RequestBody> bodyMap,@Part List<MultipartBody.Part> parts);

    /**
     * 抓拍照片列表
     */
    @FormUrlEncoded
    @POST("snapshot/getSnapshotApp")
    Observable<BaseModel<SnapshotStructionModel>> takePhotosList(@FieldMap Map<String, Object> map);

    /**
     * 抓拍照片详情
     */
    @POST("snapshot/selectByIdApp")
    @Multipart
    Observable<BaseModel<SnapshotModel>> getPhotoDetail(@PartMap Map<String, RequestBody> bodyMap);

    /**
     * 删除抓拍照片
     */
    @POST("snapshot/deleteApp")
    Observable<BaseModel> deleteTakePhotos(@Query("id") long id);

    /**
     * 上传头像
     */
    @POST("app/uploadPhoto")
    @Multipart
    Observable<BaseModel<String>> postPortriats(@PartMap Map<String, RequestBody> bodyMap,@Part List<MultipartBody.Part> parts);

    /**
     * 获取位置树
     */
    @GET("snapshot/locationTreeApp")
    Observable<BaseModel<List<TreeModule>>> getLocation();

    /**
     * 获取接收人树
     */
    @GET("snapshot/recipientTreeApp")
    Observable<BaseModel<List<TreeModule>>> getPerson();

    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("snapshot/deleteImg")
    Observable<BaseModel> deleteImg(@FieldMap Map<String, Object> map);

    /**
     * 获取接收单位
     */
    @GET("org/getReceivesUnit")
    Observable<BaseModel<List<TreeModule>>> selectSendPerson();

    /**
     * 添加公告
     */
    @POST("announcement/insertFromApp")
    Observable<BaseModel<AfficheModule>> submitNotice(@Body AfficheModule afficheModule);

    /**
     * 下载安装包
     */
    @Streaming
    @GET
    Observable<ResponseBody> upDataApp(@Url String url);

    /**
     * 公告列表
     */
    @FormUrlEncoded
    @POST("announcement/getAnnouncementList")
    Observable<BaseModel<List<AfficheModule>>> noticeList(@FieldMap Map<String, Object> map);

}
