/*
 * Launches AppActivity as the launcher would and checks the shared state AndroidAction keeps
 * afterwards: the activity references, the layout around the game surface, and the banner placed
 * in it. The banner check relies on the stub AdView, which draws a blank area instead of fetching
 * an ad.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.android.cocos2dx.AndroidAction;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches the game's activity as the phone's launcher would, and checks that it joined the bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void launchHandsTheActivityToTheBridge() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		assertEquals("com.dorrotec.BabysitterNewbornBabyCare", activity.getPackageName());
		assertSame(activity, AndroidAction.mainClass);
		assertSame(activity, AndroidAction.ref_currentActivity);
		// The stub activity's onCreate creates this surface and its parent FrameLayout.
		ViewGroup frame = (ViewGroup) Cocos2dxActivity.mGLSurfaceView.getParent();
		assertSame(frame, AndroidAction.mainLayout);
		// The surface is child 0, so the layout holding the banner is the second child of the
		// frame.
		ViewGroup bannerLayout = (ViewGroup) frame.getChildAt(1);
		View banner = bannerLayout.getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The activity was just launched and nothing has closed it, and quitGame then returns 0.
		assertEquals(0, AndroidAction.quitGame());
	}
}
