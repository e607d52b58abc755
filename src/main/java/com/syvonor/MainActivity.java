/*
 * Home screen: shows six menu entries in a grid and opens the matching screen when one is tapped.
 * onCreate starts the banner ad request, adds the entries to menuItems in a fixed order and binds
 * them through ThumbnailAdapter. onItemClick maps the tapped position to an activity class, so the
 * order of the adds must match its branches.
 */
package com.syvonor;

import a.b.h.a.l;
import a.b.h.a.w;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.ListItem;
import app.feed.ThumbnailAdapter;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends l implements AdapterView.OnItemClickListener {

	public ArrayList<ListItem> menuItems = new ArrayList<ListItem>();
	public ThumbnailAdapter menuAdapter;

	public	AdView adView;

	public GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		w.b(this, "ca-app-pub-0000000000000000~0000000000");

		adView = this
				.findViewById(R.id.adView);
		c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
		// start loading ads here...

		adView.a(adRequest);
		adView.setAdListener(new c.c.b.a.a.a_2() {
			@Override
			public void a(int errorCode) {
			}

			@Override
			public void e() {
			}

			@Override
			public void a() {
			}

			@Override
			public void d() {
			}

			@Override
			public void c() {
			}
		});

		gridView = findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(this);

		// The order of these adds is the contract with onItemClick, where index 0 opens
		// WeeklyResult and index 5 opens Visitus.
		menuItems.add(new ListItem(getResources().getString(R.string.weekly), a.b.g.b.a_2.c(this, R.drawable.lottery)));
		menuItems.add(new ListItem(getResources().getString(R.string.bumper), a.b.g.b.a_2.c(this, R.drawable.prize)));
		menuItems.add(new ListItem(getResources().getString(R.string.news), a.b.g.b.a_2.c(this, R.drawable.news)));
		menuItems.add(new ListItem(getResources().getString(R.string.sikkim), a.b.g.b.a_2.c(this, R.drawable.sikkim)));
		menuItems.add(new ListItem(getResources().getString(R.string.menu_about), a.b.g.b.a_2.c(this, R.drawable.about)));
		menuItems.add(new ListItem(getResources().getString(R.string.privacy_policy), a.b.g.b.a_2.c(this, R.drawable.syvonor)));

		menuAdapter = new ThumbnailAdapter(getApplicationContext(), R.layout.fragment_list_item, menuItems);
		gridView.setAdapter(menuAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;

		// Position 5 and any position outside 0..5 open Visitus.
		if (position == 0) {
			intent = new Intent(getApplicationContext(), WeeklyResult.class);
		} else if (position == 1) {
			intent = new Intent(getApplicationContext(), BumperResult.class);
		} else if (position == 2) {
			intent = new Intent(getApplicationContext(), News.class);
		} else if (position == 3) {
			intent = new Intent(getApplicationContext(), SikkimResult.class);
		} else if (position == 4) {
			intent = new Intent(getApplicationContext(), About.class);
		} else if (position == 5) {
			intent = new Intent(getApplicationContext(), Visitus.class);
		} else
			intent = new Intent(getApplicationContext(), Visitus.class);

		startActivity(intent);
		// Called right after startActivity, so the custom enter and exit animations replace the
		// default transition.
		overridePendingTransition(R.anim.right_to_left, R.anim.blank_anim);
	}

}
