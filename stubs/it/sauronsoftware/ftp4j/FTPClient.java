// Stand-in for ftp4j on commons-net.
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FTPClient extends org.apache.commons.net.ftp.FTPClient {

	@Override
	public void connect(String host, int port) throws IOException {
		if (isConnected()) {
			throw new IllegalStateException();
		}
		super.connect(host, port);
	}

	@Override
	public boolean login(String user, String password) throws IOException {
		if (!super.login(user, password)) {
			throw new FTPException();
		}
		return true;
	}

	public void upload(File file, FTPDataTransferListener listener) throws IOException {
		enterLocalPassiveMode();
		setFileType(BINARY_FILE_TYPE);
		listener.started();
		try (FileInputStream in = new FileInputStream(file)) {
			if (!storeFile(file.getName(), in)) {
				listener.failed();
				throw new FTPException();
			}
		}
		listener.transferred((int) file.length());
		listener.completed();
	}

	/**
	 * Does nothing here, unlike ftp4j, which breaks off a connect attempt running on another
	 * thread.
	 */
	public void abortCurrentConnectionAttempt() {
	}

	public void disconnect(boolean sendQuit) throws IOException {
		if (sendQuit) {
			quit();
		}
		disconnect();
	}
}
