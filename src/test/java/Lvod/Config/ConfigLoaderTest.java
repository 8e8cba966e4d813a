/*
 * Checks that a config written by saveConfig loads back field for field, including non-ASCII
 * paths, and that loading a missing file changes nothing.
 */
package Lvod.Config;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigLoaderTest {
    
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    
    @Test
    public void savedConfigLoadsBackAndAMissingFileKeepsIt() throws Exception {
        // Every field gets a value unlike its default, so a field lost on the round trip shows up
        // as a mismatch.
        ConfigLoader saved = new ConfigLoader();
        saved.qvodSourceFile = "/opt/qvod/下载器.exe";
        saved.qvodSourceLength = 2048;
        saved.downloadTimeout = 300;
        saved.downloadRunScript = "wine (Source)";
        saved.playRunScript = "vlc (File)";
        saved.downloadDir = "/srv/影片";
        saved.playListName = "列表.txt";
        String path = tmp.getRoot() + "/qvodcache.cfg";
        saved.saveConfig(path);
        ConfigLoader loaded = new ConfigLoader();
        loaded.loadConfig(path);
        // Runs after the good load, so the assertions below also prove the missing file kept every
        // field.
        loaded.loadConfig(path + ".missing");
        assertEquals(saved.qvodSourceFile, loaded.qvodSourceFile);
        assertEquals(saved.qvodSourceLength, loaded.qvodSourceLength);
        assertEquals(saved.downloadTimeout, loaded.downloadTimeout);
        assertEquals(saved.downloadRunScript, loaded.downloadRunScript);
        assertEquals(saved.playRunScript, loaded.playRunScript);
        assertEquals(saved.downloadDir, loaded.downloadDir);
        assertEquals(saved.playListName, loaded.playListName);
    }
    
}
