/*
 * Shows a list of per-month counts for the logged-in user's team, fetched through MiniOAAPI, with
 * a bar for each month sized against the largest count. onCreate starts a background task that
 * stores the response in the shared BbsJson field and computes maxCount. The task then hides the
 * progress bar and attaches the adapter, which reads the same "statuses" list. Tapping a row opens
 * TimeStatusListActivity with that row's year and month.
 */
package com.elranex.minioa;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elranex.minioa.dao.MiniOAAPI;
import com.elranex.minioa.dao.common.JSON;
import com.elranex.minioa.ui.BaseActivity;
import com.elranex.minioa.ui.time.TimeStatusListActivity;

import java.util.Calendar;
import java.util.Date;

public class BBSDistribution extends BaseActivity {

	ListView containerList;
	JSON BbsJson = null;
	ProgressBar scoreProgressBar;
	/**
	 * Largest "count" in the list, used as the divisor for bar widths; it stays 0 if the fetch
	 * returns null.
	 */
	float maxCount = 0;
	protected LayoutInflater mInflater;
	private TextView view_head_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbsdistribution);
		initSystemBar(findViewById(R.id.view_header_mainlayout));
		containerList = (ListView) findViewById(R.id.containerList);
		containerList.setOnItemClickListener(new OnItemClick());
		mInflater = LayoutInflater.from(this);
		
		scoreProgressBar = (ProgressBar) findViewById(R.id.scoreProgressBar);
		view_head_title = (TextView) findViewById(R.id.view_head_title);
		view_head_title.setText("分布");
		new AsyncTaskExt().execute();
	}

	class AsyncTaskExt extends AsyncTask<Integer, Integer, String> {
		@Override
		protected String doInBackground(Integer... para) {
			BbsJson = MiniOAAPI.Team_GetBbsDistribution(getUsersInfoUtil()
					.getLoginUser().TeamID);

			if (BbsJson != null) {
				// Walks the list backwards; the order does not affect the maximum.
				for (int i = BbsJson.getList("statuses").size() - 1; i >= 0; i--) {
					float count = BbsJson.getList("statuses").get(i)
							.getInt("count");
					if (count > maxCount) {
						maxCount = count;
					}
				}
			}
			// Called with no values only to run onProgressUpdate on the UI thread, since
			// onPostExecute is not overridden.
			publishProgress();
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {

			scoreProgressBar.setVisibility(View.GONE);
			// If the fetch failed, no adapter is set and the list stays empty.
			if (BbsJson != null) {
				containerList.setAdapter(new DistributionAdapter());
			}
		}
	}

	public class DistributionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return BbsJson.getList("statuses").size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given and inflates a new one only when it is
			// null.
			LinearLayout itemlayout = (LinearLayout) convertView;
			if (itemlayout == null) {
				itemlayout = (LinearLayout) View.inflate(BBSDistribution.this,
						R.layout.bbsdistributkion_item, null);
			}
			TextView tvDate = (TextView) itemlayout.findViewById(R.id.tvDate);
			TextView tvNumber = (TextView) itemlayout.findViewById(R.id.number);
			LinearLayout lyNumberPic = (LinearLayout) itemlayout
					.findViewById(R.id.numberPic);
			Calendar calNow = Calendar.getInstance();
			calNow.setTime(new Date());
			JSON item = BbsJson.getList("statuses").get(position);
			int year = item.getInt("year");
			int month = item.getInt("month");
			int count = item.getInt("count");
			String tvText = month + "月";
			// Because && binds tighter than ||, the year is added for December rows and for the
			// row matching the current year and month. Calendar.MONTH is zero-based, hence the +1.
			if (month == 12 || year == calNow.get(Calendar.YEAR)
					&& month == calNow.get(Calendar.MONTH) + 1) {
				tvText = year + "年" + month + "月";
			}
			tvDate.setText(tvText);
			tvNumber.setText(Integer.toString(count));
			ViewGroup.LayoutParams params = lyNumberPic.getLayoutParams();
			// Float division scales count to at most 260 pixels: with maxCount 20 and count 5 the
			// width is 65.
			params.width = (int) (260 / maxCount * count);
			lyNumberPic.setLayoutParams(params);

			return itemlayout;
		}

	}
	private class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the same "statuses" list the adapter displays.
			JSON data = BbsJson.getList("statuses").get(position);
			Intent intent = new Intent(BBSDistribution.this,
					TimeStatusListActivity.class);
			intent.putExtra("year", data.getInt("year"));
			intent.putExtra("month", data.getInt("month"));
			startActivity(intent);
		}

	}
}
