/*
 * Gathers app-wide constants in one interface, whose fields are implicitly public static final:
 * string keys, integer request and selection codes, server endpoint URLs, a colour table and a set
 * of lowercase string codes. The String and int fields are compile-time constants, so the compiler
 * copies their values into each class that reads them, and changing a value needs those classes
 * rebuilt. The integer codes reuse the same numbers across groups, so a code only means something
 * together with the place that reads it.
 */
package com.fenmevio.pps.utils;

import android.graphics.Color;

public interface Constant {

    String SP_USERNAME = "username";
    String SP_USERNAME_STR = "usernameStr";
    String SP_PASSWORD = "password";
    String SP_UNITS = "units";
    String SP_ORG_ID = "orgId";
    String SP_ORG_TYPE = "orgType";
    String SP_TOKEN = "token";
    String SP_USER_ID = "userId";

    /**
     * Paired with SP_LOGINED, these are stored under plain string keys, so renaming the value
     * breaks lookup of anything saved under the old key.
     */
    String SP_REMEMBER = "remember"; // 是否记住密码
    String SP_LOGINED = "logined";   //是否已经登录，

    /**
     * Holds the same value 1 as SEARCH_PAGE_BACK_CODE, so the two codes cannot be told apart by
     * number alone if one handler receives both.
     */
    int SELECT_PHOTO_CODE = 1;

    int SELECT_PHOTO_LIST_CODE = 4;
    int SEARCH_PAGE_BACK_CODE = 1;

    /**
     * LoginActivity
     */
    String LOGIN_NAME = "name_login";
    String LOGIN_PASSWORD = "pwd_login";
    String NOTIFICTION = "notifiction";
    String PROTRAIT_USER = "protrait";
    String BASE_PATH = "";


    // 用于base基础类用EventBus 接收消息

    int EVENT_BUS_LEAVE_MSG_COUNT = 1001;

    /*
     * 事警接口
     */
    String SW_ALARM = "swAlarm";
    String SW_ALARM_DEAL = "swAlarmDeal";

    /*
     * 环卫
     */
    String PHONE_CHECK_IN = "phoneCheckIn";   //签到
    String PHONE_DAILY = "phoneDailyStatistical";  //环卫列表

    /*
    质量安全
     */
    String QUALITY_RECTIFICATION = "qualityRectification";  //质量整改
    String SAFTY_RECTIFICATION = "safetyRectification";  //安全整改
    String SNAP_SHOT_PUSH = "snapshotPush";  //抓拍

    /*
*
* 类型选择   业务处理界面
* */
    int CHECKPASS = 1; // 质量整改通过
    int CHECKWARMING = 2; // 质量整改警告
    int CHECKCHANGE = 3; // 质量整改责令整改
    int SAFECHECK = 2; // 安全整改警告
    int QUALITYCHECK = 1;
    int QUALITYCHANGE = 3;
    int SAFECHANGE = 4; // 安全整改责令整改
    int ADDREVIEW = 4; // 是否验收反馈列表的增加回复


    int SCANNER_ID_CARD = 5; // 身份证扫描

    String IMEI = "imei";

    /**
     * The three organisation-choice codes use 1, 2 and 3, and the location and power codes
     * continue with 5 and 6.
     */
    int CHOICECHANGEORG = 2;      //责令整改单位选择

    int CHOICESENDORG = 3;   //责令整改部门选择

    int CHOICECOPYORG = 1;    //责令整改抄送单位选择

    int CHOICELOCATION = 5;

    int CHOICEPOWER = 6;


    String TAKE_PHOTO_BRANCH_LIST = "http://203.0.113.1:8000/snapshot/selectDivision.do";


    int TITLE_BAR_TYPE = 0;
    int TITLE_BAR_TYPE_HOME = 1;


    int SELECT_WORK_TYPE_CODE = 2;
    int SELECT_TEAM_TYPE_CODE = 3;

    String TAKE_PHOTO_RELEASE_LIST = "http://203.0.113.1:8000/snapshot/showAll.do";

    String TPYS_SPEED_UNQUALIFIED = "tpysSpeedUnqualified";  //抛洒车速度警报列表添加
    String LAB_DADA_UNQUALIFIED = "labDataUnqualified";  //在线实验室警报列表添加
    String TPYS_VOLTAGE_UNQUALIFIED = "tpysVoltageUnqualified";  //抛洒车电压警报列表添加

    String TAKE_PHOTO_RELEASE = "http://203.0.113.1:8000/snapshot/insert.do";

    /**
     * Ends with a slash, like AFFICHE_PDF, so callers append a relative file name directly.
     */
    String TAKE_PHOTO_IMAGE_PATH = "http://203.0.113.1:8000/snapshot/";

    String TAKE_PHOTO_DELETE = "http://203.0.113.1:8000/snapshot/deleteApp.do";

    String TAKE_PHOTO_DELETE_IMAGE = "http://203.0.113.1:8000/snapshot/deleteImg.do";


    String AFFICHE_ADD = "http://203.0.113.1:8000/announcement/insertFromApp.do";

    String AFFICHE_PDF = "http://203.0.113.1:8000/announcement/pdfFile/";

    String DETAILS_AFFICHE = "detailsAffiche";

    String CAR_ALARM_OUTSIDE = "carAlarmOutside";

    String CAR_ALARM_OVERSPEED = "carAlarmOverspeed";

    String LQ_ALARM = "lqAlarm";

    String LQ_ALARM_COUNT = "lqAlarmCount";

    String LQ_ALARM_DEAL = "lqAlarmDeal";

    String SW_ALARM_COUNT = "swAlarmCount";    //事务警报数量


    /**
     * Each Color.parseColor call runs when the interface is first initialised, giving five packed
     * ARGB ints; valid indexes are 0 to 4, and the first and fourth entries hold the same colour.
     * The array is one shared object, so writing an element changes it for every reader.
     */
    int[] VORDIPLOM_COLORS = {
            Color.parseColor("#FC4949"),  // 红
            Color.parseColor("#86E486"),  // 绿
            Color.parseColor("#1ca2f3"),
            Color.parseColor("#FC4949"),
            Color.parseColor("#868786"),
    };

    /**
     * Each code from here to the end holds the same text as its field name.
     */
    String safety_page = "safety_page";

    String announcement_page = "announcement_page";

    String announcement_insert = "announcement_insert";

    String snapshot_page = "snapshot_page";

    String snapshot_insert = "snapshot_insert";

    String supply_page = "supply_page";

    String carVehicleManagement_page = "carVehicleManagement_page";

    String waterWarningMessage_page = "waterWarningMessage_page";

    String waterMetaData_page = "waterMetaData_page";

    String waterWarning_approval = "waterWarning_approval";

    String waterWarning_deal = "waterWarning_deal";

    String waterWarning_review = "waterWarning_review";

    String waterMetaData_staticPage = "waterMetaData_staticPage";

    String qualityControl_page = "qualityControl_page";

    String quality_add = "quality_add";

    String quality_edit = "quality_edit";

    String quality_reviewReply = "quality_reviewReply";

    String quality_correctionReply = "quality_correctionReply";

    String quality_delete = "quality_delete";

    String safety_add = "safety_add";

    String safety_edit = "safety_edit";

    String safety_reviewReply = "safety_reviewReply";

    String safety_correctionReply = "safety_correctionReply";

    String safety_delete = "safety_delete";

    String vehicle_monitor = "vehicle_monitor";

    String vehicle_warning = "vehicle_warning";

    String attendance = "attendance_appPunch";

    String whether_to_perform = "whether_to_perform";

    String news_select = "news_select";

    String asphaltMetadata_warning = "asphaltMetadata_warning"; //厂拌热沥青实时监测数据

    String asphaltWarning_deal = "asphaltWarning_deal";  //厂拌热沥青警下发警报

    String asphaltWarning_review = "asphaltWarning_review";  // 厂拌沥青审批上报警报

    String asphaltMetadata_report = "asphaltMetadata_report";   //厂拌热沥青生产日报

    String asphaltMetadata_statistical = "asphaltMetadata_statistical";   //厂拌热沥青生产统计

    String asphaltMetadata_today = "asphaltMetadata_today";   //厂拌热沥青今日签到

    String asphaltWarning_approval = "asphaltWarning_approval";  //厂拌热沥青警报审批

}
