package com.valritix.opc.ui.model.period;

/**
 * Form of the period setting: delay and interval as entered (digits), mapped onto the single
 * period settings row.
 */
public class PeriodSetting {

    private String delay;
    private String interval;

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
