/*
 * Holds a list of per-day step totals and can build a fixed sample list by parsing embedded JSON
 * with Gson.
 */
package com.belneno.android.model;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class Steps {
	public List<Day> days;

	public Steps() {
	}

	public static class Day {
		public Date date;
		public int dayNumber;
		public int weekNumber;
		public int amount;
	}

	public static Steps mock() {
		// Fixed JSON with three day entries, each with the same dayNumber, weekNumber and amount.
		String json = "{\"days\":[{\"date\":\"2017-02-16\",\"dayNumber\":0,\"weekNumber\":1,\"amount\":1572},{\"date\":\"2017-02-17\",\"dayNumber\":0,\"weekNumber\":1,\"amount\":1572},{\"date\":\"2017-02-15\",\"dayNumber\":0,\"weekNumber\":1,\"amount\":1572}]}";

		Gson gson = new Gson();
		// Gson matches the JSON keys to the field names, filling days with Day objects.
		Steps s = gson.fromJson(json, Steps.class);

		return s;
	}
}
