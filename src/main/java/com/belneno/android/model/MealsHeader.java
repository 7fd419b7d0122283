/*
 * Holds one meals-by-date response for a header, stored and read through a plain setter and
 * getter.
 */
package com.belneno.android.model;

public class MealsHeader {

    private Goal.MealsByDateResponse mMealsByDateResponse;

    public void setMealsByDateResponse(Goal.MealsByDateResponse mealsByDateResponse) {
        mMealsByDateResponse = mealsByDateResponse;
    }

    public Goal.MealsByDateResponse getMealsByDateResponse() {
        return mMealsByDateResponse;
    }
}
