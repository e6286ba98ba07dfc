/*
 * Runs the game's main menu screen. On creation it may show a timed splash image, prepares looping
 * background music from an asset and, a second later, loads the sound effects; on each resume it
 * reads the "Sound" preference and, a second later, checks connectivity and installs an ad banner.
 * Music starts half a second after the window gains focus, pauses in onPause and is released only
 * when the activity is finishing or being recreated. The help dialog shows four pages side by
 * side: a swipe starts a background thread that steps the shared scrollX field and posts each
 * offset to handler1 and the reached page number to handler2, while the scrolling flag blocks new
 * swipes. Static fields such as SPLASH, INTERNET, checkSound and dialog carry state that other
 * game classes read or change.
 */
package com.briletia.fingerslayerboxer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

/**
 * Registers itself as the music player's completion listener; the onCompletion callback below has
 * no body.
 */
public class MainMenu extends Activity implements MediaPlayer.OnCompletionListener
{
	/**
	 * Shared static player; it is null when the asset could not be opened, which startSound and
	 * stopSound check before any call.
	 */
	public static MediaPlayer mediaPlayer=null;
	/**
	 * Copy of the "Sound" preference, refreshed on every resume; it decides whether music and
	 * effect sounds are played.
	 */
	public static boolean checkSound;
	/**
	 * 0 means a usable network was found, 1 means none or the check failed; set one second after
	 * each resume.
	 */
	public static int INTERNET = 0;
	public static int MODE = 0;
	/**
	 * 0 shows the splash on the next onCreate, 1 after the splash timer ends or after refocus, 2
	 * while paused; the back key sets it to 0 again.
	 */
	public static int SPLASH = 0;
	static FacebookConnector1 facebookConnector;
	/**
	 * Help dialog built by helpScreen; onPause dismisses it when MainSurfaceView.help is 0.
	 */
	public static Dialog dialog;
	static SharedPreferences prefs;
	/**
	 * handler1 gets scroll offsets in Message.what, handler2 gets page numbers 1 to 4; both are
	 * created in helpScreen and set to null when help closes or the activity pauses.
	 */
	Handler handler1;
	Handler handler2;
	/**
	 * Horizontal offset of the help pages in pixels. Pages are 600*scaleX wide, so page n starts
	 * near (n-1)*600*scaleX; volatile so each write from a scroll thread is seen by the next
	 * thread and the listeners.
	 */
	volatile int scrollX=0;
	/**
	 * touchX1 is the x of the last ACTION_DOWN and moveX1 the x of the latest ACTION_MOVE; moveX1
	 * below touchX1 means a left swipe to the next page, above it a right swipe back.
	 */
	int touchX1;
	int moveX1;
	/**
	 * 1 while a scroll thread is moving the pages, 0 otherwise; volatile because it is written on
	 * worker threads and read in touch listeners.
	 */
	volatile int scrolling=0;
	/**
	 * Created on the UI thread, so runnables posted to it from the tweet thread run on the UI
	 * thread.
	 */
	private final Handler mTwitterHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mainmenu);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		/** Account Settings of FB */
		facebookConnector = new FacebookConnector1("YOUR_FACEBOOK_APP_ID", this,getApplicationContext(),new String[] {"publish_stream"});
		/** SplashScreen on First Load */
		if(SPLASH == 0){
			final ImageView imgVSplash = (ImageView) findViewById(R.id.splash);
			imgVSplash.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run(){
					imgVSplash.setVisibility(View.INVISIBLE);
					SPLASH = 1;
				}
			}, 5000);
		}
		// Music is prepared right away, while the sound effects are loaded one second later on the
		// UI thread.
		this.loadMediaPlayer();
		this.loadSoundpool();
	}
	@Override
	protected void onStart() {
		super.onStart();
        // Start the Flurry session and report device details.

		try{
			// Flurry options are set before onStartSession so they apply to the session it opens.
			FlurryAgent.setLogEvents(true);
			FlurryAgent.setReportLocation(true);
			FlurryAgent.setCaptureUncaughtExceptions(true);
			FlurryAgent.onStartSession(getApplicationContext(),"YOUR_FLURRY_API_KEY");
			try
			{
				// Any exception while reading the device id is caught here on its own, so the
				// device-detail events below are still sent; a null id is replaced with fixed
				// text.
				TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				String id=telephonyManager.getDeviceId();
				if(id==null)
				{
					id="Not Available!";
				}
				FlurryAgent.setUserId(id);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				String Version = String.valueOf(android.os.Build.VERSION.SDK_INT);
				String Brand = android.os.Build.BRAND;
				String ReleaseVersion = android.os.Build.VERSION.RELEASE;
				// Brand, SDK level and release are each reported twice, as a plain event and as a
				// timed event.
				FlurryAgent.onEvent("BNE:"+Brand);
				FlurryAgent.logEvent("BNLE"+Brand,true);
				FlurryAgent.onEvent("VNE:"+Version);
				FlurryAgent.logEvent("VNLE"+Version,true);
				FlurryAgent.onEvent("RVE:"+ReleaseVersion);
				FlurryAgent.logEvent("RVLE"+ReleaseVersion,true);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}catch(Exception e){
	
		}
	}
			
	/*MediaPlayer media player initialization*/
	private void loadMediaPlayer()
	{
		// The volume keys adjust the music stream while this activity is shown.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = new MediaPlayer(); 
		try{
			// The asset is read through a descriptor with start offset and length; the descriptor
			// is closed after setDataSource and before prepare.
			AssetFileDescriptor descriptor = getAssets().openFd("sound/backgroundsound.mp3");
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			// Synchronous prepare; on IOException the field is set back to null, so no music plays
			// for this instance.
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setLooping(true);
		}catch (IOException e){
			mediaPlayer = null;
			e.printStackTrace();
		}
	}
	/*SoundPools initializaion*/
	private void loadSoundpool(){
		// After 1000 ms the effect sounds are initialised; SoundManager.playSound(1, 1) in the
		// help dialog relies on them being loaded.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run(){
				SoundManager.getInstance();
				SoundManager.initSounds(MainMenu.this);
				SoundManager.loadSounds();
			}
		}, 1000);
	}
			
	@Override
	protected void onResume()
	{
		super.onResume();
		FlurryAgent.onPageView();
		/** Fetching Sound Pref **/
		SharedPreferences get=PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true when the preference was never saved, so sound is on at first launch.
		Boolean StoredPreferences=get.getBoolean("Sound", true);
		if(StoredPreferences==true){
			checkSound=true;
		}else{
			checkSound=false;
		}
		// After 1000 ms connectivity is checked and the banner is built; any exception counts as
		// not connected, and the banner is installed whatever the result.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run(){
				try{
					if(MainMenu.this.checkInternetConnection()==0){
						INTERNET = 0;//connected
					}else{
						INTERNET = 1;//not connected
					}
				}catch(Exception e){
					/**turnoff INTERNET*/
					INTERNET = 1;
				}
				MainMenu.this.setAdBanner();
			}
		}, 1000);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Every focus change resets BoxingPlayActivity.socialTap to 0.
		BoxingPlayActivity.socialTap=0;
		if(hasFocus){
			// A menu returning from pause (SPLASH 2) is marked as splash done.
			if(MainMenu.SPLASH==2){
				SPLASH = 1;
			}
			// Music starts 500 ms after focus returns; after a pause the same player resumes.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(checkSound==true){
						MainMenu.this.startSound(1.00f);
					}
				}
			}, 500);
		}
	}
	/** Method to set the Advertisement Banner to the layout.*/
	public void setAdBanner()
	{
		try
		{
			final LinearLayout linearAds = (LinearLayout)findViewById(R.id.linearLayout2);
			// Clearing the container first keeps repeated resumes from stacking several banners.
			linearAds.removeAllViews();
			final AdView adView = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
			adView.setBackgroundResource(R.drawable.banner);
			adView.setGravity(Gravity.CENTER_HORIZONTAL);
			adView.loadAd(new AdRequest());
			linearAds.addView(adView);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void startSound(float vol){
		try{
			// Volume is the same for both channels, from 0.0f to 1.0f; start resumes a paused
			// player from its position.
			synchronized (this) {
				if (mediaPlayer != null){
					mediaPlayer.setVolume(vol, vol);
					mediaPlayer.start();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/* Pauses the music and closes an open help dialog */		
	protected void onPause(){
		super.onPause();
		// Marks the pause so onWindowFocusChanged can set SPLASH back to 1.
		SPLASH=2;
		System.gc();
		this.stopSound();
		try{
			handler1 = null;
			handler2 = null;
			System.gc();
			// When help is 0 the help dialog counts as open: it is dismissed and the curtain
			// values are reset as when it is closed by its back image; if dialog is still null the
			// exception is caught below.
			if (MainSurfaceView.help == 0) {
				MainMenu.dialog.dismiss();
				MainSurfaceView.curtains = 1;
				// With scaleX 1.5 this gives leftC -450 and rightC 900.
				MainSurfaceView.leftC = (int)(-300 * MainSurfaceView.scaleX);
				MainSurfaceView.rightC = (int)(600 * MainSurfaceView.scaleX);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		 try{
			 // Ends the session opened in onStart.
			 FlurryAgent.onEndSession(getApplicationContext());
		 }catch(Exception e){}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the static reference is cleared here; release already happened in stopSound when
		// the activity was finishing.
		mediaPlayer = null;
		handler2 = null;
		handler1 = null;
		this.finish();
	}
	/*Normally stop Sound*/
	public void stopSound(){
		try{
			if(mediaPlayer!=null){
				// The player is paused on every onPause but released only when the activity is
				// finishing or recreated. A later onWindowFocusChanged can then restart the same
				// instance.
				mediaPlayer.pause();
				if(isFinishing() || isChangingConfigurations()){
					mediaPlayer.stop();
					mediaPlayer.release();
				}
			}
		}catch(Exception e){
			System.out.println(e);
			e.printStackTrace();
		}
	}
			
	/*Back key exits the application*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back sets SPLASH to 0, sends the task back, finishes and ends the process, and returns
		// true; any other key returns false.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				MainMenu.SPLASH=0;
				this.moveTaskToBack(true);
				this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			catch (Exception e) { }
			b = true;
		}
		return b;
	}

	@Override
	public void onCompletion(MediaPlayer mp) { }

	public void helpScreen(final Context context) {
		try 
		{
			// Uses the given context, and is not cancelable, so only the back image closes it; it
			// must run on a thread with a Looper because it creates Handlers.
			dialog = new Dialog(context, R.style.MyTheme);
			dialog.setContentView(R.layout.helpme);
			dialog.setCancelable(false);
			final Animation selectorDown = AnimationUtils.loadAnimation(context, R.anim.selectordown);
			final Animation selectorUp	 = AnimationUtils.loadAnimation(context, R.anim.selectorup);
			final HorizontalScrollView view=(HorizontalScrollView) dialog.findViewById(R.id.HorizontalScrollView01);
			FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.HelpFrmae);
			// Sizes are scaled from a 600 x 725 base using MainSurfaceView.scaleX and scaleY.
			frameLayout.getLayoutParams().width = (int)(MainSurfaceView.scaleX*600);
			frameLayout.getLayoutParams().height = (int)(MainSurfaceView.scaleY*725);
			frameLayout.setPadding(0, (int)(MainSurfaceView.scaleX*25), 0, 0);
			dialog.show();
			this.imageTouchEvents();
			final ImageView iv1 = (ImageView) dialog.findViewById(R.id.page1);
			final ImageView iv2 = (ImageView) dialog.findViewById(R.id.page2);
			final ImageView iv3 = (ImageView) dialog.findViewById(R.id.page3);
			final ImageView iv4 = (ImageView) dialog.findViewById(R.id.page4);
			// Page dots are 40*scaleX square and the back image 90*scaleX square.
			iv1.getLayoutParams().width = iv1.getLayoutParams().height = (int)(MainSurfaceView.scaleX*40);
			iv2.getLayoutParams().width = iv2.getLayoutParams().height = (int)(MainSurfaceView.scaleX*40);
			iv3.getLayoutParams().width = iv3.getLayoutParams().height = (int)(MainSurfaceView.scaleX*40);
			iv4.getLayoutParams().width = iv4.getLayoutParams().height = (int)(MainSurfaceView.scaleX*40);
			final ImageView iv5 = (ImageView) dialog.findViewById(R.id.imgBack);
			iv5.getLayoutParams().width = iv5.getLayoutParams().height = (int)(MainSurfaceView.scaleX*90);
			// ACTION_DOWN and ACTION_UP are consumed; on release effect 1 plays if sound is on,
			// and after 200 ms the dialog closes and the curtain values are reset. Both branches
			// differ only in the sound.
			iv5.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						iv5.startAnimation(selectorDown);
						return true;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						iv5.startAnimation(selectorUp);
						if(checkSound==true)
						{
							SoundManager.playSound(1, 1);
							new Handler().postDelayed(new Runnable() {
								public void run(){
									dialog.dismiss();
									handler1 = null;
									handler2 = null;
									System.gc();
									MainSurfaceView.curtains = 1;
									MainSurfaceView.leftC = (int)(-300 * MainSurfaceView.scaleX);
									MainSurfaceView.rightC = (int)(600 * MainSurfaceView.scaleX);
								}
							}, 200);
						}else{
							new Handler().postDelayed(new Runnable() {
								public void run(){
									dialog.dismiss();
									handler1 = null;
									handler2 = null;
									System.gc();
									MainSurfaceView.curtains = 1;
									MainSurfaceView.leftC = (int)(-300 * MainSurfaceView.scaleX);
									MainSurfaceView.rightC = (int)(600 * MainSurfaceView.scaleX);
								}
							}, 200);
						}
						return true;
					}
					return false;
				}
			});
			iv5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					handler1 = null;
					handler2 = null;
					System.gc();
					MainSurfaceView.curtains = 1;
					MainSurfaceView.leftC = (int)(-300 * MainSurfaceView.scaleX);
					MainSurfaceView.rightC = (int)(600 * MainSurfaceView.scaleX);
					if(checkSound==true)
					{SoundManager.playSound(1, 1);}
				}
			});
			// The scroll view consumes all touches, so only the scroll threads move it, through
			// handler1.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) { return true; }
			});
			// Scrolls to the x carried in message.what, on the UI thread.
			handler1 = new Handler() {
				public void handleMessage(Message message) {
					int x = message.what;
					view.scrollTo(x, 0);
				}
			};
			
			// Marks the given page dot active and its neighbours disabled; page 1 touches only dot
			// 2 and page 4 only dot 3.
			handler2 = new Handler() {
				public void handleMessage(Message message) {
					
					switch (message.what) {
					case 1:
						iv1.setImageResource(R.drawable.active_page);
						iv2.setImageResource(R.drawable.disable_page);
						break;
					case 2:
						iv1.setImageResource(R.drawable.disable_page);
						iv2.setImageResource(R.drawable.active_page);
						iv3.setImageResource(R.drawable.disable_page);
						break;
					case 3:
						iv2.setImageResource(R.drawable.disable_page);
						iv3.setImageResource(R.drawable.active_page);
						iv4.setImageResource(R.drawable.disable_page);
						break;
					case 4:
						iv3.setImageResource(R.drawable.disable_page);
						iv4.setImageResource(R.drawable.active_page);
						break;

					default:
						break;
					}

				}
			};
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is printed and a short notice is shown; an Error is caught and
			// ignored.
			Toast.makeText(context, "Help Screen", Toast.LENGTH_LONG).show();
		} catch (Error e) {
		}
	}

	private void imageTouchEvents() 
	{
		final ImageView imgv1 = (ImageView) dialog.findViewById(R.id.imageView1h);
		final ImageView imgv2 = (ImageView) dialog.findViewById(R.id.imageView2h);
		final ImageView imgv3 = (ImageView) dialog.findViewById(R.id.imageView3h);
		final ImageView imgv4 = (ImageView) dialog.findViewById(R.id.imageView4h);
		// Each page is 600*scaleX by 700*scaleY, the page width the scroll thresholds are based
		// on.
		imgv1.getLayoutParams().width = (int) (MainSurfaceView.scaleX*600); imgv1.getLayoutParams().height = (int) (MainSurfaceView.scaleY*700);
		imgv2.getLayoutParams().width = (int) (MainSurfaceView.scaleX*600); imgv2.getLayoutParams().height = (int) (MainSurfaceView.scaleY*700);
		imgv3.getLayoutParams().width = (int) (MainSurfaceView.scaleX*600); imgv3.getLayoutParams().height = (int) (MainSurfaceView.scaleY*700);
		imgv4.getLayoutParams().width = (int) (MainSurfaceView.scaleX*600); imgv4.getLayoutParams().height = (int) (MainSurfaceView.scaleY*700);
		// Down and move positions are stored only while no scroll runs; the scroll thread starts
		// on ACTION_CANCEL, and ACTION_UP falls through and returns false.
		imgv1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(MainMenu.this.scrolling==0)
					{
						MainMenu.this.touchX1 = (int) event.getX();
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.moveX1 = (int) event.getX();
					}
					return true;
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.thread1();
					}
					return true;
				}
				return false;
			}
		});
		imgv2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.touchX1 = (int) event.getX();
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.moveX1 = (int) event.getX();
					}
					return true;
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.thread2();
					}
					return true;
				}
				return false;
			}
		});
		imgv3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.touchX1 = (int) event.getX();
						 System.gc();
						  // 11 ms after a touch on page 3, page 4's image is set; an Error such as
						  // running out of memory is ignored.
						  new Handler().postDelayed(new Runnable() {
								public void run(){ 
									try{
										imgv4.setBackgroundResource(R.drawable.help_4);
									}catch(Error e){}
								}
							},  11);
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.moveX1 = (int) event.getX();
					}
					return true;
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.thread3();
					}
					return true;
				}
				return false;
			}
		});

		
		imgv4.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.touchX1 = (int) event.getX();
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.moveX1 = (int) event.getX();
					}
					return true;
				}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if(MainMenu.this.scrolling==0){
						MainMenu.this.thread4();
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * From page 4 only a right swipe is handled, scrolling back to page 3.
	 */
	protected void thread4() {
		// Closing help clears the handler fields while a scroll may still run, so each scroll
		// keeps the handlers it started with.
		final Handler handler1 = this.handler1, handler2 = this.handler2;
		if(touchX1<moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					// While scrolling is 1, the touch listeners ignore new gestures, so two
					// scroll threads cannot move scrollX at the same time. It goes back to 0 once
					// the target page is reached.
					scrolling = 1;
					// With scaleX 1.0 and scrollX 1800, 121 steps of 5 px, each after a 3 ms
					// sleep, end at 1195; page 3 is sent at 1205, 1200 and 1195.
					while (scrollX >= 1200*MainSurfaceView.scaleX)
					{
						if(scrollX > 1800*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX -= 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The offset travels as Message.what, so scrollTo runs on the UI thread.
						handler1.sendEmptyMessage(scrollX);
						// Near the end of the scroll handler2 is told which page (1 to 4) to mark
						// as active. The gesture lock is released once the scroll has stopped.
						if(scrollX < 1210*MainSurfaceView.scaleX){
							handler2.sendEmptyMessage(3);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}
	}

	protected void thread3() {
		final Handler handler1 = this.handler1, handler2 = this.handler2;
		// A left swipe moves forward to page 4, a right swipe back to page 2.
		if(touchX1>moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					// With scaleX 1.0, starting from 1195 or 1205 the loop stops at 1805, and page
					// 4 is sent at 1795, 1800 and 1805.
					while (scrollX <= 1800*MainSurfaceView.scaleX)
					{
						if(scrollX < 1215*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX += 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler1.sendEmptyMessage(scrollX);
						if(scrollX > 1790*MainSurfaceView.scaleX){
							handler2.sendEmptyMessage(4);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}

		if(touchX1<moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					// With scaleX 1.0, starting from 1205 the loop stops at 595, and page 2 is
					// sent at 605, 600 and 595.
					while (scrollX >= 600*MainSurfaceView.scaleX)
					{
						if(scrollX > 1180*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX -= 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler1.sendEmptyMessage(scrollX);
						if(scrollX < 610*MainSurfaceView.scaleX){
							handler2.sendEmptyMessage(2);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}
	}

	protected void thread2() {
		final Handler handler1 = this.handler1, handler2 = this.handler2;

		// A left swipe goes forward to page 3, a right swipe back to page 1.
		if(touchX1>moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					// With scaleX 1.0, starting from 595 the loop stops at 1205, and page 3 is
					// sent at 1195, 1200 and 1205.
					while (scrollX <= 1200*MainSurfaceView.scaleX)
					{
						if(scrollX < 615*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX += 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler1.sendEmptyMessage(scrollX);
						if(scrollX > 1190*MainSurfaceView.scaleX){
							handler2.sendEmptyMessage(3);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}

		if(touchX1<moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					// Steps down until the first value below zero, and page 1 is sent for each
					// offset under 10*scaleX.
					while (scrollX >= 0)
					{
						if(scrollX > 580*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX -= 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler1.sendEmptyMessage(scrollX);
						if(scrollX < 10*MainSurfaceView.scaleX){
							handler2.sendEmptyMessage(1);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}
	}

	protected void thread1() {
		final Handler handler1 = this.handler1, handler2 = this.handler2;

		// Page 1 only handles a left swipe forward to page 2.
		if(touchX1>moveX1) {
			Thread thread1 = new Thread(new Runnable()
			{
				@Override
				public void run() {
					while (scrollX <= MainSurfaceView.scaleX*600)
					{
						if(scrollX < 5*MainSurfaceView.scaleX){
							scrolling = 1;
						}
						scrollX += 5;
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler1.sendEmptyMessage(scrollX);
						// This test is the loop's exit condition, so page 2 is sent once, on the
						// last step.
						if(scrollX > MainSurfaceView.scaleX*600){
							handler2.sendEmptyMessage(2);
						}
					}
					scrolling = 0;
				}
			});

			thread1.start();
		}
	}

	public void updateLoginStatus() {
		
	}
	public String getTweetMsg() {
        // Text handed to TwitterUtils by sendTweet.
        return "Finger Slayer Boxer is the most thrilling reaction time game! Get it for Android- http://tinyurl.com/fsaboxer";
	}
	public void sendTweet() {
		// The tweet is sent on a background thread; on success a toast is posted through
		// mTwitterHandler, and on failure the exception is only printed.
		Thread t = new Thread() {
			public void run() {
				try {
					TwitterUtils.sendTweet(prefs, getTweetMsg());
					mTwitterHandler.post(mUpdateTwitterNotification);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		t.start();
	}	         
	final Runnable mUpdateTwitterNotification = new Runnable() {
		public void run() {
			try {
				// Runs on the UI thread because it is posted to mTwitterHandler.
				Toast.makeText(getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
			} catch (Exception e) {}
		}
	};
	public void clearCredentials() {
		try{
			// Removes both OAuth entries from the shared prefs; commit writes synchronously, and
			// failures are ignored.
			SharedPreferences.Editor edit = prefs.edit();
			edit.remove("oauth_token");
			edit.remove("oauth_token_secret");
			edit.commit();
		}catch(Exception e){}
	}			
	public int checkInternetConnection(){
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns 0 only when an active network exists and is both available and connected,
		// otherwise 1.
		if ( conMgr.getActiveNetworkInfo() != null
        && conMgr.getActiveNetworkInfo().isAvailable()
        && conMgr.getActiveNetworkInfo().isConnected() ) 
		{
	    	return 0;	/** Connected to the Internet */
		} else {
	    	return 1;	/** Not connected to the Internet */
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the login result to the Facebook object so its authorization flow can finish.
		facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
		Toast.makeText(this, "", Toast.LENGTH_LONG).show();
	}
}
