/*
 * Serializable data holder for one savings option: its id, text, category, active state and a
 * checked flag.
 */
package com.belneno.android.model;

import java.io.Serializable;

public class SavingsType implements Serializable {
	public int id;
	public String label;
	public String description;
	public int savingCategoryId;
	public boolean active;
	public boolean isChecked;

	public SavingsType() {
	}

	/**
	 * Builds a fixed instance with id 1 and category 1, active and unchecked, without any server
	 * data.
	 */
	public static SavingsType mock() {
		SavingsType st = new SavingsType();
		st.id = 1;
		st.label = "mock";
		st.description = "mock";
		st.savingCategoryId = 1;
		st.active = true;
		st.isChecked = false;
		return st;
	}

	@Override
	public String toString() {
		return "SavingsType{" +
				"id=" + id +
				", label='" + label + '\'' +
				", description='" + description + '\'' +
				", savingCategoryId=" + savingCategoryId +
				", active=" + active +
				", isChecked=" + isChecked +
				'}';
	}
}
