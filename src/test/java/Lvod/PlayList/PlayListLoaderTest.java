/*
 * Exercises the shared play list loader: a missing list file keeps the current entries, loaded
 * lines are trimmed with empty ones kept, and a saved list loads back in order.
 */
package Lvod.PlayList;

import static org.junit.Assert.assertEquals;

import Lvod.Config.ConfigLoader;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayListLoaderTest {
    
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    
    @Test
    public void loadsTrimmedEntriesKeepsTheListWhenMissingAndReadsBackWhatItSaves() throws Exception {
        // Points the home directory at the temporary folder, where the test expects loadPlayList
        // to find its file.
        System.setProperty("user.home", tmp.getRoot().getPath());
        PlayListLoader loader = PlayListLoader.playlist;
        // The loader is shared, so it is cleared and seeded with one entry before the first,
        // file-less load.
        loader.playList.clear();
        loader.playList.add("旧");
        loader.loadPlayList();
        assertEquals(Arrays.asList("旧"), loader.playList);
        
        String path = tmp.getRoot() + "/" + ConfigLoader.config.playListName;
        Files.write(Paths.get(path), Arrays.asList("  电影一.rmvb ", "", "\tb"), StandardCharsets.UTF_8);
        loader.loadPlayList();
        assertEquals(Arrays.asList("电影一.rmvb", "", "b"), loader.playList);
        
        loader.playList.add("新");
        loader.savePlayList(path);
        loader.playList.clear();
        loader.loadPlayList();
        assertEquals(Arrays.asList("电影一.rmvb", "", "b", "新"), loader.playList);
    }
    
}
