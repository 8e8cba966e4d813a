/*
 * Small helpers for finding the user's home directory and for running a command line.
 */
package jAppHelper;

/**
 * 系统命令助手
 */
public class jCmdRunHelper {
    
    /**
     * 获取用户主目录
     */
    public static String getUserHomeDirPath() {
        return System.getProperty("user.home");
    }
    
    /**
     * 运行系统命令
     * @param cmd 命令行
     * @param waitFor 是否等待命令结束，等待时命令失败（退出码非 0）则抛出异常
     */
    public static void runSysCmd(String cmd, boolean waitFor) throws Exception {
        Process process = Runtime.getRuntime().exec(cmd);
        // Without waitFor the process runs on and its exit status is never checked.
        if (waitFor && process.waitFor() != 0) {
            throw new Exception("命令失败：" + cmd);
        }
    }
    
}
