/*
 * Bundles a file Uri with one of three upload presets into an immutable value. Each preset carries
 * a lowercase, hyphenated name that getPresetName returns, for callers that need the preset as a
 * string.
 */
package com.belneno.android.model.params;

import android.net.Uri;

public class CloudUploadParam {

    public enum PresetType {
        LOGGING("logging"),
        PROFILE_PICTURE("profile-picture"),
        EVENT_BACKGROUND("event-background");
        public String presetName;

        PresetType(String preset_name) {
            this.presetName = preset_name;
        }

        public String getPresetName() {
            return presetName;
        }
    }


    private final Uri fileUri;
    private final PresetType presetType;

    /**
     * Takes the preset first and the Uri second, and neither argument is checked for null.
     */
    public CloudUploadParam(PresetType presetType, Uri fileUri){
        this.fileUri = fileUri;
        this.presetType = presetType;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public PresetType getPresetType() {
        return presetType;
    }
}
