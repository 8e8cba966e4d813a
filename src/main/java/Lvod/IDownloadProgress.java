package Lvod;

/**
 * Callbacks a DownLoader uses to report progress, errors, completion and status changes. Progress
 * values are byte counts passed as doubles.
 */
public interface IDownloadProgress {
    
    /**
     * 下载进度响应
     * @param DL 下载器实例
     * @param current 当前文件下载完成的字节数
     * @param length 当前文件的总字节数
     */
    public void onReportProgress(DownLoader DL,double current,double length);
    
    /**
     * 报告下载错误
     * @param DL 下载器实例
     * @param ErrCode 错误码
     * @param Msg 错误消息
     */
    public void onReportError(DownLoader DL,String ErrCode,String Msg);
    
    /**
     * 报告下载完成
     * @param DL 下载器实例
     */
    public void onReportFinish(DownLoader DL);
    
    /**
     * 报告下载状态改变
     * @param DL 下载器实例
     */
    public void onReportStatus(DownLoader DL);
}
