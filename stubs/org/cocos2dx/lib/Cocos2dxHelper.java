package org.cocos2dx.lib;

/** Stand-in for the Cocos engine (not rebuilt here): there is no GL thread, so the task runs at once. */
public class Cocos2dxHelper {
	/**
	 * Cocos queues it for the GL thread; this runs it on the caller's thread.
	 */
	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
