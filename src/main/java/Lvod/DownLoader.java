package Lvod;

/**
 * 下载器
 */
public class DownLoader {
    
}
