/*
 * Public mutable static timeouts for HTTP connecting, writing and reading, which any code can read
 * or change.
 */
package com.renleria.foodfluency.model.net.utils;

/*
1、Http请求配置类，主要是声明连接超时、写入超时、读取超时时长
*/
public class HttpConfig {
    public static int CONNECT_TIMTEOUT = 60;//连接
    public static int WRITE_TIMEOUT = 60;//写入
    public static int READ_TIMEOUT = 100;//读取
}
