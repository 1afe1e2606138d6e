/*
 * Bridges a cocos2d-x game to Android: static methods show dialogs, open the store, share text,
 * manage AdMob banner and interstitial ads, save a PNG to external storage, hash strings and
 * delete files. setListener must run first, because it stores the activity, context and layout in
 * static fields and creates both ads, and every later method reads those fields. Nearly every
 * method posts its work to the UI thread through mainClass.runOnUiThread, so it returns before
 * that work runs. Results go back to native code through alertViewPressAtButton, which is always
 * posted to the GL thread.
 */
package org.android.cocos2dx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AndroidAction 
{
	public static final int SHOW_DOWNLOAD	= 1;
	public static final int SHOW_URI		= 2;
	public static final int SHOW_ADMOD		= 3;
	public static final int SHOW_SHARE		= 4;
	public static final int SHOW_TOAST		= 5;
	public static final int SHOW_EXIT		= 6;
	public static final int HIDE_ADMOD		= 7;
	public static final int SHOW_INTERSTITIAL		= 8;
	public static final int SHOW_KEYBACK	= 9;
	
	// YOUR ADMOB KEY
	
	public static final String ADMOBID_BANNER = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADMOBID_INTERSTITIAD = "ca-app-pub-0000000000000000/0000000001";
	
	// URI DOWNLOAD
	
	public static final String URI_DOWNLOAD = "market://search?q=pub:Sample+Games";
    /**
     * Shared ad and context state, written by setListener and read by the ad methods and
     * checkOnlineState; each one throws if used before setListener has set it.
     */
    private static  AdView mBanner = null;
    private static InterstitialAd mInterstitialAd = null;
    private static Context mContext = null;
	public static AppActivity mainClass = null;
	public static FrameLayout mainLayout = null;
	public static String mText = "";
	public static int mInterger = 0;
	public static int mFloat = 0;
	/**
	 * Returned by quitGame; setListener resets it to 0, and nothing in this class sets another
	 * value.
	 */
	public static int mIntFinish = 0;
	public static String pathImageshare = "";
    /**
     * Only createAlertView reads this, and setListener does not assign it, so it must be set
     * elsewhere before any alert is requested.
     */
    public static Cocos2dxActivity ref_currentActivity = null;
	
	/* set the activity Link */
	public static void setListener(AppActivity interGame, Context context, FrameLayout MainLayout)
	{
		
    	mIntFinish = 0;
		mainClass = interGame;
		mContext = context;
		mainLayout = MainLayout;
		

        // The banner is built before any view exists for it, so it has to be attached to a layout
        // before it can appear.
        mBanner = new AdView(mainClass);
        mBanner.setAdSize(AdSize.BANNER);
        mBanner.setAdUnitId(ADMOBID_BANNER);

        // A full-size RelativeLayout overlay lets the banner sit at the top centre above the game
        // view without changing the game's own layout.
        RelativeLayout Mylayout = new RelativeLayout(mContext);
        Mylayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        Mylayout.addView(mBanner, adParams);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

        // The overlay is then added to the parent of the GL surface view, which must be a
        // FrameLayout or the cast throws.
        mBanner.loadAd(adRequest);

        ((FrameLayout)Cocos2dxActivity.mGLSurfaceView.getParent()).addView(Mylayout);

        mBanner.setVisibility(View.VISIBLE);
        // The interstitial is loaded here so that showInterstitial can show it at once;
        // loadInterstitial later swaps in a new instance.
        mInterstitialAd = new InterstitialAd(mainClass);
        mInterstitialAd.setAdUnitId(ADMOBID_INTERSTITIAD);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.loadAd(interstitialRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });
    
	}
	
	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}
	
	/**
	 * Returns true when the active network is connected or connecting; with no active network
	 * getActiveNetworkInfo gives null and the method returns false.
	 */
	public static boolean checkOnlineState()
	{
		ConnectivityManager CManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}
	
	public static void showText(final String mString)
	{
		// Each dialog shows its own call's text; mText keeps the latest.
		mText = mString;
		// The dialog cannot be cancelled, so the ok button is the only way to close it, and that
		// button just dismisses it.
		mainClass.runOnUiThread(new Runnable() {
			
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AndroidAction.mainClass);
				builder.setTitle("Notify").
				setMessage(mString).setCancelable(false).setNegativeButton("ok", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();
				
			}
		});
	}
	
	/**
	 * Opens the market search URI with ACTION_VIEW; showDialogDownload builds the same intent.
	 */
	public static void showOpenURI()
	{
		mainClass.runOnUiThread(new Runnable() {
			
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(URI_DOWNLOAD));
				mainClass.startActivity(intent);
				
			}
		});
				
	}
	
	public static void showDialogDownload() 
	{
		mainClass.runOnUiThread(new Runnable() {
			
			public void run() {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_DOWNLOAD));
	            mainClass.startActivity(i);
				
			}
		});
	}
	
	public static void showDialogInfo() 
	{
	}
	
	/**
	 * Shares a fixed plain-text message through a system chooser rather than sending it to a
	 * single app.
	 */
	public static void showDialogShare() 
	{
		mainClass.runOnUiThread(new Runnable() {
			
			public void run() {
				Intent sendIntent = new Intent();    
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Caro O-X Gomoku ! Play now ! download https://play.google.com/store/apps/details?id=com.example.caro");
				mainClass.startActivity(Intent.createChooser(sendIntent, "Caro O-X Gomoku"));
				
			}
		});
				
	}
	
	public static void showDialogExit()
	{
		
	}
	public static void showKeyBack()
	{
		
	}

	public static int quitGame()
	{
		return mIntFinish;
	}
	
	/**
	 * If setListener already built the banner, only the last branch runs and makes it visible
	 * again; otherwise the same overlay setup as setListener runs here first.
	 */
	public static void showAdMod()
	{
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
		        if(mBanner == null){
		            mBanner = new AdView(mainClass);
		            mBanner.setAdSize(AdSize.BANNER);
		            mBanner.setAdUnitId(ADMOBID_BANNER);
		    		  
		    		RelativeLayout Mylayout = new RelativeLayout(mContext);
		    		Mylayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		    		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		            
		    		Mylayout.addView(mBanner, adParams);
		    	        
		    		// Initiate a generic request to load it with an ad
		    		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		    	        
		    	    mBanner.loadAd(adRequest);
		    		  
		    	    ((FrameLayout)Cocos2dxActivity.mGLSurfaceView.getParent()).addView(Mylayout);
		    		     
		            mBanner.setVisibility(View.VISIBLE);  
		        }
		        if(mBanner!=null){
		        	mBanner.setVisibility(View.VISIBLE);
		        }
			}
		});
				
	}
	
	/**
	 * If no ad has finished loading, nothing is shown and no load is started; call
	 * loadInterstitial to get one.
	 */
	public static void showInterstitial()
	{
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
		        if(mInterstitialAd.isLoaded()) 
		        {
		            mInterstitialAd.show();
		        }
				
			}
		});

	}
	
	/**
	 * Builds and loads a fresh interstitial only while the current one is not loaded, so a ready
	 * ad is never replaced.
	 */
	public static void loadInterstitial()
	{
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
				if(!mInterstitialAd.isLoaded())
				{
					mInterstitialAd = new InterstitialAd(mainClass);
					mInterstitialAd.setAdUnitId(ADMOBID_INTERSTITIAD);
					AdRequest interstitialRequest = new AdRequest.Builder().build();

					mInterstitialAd.loadAd(interstitialRequest);
				}
				
			}
		});

	}
	
	/**
	 * INVISIBLE hides the banner but keeps its space in the overlay, and showAdMod can show it
	 * again.
	 */
	public static void hideAdMod()
	{
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
		        mBanner.setVisibility(View.INVISIBLE); 

				
			}
		});
		
	}
	public static void screenShot ()
{
}
	
	
	
	
public static void captureScreen ()
	{
		
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
			}
		});		 
        
	}
	
	public static void Share()
	{
		
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
			}
		});		 
        
	}
	
	public static void SaveScreen(final String nameImage)
	{
		
		mainClass.runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
					      
						
				 // Reads the image that native code wrote under the cocos2d-x writable path;
				 // decodeFile returns null if the file is missing or unreadable.
				 Bitmap imageBitmap = BitmapFactory.decodeFile(Cocos2dxHelper.getCocos2dxWritablePath()+"/"+nameImage);
				 
				 // mkdir makes only one level, so Pictures is created before its game subfolder.
				 File picDir = new File(Environment.getExternalStorageDirectory()+"/Pictures");
				if(!picDir.exists())
				{
					picDir.mkdir();
				}
				 
				 File gamePicDir = new File(Environment.getExternalStorageDirectory()+"/Pictures/BabysitterNewbornBabyCare");
				 if(!gamePicDir.exists())
				 {
					 gamePicDir.mkdir();
				 }
												
				//name of file
			 	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			 	// The yyyyMMdd_HHmmss stamp has one-second resolution, so two saves in the same
			 	// second get the same name, and the FileOutputStream then overwrites the earlier
			 	// file.
			 	String currentDateandTime = sdf.format(new Date());
			 	String fileName = currentDateandTime+".png";
			 	
			 	File picFile = new File(  gamePicDir + "/" + fileName);
			 	
			 	// If decoding gave null, compress throws, finally still closes the stream, and the
			 	// catch swallows the error, so no success dialog and no native callback follow.
			 	try {
					picFile.createNewFile();                                 
					FileOutputStream ostream = new FileOutputStream(picFile);
					try {
						imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
					} finally {
						ostream.close();
					}
					showText("Save success to folder: /Pictures/BabysitterNewbornBabyCare");
                    // Reports tag 101, index 0 to native code on the GL thread, as createAlertView
                    // does, only after the PNG has been written.
                    mainClass.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            AndroidAction.alertViewPressAtButton(101, 0);
                        }
                    });
				} catch (Exception e) {
				e.printStackTrace();
				}	
			}
		});		
     
     				
	}
	
	
	/**
	 * Returns the lowercase hex form of the MD5 digest of the string's bytes, 32 characters for 16
	 * digest bytes, or an empty string if MD5 is unavailable.
	 */
	public static String md5(String s) {

        MessageDigest digest;

        try {

                digest = MessageDigest.getInstance("MD5");

                digest.update(s.getBytes());

                byte[] messageDigest = digest.digest();
 
                // Create Hex String

                StringBuilder hexString = new StringBuilder();

                for (byte aMessageDigest : messageDigest) {

                        // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1
                        // becomes 255, which is "ff". Padding turns the value 10, which gives "a",
                        // into "0a", keeping two digits per byte.
                        String h = Integer.toHexString(0xFF & aMessageDigest);

                        while (h.length() < 2)

                                h = "0" + h;

                        hexString.append(h);

                }

                return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();

        }

        return "";

	}
	
	/**
	 * Deletes each entry listed directly in /myPic and prints its path and whether delete
	 * succeeded; a non-empty subdirectory is not removed.
	 */
	public static void DeleteImage()
	{
		mainClass.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				File picDir = new File(Environment.getExternalStorageDirectory()+"/myPic");
				if(picDir.exists())
				{
					File[] Files = picDir.listFiles();
					if(Files!=null)
					{
						for (int j = 0; j <= Files.length-1; j++)
						{
							System.out.println(Files[j].getAbsolutePath());
							System.out.println(Files[j].delete());
						}
					}
					else
					{
						return;
					}
				}
			}
		});


	}
	
	/**
	 * Implemented in native code; tag names the dialog and buttonIndex is 1 for the positive
	 * button and 2 for the negative one.
	 */
	public static native void alertViewPressAtButton(int tag,  int buttonIndex);
	/**
	 * The dialog is built on the UI thread, but each button reply is posted to the GL thread so
	 * native code gets it on its own thread. Because the dialog can be cancelled, dismissing it
	 * reports nothing.
	 */
	public static void createAlertView(final String title,final String message, final String button1,final String button2,final int tag) {
		ref_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(ref_currentActivity);
          		alert.setTitle(title);
          		alert.setMessage(message).setCancelable(true).setPositiveButton(button1,
    				  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
  					  int which) {
  		      			ref_currentActivity.runOnGLThread(new Runnable() {
  		      				@Override
  		      				public void run() {
  		      					alertViewPressAtButton(tag, 1);
  		      				}
  		      			});
                          }
                      });
          		// The negative button is added only when button2 is not empty; otherwise the
          		// dialog shows a single button.
          		if(button2.compareTo("") != 0){
          			alert.setNegativeButton(button2, new DialogInterface.OnClickListener() {
		                  public void onClick(DialogInterface dialog, int which) {
		            			ref_currentActivity.runOnGLThread(new Runnable() {
		            				@Override
		            				public void run() {
		            					alertViewPressAtButton(tag, 2);
		            				}
		            			});
  		                  }
              		});
          		}
                  alert.create().show();
  			}
  		});

  	}
}
