package com.garvivo.szbyima.Databases.Entities;

/**
 * One cycle's dates, all yyyy-MM-dd: fertile days and safe days as "start --- end", next period
 * and ovulation day as single dates.
 */
public class DateDetails {

    private String fertileDays;
    private String safeDays;
    private String nextPeriod;
    private String ovulationPeriod;

    public DateDetails(String fertileDays, String safeDays, String nextPeriod, String ovulationPeriod) {
        this.fertileDays = fertileDays;
        this.safeDays = safeDays;
        this.nextPeriod = nextPeriod;
        this.ovulationPeriod = ovulationPeriod;
    }

    public String getFertileDays() {
        return fertileDays;
    }

    public String getSafeDays() {
        return safeDays;
    }

    public String getNextPeriod() {
        return nextPeriod;
    }

    public String getOvulationPeriod() {
        return ovulationPeriod;
    }
}
