/*
 * Shows the shared config held in ConfigLoader.config in a Swing window and lets the user change
 * three of its values: the download timeout, the download directory and the play script. The
 * constructor builds the widgets through initComponents and then fills them from the config; the
 * source file, source length, run script and playlist name are shown but disabled. Save checks the
 * edited values, writes them into the config object, saves it under the home directory and moves
 * the file to the system config path. Close, or closing the window, only disposes it, and hidemain
 * sets the look and feel and opens the window on the event thread.
 */
package seltedor;

import jAppHelper.jCmdRunHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

/**
 * 配置修改窗口
 */
public class ConfigEditor extends JFrame {
    
    /**
     * All widget fields are assigned only inside initComponents, so each is null until that method
     * has run.
     */
    private JButton btnClose;
    private JButton btnSave;
    private JButton btnSelectDir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * The timeout spinner's value is read back with toString and Integer.parseInt, so it must hold
     * a whole number.
     */
    private JSpinner jsrSourceLength;
    private JSpinner jsrTimeout;
    /**
     * Of the five text fields only textDownLoadDir and textPlayScript stay enabled, and only their
     * trimmed text is stored by Save.
     */
    private JTextField textDownLoadDir;
    private JTextField textPlayListName;
    private JTextField textPlayScript;
    private JTextField textRunScript;
    private JTextField textSourceFile;
    
    /** Creates new form ConfigEditor */
    public ConfigEditor() {
        // initComponents must run first: before it the fields are null, and the placeholder texts
        // it sets are overwritten by the config values below.
        initComponents();
        // Every widget is filled from the current config, the disabled ones too, so they show
        // values the user cannot change here.
        textSourceFile.setText(Lvod.Config.ConfigLoader.config.qvodSourceFile);
        jsrSourceLength.setValue(Lvod.Config.ConfigLoader.config.qvodSourceLength);
        jsrTimeout.setValue(Lvod.Config.ConfigLoader.config.downloadTimeout);
        textRunScript.setText(Lvod.Config.ConfigLoader.config.downloadRunScript);
        textPlayScript.setText(Lvod.Config.ConfigLoader.config.playRunScript);
        textDownLoadDir.setText(Lvod.Config.ConfigLoader.config.downloadDir);
        textPlayListName.setText(Lvod.Config.ConfigLoader.config.playListName);
    }
    
    
                          
        /**
         * Builds all widgets, sets their texts and which ones are disabled, wires the three
         * buttons to their handlers and arranges everything in a GroupLayout; it reads no config,
         * so the constructor fills in the values afterwards.
         */
        private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        textSourceFile = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        textRunScript = new JTextField();
        jLabel5 = new JLabel();
        textPlayScript = new JTextField();
        jLabel6 = new JLabel();
        textDownLoadDir = new JTextField();
        jLabel7 = new JLabel();
        textPlayListName = new JTextField();
        btnSave = new JButton();
        btnClose = new JButton();
        jsrTimeout = new JSpinner();
        jsrSourceLength = new JSpinner();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        btnSelectDir = new JButton();

        // Closing by the title bar only disposes this frame and leaves the program running; edits
        // not yet saved are lost, since only Save changes the config.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("系统配置");
        setAlwaysOnTop(true);
        setResizable(false);

        jLabel1.setText("下载器源路径：");

        // The source path is neither editable nor enabled, so it only displays the configured
        // value.
        textSourceFile.setEditable(false);
        textSourceFile.setText("jTextField1");
        textSourceFile.setEnabled(false);

        jLabel2.setText("下载超时时间：");

        jLabel3.setText("下载器总大小：");

        jLabel4.setText("下载运行脚本：");

        textRunScript.setText("jTextField1");
        // The run script is shown disabled and Save never reads it, so its config value stays as
        // loaded.
        textRunScript.setEnabled(false);

        jLabel5.setText("播放运行脚本：");

        // The play script stays editable; Save accepts it only if it contains the (File) marker.
        textPlayScript.setText("jTextField1");

        jLabel6.setText("影片下载目录：");

        textDownLoadDir.setText("jTextField1");

        jLabel7.setText("播放列表名称：");

        textPlayListName.setText("jTextField1");
        // The playlist name is display-only, like the source path and run script.
        textPlayListName.setEnabled(false);

        btnSave.setText("保存");
        // Each button listener only forwards its event to the matching handler method below.
        btnSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSaveActionPerformed(evt);
            }
        });

        btnClose.setText("关闭");
        btnClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCloseActionPerformed(evt);
            }
        });

        // Source length is display-only; only the timeout spinner is read back on save.
        jsrSourceLength.setEnabled(false);

        // Unit labels: the timeout is in seconds and the source length in K.
        jLabel8.setText("秒");

        jLabel9.setText("K");

        btnSelectDir.setText("选择");
        btnSelectDir.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSelectDirActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally each label sits beside its field, with text fields at a preferred width of
        // 422 and spinners at 91, their unit labels 4 pixels to the right; the button row is a 106
        // gap, Save at 89, a stretching gap, Close at 89 and a 101 gap, so any extra width goes
        // between the buttons.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textPlayListName, GroupLayout.PREFERRED_SIZE, 422, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textRunScript, GroupLayout.PREFERRED_SIZE, 422, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel3, Alignment.LEADING)
                                .addComponent(jLabel2, Alignment.LEADING))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jsrSourceLength, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jsrTimeout, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                            .addGap(4, 4, 4)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel8)
                                .addComponent(jLabel9)))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(textSourceFile, GroupLayout.PREFERRED_SIZE, 422, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel6)
                            .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel5)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(textDownLoadDir)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnSelectDir))
                            .addComponent(textPlayScript, GroupLayout.PREFERRED_SIZE, 422, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(106, 106, 106)
                .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnClose, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addGap(101, 101, 101))
        );
        // Vertically each setting is one baseline-aligned row, in the order source path, timeout,
        // size, run script, play script, directory and playlist name, after a 19-pixel top gap; an
        // 18-pixel gap comes before the button row, where both buttons may stretch and Close
        // starts from a preferred height of 41.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(textSourceFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jsrTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jsrSourceLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(textRunScript, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(textPlayScript, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(textDownLoadDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSelectDir))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(textPlayListName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(btnClose, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                    .addComponent(btnSave, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // pack sets the frame to the layout's preferred size, which setResizable(false) then
        // keeps.
        pack();
    }//GEN-END:initComponents

    private void btnCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        // Only disposes the window; the config changes only through a successful Save, so nothing
        // has to be undone here.
        this.dispose();
    }//GEN-LAST:event_btnCloseActionPerformed

    /**
     * Reads the timeout spinner, the trimmed directory text and the trimmed play script, checks
     * them and, if all pass, stores and saves them.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // The checks run in order, and only the first failing one is reported. On any failure
        // nothing is written to the config.
        if (Integer.parseInt(jsrTimeout.getValue().toString()) < 120)
        {
            // A timeout below 120 seconds is refused: 119 stops here, and 120 goes on to the
            // directory check.
            JOptionPane.showMessageDialog(null, "下载超时时间不能小于120秒!");
        }
        else if (!new File(textDownLoadDir.getText().trim()).exists())
        {
            // The trimmed directory text must name a path that exists, so a value of ' /data ' is
            // tested as '/data'.
            JOptionPane.showMessageDialog(null, "下载目录不存在!");
        }
        else if (textPlayScript.getText().trim().indexOf("(File)") == -1)
        {
            // The script must contain the literal text (File): 'player (File)' passes, and 'player
            // file' is refused.
            JOptionPane.showMessageDialog(null, "播放脚本中必须包含‘(File)’字符中！");
        }
        else
        {
            // The old values are kept so that a failed save can put them back.
            int oldTimeout = Lvod.Config.ConfigLoader.config.downloadTimeout;
            String oldDir = Lvod.Config.ConfigLoader.config.downloadDir;
            String oldScript = Lvod.Config.ConfigLoader.config.playRunScript;
            // The new values are put into the shared config object before saveConfig is called on
            // that object, so the save made from it includes them, and the catch below can restore
            // the saved old values.
            Lvod.Config.ConfigLoader.config.downloadTimeout = Integer.parseInt(jsrTimeout.getValue().toString());
            Lvod.Config.ConfigLoader.config.downloadDir = textDownLoadDir.getText().trim();
            Lvod.Config.ConfigLoader.config.playRunScript = textPlayScript.getText().trim();
            try
            {
                // The config is written first to .qvodcache.cfg in the home directory, and then
                // gksu runs mv with administrator rights to move it to systemConfigPath.
                Lvod.Config.ConfigLoader.config.saveConfig(jCmdRunHelper.getUserHomeDirPath() + "/.qvodcache.cfg");
                jCmdRunHelper.runSysCmd("gksu mv " + jCmdRunHelper.getUserHomeDirPath() + "/.qvodcache.cfg " + Lvod.Config.ConfigLoader.systemConfigPath, true);
                // Success is reported and the window closed only when both calls return without an
                // exception.
                JOptionPane.showMessageDialog(null, "保存完成！");
                this.dispose();
            }
            catch (Exception ex)
            {
                // On failure the error is logged and shown, and the config gets its old values back.
                // The window stays open with its values, so the user can try again.
                Logger.getLogger(ConfigEditor.class.getName()).log(Level.SEVERE, null, ex);
                Lvod.Config.ConfigLoader.config.downloadTimeout = oldTimeout;
                Lvod.Config.ConfigLoader.config.downloadDir = oldDir;
                Lvod.Config.ConfigLoader.config.playRunScript = oldScript;
                // The failure message appears only after the old values are back, so the config
                // again holds what it had before Save was pressed.
                JOptionPane.showMessageDialog(null, "保存失败！");
            }
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    /**
     * Lets the user choose one directory and puts its absolute path in the directory field; it is
     * stored only when Save later passes its checks.
     */
    private void btnSelectDirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelectDirActionPerformed
        //Browse Dir
        JFileChooser jfc = new JFileChooser();
        jfc.setMultiSelectionEnabled(false);
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jfc.setDialogTitle("选择下载目录！");
        // With a null parent the chooser is not tied to this window; any result but approve, such
        // as cancel, leaves the field unchanged.
        int choice = jfc.showOpenDialog(null);
        if (choice == JFileChooser.APPROVE_OPTION)
        {
            textDownLoadDir.setText(jfc.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_btnSelectDirActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void hidemain(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the first installed look and feel named Nimbus; if none is installed the loop
            // ends and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged; the window still opens in whatever look
            // and feel is active.
            java.util.logging.Logger.getLogger(ConfigEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConfigEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConfigEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConfigEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The frame is created and shown on the event dispatch thread, as Swing expects;
                // hidemain returns before the window appears.
                new ConfigEditor().setVisible(true);
            }
        });
    }

    
}
