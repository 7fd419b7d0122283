/*
 * Request body for creating or updating a user profile. Gson serializes the public fields, and two
 * of them are renamed to other JSON keys.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class SaveUserRequest implements Serializable {
	public String firstName, lastName, email, gender;
	/**
	 * Sent under the JSON key height, not heightInches.
	 */
	@SerializedName("height")
	public Integer heightInches;
	public Date birthDate;
	/**
	 * Primitive int, so an unset value is sent as 0 rather than left out.
	 */
	public int countryId;
	/**
	 * public is a Java keyword, so the field is named isPublic and the annotation gives back the
	 * key public.
	 */
	@SerializedName("public")
	public Boolean isPublic;
	public String avatarUrl;

	public SaveUserRequest() {
	}

	@Override
	public String toString() {
		return "SaveUserRequest{" +
				"firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", email='" + email + '\'' +
				", birthDate=" + birthDate +
				", heightInches=" + heightInches +
				", gender='" + gender + '\'' +
				", countryId=" + countryId +
				", isPublic=" + isPublic +
				", avatarUrl='" + avatarUrl + '\'' +
				'}';
	}
}
