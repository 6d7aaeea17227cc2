/*
 * Plain data holder for one row of the TimeBean table. id, sort and remark are package-private so
 * TimeBeanSqlUtil can read and set them directly.
 */
package com.syvolin.xyblackrun.Bean;

/**
 * One stored screen-off time, "HH:MM:SS".
 */
public class TimeBean {
    /**
     * Null until stored; TimeBeanSqlUtil.add writes the row id returned by the insert back here.
     */
    Long id;
    private String time;
    long sort;
    String remark;
    private boolean enable;

    public TimeBean(Long id, String time, long sort, String remark, boolean enable) {
        this.id = id;
        this.time = time;
        this.sort = sort;
        this.remark = remark;
        this.enable = enable;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
