/*
 * Holds the program's settings as public fields with defaults, plus one shared instance that Main
 * loads at start-up. loadConfig and saveConfig use a plain text file with one value per line in a
 * fixed order, so both must list the fields in the same order.
 */
package Lvod.Config;

import jAppHelper.jCmdRunHelper;
import jAppHelper.jDataRWHelper;

import java.io.File;

/**
 * 配置装载器
 */
public class ConfigLoader {
    
    /**
     * 系统配置文件路径
     */
    public static String systemConfigPath = "/etc/qvodcache.cfg";
    
    public String qvodSourceFile = "";
    public int qvodSourceLength = 0;
    public int downloadTimeout = 120;
    public String downloadRunScript = "";
    public String playRunScript = "mplayer (File)";
    public String downloadDir = jCmdRunHelper.getUserHomeDirPath();
    public String playListName = ".qvodplaylist";
    
    /**
     * 共享实例
     */
    public static ConfigLoader config = new ConfigLoader();
    
    /**
     * 装载配置，文件不存在时保留当前值
     * @param path 配置文件路径
     */
    public void loadConfig(String path) throws Exception {
        if (new File(path).exists()) {
            String[] lines = jDataRWHelper.readAllLines(path);
            // The file needs at least seven lines, with integers on the second and third;
            // otherwise the exception leaves the earlier fields already replaced.
            qvodSourceFile = lines[0];
            qvodSourceLength = Integer.parseInt(lines[1]);
            downloadTimeout = Integer.parseInt(lines[2]);
            downloadRunScript = lines[3];
            playRunScript = lines[4];
            downloadDir = lines[5];
            playListName = lines[6];
        }
    }
    
    /**
     * 保存配置，一行一项
     * @param path 保存路径
     */
    public void saveConfig(String path) throws Exception {
        jDataRWHelper.writeAllLines(path, new String[] { qvodSourceFile, String.valueOf(qvodSourceLength),
            String.valueOf(downloadTimeout), downloadRunScript, playRunScript, downloadDir, playListName });
    }
    
}
