/*
 * Gson model for a follow-up prompt after a stress entry: its message, stress level and the text
 * and target of its action and cancel buttons.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

public class StressFollowUp {
	public int id;
	public String message;
	@SerializedName("stressLevel")
	public int stressLevel;
	@SerializedName("actionButtonText")
	public String actionButtonText;
	@SerializedName("actionUrl")
	public String actionUrl;
	@SerializedName("cancelButtonText")
	public String cancelButtonText;

	public StressFollowUp() {
	}
}
