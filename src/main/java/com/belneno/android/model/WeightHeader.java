/*
 * Holds the values for a weight summary header: an int message and units, a numeric value, elapsed
 * days, progress and a list of stat rows. Callers fill it through the setters and read it back
 * through the getters. getStringValue offers the value as text.
 */
package com.belneno.android.model;

import java.util.List;

public class WeightHeader {

    private int message;
    private int units;
    private int value;
    private int elapsedDays;
    private int progress;

    /**
     * Stays null until setStatsList is called; getStatsList hands back the same list reference
     * that was set.
     */
    List<WeightHeaderStats> statsList;

    public int getProgress() {
        return progress;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<WeightHeaderStats> getStatsList() {
        return statsList;
    }

    public void setStatsList(List<WeightHeaderStats> statsList) {
        this.statsList = statsList;
    }

    /**
     * Plain decimal text of value with no units or formatting, so 72 gives "72".
     */
    public String getStringValue() {return String.valueOf(value);}

    public int getMessage() {
        return message;
    }

    public int getUnits() {
        return units;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getElapsedDays() {
        return elapsedDays;
    }

    public void setElapsedDays(int elapsedDays) {
        this.elapsedDays = elapsedDays;
    }

    /**
     * One stat row. The constructor sets a title int, a value and a units int, and each can be
     * changed later through its setter.
     */
    public static class WeightHeaderStats {
        int titleResId;
        int value;
        int unitsResId;

        public WeightHeaderStats(int titleResId, int value, int unitsResId) {
            this.titleResId = titleResId;
            this.value = value;
            this.unitsResId = unitsResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getUnitsResId() {
            return unitsResId;
        }

        public void setUnitsResId(int unitsResId) {
            this.unitsResId = unitsResId;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
