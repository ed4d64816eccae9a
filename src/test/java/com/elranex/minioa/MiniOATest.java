/*
 * Runs two Robolectric tests. The first starts a Python HTTP server, points MiniOAAPI at it and
 * checks the month list and the status list opened from it. It then checks that a stopped server
 * leaves the list without an adapter. The second uploads a file to an in-memory FTP server, then
 * stops the server and checks that an asynchronous upload logs a failure.
 */
package com.elranex.minioa;

import static org.junit.Assert.*;

import android.widget.*;

import com.elranex.minioa.net.UploadFile;
import com.elranex.minioa.ui.time.TimeStatusListActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.*;
import org.mockftpserver.fake.filesystem.*;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MiniOATest {

	@Test
	public void listsMonthsAndOpensOne() throws Exception {
		Process server = new ProcessBuilder("python3", "stubs/minioa_server.py", "src/test/resources/statuses.txt", "0").start();
		// The first integer the server prints is taken as its port, so the server must print that
		// before anything else.
		System.setProperty("minioa.server", "http://127.0.0.1:" + new java.util.Scanner(server.getInputStream()).nextInt() + "/");
		// Saves team 1 so the activities ask the server for that team.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putInt("TeamID", 1).commit();
		// Running AsyncTasks inline fills the lists before setupActivity returns, so the
		// assertions need no waiting.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		BBSDistribution distribution = Robolectric.setupActivity(BBSDistribution.class);
		ListView months = distribution.containerList;
		LinearLayout row = (LinearLayout) months.getAdapter().getView(0, null, null);
		assertEquals(2, months.getCount());
		assertEquals("2024年12月", ((TextView) row.getChildAt(0)).getText());
		assertEquals(130, row.getChildAt(1).getLayoutParams().width);

		// Clicking position 1 must start an activity; its intent is replayed into
		// TimeStatusListActivity.
		months.performItemClick(null, 1, 0);
		ListView statuses = Robolectric.buildActivity(TimeStatusListActivity.class,
				Shadows.shadowOf(distribution).getNextStartedActivity()).setup().get().findViewById(R.id.containerList);
		assertEquals(2, statuses.getCount());
		assertEquals("总", statuses.getItemAtPosition(1));
		// Once the server is gone, get returns null and the activity sets no adapter.
		server.destroy();
		server.waitFor();
		assertNull(Robolectric.setupActivity(BBSDistribution.class).containerList.getAdapter());
	}

	@Test
	public void uploadsWholeFile() throws Exception {
		FakeFtpServer ftp = new FakeFtpServer();
		// Port 0 lets the server pick a free port, which is read back below.
		ftp.setServerControlPort(0);
		ftp.addUserAccount(new UserAccount("FTP_USER", "FTP_PASSWORD", "/"));
		ftp.setFileSystem(new UnixFakeFileSystem());
		ftp.getFileSystem().add(new DirectoryEntry("/"));
		ftp.start();
		System.setProperty("minioa.ftp.host", "127.0.0.1");
		System.setProperty("minioa.ftp.port", "" + ftp.getServerControlPort());
		UploadFile upload = new UploadFile();
		upload.upload("src/test/resources/statuses.txt");
		// 68 bytes is the whole test file, so a partial upload fails here.
		assertEquals(68, ftp.getFileSystem().getEntry("/statuses.txt").getSize());
		ftp.stop();
		upload.uploadAsyn("src/test/resources/statuses.txt");
		// uploadAsyn runs on another thread, so this polls every 50 ms, at most 99 times, until
		// four FTP log entries exist.
		for (int i = 0; i < 99 && ShadowLog.getLogsForTag("FTP").size() < 4; i++) {
			Thread.sleep(50);
		}
		assertEquals("连接失败", ShadowLog.getLogsForTag("FTP").get(3).msg);
	}
}
