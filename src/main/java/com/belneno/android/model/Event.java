/*
 * Holds one event as filled by Gson, which maps the SerializedName fields. Events are passed
 * between screens through Parceler wrappers stored under TAG. Helper methods format the event's
 * dates and description for display. The core is eventState(): it compares the current time with
 * rsvpBy and checkInBy and reads the current user's RSVP and check-in answers to pick an
 * EventState. The result is computed only while the cached value is NONE and is reused afterwards.
 * buttonLabels, isChanged and the is* checks call it first so they always read a computed state.
 * The event also answers ActionsWithMessages queries from its id and owner.
 */
package com.belneno.android.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.WhereMessagesAre;
import com.belneno.android.network.FilterType;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Helper-class. Stores data about event.
 * Has a lot of help methods, which help us do some formatting for data.
 */
@Parcel
public class Event implements Comparable<Event>, ActionsWithMessages {
    /**
     * TAG is also the extra key that fromParcel reads, so a sender must put the wrapped event
     * under this same key.
     */
    public static final String TAG = Event.class.getSimpleName();
    public static final String KEY_EVENT_ID = "eventId";

    public int id;
    public String title;
    public String description;
    public String location;
    @SerializedName("startTime") public Date startTime;
    @SerializedName("endTime") public Date endTime;
    @SerializedName("rsvpBy") public Date rsvpBy;
    @SerializedName("checkInBy") public Date checkInBy;
    @SerializedName("currentUser") public CurrentUser currentUser;

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    @SerializedName("timeZone") public String timeZone;


    @SerializedName("pictureUrl") public String pictureUrl;

    public long incentive;
    public EventStats stats;
    public V3UserProfile owner;
    /**
     * Private but still parcelled: the Parceler wrapper reaches it by reflection through this
     * field name.
     */
    @FilterType private String filterType;

    /**
     * Transient, so Gson skips it by default. The Parceler wrapper writes no such field either, so
     * an unparcelled event starts with it false.
     */
    private transient boolean isChanged;
	/**
	 * States the event can be in; see eventState() for how each one is reached.
	 */
	@Parcel
	public enum EventState {
		NONE,
		PRE_RSVP, // #1 before RSVP deadline, not yet answered.
		ATTENDING, // #2 before RSVP deadline, answered I'm going.
		NOT_ATTENDING, // #3 before RSVP deadline, answered not going.
		CHECK_IN_AVAILABLE, // #4 check-in phase, not yet checked in.
		DID_GO, // #5 check-in phase, attendance state = present.
		DID_NOT_GO, // #6 check-in phase, attendance state = absent.
		EXPIRED, // #7 after check-in phase, neither accepted nor present.
		ATTENDED, // #8 after check-in phase, answered I'm going.
		CHECKED_IN // #9 after check-in phase, not accepted but present.
	}

	/**
	 * Current state of the event, computed by eventState().
	 */
	public transient EventState eventState = EventState.NONE;


	/**
	 * Builds fifteen sample events with ids 0 to 14 through mockEvent.
	 */
	public static List<Event> mockEventList() {
		List<Event> events = new ArrayList<>();

		for (int i = 0; i < 15; i++) {
			Event event = mockEvent(i);
			events.add(event);
		}

		return events;
	}

	/**
	 * Answers alternate by parity. Even ids get noReply for both RSVP and check-in, and odd ids
	 * get accepted and present. If parsing fails, the stack trace is only printed and the dates
	 * stay null.
	 */
	public static Event mockEvent(int i) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

		Event event = new Event();
		event.id = i;
		event.title = "Sunt aut voluptatem facilis.";
		event.location = "880 Imogene Shoals";
		event.description = "Ut totam atque magni assumenda et eos. Dolor necessitatibus et hic. Voluptas ut ad qui adipisci sed nam veniam. Non molestiae inventore. Consectetur amet qui deserunt et.";
		try {
			event.startTime = format.parse("2015-12-" + i + "T00:06:11Z");
			event.endTime = format.parse("2015-12-" + (i + 10) + "T00:06:11Z");
			// Both deadlines equal the start time.
			event.rsvpBy = event.startTime;
			event.checkInBy = event.startTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// getCurrentUser creates the holder if it is missing, so the two assignments below always
		// have an object to write to.
		event.currentUser = event.getCurrentUser();
		event.currentUser.rsvpStatusValue = (i % 2 == 0) ? rsvpStatus.noReply: rsvpStatus.accepted;
		event.currentUser.checkInStatusValue = (i % 2 == 0) ? checkInStatus.noReply: checkInStatus.present;

		event.filterType = "current";

		return event;
	}

	public Event() {

	}

	public Event(int id, String title, String description, String location, Date startTime, Date endTime, Date rsvpBy, Date checkInBy, CurrentUser currentUser) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.location = location;
		this.startTime = startTime;
		this.endTime = endTime;
		this.rsvpBy = rsvpBy;
		this.checkInBy = checkInBy;
		this.currentUser = currentUser;
	}

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }


    /**
     * Orders events by end time, latest first.
     */
    @Override
    public int compareTo(Event event) {
        // Sorts the latest end time first. Two null end times compare as equal. A null argument,
        // or an argument without an end time, makes this event sort first. If only this event
        // lacks an end time, it sorts last.
        if (event != null && event.endTime == null && endTime == null) return 0;
        if (event == null || event.endTime == null) return 1;
        if (endTime == null) return -1;
        // Example: this event ends at 2000 ms and the other at 1000 ms, so lhs > rhs gives -1 and
        // this event sorts before the other.
        long lhs = endTime.getTime();
        long rhs = event.endTime.getTime();
        return (lhs > rhs) ? -1 : (lhs < rhs) ? 1 : 0;
    }

    /**
     * The month-day part is capitalised, and the quoted at-sign plus time part is lowercased as a
     * whole before the two are joined.
     */
    public String getStartDate() {
        String dateStr = StringUtils.capitalize(DateUtil.dateToString("MMMM dd", startTime))
            + DateUtil.dateToString(" '@' h:mma", startTime).toLowerCase();
        return dateStr;
    }
    
    public String getEndDate() {
    	String dateStr = StringUtils.capitalize(DateUtil.dateToString("MMMM dd", endTime))
    		+ DateUtil.dateToString(" '@' h:mma", endTime).toLowerCase();
    	return dateStr;
    }
    
    public String getEndDateTime() {
    	String dateStr = DateUtil.dateToString("h:mma", endTime).toLowerCase();
    	return dateStr;
    }
    
    
    public String getDetailDate() {
    	return getDetailDate(startTime);
    }
    
    public String getDetailDatePeriod() {
    	return getDetailDate(startTime)+" - "+getDetailDate(endTime);
    }
    
    /**
     * Calendar.getInstance uses the default time zone. The day of month read from it picks an
     * ordinal suffix from DateUtil, which is added after the formatted date.
     */
    private String getDetailDate(Date date) {
    	Calendar c = Calendar.getInstance();
    	c.setTime(date);
    	int dayInMonth = c.get(Calendar.DAY_OF_MONTH);
    	String suffix = DateUtil.suffixOfDay(dayInMonth);
    	
    	String dateStr = DateUtil.dateToString("EEEE, MMMM dd", date)+suffix;
    	return dateStr;
    }
    
    public String getDetailTime() {
      String startTimeStr = DateUtil.dateToString("h:mm a", startTime).toLowerCase(); 
      String endTimeStr   = DateUtil.dateToString("h:mm a", endTime).toLowerCase(); 
    	
    	return (startTimeStr + " - " + endTimeStr);
    }

    /**
     * Adds a localised heading line before the description and colours the whole text dark. A
     * second span then covers only the text after the heading with light gray, so the heading
     * stays dark and the body, under both spans, shows in gray.
     */
    public Spannable getDescription() {
        String eventDescTitle =
                BelnenoApp.getContext().getString(R.string.event_description) + "\n";
        String result = eventDescTitle + description;
        Spannable descriptionSpannable = new SpannableString(result);

        descriptionSpannable.setSpan(
                new ForegroundColorSpan(
                        ContextCompat
                                .getColor(BelnenoApp.getContext(), R.color.event_title_text_dark)),
                0,
                result.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionSpannable.setSpan(
                new ForegroundColorSpan(ContextCompat
                        .getColor(BelnenoApp.getContext(), R.color.event_medium_light_gray)
                ),
                eventDescTitle.length(),
                result.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return descriptionSpannable;
    }

    /**
     * Adds this event to the calendar.
     */
   	public void addEventToCalendar() {    	
		// Both dates must be set, since each is turned into epoch milliseconds here before
		// DateUtil gets them along with title, description and location.
		DateUtil.createEvent(startTime.getTime(),
				endTime.getTime(),
				false,
				title,
				description,
				location);
    }


	// <<<<<<<<<<<< Event states logic.
	/**
	 * Method for identifying current state of event, according to conditions of event (where in event
	 * lifecycle we are, ie pre-rsvp, attending, etc...). Stores it in the eventState variable.
	 * @return - after identification it returns eventState of event.
	 */
	public EventState eventState() {
		// The state is computed only while the cache is NONE. Later calls return the stored state
		// even if the clock has since passed a deadline.
		if (eventState == EventState.NONE) {
			Date currentDate = new Date();
			// Before rsvpBy, the RSVP answer decides. From rsvpBy until checkInBy, the check-in
			// answer decides. After both, an accepted RSVP beats a present check-in, and anything
			// else expires. Example: past both deadlines, with RSVP rejected and check-in present,
			// the state is CHECKED_IN.
			if (currentDate.before(rsvpBy)) {
                // These switches read the raw field, not getRsvpStatus or getCheckInStatus, so a
                // missing answer is not replaced by noReply here.
                switch (currentUser.rsvpStatusValue) {
                    case noReply:
                        // Only PRE_RSVP and CHECK_IN_AVAILABLE leave isChanged false. Every other
                        // state sets it true.
                        eventState = EventState.PRE_RSVP;
                        break;
                    case accepted:
                        eventState = EventState.ATTENDING;
                        isChanged = true;
                        break;
                    case rejected:
                        eventState = EventState.NOT_ATTENDING;
                        isChanged = true;
                        break;
                }
			} else if (currentDate.before(checkInBy)) {
                switch (currentUser.checkInStatusValue) {
                    case noReply:
                        eventState = EventState.CHECK_IN_AVAILABLE;
                        break;
                    case present:
                        eventState = EventState.DID_GO;
                        isChanged = true;
                        break;
                    case absent:
                        eventState = EventState.DID_NOT_GO;
                        isChanged = true;
                        break;
                }
            } else if (currentUser.rsvpStatusValue == rsvpStatus.accepted) {
                eventState = EventState.ATTENDED;
                isChanged = true;
            } else if (currentUser.checkInStatusValue == checkInStatus.present) {
                eventState = EventState.CHECKED_IN;
                isChanged = true;
            } else {
                eventState = EventState.EXPIRED;
                isChanged = true;
            }
		}
		return eventState;
	}

	/**
	 * Returns string labels which express the page state to the user;
	 * the left and right button tell user what it means to click either button in that state.
	 * @return - left and right button labels as Int array.
	 */
	public int[] buttonLabels() {
		// Computes the state first, because the switch reads the cached field directly. ATTENDING
		// and NOT_ATTENDING share a pair of labels, as do DID_GO, CHECKED_IN and DID_NOT_GO, and
		// EXPIRED and ATTENDED.
		eventState();
		int[] buttonLabels = null;
		switch (eventState) {
		case PRE_RSVP:
			buttonLabels = new int[]{R.string.event_not_going, R.string.event_going};
			break;
		case ATTENDING:
		case NOT_ATTENDING:
			buttonLabels = new int[]{R.string.event_not_going, R.string.event_im_going};
			break;
		case CHECK_IN_AVAILABLE:
			buttonLabels = new int[]{R.string.event_not_going, R.string.event_check_in};
			break;
		case DID_GO:
		case CHECKED_IN:
		case DID_NOT_GO:
			buttonLabels = new int[]{R.string.event_not_going, R.string.event_check_in};
			break;
		case EXPIRED:
		case ATTENDED:
			buttonLabels = new int[]{R.string.event_not_attended, R.string.event_attended};
			break;
		}
		return buttonLabels;
	}

	public boolean isChanged() {
		//needed to get actual status
		eventState();
		return isChanged;
	}

	/**
	 * True only for ATTENDING, the accepted answer before the RSVP deadline. ATTENDED after the
	 * event does not count here.
	 */
	public boolean isAttended() {
		eventState();
		return eventState == EventState.ATTENDING;
	}

	/**
	 * True only for DID_GO, a present check-in during the check-in phase.
	 */
	public boolean isPresent() {
		eventState();
		return eventState == EventState.DID_GO;
	}

	/**
	 * True when the event is over and the user either accepted the RSVP or checked in.
	 */
	public boolean isFinishedAndAttended() {
		eventState();
		return eventState == EventState.ATTENDED
				|| eventState == EventState.CHECKED_IN;
	}

	/**
	 * Whether the positive answer applies in the current phase: attending before the RSVP
	 * deadline, present during check-in, attended or checked in afterwards.
	 * @return - true if attended, false if not attended
	 */
	public boolean isEnabled() {
		// The phase comes from the current time, while the three checks read the cached state.
		// Each check is true only for the positive state of its own phase.
		eventState();
		boolean isEnabled;
		Date currentDate = new Date();
		if (currentDate.before(rsvpBy)) {
			isEnabled = isAttended();
		} else if (currentDate.before(checkInBy)) {
			isEnabled = isPresent();
		} else {
			isEnabled = isFinishedAndAttended();
		}
		return isEnabled;
	}

	@Parcel
	public enum checkInStatus {
		noReply, present, absent
	}

	@Parcel
	public enum rsvpStatus {
		noReply, accepted, rejected
	}

	@Parcel
	public static class CurrentUser {
		@SerializedName("checkInStatus") public checkInStatus checkInStatusValue;
		@SerializedName("rsvpStatus") public rsvpStatus rsvpStatusValue;

        /**
         * A null value is replaced with noReply and stored, so this getter never returns null.
         */
        public checkInStatus getCheckInStatus() {
            if (checkInStatusValue == null) {
                checkInStatusValue = checkInStatus.noReply;
            }
            return checkInStatusValue;
        }

        public rsvpStatus getRsvpStatus() {
            if (rsvpStatusValue == null) {
                rsvpStatusValue = rsvpStatus.noReply;
            }
            return rsvpStatusValue;
        }

        @Override
        public String toString() {
            return new StringBuilder(" checkInStatus:")
                    .append(checkInStatusValue)
                    .append(" rsvpStatus:")
                    .append(rsvpStatusValue)
                    .toString();
        }
    }

    /**
     * Creates and stores an empty CurrentUser on first access, so the caller always gets a holder.
     */
    public CurrentUser getCurrentUser() {
        if (currentUser == null) {
            currentUser = new CurrentUser();
        }
        return currentUser;
    }

    public static class RSVPParameter {
		public boolean accepted;

		public RSVPParameter(boolean accepted) {
			this.accepted = accepted;
		}
	}

	public static class CheckInParameter {
		public boolean attended;

		public CheckInParameter(boolean attended) {
			this.attended = attended;
		}
	}
	// >>>>>>>>>>> End of event states logic.
	@Parcel public static class EventStats {
		public int declined;
		@SerializedName("checkedIn") public int checkedIn;
		public int invited;
		public int accepted;
	}

    /**
     * Returns zero when no stats were received.
     */
    public int getInvitedNumber() {
        return stats != null ? stats.invited : 0;
    }

    /**
     * Returns false when no owner is set. Otherwise it compares the owner's id with the given user
     * id.
     */
    public boolean isOwner(long userId) {
        return owner != null && owner.id == userId;
    }

    /**
     * Method from {@link ActionsWithMessages}
     *
     * @return the event id
     */
    @Override
    public long getIdOfObjectWhereAreMessages() {
        // The int id is widened to long.
        return id;
    }

    @Override
    public boolean isOwnerOfObjectWhereAreMessages(long currentUserId) {
        return isOwner(currentUserId);
    }

    @Override
    public boolean isNeedToDisplayMessages() {
        return true;
    }

    @Override
    @NonNull
    public WhereMessagesAre whereMessagesAre() {
        return WhereMessagesAre.IN_EVENTS;
    }

    /**
     * Unwraps the Parceler wrapper stored under TAG. A null intent gives null.
     */
    public static Event fromParcel(Intent intent) {
        return intent == null ? null : Parcels.<Event>unwrap(intent.getParcelableExtra(TAG));
    }

    /**
     * Same as the Intent version but reads from a Bundle. A null bundle gives null.
     */
    public static Event fromParcel(Bundle bundle) {
        return bundle == null ? null : Parcels.<Event>unwrap(bundle.getParcelable(TAG));
    }

    @Override
    public String toString() {
        return new StringBuilder(" id:").append(id)
                .append(" title:").append(title)
                .append(" location:").append(location)
                .append(" description:").append(description)
                .append(" startTime:").append(startTime == null ? "null" : startTime)
                .append(" endTime:").append(endTime == null ? "null" : endTime)
                .append(" rsvpBy:").append(rsvpBy == null ? "null" : rsvpBy)
                .append(" checkInBy:").append(checkInBy == null ? "null" : checkInBy)
                .append(" currentUser:").append(currentUser == null ? "null" : currentUser.toString())
                .toString();
    }
}
