// Stand-in for the game's native library (libcocos2dcpp), which the Java side calls through
// AndroidAction's native methods: a Robolectric shadow that records and prints each call.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.android.cocos2dx.AndroidAction;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidAction.class)
public class ShadowAndroidAction {
	/** Each (tag, buttonIndex) received by alertViewPressAtButton, in order. */
	public static final List<int[]> buttonPresses = new ArrayList<>();
	/** The thread that made each of those calls. */
	public static final List<Thread> pressThreads = new ArrayList<>();

	@Implementation
	protected static void alertViewPressAtButton(int tag, int buttonIndex) {
		System.out.println("alertViewPressAtButton(" + tag + ", " + buttonIndex + ")");
		buttonPresses.add(new int[] {tag, buttonIndex});
		pressThreads.add(Thread.currentThread());
	}
}
