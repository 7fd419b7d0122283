/*
 * Holds a titled, numbered group of Item entries, each with its own id and title, plus a Delegate
 * callback for reporting which item was clicked.
 */
package com.belneno.android.ui.adapter;

import java.util.ArrayList;
import java.util.List;

public class Section {
    public String sectionTitle;
    public int sectionId;

    public List<Item> items;

    /**
     * Starts with an empty mutable list and a sectionId of 0; the other constructor keeps the
     * given list as it is, null included.
     */
    public Section(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        items = new ArrayList<Item>();
    }
    
    public Section(int sectionId, String sectionTitle, List<Item> items) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.items = items;
    }

    public static interface Delegate {
        void onItemClick(Item item);
    }

    public static class Item {
        public String itemTitle;
        public int itemId;

        public Item() {}

        public Item(int itemId, String itemTitle) {
            super();
            this.itemId = itemId;
            this.itemTitle = itemTitle;
        }
    }

}
