/*
 * Base for background jobs: exec runs run on a new thread and drops its result.
 */
package com.elranex.minioa.net;

public abstract class OATask {

	public abstract Object run();

	public void exec() {
		new Thread(this::run).start();
	}
}
