package org.android.cocos2dx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAndroidAction;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Each job the game's native code calls on the bridge, in the launched AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AndroidActionTest {
	private AppActivity activity;

	/**
	 * Runs before every test, so each one starts with a newly launched activity and a new GL
	 * thread.
	 */
	@Before
	public void launch() {
		// The recorders are static and outlive a test, so without clearing them press 0 could be
		// left over from an earlier test.
		ShadowAndroidAction.buttonPresses.clear();
		ShadowAndroidAction.pressThreads.clear();
		activity = Robolectric.setupActivity(AppActivity.class);
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Waits for the GL thread, then checks that press n was (tag, buttonIndex), made there. */
	private static void assertPressedOnGLThread(int n, int tag, int buttonIndex) {
		// Runs every runnable posted to the GL thread so far; before this, a reported press may
		// still be waiting in its queue.
		shadowOf(Cocos2dxActivity.glThread.getLooper()).idle();
		assertArrayEquals(new int[] {tag, buttonIndex}, ShadowAndroidAction.buttonPresses.get(n));
		// Being on this thread shows the press went through runOnGLThread and did not run directly
		// on the main thread.
		assertSame(Cocos2dxActivity.glThread, ShadowAndroidAction.pressThreads.get(n));
	}

	private void assertStoreOpened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Every store call opens this one publisher search, whatever job asked for it.
		assertEquals("market://search?q=pub:Sample+Games", intent.getDataString());
	}

	@Test
	public void checkOnlineStateFollowsTheActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is still connecting already counts as online. A disconnected network and
		// no active network at all both count as offline.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertTrue(AndroidAction.checkOnlineState());
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(AndroidAction.checkOnlineState());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(AndroidAction.checkOnlineState());
	}

	@Test
	public void showTextShowsANotifyDialog() {
		AndroidAction.showText("Hello");
		AlertDialog dialog = latestDialog();
		assertEquals("Notify", shadowOf(dialog).getTitle());
		assertEquals("Hello", shadowOf(dialog).getMessage());
		// The dialog can't be dismissed by back or an outside tap; its only exit is the negative
		// "ok" button.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("ok", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void showOpenURIAndShowDialogDownloadOpenTheStore() {
		AndroidAction.showOpenURI();
		assertStoreOpened();
		AndroidAction.showDialogDownload();
		assertStoreOpened();
	}

	@Test
	public void showDialogShareOffersTheTextToShare() {
		AndroidAction.showDialogShare();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Caro O-X Gomoku", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Caro O-X Gomoku ! Play now !"));
	}

	@Test
	public void hideAdModAndShowAdModToggleTheBanner() {
		// mBanner is private, so it is read by reflection; it was created and made visible when
		// the activity launched.
		View banner = ReflectionHelpers.getStaticField(AndroidAction.class, "mBanner");
		AndroidAction.hideAdMod();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		AndroidAction.showAdMod();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	private static InterstitialAd interstitial() {
		return ReflectionHelpers.getStaticField(AndroidAction.class, "mInterstitialAd");
	}

	@Test
	public void interstitialIsShownThenReplacedByAFreshOne() {
		// The stub loads an interstitial at once, so the one made at launch is already loaded
		// here.
		InterstitialAd loaded = interstitial();
		// While the current ad is still loaded, loadInterstitial keeps the same object.
		AndroidAction.loadInterstitial();
		assertSame(loaded, interstitial());

		// show() uses up the stub's ad, so the next loadInterstitial builds a new InterstitialAd,
		// and the stub loads that one at once.
		AndroidAction.showInterstitial();
		assertFalse(loaded.isLoaded());
		AndroidAction.loadInterstitial();
		assertNotSame(loaded, interstitial());
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void saveScreenCopiesThePictureAndReportsIt() throws Exception {
		// A 4×3 red PNG is written into the writable path, which is the app's files folder in the
		// stub; SaveScreen takes a file name relative to that path.
		Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(Cocos2dxHelper.getCocos2dxWritablePath() + "/shot.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AndroidAction.SaveScreen("shot.png");

		// The copy lands in Pictures/BabysitterNewbornBabyCare on external storage, as the only
		// file there, named as eight digits, an underscore and six digits.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/BabysitterNewbornBabyCare").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.png"));
		// PNG is lossless, so the decoded copy must match the source pixel for pixel.
		assertTrue(picture.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
		assertEquals("Save success to folder: /Pictures/BabysitterNewbornBabyCare", shadowOf(latestDialog()).getMessage());
		// After the copy, press (101, 0) is reported to the game on the GL thread, alongside the
		// success dialog.
		assertPressedOnGLThread(0, 101, 0);
	}

	@Test
	public void saveScreenOfAMissingPictureReportsNothing() {
		AndroidAction.SaveScreen("missing.png");
		// The GL queue is run first, so any press that had been posted would show in the list.
		shadowOf(Cocos2dxActivity.glThread.getLooper()).idle();
		assertNull(latestDialog());
		assertTrue(ShadowAndroidAction.buttonPresses.isEmpty());
	}

	@Test
	public void md5GivesLowerCaseHex() {
		// The hash is 32 lower-case hex digits, and the zero byte in the second hash is written as
		// "00", so no leading zero is lost.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", AndroidAction.md5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", AndroidAction.md5(""));
	}

	@Test
	public void deleteImageEmptiesMyPic() throws Exception {
		File myPic = new File(Environment.getExternalStorageDirectory(), "myPic");
		// If myPic does not exist, DeleteImage neither creates it nor fails.
		AndroidAction.DeleteImage();
		assertFalse(myPic.exists());

		myPic.mkdir();
		new File(myPic, "a.png").createNewFile();
		new File(myPic, "b.png").createNewFile();
		AndroidAction.DeleteImage();
		// The files go, but the folder stays: list() would return null if myPic had been removed.
		assertEquals(0, myPic.list().length);
	}

	@Test
	public void createAlertViewReportsTheButtonPressed() {
		AndroidAction.createAlertView("Title", "Message", "Yes", "No", 7);
		AlertDialog dialog = latestDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The click handler runs on the main looper and posts the report to the GL thread, so both
		// loopers are run before the check; the positive button reports index 1.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertPressedOnGLThread(0, 7, 1);

		AndroidAction.createAlertView("Title", "Message", "Yes", "No", 7);
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button reports index 2, as the second press in the list.
		assertPressedOnGLThread(1, 7, 2);

		AndroidAction.createAlertView("Title", "Message", "Yes", "", 7);
		// An empty negative label leaves the dialog with no visible negative button.
		assertEquals(View.GONE, latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}
}
