/*
 * Reads and writes text files as arrays of lines in UTF-8, the format ConfigLoader uses for its
 * config file.
 */
package jAppHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * 文本读写助手（UTF-8）
 */
public class jDataRWHelper {
    
    /**
     * 读取文件的所有行
     * @param path 文件路径
     */
    public static String[] readAllLines(String path) throws Exception {
        return Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8).toArray(new String[0]);
    }
    
    /**
     * 写入所有行，一行一条
     * @param path 文件路径
     * @param lines 行
     */
    public static void writeAllLines(String path, String[] lines) throws Exception {
        Files.write(Paths.get(path), Arrays.asList(lines), StandardCharsets.UTF_8);
    }
    
    /**
     * 转换为字符串数组
     */
    public static String[] convertTo(Object[] objs) {
        // Throws ArrayStoreException if any element is not a String; null elements are copied as
        // null.
        return Arrays.copyOf(objs, objs.length, String[].class);
    }
    
}
