package com.dianping.base.push.pushservice.log;

/**
 * LogFacade
 * <p/>
 * PUSH网络日志工具外观类 （需要在执行日志写、发送前调用LogSettings.init进行初始化）
 * 
 */
public class LogFacade {

    /**
     * 调用此接口进行日志写文件（方法内为异步处理并对日志数量进行了限制）
     * 
     * @param message 需要写入输出文件的日志
     */
    public static void writeLog(String message) {
        NetworkLogCenter.getInstance().writeLog(message);
    }

    /**
     * 调用此接口进行日志发送到服务器端
     * 
     * @param logdate
     * @param headerJson
     */
    public static void sendLog(String logdate, String headerJson, String uploadNetwork) {
        // Queued asynchronously; the request is dropped when logging is off, logdate is not
        // yyyy-MM-dd, or no push token exists.
        NetworkLogCenter.getInstance().sendLog(logdate, headerJson, uploadNetwork);
    }
}
