package com.soltetia.cartoon.config;

/**
 * 应用启动时确定的全局配置
 */
public class AppConfig {
    public static String channel;// 渠道号
    public static String settingsKey;// 阅读设置的保存 key
    public static String cacheDir;// 缓存根目录，以分隔符结尾
    public static String readBeforehandCacheDir;// 预读缓存目录
}
