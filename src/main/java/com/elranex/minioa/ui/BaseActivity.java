/*
 * Tints the status bar to match a header view and reads the logged-in user's team ID from private
 * preferences.
 */
package com.elranex.minioa.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class BaseActivity extends Activity {

	protected void initSystemBar(View header) {
		// The header's background must be a plain ColorDrawable, or the cast throws.
		getWindow().setStatusBarColor(((ColorDrawable) header.getBackground()).getColor());
	}

	public UsersInfoUtil getUsersInfoUtil() {
		return new UsersInfoUtil();
	}

	public class UsersInfoUtil {

		public Users getLoginUser() {
			Users user = new Users();
			// Defaults to 0 when no TeamID was stored.
			user.TeamID = getSharedPreferences("userinfo", MODE_PRIVATE).getInt("TeamID", 0);
			return user;
		}

		public class Users {
			public int TeamID;
		}
	}
}
