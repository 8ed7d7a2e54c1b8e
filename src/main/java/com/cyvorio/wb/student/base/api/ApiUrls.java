/*
 * Builds the request URLs the student client sends to its backend, as plain strings. Most getters
 * join a base address from getBaseUrl, an endpoint path ending in "?", the shared query string
 * from getCommonParams, and then their own parameters, each starting with "&". The static
 * debugMode flag, set through setDebugMode, chooses the host. In debug mode the "debug_api"
 * preference is read again on every call, so a changed preference applies to the next URL built,
 * with no restart. versionCode and channel are read once, when the class is first used. Three
 * getters instead URL-encode a JSON object from buildBaseParams into a single data parameter.
 */
package com.cyvorio.wb.student.base.api;

import android.os.Build;
import android.text.TextUtils;

import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.base.util.ChannelUtils;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUrls {

    /**
     * Chooses between the production host and the debug host selection in getBaseUrl and
     * getCodeBaseUrl. It defaults to false, so every URL goes to production until
     * setDebugMode(true) runs. The field is package-visible, so code in this package can also
     * change it directly.
     */
    static boolean debugMode = false;

    /**
     * Build version code of the installed app. It is fixed for the life of the process and sent as
     * "version" both by getCommonParams and by buildBaseParams.
     */
    public static final int versionCode;

    /**
     * Distribution channel name. Like versionCode, it is fixed once the class loads and goes into
     * every common query string and every JSON data payload.
     */
    public static final String channel;


    static {
        // Both values come from App.getAppContext() the first time ApiUrls is touched, so the
        // first call to any getter triggers these lookups.
        versionCode = VersionUtils.getVersionCode(App.getAppContext());
        channel = ChannelUtils.getChannel(App.getAppContext());
    }

    /** 设置是否使用debug模式 */
    public static void setDebugMode(boolean flag) {
        // No URL is cached, so the new flag affects only URLs built after this call. Strings that
        // callers already hold keep the host they were built with.
        debugMode = flag;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Gets the host prefix every endpoint is appended to. In production it is one fixed host. In
     * debug mode the int preference "debug_api" (default 0) picks the host: indices 0 to 5 each
     * select one fixed host, and 6 copies the text stored under "api_write_content" as it is. Any
     * other index appends nothing, which returns an empty string, so every endpoint path would be
     * left without a host. Each fixed host ends in "/", but nothing is added to the index-6 text,
     * so that text needs its own trailing slash for paths to join correctly.
     */
    public static String getBaseUrl() {
        StringBuffer sb = new StringBuffer();
        if (debugMode) {
            // debug_api 选择测试服务器，6 为手动填写的地址
            int api = AppPreferences.getIntWithDefault("debug_api", 0);
            if (api == 0) {
                sb.append("http://betapi.studyapp.example/");
            } else if (api == 1) {
                sb.append("http://test.api.studyapp.example:8080/");
            } else if (api == 2) {
                sb.append("http://betapi.studyapp.example:9001/");
            } else if (api == 3) {
                sb.append("http://betapi.studyapp.example:9002/");
            } else if (api == 4) {
                sb.append("http://preview.api.studyapp.example/");
            } else if (api == 5) {
                sb.append("http://api.studyapp.example/");
            } else if (api == 6) {
                // Used exactly as stored. Paths such as "v1_user/student/login?" are glued
                // straight onto this value, with no separator added.
                sb.append(AppPreferences.getString("api_write_content"));
            }

        } else {
            sb.append("http://api.studyapp.example/");
        }
        return sb.toString();
    }

    /**
     * Gets the prefix used only by getAddDeviceUrl. Only debug index 6 gives a different result:
     * the manually entered base plus "code/2.2.1/". Every other case, debug or not, returns the
     * same fixed code host. In the index-6 case "debug_api" is read twice, once here and once
     * inside getBaseUrl.
     */
    public static String getCodeBaseUrl() {
        StringBuffer sb = new StringBuffer();
        if (debugMode && AppPreferences.getIntWithDefault("debug_api", 0) == 6) {
            // 手动填写的测试服务器也提供 code 接口
            sb.append(getBaseUrl()).append("code/2.2.1/");
        } else if (debugMode) {
            sb.append("http://napi.studyapp.example/code/2.2.1/");
        } else {
            sb.append("http://napi.studyapp.example/code/2.2.1/");
        }
        return sb.toString();
    }

    // 获取常用参数
    public static String getCommonParams() {
        // Produces the query string that goes right after "?" in most URLs. For example, with
        // versionCode 57, channel "abc" and no signed-in user, the result is
        // "source=androidStudent&version=57&channel=abc". Nothing is URL-encoded.
        StringBuilder builder = new StringBuilder();
        builder.append("source=").append("androidStudent");
        builder.append("&version=").append(versionCode);
        builder.append("&channel=").append(channel);
        String token = CommonUtils.getCurrentUserId();
        // The token pair is added only when CommonUtils.getCurrentUserId() is neither null nor
        // empty. This means signed-out calls carry three parameters and signed-in calls carry
        // four.
        if (!TextUtils.isEmpty(token)) {
            builder.append("&token=").append(token);
        }
        return builder.toString();
    }

    /**
     * Shows the common shape of the argument-free getters: base, endpoint path ending in "?", then
     * the common parameters. The endpoint is the only thing that differs among them.
     */
    public static String getRegisterUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/student/register?")
                .append(getCommonParams())
                .toString();
    }

    public static String getLoginUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/student/login?")
                .append(getCommonParams())
                .toString();
    }

    public static String getWhoamiUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/student-log/whoami?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCheckVersionUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/version/check-version?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * mobile is appended as given, with no encoding. type is sent as the integer "sms_type".
     */
    public static String getSendPasswordCodeUrl(String mobile, int type) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_user/student/send-password-code?");
        sb.append(getCommonParams());
        sb.append("&mobile=").append(mobile);
        sb.append("&sms_type=").append(type);
        return sb.toString();
    }

    /**
     * mobile and code are appended raw after the common parameters, so their values need to be
     * query-safe already.
     */
    public static String getVerifyPasswordCodeUrl(String mobile, String code) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_user/student/verify-password-code?");
        sb.append(getCommonParams());
        sb.append("&mobile=").append(mobile);
        sb.append("&code=").append(code);
        return sb.toString();
    }

    /**
     * After the common parameters, this adds a "token" parameter whose value is the mobile
     * argument.
     */
    public static String getModifyPasswordUrl(String mobile) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_user/student/modify-password?");
        sb.append(getCommonParams());
        sb.append("&token=").append(mobile);
        return sb.toString();
    }

    // 不带 token 的修改密码地址
    public static String getModifyPasswordWithoutTokenUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_user/student/modify-password?");
        sb.append("source=").append("androidStudent");
        sb.append("&version=").append(versionCode);
        sb.append("&channel=").append(channel);
        return sb.toString();
    }

    /** 获取学生信息url */
    public static String getUserInfoUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/student/get-info?")
                .append(getCommonParams())
                .toString();
    }

    /** 获取web地址 */
    public static String getStudentWebUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/global-info/get-student-web?")
                .append(getCommonParams())
                .toString();
    }

    // 获取省市列表地址
    public static String getCityDataVerifyUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/city/verify-city-data?")
                .append(getCommonParams())
                .toString();
    }

    // 获取学校列表地址
    public static String getSchoolUrl(String city_id) {
        // The string concatenation inside append turns a null city_id into the literal text
        // "city_id=null".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/school/get-school?")
                .append(getCommonParams())
                .append("&city_id=" + city_id)
                .toString();
    }

    public static String getUpdateInfoUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/student/update-info?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * homework_id is sent under the name "last_homework_id", and page_size is sent as an integer.
     * A null id shows up as the text "null".
     */
    public static String getHomeworkListUrl(String class_id, String homework_id, int page_size) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/get-homework-list?");
        sb.append(getCommonParams());
        sb.append("&class_id=").append(class_id);
        sb.append("&last_homework_id=").append(homework_id);
        sb.append("&page_size=").append(page_size);
        return sb.toString();
    }

    /**
     * user_id is sent under the name "student_id", after class_code.
     */
    public static String getCheckClassCodeUrl(String class_code, String user_id) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_class/student/check-class-code?");
        sb.append(getCommonParams());
        sb.append("&class_code=").append(class_code);
        sb.append("&student_id=").append(user_id);
        return sb.toString();
    }

    public static String getClassInfoUrl(String classid) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_class/student/get-class-info?");
        sb.append(getCommonParams());
        sb.append("&class_id=").append(classid);
        return sb.toString();
    }

    public static String getHomeworkDetailUrl(String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/get-homework-detail?");
        sb.append(getCommonParams());
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    public static String getSubmitHomeworkUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_homework/student/submit-homework?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * resourceType is added as "resource_type", written out in decimal.
     */
    public static String getUploadTokenUrl(int resourceType) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_tiku/student/get-upload-token?")
                .append(getCommonParams())
                .append("&resource_type=" + resourceType)
                .toString();
    }

    public static String getChatListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_class/student/get-chat-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getJoinClassUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_class/student/join-class?")
                .append(getCommonParams())
                .toString();
    }

    public static String getClassListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_class/student/get-class-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getOutClassUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_class/student/out-class?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * This and getPreSubmitRankUrl and getAfterSubmitRankUrl differ only in the endpoint path. All
     * three add a single homework_id.
     */
    public static String getSubmitRankUrl(String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/submit-rank?");
        sb.append(getCommonParams());
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    public static String getAnswerDetailUrl(String userId, String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/get-answer-detail?");
        sb.append(getCommonParams());
        if (TextUtils.isEmpty(userId)) {
            userId = CommonUtils.getCurrentUser().nickname;
        }
        sb.append("&student_id=").append(userId);
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    /**
     * Sends both a cursor ("last_error_answer_id" from lastId) and a page number, plus subject and
     * page size written as integers.
     */
    public static String getWrongTopicListUrl(int subject, String lastId, int pageNum, int pageSize) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_answer/student/get-wrong-topic?");
        sb.append(getCommonParams());
        sb.append("&subject=").append(subject);
        sb.append("&last_error_answer_id=").append(lastId);
        sb.append("&page_num=").append(pageNum);
        sb.append("&page_size=").append(pageSize);
        return sb.toString();
    }

    /**
     * Builds the same URL as getWrongTopicHandleUrl.
     */
    public static String getHandleWrongTopicUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_answer/student/handle-wrong-topic?")
                .append(getCommonParams())
                .toString();
    }

    public static String getYoUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_yo/student/yo?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * Same path and parameters as getYoUrl, so the two methods always return equal strings.
     */
    public static String getYoActionUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_yo/student/yo?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * "is_reply" and "is_i_yo" are both fixed at "0". Only homework_id varies between calls.
     */
    public static String getYoListUrl(String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_yo/student/yo-list?");
        sb.append(getCommonParams());
        sb.append("&is_reply=").append("0");
        sb.append("&is_i_yo=").append("0");
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    /**
     * Same parameter layout as getSendPasswordCodeUrl, with a different endpoint.
     */
    public static String getSendMobileCodeUrl(String mobile, int type) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_user/student/send-mobile-code?");
        sb.append(getCommonParams());
        sb.append("&mobile=").append(mobile);
        sb.append("&sms_type=").append(type);
        return sb.toString();
    }

    /**
     * chapter_id is sent under the name "hurdle_id". The three ids follow the common parameters in
     * a fixed order.
     */
    public static String getSubmitPkQuestionListUrl(String chapter_id, String opponent_id, String question_set_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/submit-pk-question-list?")
                .append(getCommonParams())
                .append("&hurdle_id=" + chapter_id)
                .append("&opponent_id=" + opponent_id)
                .append("&question_set_id=" + question_set_id)
                .toString();
    }

    /**
     * Despite its name, this targets the "v1_competetion" submit endpoint, not a homework path.
     */
    public static String getSubmitHomeworkListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_competetion/student/submit-question-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCompetitionQuestionListUrl(String competetion_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_competetion/student/question-list?")
                .append(getCommonParams())
                .append("&competetion_id=" + competetion_id)
                .toString();
    }

    public static String getCompetitionAnswerResultUrl(String question_set_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_competetion/student/answer-result?")
                .append(getCommonParams())
                .append("&question_set_id=" + question_set_id)
                .toString();
    }

    public static String getRedoQuestionListUrl(String homework_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_homework/student/get-redo-question-list?")
                .append(getCommonParams())
                .append("&homework_id=" + homework_id)
                .toString();
    }

    public static String getRedoQuestionSubmitUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_homework/student/submit-redo-question-list?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * Appends device brand, OS release, model and SDK level read from android.os.Build. None are
     * URL-encoded, so a model name containing spaces goes into the query as it is.
     */
    public static String getSendCountUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_common/student-log/triger?");
        sb.append(getCommonParams());
        try {
            sb.append("&mobileBrand=" + Build.BRAND);
            sb.append("&mobileVersion=" + Build.VERSION.RELEASE);
            sb.append("&mobileModel=" + Build.MODEL);
            sb.append("&mobileSDK=" + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 上传已安装应用列表
    public static String getUploadAppListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/student-log/upload-app-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getFeedHomeworkListUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/get-feed-homework-list?");
        sb.append(getCommonParams());
        return sb.toString();
    }

    public static String getWrongTopicCatalogUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_answer/student/wrong-topic-catalog?");
        sb.append(getCommonParams());
        return sb.toString();
    }

    /**
     * Returns the same URL as getSingleAnswerDetailUrl for the same answerId.
     */
    public static String getSingleAnswerUrl(String answerId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_answer/student/single-answer-detail?");
        sb.append(getCommonParams());
        sb.append("&answer_id=").append(answerId);
        return sb.toString();
    }

    public static String getSingleAnswerDetailUrl(String answerId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_answer/student/single-answer-detail?");
        sb.append(getCommonParams());
        sb.append("&answer_id=").append(answerId);
        return sb.toString();
    }

    /**
     * 获取错题列表
     */
    public static String getRedoWrongTopicUrl(String lastErrorAnswerId, String subject) {
        // Fixes "page_size" at 30 and sends lastErrorAnswerId as the cursor. For example, subject
        // "2" with lastErrorAnswerId "0" ends with
        // "&subject=2&last_error_answer_id=0&page_size=30".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_answer/student/get-redo-wrong-topic?")
                .append(getCommonParams())
                .append("&subject=" + subject)
                .append("&last_error_answer_id=" + lastErrorAnswerId)
                .append("&page_size=30")
                .toString();
    }

    /**
     * 获取全部重做错题
     */
    public static String getAllRedoWrongTopicUrl(String lastErrorAnswerId, String subject) {
        // Same parameters and fixed page size of 30 as getRedoWrongTopicUrl, but with a different
        // endpoint.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_answer/student/get-all-redo-wrong-topic?")
                .append(getCommonParams())
                .append("&subject=" + subject)
                .append("&last_error_answer_id=" + lastErrorAnswerId)
                .append("&page_size=30")
                .toString();
    }
    /**
     * 查询重做题目总数
     */
    public static String getAllRedoProcessNumUrl(String lastErrorAnswerId, String subject) {
        // Sends the same two values as the redo-list getters but in the opposite order, and with
        // no page_size.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_answer/student/get-all-redo-process-num?")
                .append(getCommonParams())
                .append("&last_error_answer_id=" + lastErrorAnswerId)
                .append("&subject=" + subject)
                .toString();
    }

    public static String getWrongTopicHandleUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_answer/student/handle-wrong-topic?")
                .append(getCommonParams())
                .toString();
    }

    public static String getPreSubmitRankUrl(String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/pre-submit-rank?");
        sb.append(getCommonParams());
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    /**
     * 提交答案之后，请使用这个接口
     *
     */
    public static String getAfterSubmitRankUrl(String homeworkId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/after-submit-rank?");
        sb.append(getCommonParams());
        sb.append("&homework_id=").append(homeworkId);
        return sb.toString();
    }

    /**
     * homeworkId comes first, then studentId, both appended raw.
     */
    public static String getAnswerResultUrl(String homeworkId, String studentId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("v1_homework/student/get-answer-result?");
        sb.append(getCommonParams());
        sb.append("&homework_id=").append(homeworkId);
        sb.append("&student_id=").append(studentId);
        return sb.toString();
    }

    /**
     * 检查PK权限
     *
     */
    public static String getCheckPkAuthUrl(String chapterId, String opponentId) {
        // chapterId is sent as "hurdle_id" and opponentId as "opponent_id".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/check-pk-auth?")
                .append(getCommonParams())
                .append("&hurdle_id=" + chapterId)
                .append("&opponent_id=" + opponentId)
                .toString();
    }

    public static String getPushMsgAfterPkWinUrl(String chapterId, String opponentId) {
        // Unlike getCheckPkAuthUrl, the second argument is sent as "student_id", not
        // "opponent_id".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/push-msg-after-pk-win?")
                .append(getCommonParams())
                .append("&hurdle_id=" + chapterId)
                .append("&student_id=" + opponentId)
                .toString();
    }

    public static String getTaskListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_task/student/list?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * taskId is appended after the common parameters as "task_id".
     */
    public static String getReceiveTaskRewardUrl(String taskId) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_task/student/receive-task-reward?")
                .append(getCommonParams())
                .append("&task_id=" + taskId)
                .toString();
    }

    public static String getSubmitErrorUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/question/submit-error?")
                .append(getCommonParams())
                .toString();
    }

    public static String getInviteContentUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_invite/student/get-invite-content?")
                .append(getCommonParams())
                .toString();
    }

    public static String getResourceListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_user/resource/get-list?")
                .append(getCommonParams())
                .toString();
    }

    /**
     * Same two parameters, in the same order, as getCheckPkAuthUrl and getAbandonPkUrl.
     */
    public static String getPkQuestionListUrl(String chapterId, String opponentId) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/pk-question-list?")
                .append(getCommonParams())
                .append("&hurdle_id=" + chapterId)
                .append("&opponent_id=" + opponentId)
                .toString();
    }

    public static String getCoinStealListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/steal/list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getAbandonPkUrl(String chapterId, String opponentId) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/abandon-pk?")
                .append(getCommonParams())
                .append("&hurdle_id=" + chapterId)
                .append("&opponent_id=" + opponentId)
                .toString();
    }

    public static String getIcoinMarketUrl() {
        // Points at an HTML page on the same base host rather than a versioned API path, yet still
        // carries the common parameters.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("icoin-market/index.html?")
                .append(getCommonParams())
                .toString();
    }

    public static String getOverstepPushMsgUrl(String student_id) {
        // The path is under "v1_hurdle/score", not "v1_hurdle/student". student_id is the only
        // extra parameter.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/score/push-msg-after-overstep?")
                .append(getCommonParams())
                .append("&student_id=" + student_id)
                .toString();
    }

    public static String getEnergyListUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/score/energy-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getStudentGlobalInfoUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/global-info/get-student-global-info?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCallbackStudentGlobalInfoUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/global-info/callback-student-global-info?")
                .append(getCommonParams())
                .toString();
    }

    public static String getStudentExtUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_common/global-info/get-student-ext?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCheckStealAuthUrl(String student_id) {
        // This and the next two steal getters share one shape, a single "student_id" after the
        // common parameters.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/steal/check-steal-auth?")
                .append(getCommonParams())
                .append("&student_id=" + student_id)
                .toString();
    }

    public static String getStealQuestionListUrl(String student_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/steal/steal-question-list?")
                .append(getCommonParams())
                .append("&student_id=" + student_id)
                .toString();
    }

    public static String getSubmitStealQuestionListUrl(String student_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/steal/submit-steal-question-list?")
                .append(getCommonParams())
                .append("&student_id=" + student_id)
                .toString();
    }

    public static String getCoinContributeUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/contribution/get-contribute?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCoinAccountOverviewUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/account/overview?")
                .append(getCommonParams())
                .toString();
    }

    public static String getCoinContributionHistoryUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/contribution/history?")
                .append(getCommonParams())
                .toString();
    }

    public static String getAbandonStealPkUrl(String question_set_id, String opponent_id) {
        // question_set_id comes before opponent_id here, which is the reverse of the id order in
        // the hurdle pk getters.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_coin/steal/abandon-pk?")
                .append(getCommonParams())
                .append("&question_set_id=" + question_set_id)
                .append("&opponent_id=" + opponent_id)
                .toString();
    }

    public static String getActivityPkQuestionUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_activity/activity-pk/get-question?")
                .append(getCommonParams())
                .toString();
    }

    public static String getActivityPkSubmitUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_activity/activity-pk/submit?")
                .append(getCommonParams())
                .toString();
    }

    // 添加设备信息接口地址

    public static String getAddDeviceUrl(String bPushUserId, String bPushChannelId) {
        // Builds on getCodeBaseUrl, not getBaseUrl. All request data travels as a single "data"
        // parameter, which holds a JSON object URL-encoded as UTF-8. For example, the object
        // starts with the three base fields and then adds transaction "addDevice", token,
        // bPushUserID and bPushChannelID.
        StringBuffer sb = new StringBuffer();
        sb.append(getCodeBaseUrl());
        sb.append("Student/User.aspx");
        sb.append("?data=");
        try {
            JSONObject data = buildBaseParams();
            data.put("transaction", "addDevice");
            data.put("token", CommonUtils.getCurrentUserId());
            data.put("bPushUserID", bPushUserId);
            data.put("bPushChannelID", bPushChannelId);
            // Encoding here matters because raw JSON braces and quotes would otherwise break the
            // query string.
            sb.append(URLEncoder.encode(data.toString(), "UTF-8"));
        } catch (Exception ex) {
        }
        return sb.toString();
    }

    private static JSONObject buildBaseParams() throws JSONException {
        // Returns a fresh object on each call, so the transaction-specific fields one caller adds
        // never appear in another caller's payload. It holds the same three values as
        // getCommonParams but never a token; callers add that themselves.
        JSONObject data = new JSONObject();
        data.put("source", "androidStudent");
        data.put("version", versionCode);
        data.put("channel", channel);
        return data;
    }

    /**
     * Uses the same "?data=" JSON scheme as getAddDeviceUrl but on getBaseUrl. subject_id is sent
     * as "sectionID" and selected_grade as "gameEra".
     */
    public static String getMyLoserUrl(String subject_id, String selected_grade) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("homework.aspx");
        sb.append("?data=");
        // A failure anywhere in this block leaves the URL ending at "?data=", with no payload.
        try {
            JSONObject data = buildBaseParams();
            data.put("transaction", "getMyLoser");
            data.put("token", CommonUtils.getCurrentUserId());
            data.put("sectionID", subject_id);
            data.put("gameEra", selected_grade);
            sb.append(URLEncoder.encode(data.toString(), "UTF-8"));
        } catch (Exception ex) {
        }
        return sb.toString();
    }

    // 使用能量卡
    public static String getUseOnePowerCardUrl() {
        // Carries only the base fields plus transaction "useOnePowerCard" and the current user id
        // as token. No caller-supplied values are included.
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("student.aspx");
        sb.append("?data=");
        try {
            JSONObject data = buildBaseParams();
            data.put("transaction", "useOnePowerCard");
            data.put("token", CommonUtils.getCurrentUserId());
            sb.append(URLEncoder.encode(data.toString(), "UTF-8"));
        } catch (Exception ex) {
        }
        return sb.toString();
    }

    /**
     * 获取闯关排行榜
     */
    public static String getHurdleRanksUrl() {
        // "size" is fixed at 100, the same as in the school and classmate rank getters.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/ranks?")
                .append(getCommonParams())
                .append("&size=100")
                .toString();
    }

    /**
     * 获取闯关排行榜学校排行
     *
     */
    public static String getHurdleSchoolRanksUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/school-ranks?")
                .append(getCommonParams())
                .append("&size=100")
                .toString();
    }

    /**
     * 获取同班排行榜
     *
     */
    public static String getHurdleClassmateRanksUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/classmate-ranks?")
                .append(getCommonParams())
                .append("&size=100")
                .toString();
    }

    public static String getHurdleSubmitQuestionListUrl(){
        // Same endpoint name as getSubmitHomeworkListUrl, but under "v1_hurdle" instead of
        // "v1_competetion".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/submit-question-list?")
                .append(getCommonParams())
                .toString();
    }

    public static String getHurdleSummaryUrl() {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/summary?")
                .append(getCommonParams())
                .toString();
    }

    //积分规则H5地址
    public static String getHurdleScoreRulesUrl() {
        // Points at an H5 page on the base host, with the common parameters attached so the page
        // receives them.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("hurdle/scoreRules.html?")
                .append(getCommonParams())
                .toString();
    }

    //闯关首页
    public static String getHurdleMainPageUrl(String subject_id, String grade_id, String teaching_version_id) {
        // The parameter names differ from the argument names: grade_id is sent as "grade_part" and
        // teaching_version_id as "teaching_id".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/main-page?")
                .append(getCommonParams())
                .append("&subject=" + subject_id)
                .append("&grade_part=" + grade_id)
                .append("&teaching_id=" + teaching_version_id)
                .toString();
    }

    public static String getHurdleSecondPageUrl(String subject_id, String grade_id, String hurdle_id) {
        // Like getHurdleMainPageUrl, but the third value is "hurdle_id" instead of "teaching_id".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/second-page?")
                .append(getCommonParams())
                .append("&subject=" + subject_id)
                .append("&grade_part=" + grade_id)
                .append("&hurdle_id=" + hurdle_id)
                .toString();
    }

    public static String getHurdleThirdPageUrl(String hurdle_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/third-page?")
                .append(getCommonParams())
                .append("&hurdle_id=" + hurdle_id)
                .toString();
    }

    public static String getHurdleCategoriesUrl(String grade_part) {
        // This is the only getter here on a "v2_" path. Its single extra parameter is
        // "grade_part".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v2_hurdle/student/categories?")
                .append(getCommonParams())
                .append("&grade_part=" + grade_part)
                .toString();
    }

    public static String getHurdleTopRanksUrl(String hurdle_id) {
        // "size" is fixed at 20 here, unlike the 100 used by the overall rank getters.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/hurdle-ranks?")
                .append(getCommonParams())
                .append("&hurdle_id=" + hurdle_id)
                .append("&size=20")
                .toString();
    }


    public static String getChallengeCandidatesUrl(String homework_id, String submit_str) {
        // homework_id is sent as "hurdle_id", and submit_str as "batch".
        // getChallengeCandidatesByHurdleUrl hits the same path but without "batch".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/challenge-candidates?")
                .append(getCommonParams())
                .append("&hurdle_id=" + homework_id)
                .append("&batch=" + submit_str)
                .toString();
    }

    public static String getChallengeCandidatesByHurdleUrl(String hurdle_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/challenge-candidates?")
                .append(getCommonParams())
                .append("&hurdle_id=" + hurdle_id)
                .toString();
    }


    /**
     * 获取好友排行榜地址
     *
     */
    public static String getHurdleFriendsRanksUrl(String hurdle_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/hurdle-friends-ranks?")
                .append(getCommonParams())
                .append("&hurdle_id=" + hurdle_id)
                .toString();
    }

    //所有小题
    public static String getHurdleQuestionListUrl(String hurdle_id) {
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/hurdle-question-list?")
                .append(getCommonParams())
                .append("&hurdle_id=" + hurdle_id)
                .toString();
    }

    //今日排行榜
    public static String getDailyClassRanksUrl(String class_id, String date) {
        // date is appended as given, so its format has to match what the endpoint expects. The
        // same holds in getPraiseStudentUrl.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/daily-class-ranks?")
                .append(getCommonParams())
                .append("&class_id=" + class_id)
                .append("&date=" + date)
                .toString();
    }

    //赠送能量
    public static String getSendEnergyUrl(String to_id) {
        // to_id is the only parameter added after the common ones.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/score/send-energy?")
                .append(getCommonParams())
                .append("&to_id=" + to_id)
                .toString();
    }

    //今日排行点赞
    public static String getPraiseStudentUrl(String date, String to_student_id, String class_id) {
        // date comes first, then to_student_id, then class_id.
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/student/praise-student?")
                .append(getCommonParams())
                .append("&date=" + date)
                .append("&to_student_id=" + to_student_id)
                .append("&class_id=" + class_id)
                .toString();
    }

    //接受能量
    public static String getAcceptEnergyUrl(String from_id, int is_all) {
        // is_all is written as a decimal integer after from_id. A null from_id becomes the text
        // "null".
        return new StringBuffer()
                .append(getBaseUrl())
                .append("v1_hurdle/score/accept-energy?")
                .append(getCommonParams())
                .append("&from_id=" + from_id)
                .append("&is_all=" + is_all)
                .toString();
    }


}
