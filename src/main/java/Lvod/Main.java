/*
 * Starts the program: loads the system config, then the play list, then opens the config editor
 * with the arguments.
 */
package Lvod;

import Lvod.Config.ConfigLoader;
import Lvod.PlayList.PlayListLoader;

import seltedor.ConfigEditor;

/**
 * 程序入口：装载配置与播放列表，打开配置窗口
 */
public class Main {
    
    public static void main(String[] args) throws Exception {
        ConfigLoader.config.loadConfig(ConfigLoader.systemConfigPath);
        PlayListLoader.playlist.loadPlayList();
        ConfigEditor.hidemain(args);
    }
    
}
