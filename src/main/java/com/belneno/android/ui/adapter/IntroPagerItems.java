/*
 * Lists the intro pages for three goals, each page pairing a title string resource with a drawable
 * id. Titles are resolved through the application context on each getTitle call, while getIconId
 * returns the raw drawable id. The three factory methods each build a new list of one goal's pages
 * in page order: three for losing weight, four for reducing stress and three for being more
 * active.
 */
package com.belneno.android.ui.adapter;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;

import java.util.ArrayList;
import java.util.List;

public enum IntroPagerItems {
    // class enums
    LoseWeightPage1(R.string.lose_weight_page1_title, R.drawable.meal_healthy), 
    /**
     * Several drawables are shared across goals, such as intro_page2 on the second page of all
     * three sets, so changing one image changes every page that uses it.
     */
    LoseWeightPage2(R.string.lose_weight_page2_title, R.drawable.intro_page2), 
    LoseWeightPage3(R.string.lose_weight_page3_title, R.drawable.scale),
    StressPage1(R.string.reduce_stress_page1_title, R.drawable.intro_page1), 
    StressPage2(R.string.reduce_stress_page2_title, R.drawable.intro_page2), 
    StressPage3(R.string.reduce_stress_page3_title, R.drawable.intro_page3), 
    StressPage4(R.string.reduce_stress_page4_title, R.drawable.intro_page4), 
    BeMoreActivePage1(R.string.be_more_active_page1_title, R.drawable.intro_page1), 
    BeMoreActivePage2(R.string.be_more_active_page2_title, R.drawable.intro_page2), 
    BeMoreActivePage3(R.string.be_more_active_page3_title, R.drawable.meal_healthy);
    
    private int title;

    private int iconId;

    private IntroPagerItems(int title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    public String getTitle() {
        return BelnenoApp.getContext().getString(title);
    }

    public int getIconId() {
        return iconId;
    }

    public static List<IntroPagerItems> loseWeightItems() {
        List<IntroPagerItems> items = new ArrayList<IntroPagerItems>();
        items.add(LoseWeightPage1);
        items.add(LoseWeightPage2);
        items.add(LoseWeightPage3);
        return items;
    }
    
    public static List<IntroPagerItems> reduceStressItems() {
        List<IntroPagerItems> items = new ArrayList<IntroPagerItems>();
        items.add(StressPage1);
        items.add(StressPage2);
        items.add(StressPage3);
        items.add(StressPage4);
        return items;
    }
    
    public static List<IntroPagerItems> beMoreActiveItems() {
        List<IntroPagerItems> items = new ArrayList<IntroPagerItems>();
        items.add(BeMoreActivePage1);
        items.add(BeMoreActivePage2);
        items.add(BeMoreActivePage3);
        return items;
    }
    
}
