/*
 * Holds the app's shared configuration values as public static fields, with no methods: a redirect
 * address and permission scope, an app key, key names, image-address pieces, two click codes and
 * the server endpoint URLs. BASE_URL and IMG_URL come from the system properties vi.base.url and
 * vi.img.url when set, otherwise from defaults. Each endpoint URL is built once, during class
 * initialization, by appending a module path ending in .do to BASE_URL. Eight fields are public
 * but not final, so any code can reassign them.
 */
package com.zallerix.vi.utils;

public class AppConstants {
    /**
     * REDIRECT_URL and SCOPE are compile-time constants, so the compiler copies their values into
     * classes that read them, and those classes must be recompiled after a change. Every SCOPE
     * fragment but the last ends with a comma, so the joined text is a comma-separated list with
     * no spaces; a permission added at the end needs a comma before it.
     */
    public static final String REDIRECT_URL = "http://www.redirect.example";
    //新浪登录网址的填写相关格式
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    //新浪应用的相关信息


    public static String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * numberKey holds its own name as its value; like APP_KEY above it is not final, so it can be
     * reassigned at run time and is not inlined into callers.
     */
    public static String numberKey = "numberKey";

    /**
     * Read once, at class initialization. Static fields are initialized in textual order, so every
     * endpoint below copies BASE_URL's value at that moment; assigning BASE_URL later changes none
     * of them, and the property must be set before AppConstants is first touched.
     */
    public static String BASE_URL = System.getProperty("vi.base.url", "http://203.0.113.10:8182/app/");
    /**
     * vi.img.url is read the same way; no field here is built from IMG_URL, so a reassignment is
     * seen by any later reader.
     */
    public static String IMG_URL = System.getProperty("vi.img.url", "http://img.example:86/");
    /**
     * imgKeyReplace is imgKey without its trailing "http"; the default IMG_URL also ends in "86/",
     * so that base directly followed by an http address would contain imgKey.
     */
    public static String imgKey = "86/http";
    public static String imgKeyReplace = "86/";
    /**
     * Two int codes, 1 and 2; being non-final, they can be reassigned, and code that compares
     * against them can only tell them apart while their values differ.
     */
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;


    /**
     * Each endpoint is BASE_URL plus a relative path. The default base ends in "/", so paths start
     * without one; a vi.base.url value lacking that slash would run into the path, giving
     * ".../appuser/sendSms.do".
     */
    public static final String GETSMSCODE = BASE_URL + "user/sendSms.do";
    public static final String LOGINBYPHONE = BASE_URL + "user/mobileLogin.do";

    public static final String LOCALWEATHER = BASE_URL + "weather/searchWeatherNow.do";


    public static final String GET_ACTIONLIST = BASE_URL + "action/getLastActions.do";
    public static final String GET_SHOW_LIST = BASE_URL + "show/listWithReply.do";
    public static final String SAVE_ACTION = BASE_URL + "action/saveAllAction.do";

    public static final String ADDLIKE = BASE_URL + "show/like.do";
    public static final String CANCELLIKE = BASE_URL + "show/unLike.do";
    public static final String SEND_BODYBUILDINGRING = BASE_URL + "show/publish.do";
    public static final String SEND_MESSAGE = BASE_URL + "show/reply.do";
    public static final String DELETE_REPLY = BASE_URL + "show/deleteReply.do";
    public static final String DEL_BODYBUILDINGRING = BASE_URL + "show/remove.do";
    public static final String GET_ONE_USER_MESSAGE = BASE_URL + "user/getUserCard.do";
    public static final String LOGIN_WX = BASE_URL + "user/weixinLogin.do";

    public static final String LOGIN_WB = BASE_URL + "user/weiboLogin.do";
    public static final String LOGIN_QQ = BASE_URL + "user/qqLogin.do";
    public static final String GET_OWN_MESSAGE = BASE_URL + "user/getUserInfo.do";
    public static final String SAVE_EXERCISE = BASE_URL + "exercise/saveAllExercise.do";
    public static final String SAVE_EXERCISEITEM = BASE_URL + "exercise/saveAllExerciseItem.do";
    //获取动作列表中的内容，如：动作名，目标数量
    public static final String GET_EXERCISE = BASE_URL + "exercise/getLastExercisesWithAssign.do";
    //获取动作列表中的内容，如：动作名，目标数量
    public static final String GET_EXERCISEITEM = BASE_URL + "exercise/getLastExerciseItems.do";
    //修改个人信息
    public static final String EDIT_USER_MESSAGE = BASE_URL + "user/v2/updateUser.do";
    /**
     * GET_TRAIN_DAY reads from the punchin/ module while UPDATA_TRAIN_DAY goes through
     * user/saveUserTouchBulk.do, so this pair spans two server modules.
     */
    public static final String GET_TRAIN_DAY = BASE_URL + "punchin/getRecordsCount.do";
    public static final String UPDATA_TRAIN_DAY = BASE_URL + "user/saveUserTouchBulk.do";
    //反馈接口
    public static final String FEED_BACK = BASE_URL + "feedback/v2/saveFeedBack.do";
    //获取所有健身房的接口
    public static final String GET_GYM = BASE_URL + "gym/getApprovedGymList.do";
    public static final String GET_COACH = BASE_URL + "coach/getCoachListLikeName.do";


    /**
     * GET_DISCOVER, GET_COMMUNITY, GEI_COMMUNITY_DES and GET_ACTIVITY below all share the
     * subscribe/ prefix despite their names.
     */
    public static final String GET_ALL_TOPIC = BASE_URL + "topic/getAllTopic.do";

    public static final String GET_TOPIC_DES = BASE_URL + "topic/getContents.do";
    public static final String GET_DISCOVER = BASE_URL + "subscribe/selectSubscribeList.do";
    public static final String GET_BY_lOCATION = BASE_URL + "gym/getGymListOrderByLocation.do";
    public static final String GET_COACH_BY_LOCATION = BASE_URL + "coach/getCoachListOrderByLocation.do";
    public static final String GET_COMMUNITY = BASE_URL + "subscribe/selectCommunityType.do";
    public static final String GEI_COMMUNITY_DES = BASE_URL + "subscribe/selectCommunity.do";

    public static final String GET_ACTIVITY = BASE_URL + "subscribe/selectSubscribeListByType.do";
    public static final String ADD_LIKE_COACHE = BASE_URL + "coach/like.do";
    public static final String ADD_LIKE_GYM = BASE_URL + "gym/like.do";

    /**
     * The coach/ and gym/ paths mirror each other: like.do, isLike.do, an icon path and a
     * DetailById path exist for both modules.
     */
    public static final String GET_NET_RED_COACH = BASE_URL + "coach/getCoachPopularity.do";
    public static final String IS_LIKE_COACH = BASE_URL + "coach/isLike.do";
    public static final String IS_LIKE_GYM = BASE_URL + "gym/isLike.do";
    public static final String GET_GYM_SHARE_ICON = BASE_URL + "gym/getGymIcon.do";
    public static final String GET_COACH_SHARE_ICON = BASE_URL + "coach/getCoachIcon.do";
    public static final String GET_GYM_DES = BASE_URL + "gym/getGymDetailById.do";
    public static final String GET_A_COACH = BASE_URL + "coach/getGymCoaches.do";
    public static final String CREATE_SMALL_TARGET = BASE_URL + "objective/insertUserObjectiveCoupon.do";
    public static final String GET_TARGET_LIST = BASE_URL + "objective/getMyObjective.do";
    public static final String DELETE_TARGET = BASE_URL + "objective/deleteUserObjective.do";
    public static final String GET_SHOW_MESSAGE = BASE_URL + "show/getMyNotificationWithShowInfo.do";
    public static final String GET_SETTINGS_MESSAGE = BASE_URL + "user-message/getMessages.do";
    public static final String ISREAD = BASE_URL + "show/myUnreadReply.do";
    /**
     * ARTICAL_LIKE_REPLY and GET_REPLY_CONTENT hold the same path, so both name one server call;
     * editing one leaves the other on the old path.
     */
    public static final String ARTICAL_LIKE_REPLY = BASE_URL + "subscribe/selectSubscribeReplyLike.do";
    public static final String ARTICAL_ADDLIKE = BASE_URL + "subscribe/insertSubscribeLike.do";

    public static final String GET_ARTICAL_ICON = BASE_URL + "subscribe/getSubscriptionIcon.do";
    public static final String GET_REPLY_CONTENT = BASE_URL + "subscribe/selectSubscribeReplyLike.do";
    public static final String ARTCLE_ADD_REPLY = BASE_URL + "subscribe/insertSubscribeReply.do";
    public static final String DELETE_ARTCLE_REPLY = BASE_URL + "subscribe/deleteSubscribeReply.do";
    public static final String GET_COACH_DES = BASE_URL + "coach/getCoachDetailById.do";
    public static final String GET_POWER_CHANGE = BASE_URL + "exercise/selectMaxExerciseById.do";
    public static final String GET_BODY_DES = BASE_URL + "body/getRecentBodyInf.do";
    //获取某天的身体状况
    public static final String GET_SOMEDAY_DIMS = BASE_URL + "body/findBodyDetail.do";
    //保存身体尺寸
    public static final String SAVE_BODY_DIMS = BASE_URL + "body/saveOrUpdateBody.do";
    //查询所有得身体数据
    public static final String GET_ALL_DAYS = BASE_URL + "body/selectBodyRecordedDate.do";

    //获取我的所有卡卷
    public static final String GET_MY_ALL_CARDS = BASE_URL + "card/getMyCards.do";

    //获取优惠卡卷接口
    public static final String GET_YHMD = BASE_URL + "card/getGymsExperienceApplied.do";
    //获取优惠卡卷顶部接口
    public static final String GET_YHMD_TOP = BASE_URL + "card/recommend.do";
    //点击优惠卡卷跳转的健身房或卡卷界面
    public static final String BANNER_CLIKE = BASE_URL + "card/checkGymCard.do";
    //再次点击优惠卡卷的接口
    public static final String GET_CARD_DES = BASE_URL + "card/getCard.do";
    /**
     * Applying for a card has two paths, applyCardByGym.do and applyCard.do; AUTH_GYM_CARD maps to
     * card/useCard.do.
     */
    public static final String GET_CARDBY_GYM = BASE_URL + "card/applyCardByGym.do";
    public static final String GET_CARDBY_BANNER = BASE_URL + "card/applyCard.do";
    public static final String AUTH_GYM_CARD = BASE_URL + "card/useCard.do";
    //启动页数据接口
    public static final String SPLASH = BASE_URL + "subscribe/getWelcomeImg.do";

    public static final String GET_TEACHER = BASE_URL + "tutor/applyTutor.do";
    public static final String CHECK_MY_TEACHERS = BASE_URL + "tutor/getTutors.do";
    public static final String CHECK_MY_STUDENTS = BASE_URL + "tutor/getApprentices.do";
    /**
     * GET_MY_JOB and getAssignByUser further down resolve to the same tutor/getAssignByUser.do
     * URL.
     */
    public static final String GET_MY_JOB = BASE_URL + "tutor/getAssignByUser.do";

    public static final String MY_TO_OHTER_MISSON = BASE_URL + "tutor/getTutorTaskList.do";
    public static final String GET_MISSON_DETAILS = BASE_URL + "tutor/getTutorTaskDetail.do";

    public static final String START_MY_MISSON = BASE_URL + "tutor/receiveAssign.do";
    //教练创建训练计划接口
    public static final String CREATE_TRAIN_PLAN = BASE_URL + "tutor/addTask.do";
    public static final String UPDATE_TRAIN_PLAN = BASE_URL + "tutor/updateTutorTask.do";
    //教练发送训练计划的接口
    public static final String SEND_PLAN = BASE_URL + "tutor/assignTask.do";
    //教练删除训练计划的接口
    public static final String DELETE_PLAN = BASE_URL + "tutor/removeTutorTask.do";
    /**
     * From here down, most lower-camel-case fields repeat their path's file name; competitionLike
     * and getUserAction do not.
     */
    public static final String getAssignByUser = BASE_URL + "tutor/getAssignByUser.do";
    //（学生端）查看详情
    public static final String getApprenticesTaskDetail = BASE_URL + "tutor/getApprenticesTaskDetail.do";
    //（教练端）查看详情
    public static final String getMyTaskListByTutorId = BASE_URL + "tutor/getMyTaskListByTutorId.do";
    //学生端解除教练关系
    public static final String removeTutor = BASE_URL + "tutor/removeTutor.do";
    //教练端解除学生关系
    public static final String removeApprentices = BASE_URL + "tutor/removeApprentices.do";
    //学生端修改教练的备注名
    public static final String setAlias = BASE_URL + "tutor/setAlias.do";
    //教练端修改学生的备注名
    public static final String setAlias2 = BASE_URL + "tutor/setAlias2.do";
    //学生端放弃主线任务
    public static final String dropAssign = BASE_URL + "tutor/dropAssign.do";
    //学生端完成主线任务
    public static final String completeAssign = BASE_URL + "tutor/completeAssign.do";
    //教练端推任务给学生之前调用，获取推给所有学生的任务状态
    public static final String getApprenticesTask = BASE_URL + "tutor/getApprenticesTask.do";
    //学生端点赞教练另外的任务
    public static final String reviewAssign = BASE_URL + "tutor/reviewAssign.do";

    //进入查看所有的PK项目接口
    public static final String getAllCompetitions = BASE_URL + "competition/getAllCompetitions.do";
    //查看某个PK项目的接口
    public static final String getCompetitors = BASE_URL + "competition/getCompetitors.do";

    /**
     * competitionLike maps to competition/like.do, separate from the coach, gym and show like
     * paths.
     */
    public static final String getCompetitorById = BASE_URL + "competition/getCompetitorById.do";
    //点赞
    public static final String competitionLike = BASE_URL + "competition/like.do";
    //添加视频的点赞所需要的图片地址
    public static final String getCompetitorIcon = BASE_URL + "competition/getCompetitorIcon.do";
    //点击泵铁的训练日记跳转接口
    public static final String saveExperience = BASE_URL + "experience/saveExperience.do";
    //根据不同方式获取热度
    public static final String getLastExperience = BASE_URL + "experience/getLastExperience.do";

    public static final String getAssignById = BASE_URL + "tutor/getAssignById.do";

    public static final String getCurrentRecordsCount = BASE_URL + "punchin/getCurrentRecordsCount.do";


    public static final String getCustomizeAction = BASE_URL + "action/getCustomizeAction.do";

    /**
     * getUserAction maps to getCommonUseAction.do, not a path named after the field.
     */
    public static final String getUserAction = BASE_URL + "action/getCommonUseAction.do";

    public static final String BindPhoneNumber = BASE_URL + "user/bindMobile.do";

    public static final String unBindPhoneNumber = BASE_URL + "user/removeMobile.do";
}
