/*
 * A list row that is either a section header or a meal item. It carries the meal with its date,
 * the section manager id and the position of the section's first row.
 */
package com.belneno.android.model;

public class LineItem {
    public boolean isHeader;
    public MealDate meal;
    public int sectionManager;
    public int sectionFirstPosition;

    public MealDate getMealDate() {
        return meal;
    }

    public LineItem(MealDate meal, boolean isHeader, int sectionManager, int sectionFirstPosition) {
        this.isHeader = isHeader;
        this.meal = meal;
        this.sectionManager = sectionManager;
        this.sectionFirstPosition = sectionFirstPosition;
    }
}
