/*
 * Holds a file's downloaded and total bytes; speed and startTime start at zero.
 */
package seltedor;

/**
 * 速度计算条目
 */
public class SpeedEntry {
    public SpeedEntry(double current,double length){
        this.current = current;
        this.length = length;
    }
    public double length = 0;
    public double current = 0;
    public int speed = 0;
    public long startTime = 0;
}
