/*
 * An Android activity hosts a Cocos2d-x game and gives the game side a set of static entry points
 * for ad banners, interstitial ads, saving a rendered image, setting it as wallpaper and
 * confirming exit. The static methods reach the running activity through selfRef and the
 * main-thread Handler, and both are assigned in onCreate, so onCreate must run before any of them
 * is called. Banner show/hide and back-key requests travel as Handler messages whose arg1 is 0 for
 * the top side and 1 for the bottom side. The other entry points hop to the UI thread with
 * runOnUiThread. Chartboost gets every lifecycle callback forwarded, and the AdMob interstitial is
 * shown as soon as a requested load completes.
 */
package com.obtanor.makeovergamesandspa;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bannerad.WebServiceBannerSystem;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SpaMakeUp extends Cocos2dxActivity{
	
	//this is the interstitial admob ad
	private static final String kADMOB_INTERSTITIAL_UNITID = "";
	private static final String kADMOB_UNITID = "ca-app-pub-0000000000000000/0000000000";
    
	/**
	 * Created in onCreate on the main thread, so every message sent to it is handled on the UI
	 * thread whichever thread sends it; it stays null until then.
	 */
	private static Handler _handler = null;
	/**
	 * The single live activity used by all static entry points; it is overwritten each time
	 * onCreate runs.
	 */
	static SpaMakeUp selfRef = null;
    
	/**
	 * Message codes for _handler; show and hide carry the side in arg1 (0 top, 1 bottom).
	 */
	private static final int HANDLER_SHOW_AD = 2;
	private static final int HANDLER_HIDE_AD = 3;
	private static final int HANDLER_KEY_BACK = 4;
	
	private static final String TOP_AD_BANNER_ID = "TOP_AD_BANNER";
	private static final String BOTTOM_AD_BANNER_ID = "BOTTOM_AD_BANNER";
	
	/**
	 * One container per side, created lazily on first show and then reused for every later show
	 * and hide of that side.
	 */
	private RelativeLayout _topAdLayout = null;
	private RelativeLayout _bottomAdLayout = null;
	//admob interstitial
	private InterstitialAd interstitialAd = null;
	/**
	 * When a banner finishes loading, its container is asked for a new layout pass so the banner's
	 * real size is applied; a failed load leaves the container empty.
	 */
	private AdListener _topAdListener = new AdListener() {
	    @Override
	    public void onAdLoaded() {
	    	_topAdLayout.requestLayout();
	    }
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	        
	    }
	};
    private AdListener _bottomAdListener = new AdListener() {
	    @Override
	    public void onAdLoaded() {
	    	_bottomAdLayout.requestLayout();
	    }
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	        
	    }
	};
    //ChartBoost settings
    private static final String kCB_APP_ID = "";
    private static final String kCB_APP_SIGN = "";
    /**
     * Each ad type is re-cached for the same location right after it is dismissed, so the next
     * show request for that location has content ready.
     */
    private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {
    		@Override
    	    public void didDismissInterstitial (String location)
    	    {
    	        Chartboost.cacheInterstitial(location);
    	    }

    	    /*
    	     * This is called when a rewarded video has been dismissed.
    	     */
    	    @Override
    	    public void didDismissRewardedVideo (String location)
    	    {
    	        Chartboost.cacheRewardedVideo(location);
    	    }

    	    /*
    	     * This is called when the More Apps page is dismissed
    	     */
    	    @Override
    	    public void didDismissMoreApps (String location)
    	    {
    	        Chartboost.cacheMoreApps(location);
    	    }

    };
    
    public boolean isFirstAdRequest;
    
    static {
    	// The native game library is loaded when the class is initialised, before any activity
    	// code or native call runs.
    	System.loadLibrary("cocos2dcpp");
    	
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	
    	// Assigned first so static calls triggered during the rest of startup already see this
    	// instance.
    	selfRef = this;
    	_handler = new Handler(){
		    @Override
		    public void handleMessage(Message msg) {
		        // arg1 == 0 selects the top side, matching the encoding in showAdBannerAtTopSide
		        // and hideAdBannerAtTopSide.
		        switch (msg.what) {
		        case HANDLER_SHOW_AD:
		        	_showAdBannerAtTopSide(msg.arg1 == 0);
		        	break;
		        case HANDLER_HIDE_AD:
		        	_hideAdBannerAtTopSide(msg.arg1 == 0);
	            	
	            	break;
		        case HANDLER_KEY_BACK:
		        	showExitGameConfirmDialog();
		        	break;
				default:
					break;
		        }
		    }
		};
		
    	//banner system setting
		WebServiceBannerSystem sys = new WebServiceBannerSystem(this);
		sys.getPackageName();
		sys.initInterstitial();
		sys.setInterstitialPortrait();
		sys.setRepeat(true);
		sys.setRepeatTime(60);
		
		//chartboost setting
		Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
		Chartboost.setDelegate(_chartboostDelegate);
		Chartboost.onCreate(this);
		
		isFirstAdRequest = true;
		
		// Passing false creates the bottom banner at startup.
		_showAdBannerAtTopSide(false);
        
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
		
		// This listener shows the interstitial as soon as any load completes, which is how the
		// load branch of showAdmobInterstitial ends up displaying an ad; a failed load only shows
		// a toast.
		interstitialAd.setAdListener(new AdListener() {
			@Override
		    public void onAdLoaded() {
				interstitialAd.show();
		    }
		 
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
		    }
		});
    }
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}

	/**
	 * Safe to call from the game thread because it only posts a message; the dialog is then built
	 * on the UI thread.
	 */
	public static void onKeyBackClicked()
	{
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
	
    /**
     * Decodes an image from the app's internal files directory and writes it as a PNG into a
     * folder named after the package under external storage, then reports the outcome with a toast
     * on the UI thread.
     */
    public static void processFile(String fileName){
    	
    	//file path name
    	String package_name = selfRef.getContext().getPackageName();
    	String imageFilePath = selfRef.getContext().getFilesDir().getPath() + "/"+fileName;
    	Log.e("KLT", "imageFilePath = "+imageFilePath);
    	//decoding the image file to a bitmap
    	final Bitmap imageBitmap = BitmapFactory.decodeFile(imageFilePath);
    	if (imageBitmap == null)
    		Log.e("KLT", "imageBitmap is NULL");
    	String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    	final File myDir = new File(root+"/"+package_name);    
    	
    	if (!myDir.exists()) 
    		myDir.mkdirs();

        // The name is "mydol-" plus a yyyyMMddHHmmss timestamp, so two saves in the same second
        // use the same name and the later one overwrites the earlier.
        String fname = "mydol-"+ new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())+".png";
    	File file = new File (myDir.getAbsolutePath(), fname);
    	// If the file already exists, createNewFile just returns false and the stream below still
    	// truncates and writes it.
    	try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    	boolean bSuccess = false; 
    	
    	final String filePath = file.getAbsolutePath();
    	
    	// Success is recorded only after flush and close both finish; any exception in the block
    	// deletes the partly written file so no broken image is left.
    	try (FileOutputStream filestream = new FileOutputStream (file)) {
			if (imageBitmap == null)
	    		Log.e("KLT", "imageBitmap is NULL");
	    	// For PNG the quality argument is ignored, since the format is lossless.
	    	imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, filestream);    		
			try {				
				filestream.flush();
				filestream.close();
				bSuccess = true;
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
			file.delete();
		} 
    	
    	
        // Toasts and the media scan are run on the UI thread because this method may be called
        // from the game thread.
        if (bSuccess)
        	selfRef.runOnUiThread(new Runnable() {
                public void run() {
                	 Toast.makeText(selfRef, "Image Saved", Toast.LENGTH_SHORT).show(); 
                	 
                	 //scanning the media
                	 MediaScannerConnection.scanFile(selfRef, new String[] { filePath },
                                      null,
                                      new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
                }
             });
        else
        	selfRef.runOnUiThread(new Runnable() {
                public void run() {
                	 Toast.makeText(selfRef, "Save Failed", Toast.LENGTH_SHORT).show(); 
                	 
                	
                }
             });
        
    }
    
    /**
     * Decodes the image from internal storage, stops if decoding fails, and otherwise asks the
     * user on the UI thread before installing it as the system wallpaper.
     */
    public static void processWallPaper(String fileName){
    	
    	//file path name
    	String imageFilePath = selfRef.getContext().getFilesDir().getPath() + "/"+fileName;
    	Log.e("KLT", "imageFilePath = "+imageFilePath);
    	//decoding the image file to a bitmap
    	final Bitmap imageBitmap = BitmapFactory.decodeFile(imageFilePath);
    	if (imageBitmap == null) {
    		Log.e("KLT", "imageBitmap is NULL");
    		return;
    	}
    	Log.e("KLT", "width = "+imageBitmap.getWidth());
    	
    	selfRef.runOnUiThread(new Runnable() {
            @SuppressWarnings("deprecation")
			public void run() {
            	new AlertDialog.Builder(selfRef)
			    .setTitle("Confirm")
			    .setMessage("Are you sure to set current image as wallpaper?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	// The display size is read when Yes is tapped, so it reflects the
			        	// orientation at that moment.
			        	DisplayMetrics dm = new DisplayMetrics();
				        selfRef.getWindowManager().getDefaultDisplay().getMetrics(dm);
				        int height = dm.heightPixels;
				        int width = dm.widthPixels;
				        
				        WallpaperManager wallpaperManager = WallpaperManager.getInstance(selfRef);
				    	try {
							wallpaperManager.setBitmap(imageBitmap);	
							// After the bitmap is set, the launcher is given the screen width and
							// height as the desired wallpaper size.
							wallpaperManager.suggestDesiredDimensions(width, height);  
					    	Toast.makeText(selfRef, "Wallpaper Set", Toast.LENGTH_SHORT).show(); 
						} catch (IOException e) {
							e.printStackTrace();
						}
			    	
			        	
			        }
			     })
			     .setNegativeButton("No", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int which) { 
			         // do nothing
			         }
		     })
		     .show().setCanceledOnTouchOutside(false);
               
            }
         });
    	
    }
    /**
     * Yes kills this app's own process at once and System.exit follows; No only closes the dialog.
     */
    private void showExitGameConfirmDialog()
    {        
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this)
            .setIcon(R.drawable.ic_launcher)
            .setTitle("Exit the Game")
            .setMessage("Are you sure?")
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {     
                
                public void onClick(DialogInterface dialog, int whichButton) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });        
        AlertDialog alert = builderSingle.create();   
        alert.show();
    }
    //Chartboost APIs
    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }
    /**
     * super is not called, so back never finishes the activity directly; it always goes through
     * the exit dialog via the handler.
     */
    @Override
    public void onBackPressed() {
    	Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
    }
    @Override
    protected void onStart() {
      super.onStart();      
      Chartboost.onStart(this);
    }
    @Override
    protected void onStop() {
      super.onStop();
      Chartboost.onStop(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }
	
	/**
	 * Moves to the UI thread before touching the interstitial, because AdMob ad objects are used
	 * on the main thread.
	 */
	public static void showAd()
	{		
		selfRef.runOnUiThread(new Runnable() {
	        public void run() {
	        	selfRef.showAdmobInterstitial();   	
	        }
	    });
		
	}
	/**
	 * Callable from any thread; the actual view work happens in _showAdBannerAtTopSide on the UI
	 * thread.
	 */
	public static void showAdBannerAtTopSide(boolean topside)
    {
		Message msg = new Message();
		msg.what = HANDLER_SHOW_AD;
		msg.arg1 = topside ? 0 : 1;
		_handler.sendMessage(msg);
    }
	public static void hideAdBannerAtTopSide(boolean topside)
    {
		Message msg = new Message();
		msg.what = HANDLER_HIDE_AD;
		msg.arg1 = topside ? 0 : 1;
		_handler.sendMessage(msg);
    }
	/**
	 * Returns the banner height in pixels: 90 dp on large or extra-large screens and 50 dp
	 * otherwise, multiplied by the display density; for example a phone at density 2.0 gets 100
	 * and a tablet at 1.5 gets 135.
	 */
	public static int bannerHeight()
    {    	
    	boolean _isTabletDevice = (selfRef.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    	final int TABLET_BANNER_HEIGHT = 90;
         final int PHONE_BANNER_HEIGHT = 50;
         
             int bannerHeight = (int) ((_isTabletDevice ? TABLET_BANNER_HEIGHT : PHONE_BANNER_HEIGHT) *
                     selfRef.getBaseContext().getResources().getDisplayMetrics().density);
    	
        return bannerHeight;
    }
    private void _showAdBannerAtTopSide(boolean topside)
    {
    	// Once a layout is stored for a side, later calls for that side only make it visible again,
    	// with no new view and no new ad request.
    	RelativeLayout adlayout = topside ? _topAdLayout : _bottomAdLayout;
    	if (adlayout == null)
    	{
    		
    		// The container fills the whole window and its gravity places the banner at the top or
    		// bottom centre, so it overlays the game view instead of resizing it.
    		adlayout = new RelativeLayout(this);
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    	            RelativeLayout.LayoutParams.MATCH_PARENT,
    	            RelativeLayout.LayoutParams.MATCH_PARENT);
    		addContentView(adlayout,params);
    		
                         
            if (topside) {
            	_topAdLayout = adlayout;
            	adlayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
            }
            else
            {
            	_bottomAdLayout = adlayout;
            	adlayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
            }
            // Keeps the overlay above the GL surface view that is already in the content view.
            adlayout.bringToFront();
            
            if (topside){
	            AdView topAdBanner = new AdView(this);
	            topAdBanner.setAdUnitId(kADMOB_UNITID);
	            // A smart banner matches the screen width, so its height changes with the device.
	            topAdBanner.setAdSize(AdSize.SMART_BANNER);
	            topAdBanner.setTag(TOP_AD_BANNER_ID);
	            
	            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	            
	            topAdBanner.setLayoutParams(params2);    
	            
	            _topAdLayout.addView(topAdBanner);
	            
	            topAdBanner.setAdListener(_topAdListener);
	    		AdRequest adRequest = new AdRequest.Builder().build();
	    	    topAdBanner.loadAd(adRequest);
            }
            else
            {
            	AdView bottomAdBanner = new AdView(this);
            	bottomAdBanner.setAdUnitId(kADMOB_UNITID);
            	bottomAdBanner.setAdSize(AdSize.SMART_BANNER);
            	bottomAdBanner.setTag(BOTTOM_AD_BANNER_ID);
            	
            	RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomAdBanner.setLayoutParams(params2);
                
                _bottomAdLayout.addView(bottomAdBanner);
                
                bottomAdBanner.setAdListener(_bottomAdListener);
                AdRequest adRequest = new AdRequest.Builder().build();
        	    
        	    bottomAdBanner.loadAd(adRequest);
            }
    	}
    	else
    	{
    		adlayout.setVisibility(RelativeLayout.VISIBLE);
    	}
    	                
    }
    
    /**
     * Hiding uses GONE and keeps the container and its banner, so the next show for that side only
     * makes it visible again; hiding a side that was never shown does nothing.
     */
    private void _hideAdBannerAtTopSide(boolean topside)
    {   
    	RelativeLayout adlayout = topside ? _topAdLayout : _bottomAdLayout;
    	if (adlayout != null)
    	{
    		adlayout.setVisibility(RelativeLayout.GONE);
    	}
    }
    
    /**
     * Shows the Chartboost interstitial for the "Default" location; after dismissal the delegate
     * caches the next one.
     */
    public void showCBInterstitial() {
    	Chartboost.showInterstitial("Default");
	}
    /**
     * Shows right away if an ad is already loaded; otherwise it starts a load, and the listener
     * set in onCreate shows the ad once loading completes, so one call can lead to a delayed
     * display.
     */
    public void showAdmobInterstitial() {
	    
	    if(interstitialAd.isLoaded())
	    {
	    	interstitialAd.show();
	    }
	    else
	    {
	    	AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		    
	    	interstitialAd.loadAd(interstitialAdRequest);
	    }
	    
	}
}
