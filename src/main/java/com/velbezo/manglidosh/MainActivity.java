/*
 * Lists the remedy names through ListAdapter and, on a tap, starts the screen held at the same
 * index in screens.
 */
package com.velbezo.manglidosh;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The launcher: lists the remedies and opens the screen of the row that is tapped.
 */
public class MainActivity extends ListActivity {

	static final String[] names = { "Hanuman Chalisa", "Mangal mantra", "Mars Mangal mantra",
			"Mangal Yantra" };
	static final Class<?>[] screens = { HanumanChalisaActivity.class, MangalActivity.class,
			MarsMangalActivity.class, MangalYantraActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ListAdapter(this, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The tapped position indexes screens directly, so names and screens must keep the same
		// length and order; a row without a matching class would throw
		// ArrayIndexOutOfBoundsException here.
		startActivity(new Intent(this, screens[position]));
	}
}
