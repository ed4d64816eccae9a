/*
 * Holds a permission name as a constant for other code to reference.
 */
package com.elranex.minioa;

public final class Manifest {
	public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elranex.minioa.zskf.permission.JPUSH_MESSAGE";
	}

}
