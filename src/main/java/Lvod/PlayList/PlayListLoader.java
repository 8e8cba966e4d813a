/*
 * Holds the playlist as a list of trimmed lines, shared through the static instance playlist.
 * loadPlayList refills the list from the file named by the config's playListName in the user's
 * home directory, and savePlayList writes the list, one entry per line, to whatever path it is
 * given.
 */
package Lvod.PlayList;

import Lvod.Config.ConfigLoader;

import jAppHelper.jCmdRunHelper;
import jAppHelper.jDataRWHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 播放列表装载器
 */
public class PlayListLoader {
    
    public ArrayList<String> playList = new ArrayList<String>();
    
    public static PlayListLoader playlist = new PlayListLoader();
    
    /**
     * 装载播放列表
     */
    public void  loadPlayList() throws Exception{
        File playListFile = new File(jCmdRunHelper.getUserHomeDirPath()+"/"+ConfigLoader.config.playListName);
        // If that file is missing, the list is left unchanged rather than cleared.
        if (playListFile.exists()){
            playList.clear();
            String[] lines = jDataRWHelper.readAllLines(playListFile.getAbsolutePath());
            for (String line:lines){
                playList.add(line.trim());
            }
        }
    }
    
    /**
     * 保存播放列表
     * @param savepath 保存路径
     */
    public void savePlayList(String savepath) throws Exception{
        jDataRWHelper.writeAllLines(savepath,jDataRWHelper.convertTo(playList.toArray()));
    }
    
}
