/*
 * Starts the cocos2d-x game activity, then hands the activity and the layout around the game
 * surface to the AndroidAction bridge.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.android.cocos2dx.AndroidAction;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidAction.ref_currentActivity = this;
		// This must follow super.onCreate, which creates mGLSurfaceView and puts it in the layout;
		// the cast needs that parent to be a FrameLayout.
		AndroidAction.setListener(this, this, (FrameLayout) mGLSurfaceView.getParent());
	}
}
