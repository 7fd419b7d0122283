/*
 * Lists the two photo sources, camera and library, each tied to a string resource whose text
 * getTitle resolves through TextUtil.
 */
package com.belneno.android.model;

import com.belneno.android.R;
import com.belneno.android.util.TextUtil;

public enum PhotoMode {
    CAMERA(R.string.photo_camera),
    PICTURE(R.string.photo_library);
    
    private int titleRes;

    PhotoMode(int titleRes) {
        this.titleRes = titleRes;
    }
    
    public String getTitle() {
        return TextUtil.string(titleRes);
    }
}
