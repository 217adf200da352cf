/*
 * Maps an HTTP status code to a Chinese message for the user: listed codes get a fixed text, other
 * codes from 500 up get a generic server-error text, and any other code gets a generic
 * request-failed text, both with the code appended.
 */
package com.renleria.foodfluency.model.net.http;

/**
 * Messages for HTTP status codes.
 */
public class HttpStatus {

    public static String getMessage(int code) {
        switch (code) {
            case 400:
                return "请求参数错误";
            case 401:
                return "未授权,请重新登录";
            case 403:
                return "服务器拒绝访问";
            case 404:
                return "请求地址不存在";
            case 405:
                return "请求方法不允许";
            case 408:
                return "请求超时";
            case 413:
                return "上传内容过大";
            case 500:
                return "服务器内部错误";
            case 502:
                return "网关错误";
            case 503:
                return "服务暂不可用";
            case 504:
                return "网关超时";
            default:
                // E.g. 501 lands here and reads as a server error with "(501)", while 302 or 429
                // falls through to the request-failed text.
                if (code >= 500) {
                    return "服务器错误(" + code + ")";
                }
                return "网络请求失败(" + code + ")";
        }
    }
}
