/*
 * User profile model that is filled from JSON by Gson and passed between Android components with
 * Parceler. It holds the nested company and current goal. The admin and incentive checks go
 * through the company and give false when there is none. The fromParcel helpers unwrap a profile
 * stored under TAG in an Intent extra or a Bundle.
 */
package com.belneno.android.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Marks the class for Parceler, which works through V3UserProfile$$Parcelable and needs the public
 * no-arg constructor.
 */
@Parcel
public class V3UserProfile {
	/**
	 * Also the key under which fromParcel expects the wrapped profile in an Intent or Bundle.
	 */
	public static final String TAG = "V3UserProfile";

	public long id;
	@SerializedName("firstName")
	public String firstName;
	@SerializedName("lastName")
	public String lastName;
	public String email;
	@SerializedName("avatarUrl")
	public String avatarUrl;
	public String name;
	@SerializedName("isStaff")
	public boolean isStaff;
	public V3Company company;
	public @SerializedName("currentGoal")
	Goal.LatestGoal currentGoal;
	public String gender;
	public int height;
	@SerializedName("birthDate")
	public Date birthDate;
	@SerializedName("verifiedAt")
	public Date verifiedAt;
	@SerializedName("timeZone")
	public String timeZone;
	@SerializedName("countryCode")
	public String countryCode;
	@SerializedName("employeeId")
	public int employeeId;
	@SerializedName("bankAccountId")
	public String bankAccountId;

	/**
	 * Company data nested in the profile. Its admin and incentive flags are read through methods
	 * because the fields are protected.
	 */
	@Parcel
	public static class V3Company {
		public long id;
		@SerializedName("name")
		public String name;
		@SerializedName("numberOfUsers")
		public boolean numberOfUsers;
		@SerializedName("isAdmin")
		protected boolean isAdmin;
		@SerializedName("allowIncentives")
		protected boolean allowIncentives;
		@SerializedName("soldToParty")
		public String soldToParty;
		@SerializedName("hasCashIncentive")
		public boolean hasCashIncentive;
		public String type;

		public boolean isAdmin() {
			return isAdmin;
		}

		public boolean allowIncentives() {
			return allowIncentives;
		}

		/**
		 * True when either isAdmin or allowIncentives is set, and false only when both are false.
		 */
		public boolean isGod() {
			return isAdmin || allowIncentives;
		}
	}

	public String getName() {
		return name;
	}

	public V3UserProfile() {
	}

	/**
	 * Copies only the fields assigned below. currentGoal, verifiedAt, countryCode, employeeId and
	 * bankAccountId keep their defaults, and company and birthDate point to the same objects as in
	 * u.
	 */
	public V3UserProfile(final V3UserProfile u) {
		id = u.id;
		firstName = u.firstName;
		lastName = u.lastName;
		email = u.email;
		avatarUrl = u.avatarUrl;
		name = u.name;
		isStaff = u.isStaff;
		gender = u.gender;
		height = u.height;
		birthDate = u.birthDate;
		timeZone = u.timeZone;
		company = u.company;
	}

	public boolean isAdmin() {
		// A profile without a company never counts as admin.
		return company != null ? company.isAdmin() : false;
	}

	public boolean allowIncentives() {
		return company != null ? company.allowIncentives() : false;
	}

	public static V3UserProfile fromParcel(@Nullable Intent intent) {
		// Gives null for a null intent, otherwise unwraps the Parcelable extra stored under TAG.
		return intent == null ? null : Parcels.unwrap(intent.getParcelableExtra(TAG));
	}

	public static V3UserProfile fromParcel(@Nullable Bundle state) {
		// Same lookup as the Intent version, but reading from saved Bundle state.
		return state == null ? null : Parcels.unwrap(state.getParcelable(TAG));
	}

	/**
	 * Parses a fixed JSON profile. Fields missing from it stay at their defaults, and its company
	 * sets isAdmin false and gives no allowIncentives value.
	 */
	public static V3UserProfile mockCurrent() {
		String json = "{\"id\":5143,\"firstName\":\"Jane\",\"lastName\":\"Doe\",\"email\":\"jane.doe@mail.example\",\"avatarUrl\":\"http://avatars.example/jane\",\"name\":\"Jane Doe\",\"isStaff\":false,\"company\":{\"id\":827426800,\"name\":\"Sample Company\",\"isAdmin\":false},\"currentGoal\":{\"id\":35,\"type\":\"WeightLossGoal\",\"href\":\"/api/v3/users/1021155905/weight-loss-goals/35\"}}";

		Gson gson = new Gson();
		V3UserProfile u = gson.fromJson(json, V3UserProfile.class);

		return u;
	}
}
