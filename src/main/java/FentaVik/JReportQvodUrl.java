package FentaVik;

/**
 * Qvod地址服务器
 */
public interface JReportQvodUrl {
    
    /**
     * 响应Qvod地址获取
     */
    void reportQvodUrl(Object sender,String url);
}
