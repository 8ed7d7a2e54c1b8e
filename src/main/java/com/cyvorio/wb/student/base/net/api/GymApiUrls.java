package com.cyvorio.wb.student.base.net.api;

import com.cyvorio.wb.student.base.api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Addresses of the gym (arena) and payment APIs. They live under the same base URL and take the
 * same common parameters as ApiUrls; where ApiUrls already has the address, it is used.
 */
public class GymApiUrls {

    public static boolean isDebug() {
        return ApiUrls.isDebugMode();
    }

    private static String getUrl(String path) {
        return new StringBuffer()
                .append(ApiUrls.getBaseUrl())
                .append(path)
                .append("?")
                .append(ApiUrls.getCommonParams())
                .toString();
    }

    /**
     * The game server's socket: the API host over ws://.
     */
    public static String getWebSocketUrl() {
        return getUrl("v1_gym/socket").replaceFirst("^http", "ws");
    }

    public static String getMainDataUrl() {
        return getUrl("v1_gym/student/main-data");
    }

    public static String getPageDataUrl() {
        return getUrl("v1_gym/student/page-data");
    }

    /**
     * immediately 1 opens the box at once for diamonds, 0 opens a box whose unlocking has ended.
     */
    public static String getOpenBoxUrl(String boxId, int immediately) {
        return getUrl("v1_gym/box/open") + "&box_id=" + boxId + "&immediately=" + immediately;
    }

    public static String getUnlockBoxUrl(String boxId) {
        return getUrl("v1_gym/box/unlock") + "&box_id=" + boxId;
    }

    public static String getShareInfoUrl() {
        return getUrl("v1_gym/student/share-info");
    }

    public static String getPkRecordUrl() {
        return getUrl("v1_gym/pk/records");
    }

    public static String getClassRankUrl() {
        return getUrl("v1_gym/rank/class");
    }

    public static String getSchoolRankUrl() {
        return getUrl("v1_gym/rank/school");
    }

    public static String getNationRankUrl() {
        return getUrl("v1_gym/rank/nation");
    }

    /**
     * Posting school_id here sets the student's school.
     */
    public static String getSchoolListUrl() {
        return ApiUrls.getUpdateInfoUrl();
    }

    public static String getSkillListUrl() {
        return getUrl("v1_gym/skill/list");
    }

    public static String getWordPackageListUrl() {
        return getUrl("v1_gym/word-package/list");
    }

    /**
     * The words of the package wordPackageId; the student's damaged words for the error package.
     */
    public static String getWordPackageUrl(int wordPackageId) {
        return getWordPackageUrl() + "&word_package_id=" + wordPackageId;
    }

    public static String getWordPackageUrl() {
        return getUrl("v1_gym/word-package/detail");
    }

    public static String getUnlockWordPackageUrl() {
        return getUrl("v1_gym/word-package/unlock");
    }

    public static String getUnlockWordsUrl() {
        return getUrl("v1_gym/word-package/unlock-words");
    }

    public static String getBuyTrainCountUrl() {
        return getUrl("v1_gym/word-package/buy-train-count");
    }

    public static String getSaveWarWordPackageUrl() {
        return getUrl("v1_gym/word-package/save-war");
    }

    public static String getTrainingPackageUrl() {
        return getUrl("v1_gym/training/questions");
    }

    public static String getSubmitTrainingUrl() {
        return getUrl("v1_gym/training/submit");
    }

    public static String getSubmitRepairUrl() {
        return getUrl("v1_gym/training/submit-repair");
    }

    public static String getDiamondListUrl() {
        return getUrl("v1_gym/diamond/products");
    }

    /**
     * The order request: address, JSON body, and the product and channel it is for.
     */
    public static String[] getCreateOrderUrls(String productId, String channel) {
        JSONObject body = new JSONObject();
        try {
            body.put("productID", productId);
            body.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[]{getUrl("v1_pay/order/create"), body.toString(), productId, channel};
    }

    /**
     * The status request of orderId: address, JSON body, the order id and no extra data.
     */
    public static String[] getOrderStatusUrls(String orderId) {
        JSONObject body = new JSONObject();
        try {
            body.put("orderID", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[]{getUrl("v1_pay/order/status"), body.toString(), orderId, ""};
    }
}
