/*
 * Uploads a local file to an FTP server with ftp4j. upload connects and logs in, sends the file
 * while a listener logs progress, then disconnects. uploadAsyn wraps the same call in an OATask.
 * Failures are logged or printed rather than thrown, so callers get no result back.
 */
package com.elranex.minioa.net;

import com.elranex.minioa.util.LogUtils;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class UploadFile {
	private String TAG = "FTP";
	/**
	 * Host and port come from JVM system properties when set; otherwise these defaults apply.
	 */
	private String mHostName = System.getProperty("minioa.ftp.host", "203.0.113.10");
	private int mServerPort = Integer.getInteger("minioa.ftp.port", 366);
	private String mUserName = "FTP_USER";
	private String mPassword = "FTP_PASSWORD";
	private FTPClient mFTPClient;

	public UploadFile() {
		mFTPClient = new FTPClient();
	}

	/*
	 * 连接到服务器
	 */
	private boolean connect(String remotePath) {
		boolean connected = false;
		
		// Any connect or login failure yields false, and upload then logs and returns without
		// attempting the transfer.
		try {
			mFTPClient.connect(mHostName, mServerPort);
			mFTPClient.login(mUserName, mPassword);
			connected = true;
		} catch (IOException | FTPIllegalReplyException | FTPException e) {
			connected = false;
		}
		return connected;
	}

	/**
	 * 发送文件至服务器
	 * 
	 * @param filename
	 *            文件名称
	 */
	public void upload(String filename) {

		boolean connected = connect("");
		if (!connected) {
			LogUtils.e(TAG, "连接失败");
			return;
		}

		getUID();
		
		try {
			// ftp4j stores the file under its local name in the server's current directory.
			mFTPClient.upload(new File(filename), new MyFTPDataTransferListener());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPIllegalReplyException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		} catch (FTPDataTransferException e) {
			e.printStackTrace();
		} catch (FTPAbortedException e) {
			e.printStackTrace();
		}
		try {
			// false means the QUIT command is not sent. This runs whether or not the upload
			// succeeded, and errors while closing are ignored.
			mFTPClient.disconnect(false);
		} catch (Exception e) {
		}

	}
	private String getUID() {
		return UUID.randomUUID().toString();
	}
	
	private class MyFTPDataTransferListener implements FTPDataTransferListener {

		@Override
		public void started() {
			LogUtils.i(TAG, "上传开始");
		}

		@Override
		public void transferred(int length) {
			LogUtils.i(TAG, "上传进度： " + length);
		}

		@Override
		public void completed() {
			LogUtils.i(TAG, "上传完成");
			mFTPClient.abortCurrentConnectionAttempt();
		}

		@Override
		public void aborted() {
			LogUtils.i(TAG, "上传终止");
			mFTPClient.abortCurrentConnectionAttempt();
		}

		@Override
		public void failed() {
			LogUtils.i(TAG, "上传失败");
			mFTPClient.abortCurrentConnectionAttempt();
		}
	}

	/**
	 * The parameter is final so the anonymous OATask can capture it.
	 */
	public void uploadAsyn(final String filename) {
		OATask t = new OATask() {
			@Override
			public Object run() {
				upload(filename);
				return null;
			}
		};
		t.exec();
	}

}
