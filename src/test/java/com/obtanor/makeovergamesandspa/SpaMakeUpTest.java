/*
 * Robolectric tests that launch SpaMakeUp and check what its activity and static entry points do,
 * judging the results through Robolectric shadows: dialogs, toasts, the wallpaper manager, the
 * media scanner, files and logs. Each test starts from a freshly launched activity held in the
 * controller and activity fields. The static calls act on that activity: files written to its
 * files directory are found by name. Ads appear as AlertDialogs. Results are posted to the main
 * looper, so each test idles it before asserting.
 */
package com.obtanor.makeovergamesandspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpaMakeUpTest {
	private ActivityController<SpaMakeUp> controller;
	private SpaMakeUp activity;

	@Before
	public void launch() {
		// setup() runs the activity through create, start and resume. Idling then lets work posted
		// during startup run first, such as the banner load that the first test expects to see
		// VISIBLE.
		controller = Robolectric.buildActivity(SpaMakeUp.class).setup();
		activity = controller.get();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Child 0 of this frame is the GL view and child 1 is the banner overlay, as the launch test
	 * asserts.
	 */
	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * One red pixel among transparent ones means sameAs fails if the image comes back blank or
	 * altered. PNG is lossless, so the decoded file can match the returned in-memory bitmap
	 * exactly.
	 */
	private Bitmap writeImage(String name) throws Exception {
		Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		image.setPixel(1, 0, Color.RED);
		try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), name))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return image;
	}

	/**
	 * This throws ClassCastException if the newest dialog is not an AlertDialog, so use it only
	 * where one is expected.
	 */
	private AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void launchShowsGlSurfaceAndLoadsBottomBanner() {
		assertTrue(content().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout overlay = (RelativeLayout) content().getChildAt(1);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, overlay.getGravity());
		View banner = overlay.findViewWithTag("BOTTOM_AD_BANNER");
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());

		Dialog houseAd = ShadowDialog.getLatestDialog();
		assertEquals("Portrait interstitial for " + activity.getPackageName(), shadowOf((AlertDialog) houseAd).getMessage());
		// This passes only if a different dialog appears within 60 simulated seconds, as a
		// repeating house ad would produce.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertNotSame(houseAd, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backAndKeyBackAskBeforeExiting() {
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		AlertDialog exit = latestDialog();
		assertEquals("Exit the Game", shadowOf(exit).getTitle());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(exit.isShowing());
		// The negative button must close the prompt without finishing the activity.
		assertFalse(activity.isFinishing());

		// The static key-back path must raise the same exit prompt as the back button.
		SpaMakeUp.onKeyBackClicked();
		ShadowLooper.idleMainLooper();
		assertEquals("Exit the Game", shadowOf(latestDialog()).getTitle());
	}

	@Test
	public void processFileSavesImageToExternalStorage() throws Exception {
		Bitmap image = writeImage("face.png");
		SpaMakeUp.processFile("face.png");
		ShadowLooper.idleMainLooper();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getPackageName()).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("mydol-\\d{14}\\.png"));
		// sameAs compares pixels, so the saved PNG must decode to the same 2x2 image.
		assertTrue(image.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
		// The shadow records each path handed to the media scanner, so the saved file must be
		// scanned under its absolute path.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
	}

	@Test
	public void processFileOfMissingImageFails() {
		SpaMakeUp.processFile("missing.png");
		ShadowLooper.idleMainLooper();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void processWallPaperSetsImageOnlyAfterYes() throws Exception {
		Bitmap image = writeImage("face.png");
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
		SpaMakeUp.processWallPaper("face.png");
		ShadowLooper.idleMainLooper();
		AlertDialog confirm = latestDialog();
		assertEquals("Are you sure to set current image as wallpaper?", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The shadow returns null while no wallpaper has been set, so declining must leave it
		// unset.
		assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));

		SpaMakeUp.processWallPaper("face.png");
		ShadowLooper.idleMainLooper();
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(image.sameAs(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void processWallPaperOfUndecodableFileAsksNothing() {
		// The house ad from launch is already the latest dialog, so the check is that it stays the
		// latest, not that no dialog exists.
		Dialog before = ShadowDialog.getLatestDialog();
		SpaMakeUp.processWallPaper("missing.png");
		ShadowLooper.idleMainLooper();
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void showAdLoadsAndShowsInterstitial() {
		SpaMakeUp.showAd();
		ShadowLooper.idleMainLooper();
		assertEquals("AdMob interstitial", shadowOf(latestDialog()).getTitle());
	}

	@Test
	public void showAdWithoutNetworkToastsFailure() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the ad request sees no connected network and reports a load
		// failure.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SpaMakeUp.showAd();
		ShadowLooper.idleMainLooper();
		assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hideAndShowBanner() {
		// Hiding and showing act on the whole overlay, not on the banner view inside it.
		View overlay = content().getChildAt(1);
		SpaMakeUp.hideAdBannerAtTopSide(false);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, overlay.getVisibility());
		SpaMakeUp.showAdBannerAtTopSide(false);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, overlay.getVisibility());
	}

	@Test
	@Config(qualifiers = "normal-hdpi")
	public void bannerHeightOnPhoneIs50dp() {
		// Here normal-hdpi has density 1.5, so 50 dp × 1.5 = 75 px.
		assertEquals(75, SpaMakeUp.bannerHeight());
	}

	@Test
	@Config(qualifiers = "large-tvdpi")
	public void bannerHeightOnTabletIs90dpTruncated() {
		// At tvdpi the density is 213/160 = 1.33125, so 90 × 1.33125 = 119.8125, and the int cast
		// truncates this to 119.
		assertEquals(119, SpaMakeUp.bannerHeight());
	}

	@Test
	public void chartboostInterstitialAndMoreAppsAreCachedAgainWhenDismissed() {
		// The dialog shows at once with the location "Default" as its message, so no idling is
		// needed before reading it.
		activity.showCBInterstitial();
		AlertDialog interstitial = latestDialog();
		assertEquals("Default", shadowOf(interstitial).getMessage());
		interstitial.dismiss();
		// Android delivers the dismiss listener through a posted message, so the looper must idle
		// before the delegate's recache runs.
		ShadowLooper.idleMainLooper();
		Chartboost.showMoreApps("Default");
		Dialog moreApps = ShadowDialog.getLatestDialog();
		moreApps.dismiss();
		ShadowLooper.idleMainLooper();
		// Dismissing more apps must recache without opening another dialog.
		assertSame(moreApps, ShadowDialog.getLatestDialog());
		controller.pause().stop().destroy();
		String logs = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost"))
			logs += item.msg + ",";
		// The exact string also shows that nothing was cached at launch and that each dismiss
		// caused exactly one recache.
		assertEquals("onCreate,onStart,onResume,cacheInterstitial Default,cacheMoreApps Default,onPause,onStop,onDestroy,", logs);
	}
}
