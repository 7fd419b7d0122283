/*
 * Password-change response with no fields of its own; mock() just returns a new, empty instance.
 */
package com.belneno.android.model;

import java.io.Serializable;

public class ChangePasswordResponse implements Serializable {

    public static ChangePasswordResponse mock() {
        ChangePasswordResponse changePasswordResponse = new ChangePasswordResponse();
        return changePasswordResponse;
    }
}
