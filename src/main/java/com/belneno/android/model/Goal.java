/*
 * Groups the goal-tracking data models. There is one response type per tracked metric (weight,
 * water, activity, stress, sleep and meals), each a BaseByDateResponse holding a list of BaseDay
 * subclasses and a min/max window, and each returning its own CardType. GoalEntry and
 * LatestGoalEntry hold start and end dates, target weight and cancel or expire flags, and
 * LatestGoal answers emptiness and state checks through getGoal. Types marked with Parceler's
 * @Parcel travel through Android parcels via their companion wrappers, and Gson's @SerializedName
 * marks JSON keys. Mock builders return sample responses with set day numbers and random levels,
 * and ByDateParameter holds paging and a date range.
 */
package com.belneno.android.model;

import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belneno.android.ui.adapter.goal.holders.finish.model.CardType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcel;

public class Goal {

    /**
     * Builds one mock response per metric in a fixed order: weight, water, activity, stress,
     * sleep, meals. The raw List type lets responses with different day types sit together.
     */
    public static List<BaseByDateResponse> mock() {
        final List<BaseByDateResponse> list = new ArrayList<>();
        list.add(WeightsByDateResponse.mock());
        list.add(WaterByDateResponse.mock());
        list.add(ActivityByDateResponse.mock());
        list.add(StressesByDateResponse.mock());
        list.add(SleepsByDateResponse.mock());
        list.add(MealsByDateResponse.mock());
        return list;
    }

    /**
     * Weight days carry a whole-number pounds value. Its mock sets no window, so windowMin and
     * windowMax stay 0.
     */
    public static class WeightsByDateResponse extends BaseByDateResponse<WeightsByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        @Override
        public CardType getType() {
            return CardType.WEIGHT;
        }

        public static class Day extends BaseDay {

            public int pounds;

            public Day() {

            }

            /**
             * Sets only dayNumber, leaving pounds at 0 and date null.
             */
            public Day(int dayNumber) {
                this.date = null;
                this.dayNumber = dayNumber;
            }

            public int getPounds() {
                return pounds;
            }
        }

        public static WeightsByDateResponse mock() {
            WeightsByDateResponse response = new WeightsByDateResponse();
            response.days = new ArrayList<Day>();
            // Counts down from 7 to 2, so the list holds six days with dayNumber and pounds 7, 6,
            // 5, 4, 3, 2, all dated now.
            for (int i = 7; i > 1; i--) {
                final Day day = new Day();
                day.date = new Date();
                day.pounds = i;
                day.dayNumber = i;
                response.days.add(day);
            }
            return response;
        }

        /**
         * Each subclass declares its own days list, and getListDays returns it to satisfy the base
         * type's abstract method.
         */
        public List<Day> days;

        public void setDays(List<Day> days) {
            this.days = days;
        }
    }

    public static class WaterByDateResponse extends BaseByDateResponse<WaterByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        @Override
        public CardType getType() {
            return CardType.WATER;
        }

        public static class Day extends BaseDay {
            public int level;

            public Day() {

            }

            public Day(int dayNumber) {
                this.dayNumber = dayNumber;
            }

            public int getLevel() {
                return level;
            }
        }

        /**
         * The window is 0 to 10. There are six days with dayNumbers 0, 1, 13, 12, 16 and 26, added
         * in that order rather than sorted, and each level is drawn inside the window.
         */
        public static WaterByDateResponse mock() {
            WaterByDateResponse response = new WaterByDateResponse();
            response.days = new ArrayList<>();
            response.windowMin = 0;
            response.windowMax = 10;
            response.days.add(getMockDay(0, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(1, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(13, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(12, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(16, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(26, randIntensity(response.windowMin, response.windowMax)));

            return response;
        }

        /**
         * Every mock day gets the current time as its date.
         */
        private static WaterByDateResponse.Day getMockDay(int dayNumber, int level) {
            final Day day = new WaterByDateResponse.Day();
            day.date = new Date();
            day.level = level;
            day.dayNumber = dayNumber;
            return day;
        }

        /**
         * Returns a value in [min, max] inclusive: nextInt(max - min + 1) yields 0 to max-min and
         * then min is added. With 0 and 10, nextInt(11) gives 0 to 10. max must be at least min,
         * since nextInt throws on a bound of zero or below.
         */
        public static int randIntensity(int min, int max) {
            // A new Random is created on every call.
            Random rand = new Random();
            int randomNum = rand.nextInt((max - min) + 1) + min;
            return randomNum;
        }

        public List<Day> days;

        public void setDays(List<Day> days) {
            this.days = days;
        }
    }

    public static class StressesByDateResponse extends BaseByDateResponse<StressesByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        @Override
        public CardType getType() {
            return CardType.STRESS;
        }

        public static class Day extends BaseDay {
            public int level;

            public Day() {

            }

            public Day(int dayNumber) {
                this.dayNumber = dayNumber;
            }

            public int getLevel() {
                return level;
            }
        }

        /**
         * The stress window is 1 to 5, so randIntensity(1, 5) calls nextInt(5) and adds 1, giving
         * 1 to 5. There are ten days between dayNumber 0 and 28, with gaps.
         */
        public static StressesByDateResponse mock() {
            StressesByDateResponse response = new StressesByDateResponse();
            response.days = new ArrayList<>();
            response.windowMin = 1;
            response.windowMax = 5;
            response.days.add(getMockDay(0, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(1, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(2, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(4, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(5, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(6, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(7, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(14, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(24, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(28, randIntensity(response.windowMin, response.windowMax)));
            return response;
        }

        private static StressesByDateResponse.Day getMockDay(int dayNumber, int level) {
            final Day day = new StressesByDateResponse.Day();
            day.date = new Date();
            day.level = level;
            day.dayNumber = dayNumber;
            return day;
        }

        public static int randIntensity(int min, int max) {
            Random rand = new Random();
            int randomNum = rand.nextInt((max - min) + 1) + min;
            return randomNum;
        }

        public List<Day> days;

        public void setDays(List<Day> days) {
            this.days = days;
        }
    }

    /**
     * Sleep days hold a boolean instead of a level. This class has no setDays, so days is assigned
     * directly.
     */
    public static class SleepsByDateResponse extends BaseByDateResponse<SleepsByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        @Override
        public CardType getType() {
            return CardType.SLEEP;
        }

        public static class Day extends BaseDay {
            @SerializedName("wellRested")
            public boolean wellRested;

            public Day() {

            }

            /**
             * Sets date to null and wellRested to false explicitly, keeping only dayNumber.
             */
            public Day(int dayNumber) {
                this.date = null;
                this.wellRested = false;
                this.dayNumber = dayNumber;
            }

            public boolean isWellRested() {
                return wellRested;
            }
        }

        /**
         * Builds seven days with dayNumber 0 to 6.
         */
        public static SleepsByDateResponse mock() {
            SleepsByDateResponse response = new SleepsByDateResponse();
            response.days = new ArrayList<SleepsByDateResponse.Day>();
            for (int i = 0; i < 7; i++) {
                final Day day = new Day();
                // The date is null when i is a multiple of 3 (0, 3 and 6), so a mock day can lack
                // a date.
                day.date = i % 3 == 0 ? null : new Date();
                // Even i (0, 2, 4, 6) are well rested, so day 0 and day 6 have both a null date
                // and wellRested true.
                day.wellRested = i % 2 == 0;
                day.dayNumber = i;
                response.days.add(day);
            }

            return response;
        }

        public List<Day> days;
    }

    /**
     * Activity days carry an intensity level that the mock keeps inside the window.
     */
    public static class ActivityByDateResponse extends BaseByDateResponse<ActivityByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        public void setDays(List<Day> days) {
            this.days = days;
        }

        @Override
        public CardType getType() {
            return CardType.ACTIVITY;
        }


        public static class Day extends BaseDay {
            public int intensity;

            public Day() {

            }

            public Day(int dayNumber) {
                this.date = null;
                this.dayNumber = dayNumber;
            }

            public int getIntensity() {
                return intensity;
            }
        }

        /**
         * The window is 0 to 3. There are six days with dayNumbers 0, 4, 15, 10, 20 and 27, and
         * each intensity is drawn from 0 to 3.
         */
        public static ActivityByDateResponse mock() {
            ActivityByDateResponse response = new ActivityByDateResponse();
            response.days = new ArrayList<Day>();
            response.windowMin = 0;
            response.windowMax = 3;
            response.days.add(getMockDay(0, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(4, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(15, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(10, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(20, randIntensity(response.windowMin, response.windowMax)));
            response.days.add(getMockDay(27, randIntensity(response.windowMin, response.windowMax)));
            return response;
        }

        private static Day getMockDay(int dayNumber, int intensity) {
            final Day day = new Day();
            day.date = new Date();
            day.intensity = intensity;
            day.dayNumber = dayNumber;
            return day;
        }

        public static int randIntensity(int min, int max) {
            Random rand = new Random();
            int randomNum = rand.nextInt((max - min) + 1) + min;
            return randomNum;
        }

        public List<Day> days;
    }

    @Parcel
    public static class MealsByDateResponse extends BaseByDateResponse<MealsByDateResponse.Day> {

        public List<Day> getListDays() {
            return days;
        }

        @Override
        public CardType getType() {
            return CardType.MEAL;
        }

        /**
         * A Day groups the meals of one date. Its parcel wrapper writes meals, date and dayNumber
         * but not isToday.
         */
        @Parcel
        public static class Day extends BaseDay {
            public List<Meal> meals;

            /**
             * Meal uses the field name сhecked as written, and isChecked and setChecked read and
             * write it.
             */
            @Parcel
            public static class Meal {
                public int id;
                public boolean сhecked;

                public boolean isChecked() {
                    return сhecked;
                }

                public void setChecked(boolean сhecked) {
                    this.сhecked = сhecked;
                }

                public boolean healthy;
                @SerializedName("photoUrl")
                public String photoUrl;

                public boolean isHealthy() {
                    return healthy;
                }

                public int getId() {
                    return id;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }

                /**
                 * Builds a meal with id 0, healthy true and the given photo URL. сhecked stays
                 * false.
                 */
                public static Meal mock(String photoUrl) {
                    final Meal meal = new Meal();
                    meal.id = 0;
                    meal.healthy = true;
                    meal.photoUrl = photoUrl;
                    return meal;
                }
            }

            public List<Meal> getMeals() {
                return meals;
            }
        }

        public void setDays(List<Day> days) {
            this.days = days;
        }

        public List<Day> days;

        /**
         * Returns an empty days list with both windows at 0, unlike the other mocks, which fill
         * their days.
         */
        public static MealsByDateResponse mock() {
            MealsByDateResponse response = new MealsByDateResponse();
            response.days = new ArrayList<Day>();
            return response;
        }
    }

    /**
     * Pairs a LatestGoal with an Interest. The public constructor sets both, and the
     * package-private no-arg constructor lets the parcel reader create an instance and assign the
     * fields afterwards.
     */
    @Parcel
    public
    static class GoalsInterestWrapper {
        public GoalsInterestWrapper(LatestGoal latestGoal, Interest interest) {
            this.latestGoal = latestGoal;
            this.interest = interest;
        }

        public LatestGoal getLatestGoal() {
            return latestGoal;
        }

        public Interest getInterest() {
            return interest;
        }

        LatestGoal latestGoal;
        Interest interest;

        GoalsInterestWrapper() {
        }
    }

    /**
     * Collects responses in the order addResponse is called. The list starts empty and
     * getResponses returns that same list, not a copy.
     */
    public static class ZipResponse {
        List<BaseByDateResponse> responses = new ArrayList<>();

        public void addResponse(BaseByDateResponse response) {
            responses.add(response);
        }

        public List<BaseByDateResponse> getResponses() {
            return responses;
        }
    }

    /**
     * T ties each response to its day type, so getListDays returns the matching subclass list.
     */
    public static abstract class BaseByDateResponse<T extends BaseDay> {

        /**
         * ByDateParameter's default start date is this many days before now.
         */
        public static final int MAX_DAY_COUNT = 28;
        @SerializedName("windowMax")
        int windowMax;
        @SerializedName("windowMin")
        int windowMin;

        public int getWindowMax() {
            return windowMax;
        }

        public int getWindowMin() {
            return windowMin;
        }

        /**
         * HEADER is the fallback, and every metric response in this file overrides it.
         */
        public CardType getType() {
            return CardType.HEADER;
        }

        public abstract List<T> getListDays();
    }

    public static abstract class BaseDay {
        public Date date;
        @SerializedName("dayNumber")
        public int dayNumber;

        /**
         * Being transient, this field is skipped by Gson, and the Meal-day parcel wrapper never
         * writes it either, so after either it is false until set.
         */
        public transient boolean isToday;

        public Date getDate() {

            return date;
        }

        public int getDayNumber() {
            return dayNumber;
        }
    }

    @Parcel
    public static class GoalEntry {
        public Date getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public Date getStartDate() {
            return startDate;
        }

        public double getTargetWeight() {
            return targetWeight;
        }

        @SerializedName("startDate")
        public Date startDate;
        @SerializedName("endDate")
        public Date endDate;
        @SerializedName("targetWeight")
        @Optional
        public double targetWeight;
        @SerializedName("isCancelled")
        public boolean isCancelled;
        public int id;

        public GoalEntry() {

        }

        /**
         * startDate is now and endDate is one hour later. isCancelled stays false and id stays 0.
         */
        public GoalEntry(int targetWeight) {
            startDate = new Date();
            long currentTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
            endDate= new Date(currentTime);
            this.targetWeight = targetWeight;
        }

        /**
         * Counts calendar days from the start day through today, inclusive. Both times are set to
         * local midnight, and the gap is divided by one day and rounded so a 23- or 25-hour day
         * around a daylight-saving change still counts as one. For example, starting yesterday
         * evening gives midnights one day apart, so 1 + 1 = 2, and starting today gives 1.
         */
        public int getElapsedDays() {
            final Calendar startCalendar = Calendar.getInstance();
            final Calendar currentCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            final long calendarDay = startOfDayMillis(startCalendar);

            final long currentDay = startOfDayMillis(currentCalendar);
            final int elapesdDays = (int) Math.round((currentDay - calendarDay) / (double) TimeUnit.DAYS.toMillis(1)) + 1;
            return elapesdDays;
        }

        /**
         * Changes the Calendar passed in to local midnight of its own date and returns that time,
         * which is why getElapsedDays gives it calendars it does not reuse.
         */
        private static long startOfDayMillis(Calendar calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        @Override
        public String toString() {
            return "GoalEntry{" +
                    "endDate=" + endDate +
                    ", id=" + id +
                    ", startDate=" + startDate +
                    ", targetWeight=" + targetWeight +
                    '}';
        }
    }

    /**
     * Adds the expired flag. Its parcel wrapper writes expired before the inherited fields.
     */
    @Parcel
    public static class LatestGoalEntry extends GoalEntry {
        boolean expired;

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public boolean isExpired() {
            return expired;
        }

        public LatestGoalEntry() {
        }

        /**
         * Matches GoalEntry's int constructor plus an explicit expired false. It does not call
         * super(targetWeight), so the dates are set here.
         */
        public LatestGoalEntry(int targetWeight) {
            startDate = new Date();
            expired = false;
            long currentTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
            endDate= new Date(currentTime);
            this.targetWeight = targetWeight;
        }

        @Override
        public String toString() {
            return super.toString() + " LatestGoalEntry{" +
                    "expired=" + expired +
                    '}';
        }
    }

    /**
     * Shared goal state is href, id and type. A subclass supplies the entry through getGoal.
     */
    public static abstract class BaseGoal {
        public String getHref() {
            return href;
        }

        public Long getId() {
            return id;
        }

        public GoalType getType() {
            return type;
        }

        public void setType(GoalType type) {
            this.type = type;
        }

        public String href;

        public abstract GoalEntry getGoal();

        public Long id;
        public GoalType type;
    }

    @Parcel
    public static class LatestGoal extends BaseGoal {

        /**
         * Empty when any of type, goal or href is null. id is not checked.
         */
        public boolean isEmpty() {
            return getType() == null || getGoal() == null || getHref() == null;
        }

        /**
         * Returns false when there is no goal, and otherwise reads the flag straight from the
         * entry.
         */
        public boolean isCancelled() {
            return getGoal() != null && getGoal().isCancelled;
        }

        public boolean isExpired() {
            return getGoal() != null && getGoal().expired;
        }

        @Override
        public String toString() {
            return "LatestGoal{" +
                    "goal=" + goal +
                    '}';
        }

        public LatestGoalEntry goal;

        /**
         * Narrows the return type to LatestGoalEntry so isExpired can read expired without a cast.
         */
        @Override
        public LatestGoalEntry getGoal() {
            return goal;
        }

        /**
         * Parses a fixed JSON literal with a default Gson instance, building a new Gson and a new
         * LatestGoal on every call. The nested goal object fills the LatestGoalEntry, including
         * its expired and isCancelled fields.
         */
        public static LatestGoal mockCancelledLatestGoal() {
            final String json = "{\"id\":793,\"type\":\"StressReductionGoal\",\"href\":\"/api/v3/users/5143/stress-reduction-goals/793\",\"goal\":{\"id\":793,\"expired\":true,\"startDate\":\"2016-11-04T06:00:00Z\",\"endDate\":\"2016-12-02T06:59:59Z\",\"isCancelled\":false}}";
            Gson gson = new Gson();
            return gson.fromJson(json, LatestGoal.class);
        }
    }

    /**
     * Holds paging, a start and end date, a user id and a best-week number.
     */
    public static class ByDateParameter {

        public int getBestWeekNumber() {
            return bestWeekNumber;
        }

        public void setBestWeekNumber(int bestWeekNumber) {
            this.bestWeekNumber = bestWeekNumber;
        }

        public int bestWeekNumber;
        public Date endDate;
        public int page;
        public int perPage;
        public Date startDate;
        public Long userId;

        /**
         * Defaults are page 1, perPage 30, endDate now and startDate 28 days earlier at the same
         * clock time. userId stays null and bestWeekNumber stays 0.
         */
        public static ByDateParameter getDefaultByDateParameter() {
            final ByDateParameter parameter = new ByDateParameter();
            Calendar cal = Calendar.getInstance();
            // Calendar.add on DATE rolls the month and year back as needed, so 28 days before a
            // date early in a month lands in the previous month.
            cal.add(Calendar.DATE, -Goal.BaseByDateResponse.MAX_DAY_COUNT);
            parameter.setPage(1);
            parameter.setPerPage(30);
            parameter.setStartDate(cal.getTime());
            parameter.setEndDate(new Date());

            return parameter;
        }

        public Date getEndDate() {
            return endDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
