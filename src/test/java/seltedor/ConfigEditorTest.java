/*
 * Drives the config window end to end through Main: each test writes a system config to a
 * temporary folder, starts the program, finds the shown editor and works its fields and save
 * button through reflection. Helpers run every change on the event thread and wait for windows to
 * show, keeping the test and the window in step.
 */
package seltedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Lvod.Config.ConfigLoader;
import Lvod.Main;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 配置窗口经程序入口打开后的保存（需要显示器，stubs/ 中的 gksu 在 PATH 上）
 */
public class ConfigEditorTest {
    
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    
    private File systemConfig;
    private ConfigEditor editor;
    
    /**
     * Sets the home directory and system config path before Main runs, so start-up reads the
     * timeout 200 and play script written here.
     */
    @Before
    public void start() throws Exception {
        System.setProperty("user.home", tmp.getRoot().getPath());
        systemConfig = tmp.newFile("qvodcache.cfg");
        ConfigLoader.systemConfigPath = systemConfig.getPath();
        ConfigLoader current = new ConfigLoader();
        current.downloadTimeout = 200;
        current.playRunScript = "mpv (File)";
        current.saveConfig(systemConfig.getPath());
        Main.main(new String[0]);
        editor = (ConfigEditor) waitFor(ConfigEditor.class);
    }
    
    /**
     * Disposes the editor on the event thread; a test that saved successfully has already closed
     * it.
     */
    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
    }
    
    @Test
    public void opensWithTheSystemConfigAndSavesGoodValues() throws Exception {
        assertEquals(200, this.<JSpinner>field("jsrTimeout").getValue());
        assertEquals("mpv (File)", this.<JTextField>field("textPlayScript").getText());
        String dir = tmp.newFolder("影片").getPath();
        fill(300, dir, "vlc (File)");
        assertEquals("保存完成！", save());
        assertFalse(editor.isDisplayable());
        ConfigLoader saved = new ConfigLoader();
        saved.loadConfig(systemConfig.getPath());
        assertEquals(300, saved.downloadTimeout);
        assertEquals(dir, saved.downloadDir);
        assertEquals("vlc (File)", saved.playRunScript);
    }
    
    @Test
    public void eachFailedCheckShowsItsMessageAndSavesNothing() throws Exception {
        byte[] before = Files.readAllBytes(systemConfig.toPath());
        String dir = tmp.getRoot().getPath();
        // Each fill breaks exactly one rule, the limits being a 120-second timeout, an existing
        // directory and the '(File)' placeholder.
        fill(119, dir, "vlc (File)");
        assertEquals("下载超时时间不能小于120秒!", save());
        fill(120, dir + "/none", "vlc (File)");
        assertEquals("下载目录不存在!", save());
        fill(120, dir, "vlc");
        assertEquals("播放脚本中必须包含‘(File)’字符中！", save());
        assertArrayEquals(before, Files.readAllBytes(systemConfig.toPath()));
        assertTrue(editor.isDisplayable());
    }
    
    @Test
    public void aFailedMoveShowsItsMessageAndKeepsTheOldConfig() throws Exception {
        // A path inside a folder that does not exist cannot be written, so this save fails even
        // though every value passes the checks.
        ConfigLoader.systemConfigPath = tmp.getRoot().getPath() + "/none/qvodcache.cfg";
        fill(300, tmp.getRoot().getPath(), "vlc (File)");
        assertEquals("保存失败！", save());
        assertEquals(200, ConfigLoader.config.downloadTimeout);
        assertEquals("mpv (File)", ConfigLoader.config.playRunScript);
        assertTrue(editor.isDisplayable());
    }
    
    private void fill(int timeout, String dir, String playScript) throws Exception {
        JSpinner jsrTimeout = field("jsrTimeout");
        JTextField textDownLoadDir = field("textDownLoadDir");
        JTextField textPlayScript = field("textPlayScript");
        SwingUtilities.invokeAndWait(() -> {
            jsrTimeout.setValue(timeout);
            textDownLoadDir.setText(dir);
            textPlayScript.setText(playScript);
        });
    }
    
    /** Clicks 保存, closes the message dialog that it shows and returns its text. */
    private String save() throws Exception {
        JButton btnSave = field("btnSave");
        // invokeLater, because the click shows a modal message dialog and does not return until it
        // is closed; waiting for it here would hang.
        SwingUtilities.invokeLater(btnSave::doClick);
        JDialog dialog = (JDialog) waitFor(JDialog.class);
        String message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString();
        SwingUtilities.invokeAndWait(dialog::dispose);
        // An empty task queued after the dispose runs only once the click's remaining work is
        // done, so the caller sees its effects, such as the editor closing.
        SwingUtilities.invokeAndWait(() -> { });
        return message;
    }
    
    /**
     * Polls all windows every 100 ms for up to about 10 seconds and returns the first showing one
     * of the type.
     */
    private static Window waitFor(Class<? extends Window> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
    
    /**
     * Reads a private component of the editor by field name, so renaming that field in
     * ConfigEditor breaks these tests.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        Field field = ConfigEditor.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(editor);
    }
    
}
