/*
 * Pairs a meal from a by-date meals response with the date it belongs to, exposing both through
 * getters.
 */
package com.belneno.android.model;

import java.util.Date;

public class MealDate {
    Date date;
    Goal.MealsByDateResponse.Day.Meal meal;

    public MealDate(Date date, Goal.MealsByDateResponse.Day.Meal meal) {
        this.date = date;
        this.meal = meal;
    }

    public Date getDate() {
        return date;
    }

    public Goal.MealsByDateResponse.Day.Meal getMeal() {
        return meal;
    }
}
