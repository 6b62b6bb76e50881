/*
 * Adapter that shows a string array as list rows, inflating remedy_row and setting each row's name
 * text from the array entry at its position. getItem and getItemId both return the position
 * itself, so callers get indexes, not strings.
 */
package com.velbezo.manglidosh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	private final String[] remedyList;

	public ListAdapter(Activity a, String[] names) {
		this.activity = a;
		this.remedyList = names;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return remedyList.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View rootview, ViewGroup parent) {

		// Reuses a recycled row when the list passes one; only new rows are inflated.
		if (rootview == null) {

			rootview = inflater.inflate(R.layout.remedy_row, null);

		}

		TextView name = (TextView) rootview.findViewById(R.id.name);
		ImageView remedyImage = (ImageView) rootview.findViewById(R.id.imageView1);
		name.setText(remedyList[position]);

		return rootview;
	}

}
