/*
 * Maps numeric or string codes to Chinese display text for order status, activity sign-up, payment
 * type, ratings, handling state and message type. Each method is a plain switch on a local result
 * that starts as "". Any code a method does not list therefore comes back as "" rather than null.
 */
package com.solnenex.medicalonline.util;

/**
 * 状态码对应的表述文字
 */
public class StatusLabels {

    /**
     * Order status codes are 1 to 7 and 10. Codes 4 and 5 both map to the cancelled text, and 8, 9
     * or any other value return "".
     */
    public static String getStatusStr(int status) {
        String statusStr = "";
        switch (status) {
            // 未付款
            case 1:
                statusStr = "未付款";
                break;

            // 已付款
            case 2:
                statusStr = "已付款";
                break;

            // 已完成
            case 3:
                statusStr = "已完成";
                break;

            // 已取消
            case 4:
            case 5:
                statusStr = "已取消";
                break;

            // 已退款
            case 6:
                statusStr = "已退款";
                break;

            // 部分退款
            case 7:
                statusStr = "已部分退款";
                break;

            // 部分支付
            case 10:
                statusStr = "部分支付";
                break;

            default:
                statusStr = "";
                break;
        }

        return statusStr;
    }

    /**
     * Activity sign-up states are 0 to 4, where 0 means full and 1 means open for sign-up. Any
     * other value returns "".
     */
    public static String getActivityStatusStr(int status) {
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "已满";
                break;
            case 1:
                statusStr = "可报名";
                break;
            case 2:
                statusStr = "已报名";
                break;
            case 3:
                statusStr = "报名时间未开始";
                break;
            case 4:
                statusStr = "报名时间已结束";
                break;
        }
        return statusStr;
    }

    /**
     * Payment types are 1, 2, 3 and 5. Code 4 is not listed, so like any other unknown value it
     * returns "".
     */
    public static String getPayTypeStr(int payType) {
        String payTypeStr = "";
        switch (payType) {
            case 1:
                payTypeStr = "支付宝";
                break;
            case 2:
                payTypeStr = "微信";
                break;
            case 3:
                payTypeStr = "余额付款";
                break;
            case 5:
                payTypeStr = "部分支付";
                break;
            default:
                break;

        }
        return payTypeStr;
    }

    /**
     * A switch on a String compares with equals, so only the exact texts "1" to "5" match. Inputs
     * such as " 1" or "01" return "", and a null value throws NullPointerException.
     */
    public static String getCommentStr(String value) {
        String statusStr = "";
        switch (value) {
            case "1":
                statusStr = "非常满意";
                break;
            case "2":
                statusStr = "满意";
                break;
            case "3":
                statusStr = "一般";
                break;
            case "4":
                statusStr = "不满意";
                break;
            case "5":
                statusStr = "其他";
                break;
        }
        return statusStr;
    }

    /**
     * Uses the same exact string matching as getCommentStr, here for the three handling states "1"
     * to "3".
     */
    public static String getSolveStateStr(String value) {
        String statusStr = "";
        switch (value) {
            case "1":
                statusStr = "未处理";
                break;
            case "2":
                statusStr = "处理中";
                break;
            case "3":
                statusStr = "已处理";
                break;
        }
        return statusStr;
    }

    /**
     * Message type codes are 1 to 5. Unknown codes return "".
     */
    public static String getMessageType(int status) {
        String typeStr = "";
        switch (status) {
            case 1:
                typeStr = "系统消息";
                break;
            case 2:
                typeStr = "订单消息";
                break;
            case 3:
                typeStr = "新的回复";
                break;
            case 4:
                typeStr = "提醒消息";
                break;
            case 5:
                typeStr = "授权消息";
                break;
        }
        return typeStr;
    }
}
