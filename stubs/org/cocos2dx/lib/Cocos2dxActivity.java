// Stand-in for the cocos2d-x engine's activity, which no registry serves: a FrameLayout holding
// a plain View in place of the GL surface, and a GL thread of its own that runs, in order, each
// runnable handed to runOnGLThread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	public static View mGLSurfaceView;
	public static HandlerThread glThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		glThread = new HandlerThread("GLThread");
		glThread.start();
		FrameLayout frameLayout = new FrameLayout(this);
		// A plain View, where cocos2d-x creates a GL surface view that draws the game.
		mGLSurfaceView = new View(this);
		frameLayout.addView(mGLSurfaceView);
		setContentView(frameLayout);
	}

	public void runOnGLThread(Runnable runnable) {
		new Handler(glThread.getLooper()).post(runnable);
	}
}
