/*
 * Gson-mapped description of an event that callers fill through setters. Title, description, start
 * and end dates, location, picture URL and time zone each map to a JSON key through
 * @SerializedName. incentive has no annotation, so Gson uses its field name as the key. Every
 * field has a matching getter and setter, and nothing is checked or required, so unset fields stay
 * null, or 0 for incentive.
 */
package com.belneno.android.rx.params;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EventParam {

    /**
     * The annotation values are the JSON keys, so renaming the Java fields does not change the
     * serialised form.
     */
    @SerializedName("title")
    private String mEventName;
    @SerializedName("description")
    private String mEventDescription;
    @SerializedName("startDate")
    private Date mStartDate;
    @SerializedName("endDate")
    private Date mEndDate;
    @SerializedName("location")
    private String mEventLocation;
    @SerializedName("pictureUrl")
    private String mPictureUrl;
    /**
     * Unlike its neighbours this field has no m prefix, but the annotation fixes its JSON key
     * regardless.
     */
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * Serialised as "incentive" and stays 0 until setIncentive is called.
     */
    private long incentive;

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public void setEventDescription(String eventDescription) { mEventDescription = eventDescription; }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public String getEventDescription() {
        return mEventDescription;
    }

    public String getEventName() {
        return mEventName;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public void setEventLocation(String eventLocation) {
        mEventLocation = eventLocation;
    }

    public String getEventLocation() {
        return mEventLocation;
    }

    public void setPictureUrl(String pictureUrl) {
        mPictureUrl = pictureUrl;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getIncentive() {
        return incentive;
    }

    public void setIncentive(long incentive) {
        this.incentive = incentive;
    }
}
