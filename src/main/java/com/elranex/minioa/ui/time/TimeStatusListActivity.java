/*
 * Shows one month's team statuses as a list. onCreate takes year and month from the starting
 * intent and sets the title. An AsyncTask then fetches that month for the saved team off the main
 * thread and fills the list back on the main thread. The progress bar is hidden either way; if the
 * fetch failed, no adapter is set.
 */
package com.elranex.minioa.ui.time;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elranex.minioa.R;
import com.elranex.minioa.dao.MiniOAAPI;
import com.elranex.minioa.dao.common.JSON;
import com.elranex.minioa.ui.BaseActivity;

public class TimeStatusListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbsdistribution);
		// Missing extras default to 0; with 2024 and 12 the title reads 2024年12月, but with none it
		// reads 0年0月.
		int year = getIntent().getIntExtra("year", 0);
		int month = getIntent().getIntExtra("month", 0);
		((TextView) findViewById(R.id.view_head_title)).setText(year + "年" + month + "月");
		new AsyncTask<Integer, Integer, JSON>() {
			@Override
			protected JSON doInBackground(Integer... para) {
				// The team is read from the preferences inside the background step, not in
				// onCreate.
				return MiniOAAPI.Team_GetStatusesByMonth(getUsersInfoUtil().getLoginUser().TeamID, year, month);
			}

			@Override
			protected void onPostExecute(JSON json) {
				findViewById(R.id.scoreProgressBar).setVisibility(View.GONE);
				if (json != null) {
					ArrayAdapter<String> rows = new ArrayAdapter<>(TimeStatusListActivity.this,
							android.R.layout.simple_list_item_1);
					for (JSON status : json.getList("statuses")) {
						// A status without a text field adds an empty row, since optString falls
						// back to "".
						rows.add(status.optString("text"));
					}
					((ListView) findViewById(R.id.containerList)).setAdapter(rows);
				}
			}
		}.execute();
	}
}
