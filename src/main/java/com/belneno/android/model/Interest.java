/*
 * Holds a user's list of interest entries, each an id, a Type, an image URL and a selected flag.
 * Gson handles the JSON, and the @Parcel annotation marks both classes for Parceler, whose
 * converters are Interest$$Parcelable and Interest$Entry$$Parcelable. mock builds a sample list
 * from a fixed JSON literal. isAnyPicked tells whether at least one entry is selected, and
 * updateEntry copies the selected flag from an entry onto the one with the same id.
 */
package com.belneno.android.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Interest {

    @Parcel
    public static class Entry {

        public int id;
        /**
         * Gson maps the JSON name string onto a Type constant, so the string must match a constant
         * exactly; Gson leaves this field null for a name it does not recognise.
         */
        public Type name;

        @SerializedName("imageUrl") public String imageUrl;
        public boolean selected;

        /**
         * The no-argument constructor is the one the Parcel read path calls before filling the
         * fields.
         */
        public Entry() {
        }

        public Entry(int id, Type name, String imageUrl, boolean selected) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.selected = selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * The constant names double as the JSON and parcel representation, so renaming a constant
     * breaks reading any data that uses the old name.
     */
    public enum Type {
        Running,
        Hiking,
        Gym,
        Yoga,
        Pilates,
        Soccer,
        Walking,
        Cycling,
        Nutrition,
        Zumba
    }

    public List<Entry> interests;

    public static Interest mock() {
        // Nine entries with ids 1 to 9, of which Hiking, Gym, Pilates and Zumba are selected;
        // Walking is a Type constant but has no entry here.
        String content = "{\"interests\":[{\"id\":1,\"name\":\"Running\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Running-0bddd6fc7876085014f82a6715929da9_blsmzb.png\",\"selected\":false},{\"id\":2,\"name\":\"Hiking\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Hiking-e07881892110d2ffff958863222f4618_nche0f.png\",\"selected\":true},{\"id\":3,\"name\":\"Gym\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Gym-7bab7c4963937c492cdc4d519c7e5f81_hkhh8i.png\",\"selected\":true},{\"id\":4,\"name\":\"Yoga\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Yoga-002b07387ed8b2966e5ee53a9173f6e5_p2eyo2.png\",\"selected\":false},{\"id\":5,\"name\":\"Pilates\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Pilates-84744ce1bd68e46caaa69494f3b513c7_yjtnps.png\",\"selected\":true},{\"id\":6,\"name\":\"Soccer\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Soccer-9f98f9f23e4d661e5c1ae84a4f98b11e_guusfx.png\",\"selected\":false},{\"id\":7,\"name\":\"Cycling\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Cycling-33a6a39eb6db690895e97e2fe0330e3c_mnmj76.png\",\"selected\":false},{\"id\":8,\"name\":\"Nutrition\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Nutrition-f9e2ab6e2cbe87b24952c40dd0918b2e_ewyonx.png\",\"selected\":false},{\"id\":9,\"name\":\"Zumba\",\"imageUrl\":\"https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1456856365/Zumba-581a63892d567a17b6523b49f88925ff_b26b4f.png\",\"selected\":true}]}";
        Gson gson = new Gson();
        return gson.fromJson(content, Interest.class);
    }

    /**
     * Returns false for a null or empty list, and stops at the first selected entry.
     */
    public boolean isAnyPicked() {
        if (interests != null) {
            for (Entry interest : interests) {
                if (interest.selected) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the selected flag is copied, and only onto the first entry with a matching id. A null
     * list, a null argument or an unknown id changes nothing. For example, updateEntry(new
     * Entry(3, Type.Gym, null, false)) unselects the Gym entry in the mock list, whatever name and
     * URL were passed.
     */
    public void updateEntry(Entry entry) {
        if (interests != null && entry != null) {
            for (Entry e : interests) {
                if (e.id == entry.id) {
                    e.selected = entry.selected;
                    break;
                }
            }
        }
    }
}
