/*
 * Runs the two-stage main menu on a SurfaceView. In stage 1 (curtains == 1) it draws the
 * background, the play, sound and help buttons, the share icons and a random flash. In stage 2
 * (curtains == 0) curtains slide in, a title drops, a figure rises and the mode buttons fade in.
 * ACTION_DOWN hit-tests design-space boxes and stores a code in clicked, which the draw methods
 * use to shrink the pressed button; ACTION_UP acts on that code and resets it to 0. surfaceCreated
 * loads and scales bitmaps into a numbered SparseArray before starting MainSurfaceThread, and
 * surfaceDestroyed stops the thread and then recycles them.
 */
package com.briletia.fingerslayerboxer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.facebook.android.SessionEvents;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Random;

public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Holds the thread built in init, which surfaceCreated replaces with a fresh one before
	 * starting it.
	 */
	MainSurfaceThread thread;

	/**
	 * Slots by asset: 1 background, 2 play, 3 sound on/mute, 4 help, 5 flash, 6 curtain half, 7
	 * figure, 8 mode title, 9 back, 10 and 14 share icons, 11 to 13 mode buttons, 15 help title
	 * (loaded on touch).
	 */
	private SparseArray<Bitmap> bitmap = null;
	/**
	 * Decode options filled in bitmapAllocation and passed to every getImageFromAssets call,
	 * asking for RGB_565 bitmaps.
	 */
	BitmapFactory.Options bfOptions = new BitmapFactory.Options();

	private Paint paintGeneral;
	/**
	 * Read once in bitmapAllocation; scaleX and scaleY are derived from these.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Shared by every pressed-button draw; each use starts with setScale, which replaces the
	 * previous transform.
	 */
	private Matrix matrix = new Matrix();

	// Curtains Variables...
	public static float scaleX, scaleY;
	/**
	 * Current x of the left and right curtain halves while they slide in.
	 */
	public static float leftC, rightC;
	/**
	 * 1 while the stage-1 menu is open, 0 while stage 2 (mode select or help) is shown. Being
	 * static, it is shared by every instance and can be set from other classes.
	 */
	public static float curtains = 0;
	/**
	 * Counts onDraw calls since assignValue. It triggers the one-time stage-2 scaling at 7 and
	 * times the flashes.
	 */
	private int checking;
	/**
	 * alpha is the fade level of the stage-2 mode buttons, applied through paintAlpha.
	 */
	private int flashX, flashY, alpha;

	// fingo Standing Variables...
	private int title, fingoStand, translateY;
	/**
	 * Selects what curtainsStuff draws behind the curtains: 1 for the mode-select screen, 0 for
	 * the help title.
	 */
	public static float help = 1;
	private Paint paintAlpha;
	/**
	 * 0 means nothing pressed, 1 to 5 are stage-1 buttons and 6 to 9 are stage-2 buttons; set on
	 * ACTION_DOWN, acted on and cleared on ACTION_UP.
	 */
	private int clicked;

	/**
	 * Unlike the other two constructors this one skips init, so the holder callback is not
	 * registered and surfaceCreated does not run for a view made this way.
	 */
	public MainSurfaceView(Context context) {
		super(context);
	}

	public MainSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MainSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	// Draws background and background animations...
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Stage-1 content is drawn on every call; in stage 2 the curtains, drawn later, cover it.
		try {
			// Draw Background.....
			canvas.drawBitmap(bitmap.get(1), 0, 0, paintGeneral);
			canvas.drawText("Share", 333 * scaleX, 55 * scaleY, paintGeneral);
			handleButtonClickAnim(canvas);
		} catch (Exception e) {
			toastMsg(e);
		}

		// The curtains and stage-2 screen are drawn only while curtains is 0.
		if (curtains == 0) {
			try {
				curtainsStuff(canvas);
			} catch (Exception e) {
				toastMsg(e);
			}
		}
		// Flashes appear only in stage 1 and only after the first ten calls.
		if (checking > 9 && curtains == 1) {
			try {
				handleFlash(canvas);
			} catch (Exception e) {
				toastMsg(e);
			}
		}
		// The stage-2 bitmaps are scaled once, on the eighth call, and not in surfaceCreated.
		if (checking == 7) {
			try {
				try {
					afterScalingBitmaps();

				} catch (Exception e) {
					toastMsg(e);
				}
			} catch (Error e) {
				System.exit(0);
			}
		}

		// Incremented after all checks, so the first call sees 0.
		checking++;
		postInvalidate();
	}

	private void curtainsStuff(Canvas canvas) {
		// Slides each half 30 design units per frame. With scaleX 1 and a 300-wide half, leftC
		// goes -300, -270 … 0 and rightC goes 600 … 300 over ten frames; at 0 the test fails and
		// the halves are drawn fixed.
		if (leftC <= -(30 * scaleX)) {
			leftC = (int) (leftC + 30 * scaleX);
			rightC = (int) (rightC - 30 * scaleX);
			canvas.drawBitmap(bitmap.get(6), leftC, 0, paintGeneral);
			canvas.drawBitmap(bitmap.get(6), rightC, 0, paintGeneral);
		} else {
			if (help == 0) {
				canvas.drawBitmap(bitmap.get(6), 0, 0, paintGeneral);
				canvas.drawBitmap(bitmap.get(6), screenWidth / 2, 0, paintGeneral);

				// The help title drops 10 design units per frame. With scaleY 1 it starts at -185
				// and, once title reaches -15, is drawn at -20.
				if (title < translateY) {
					title = (int) (title + 10 * scaleY);
					canvas.drawBitmap(bitmap.get(15), 0, title, paintGeneral);
				} else
					canvas.drawBitmap(bitmap.get(15), 0, translateY, paintGeneral);

			} else if (help == 1) {
				// Rises 10 per frame from 0 and stops at 250 after 25 frames. Stage-2 touches need
				// alpha above 200, so buttons respond from the 21st frame.
				if (alpha < 250) {
					alpha = alpha + 10;
					paintAlpha.setAlpha(alpha);
				}

				canvas.drawBitmap(bitmap.get(6), 0, 0, paintGeneral);
				canvas.drawBitmap(bitmap.get(6), screenWidth / 2, 0, paintGeneral);

				// The title and figure move 20 design units per frame in step. With scaleY 1 and a
				// 1024 screen, the title goes -260 to 20 and the figure 1064 to 784 in 14 frames,
				// then both are drawn at their resting positions.
				if (title < translateY) {
					title = (int) (title + 20 * scaleY);
					fingoStand = (int) (fingoStand - 20 * scaleY);
					canvas.drawBitmap(bitmap.get(8), 0, title, paintGeneral);
					canvas.drawBitmap(bitmap.get(7), (390 * scaleX), fingoStand, paintGeneral);
				} else {
					canvas.drawBitmap(bitmap.get(8), 0, translateY, paintGeneral);
					canvas.drawBitmap(bitmap.get(7), (390 * scaleX), (784 * scaleY), paintGeneral);
				}
				try {
					handleCurtainsClickAnim(canvas);
				} catch (Exception e) {
					toastMsg(e);
				}

			}
		}
	}

	// If a button is clicked in stage 2... then scale down it
	private void handleCurtainsClickAnim(Canvas canvas) {
		// Codes other than 0 and 6 to 9 draw none of these buttons.
		if (clicked == 0) {
			canvas.drawBitmap(bitmap.get(11), 15 * scaleX, 295 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(12), 15 * scaleX, 455 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(13), 15 * scaleX, 620 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(9), 15 * scaleX, 800 * scaleY, paintGeneral);
		}

		if (clicked == 6) {
			// Scaling by 0.77 about the bitmap's centre and then translating shrinks the button in
			// place. A 100-wide back bitmap becomes 77 wide and is inset 11.5 on each side.
			matrix.setScale(.77f, .77f, bitmap.get(9).getWidth() / 2, bitmap.get(9).getHeight() / 2);
			matrix.postTranslate(15 * scaleX, 800 * scaleY);
			canvas.drawBitmap(bitmap.get(11), 15 * scaleX, 295 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(12), 15 * scaleX, 455 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(13), 15 * scaleX, 620 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(9), matrix, paintGeneral);
		}
		if (clicked == 7) {
			matrix.setScale(.77f, .77f, bitmap.get(11).getWidth() / 2, bitmap.get(12).getHeight() / 2);
			matrix.postTranslate(15 * scaleX, 295 * scaleY);
			canvas.drawBitmap(bitmap.get(11), matrix, paintAlpha);
			canvas.drawBitmap(bitmap.get(12), 15 * scaleX, 455 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(13), 15 * scaleX, 620 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(9), 15 * scaleX, 800 * scaleY, paintGeneral);
		}

		if (clicked == 8) {
			matrix.setScale(.77f, .77f, bitmap.get(12).getWidth() / 2, bitmap.get(12).getHeight() / 2);
			matrix.postTranslate(15 * scaleX, 455 * scaleY);
			canvas.drawBitmap(bitmap.get(11), 15 * scaleX, 295 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(12), matrix, paintAlpha);
			canvas.drawBitmap(bitmap.get(13), 15 * scaleX, 620 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(9), 15 * scaleX, 800 * scaleY, paintGeneral);
		}
		if (clicked == 9) {
			matrix.setScale(.77f, .77f, bitmap.get(13).getWidth() / 2, bitmap.get(13).getHeight() / 2);
			matrix.postTranslate(15 * scaleX, 620 * scaleY);
			canvas.drawBitmap(bitmap.get(11), 15 * scaleX, 295 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(12), 15 * scaleX, 455 * scaleY, paintAlpha);
			canvas.drawBitmap(bitmap.get(13), matrix, paintAlpha);
			canvas.drawBitmap(bitmap.get(9), 15 * scaleX, 800 * scaleY, paintGeneral);
		}
	}

	/**
	 * Scales the stage-2 images from the 600x1024 design size and places the curtains and figure
	 * at their start positions.
	 */
	private void afterScalingBitmaps() {
		bitmap.put(5, Bitmap.createScaledBitmap(bitmap.get(5), (int) (105 * scaleX), (int) (119 * scaleY), true));
		bitmap.put(6, Bitmap.createScaledBitmap(bitmap.get(6), (int) (300 * scaleX), (int) (1024 * scaleY), true));
		bitmap.put(7, Bitmap.createScaledBitmap(bitmap.get(7), (int) (210 * scaleX), (int) (240 * scaleY), true));
		bitmap.put(8, Bitmap.createScaledBitmap(bitmap.get(8), (int) (600 * scaleX), (int) (260 * scaleY), false));
		// The back button uses scaleY for both sides, so it stays square.
		bitmap.put(9, Bitmap.createScaledBitmap(bitmap.get(9), (int) (100 * scaleY), (int) (100 * scaleY), true));
		System.gc();
		bitmap.put(11, Bitmap.createScaledBitmap(bitmap.get(11), (int) (574 * scaleX), (int) (136 * scaleY), true));
		bitmap.put(12, Bitmap.createScaledBitmap(bitmap.get(12), (int) (574 * scaleX), (int) (136 * scaleY), true));
		bitmap.put(13, Bitmap.createScaledBitmap(bitmap.get(13), (int) (574 * scaleX), (int) (136 * scaleY), true));

		// The halves start fully off screen on each side, and the figure starts 40 design units
		// below the bottom edge.
		leftC = -(bitmap.get(6).getWidth());
		rightC = (bitmap.get(6).getWidth() * 2);
		fingoStand = (int) (screenHeight + (40 * scaleY));
	}

	// If a button is clicked in stage 1... then scale down it
	private void handleButtonClickAnim(Canvas canvas) {
		// Draws the stage-1 buttons. Play, sound and help use a null paint; the share icons use
		// paintGeneral.
		if (clicked == 0) {
			canvas.drawBitmap(bitmap.get(2), 283 * scaleX, 550 * scaleY, null);
			canvas.drawBitmap(bitmap.get(3), 283 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(4), 425 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(10), 444 * scaleX, 10 * scaleY, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), 525 * scaleX, 10 * scaleY, paintGeneral);
		}
		if (clicked == 1) {
			// Example: a 280-wide play bitmap at scale 1 shrinks to 215.6 and is drawn from x 283
			// + 32.2.
			matrix.setScale(.77f, .77f, bitmap.get(2).getWidth() / 2, bitmap.get(2).getHeight() / 2);
			matrix.postTranslate(283 * scaleX, 550 * scaleY);
			canvas.drawBitmap(bitmap.get(2), matrix, null);
			canvas.drawBitmap(bitmap.get(3), 283 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(4), 425 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(10), 444 * scaleX, 10 * scaleY, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), 525 * scaleX, 10 * scaleY, paintGeneral);
		}

		if (clicked == 2) {
			matrix.setScale(.77f, .77f, bitmap.get(3).getWidth() / 2, bitmap.get(3).getHeight() / 2);
			matrix.postTranslate(283 * scaleX, 666 * scaleY);
			canvas.drawBitmap(bitmap.get(2), 283 * scaleX, 550 * scaleY, null);
			canvas.drawBitmap(bitmap.get(3), matrix, null);
			canvas.drawBitmap(bitmap.get(4), 425 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(10), 444 * scaleX, 10 * scaleY, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), 525 * scaleX, 10 * scaleY, paintGeneral);
		}
		if (clicked == 3) {
			matrix.setScale(.77f, .77f, bitmap.get(4).getWidth() / 2, bitmap.get(4).getHeight() / 2);
			matrix.postTranslate((425 * scaleX), (666 * scaleY));
			canvas.drawBitmap(bitmap.get(2), 283 * scaleX, 550 * scaleY, null);
			canvas.drawBitmap(bitmap.get(3), 283 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(4), matrix, null);
			canvas.drawBitmap(bitmap.get(10), 444 * scaleX, 10 * scaleY, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), 525 * scaleX, 10 * scaleY, paintGeneral);
		}

		if (clicked == 4) {
			matrix.setScale(.77f, .77f, bitmap.get(10).getWidth() / 2, bitmap.get(10).getHeight() / 2);
			matrix.postTranslate((444 * scaleX), (10 * scaleY));
			canvas.drawBitmap(bitmap.get(2), 283 * scaleX, 550 * scaleY, null);
			canvas.drawBitmap(bitmap.get(3), 283 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(4), 425 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(10), matrix, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), 525 * scaleX, 10 * scaleY, paintGeneral);
		}

		if (clicked == 5) {
			matrix.setScale(.77f, .77f, bitmap.get(14).getWidth() / 2, bitmap.get(14).getHeight() / 2);
			matrix.postTranslate((525 * scaleX), (10 * scaleY));
			canvas.drawBitmap(bitmap.get(2), 283 * scaleX, 550 * scaleY, null);
			canvas.drawBitmap(bitmap.get(3), 283 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(4), 425 * scaleX, 666 * scaleY, null);
			canvas.drawBitmap(bitmap.get(10), 444 * scaleX, 10 * scaleY, paintGeneral);
			canvas.drawBitmap(bitmap.get(14), matrix, paintGeneral);
		}

	}

	// Random Flashes...
	private void handleFlash(Canvas canvas) {
		// With checking above 9, this first fires at 33 and then every 33 calls, and the flash
		// shows for that single frame.
		if (checking % 33 == 0) {
			Random r = new Random();

			// x is 30 to 510 in steps of 20 design units and y is 330 to 440 in steps of 10;
			// nextInt values 3 and 4 give 90 and 370.
			flashX = (int) ((((r.nextInt(25) * 20) + 30) * scaleX));
			flashY = (int) ((((r.nextInt(12) * 10) + 330) * scaleY));

			canvas.drawBitmap(bitmap.get(5), flashX, flashY, paintGeneral);
			if (MainMenu.checkSound && MainMenu.SPLASH == 1)
				SoundManager.playSound(2, 1);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Actions fire on release, using the code set by the matching press; each branch first
		// resets clicked to 0 so the button is drawn full size again.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Play: the curtains start closing 150 ms after release.
			if (clicked == 1) {
				clicked = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						curtains = 0;
					}
				}, 150);
			}
			if (clicked == 2) {
				clicked = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						soundButtonFun();
					}
				}, 100);
			}
			// Help switches to the curtain screen at once and opens the help screen 300 ms later.
			if (clicked == 3) {
				clicked = 0;
				curtains = 0;
				// help = 0 switches curtainsStuff to the help-title branch, and curtains = 0 brings
				// the curtains in for that screen.
				help = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MainMenu s = new MainMenu();
						s.helpScreen(getContext());
					}
				}, 300);
			}
			// Back, 150 ms after release.
			if (clicked == 6) {
				clicked = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Going back sets curtains to 1 and resets the curtain edges off screen,
						// the figure below the screen and the fade to 0. The next time curtains is
						// set to 0, the slide-in and fade start over.
						curtains = 1;
						leftC = -(bitmap.get(6).getWidth());
						rightC = (bitmap.get(6).getWidth() * 2);
						fingoStand = (int) (screenHeight + (40 * scaleY));
						alpha = 0;
					}
				}, 150);

			}
			// Each mode button sets MainMenu.MODE (1, 2 or 3) and starts BoxingPlayActivity at
			// once with no delay; analytics failures are ignored.
			if (clicked == 7) {
				clicked = 0;
				MainMenu.MODE = 1;
				try {
					FlurryAgent.onEvent("FFSBSE");
					FlurryAgent.logEvent("FFSBSLE", true);
				} catch (Exception e) {
				}
				Intent myIntent = new Intent(getContext(), BoxingPlayActivity.class);
				getContext().startActivity(myIntent);
			}
			if (clicked == 8) {
				clicked = 0;
				MainMenu.MODE = 2;
				try {
					FlurryAgent.onEvent("FFSBRFE");
					FlurryAgent.logEvent("FFSBRFLE", true);
				} catch (Exception e) {
				}
				Intent myIntent = new Intent(getContext(), BoxingPlayActivity.class);
				getContext().startActivity(myIntent);
			}
			if (clicked == 9) {
				clicked = 0;
				MainMenu.MODE = 3;
				try {
					FlurryAgent.onEvent("FFSBKOE");
					FlurryAgent.logEvent("FFSBKOLE", true);
				} catch (Exception e) {
				}
				Intent myIntent = new Intent(getContext(), BoxingPlayActivity.class);
				getContext().startActivity(myIntent);
			}

			// Facebook share runs only when MainMenu.INTERNET is 0; otherwise a toast is shown.
			if (clicked == 4) {
				clicked = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (MainMenu.INTERNET == 0) {
							try {
								FlurryAgent.onEvent("FFSBFBME");
								FlurryAgent.logEvent("FFSBFBMLE", true);
							} catch (Exception e) {
							}
							
							try {
								new MainMenu();
								try {
									// The logout comes before the post, so postMessageOnFacebook
									// checks the session after it.
									clearCredentialsOnFacebook();
									postMessageOnFacebook();

								} catch (Exception e) {
									e.printStackTrace();
								}
							} catch (Exception e) {
							}
							// socialTap above 0 turns off both social hit boxes in ACTION_DOWN, so
							// after one share neither button responds until the counter is reset
							// elsewhere.
							BoxingPlayActivity.socialTap++;
						} else {
							Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet " , Toast.LENGTH_SHORT).show();
						}
					}
				}, 150);
			}

			// Twitter share: a tweet is sent directly if TwitterUtils reports authentication, else
			// PrepareRequestTokenActivity is started with the tweet text as an extra.
			if (clicked == 5) {
				clicked = 0;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (MainMenu.INTERNET == 0) {
							try {
								FlurryAgent.onEvent("FFSBTME");
								FlurryAgent.logEvent("FFSBTMLE", true);
							} catch (Exception e) {
							}
							try {
								if (TwitterUtils.isAuthenticated(MainMenu.prefs)) {
									MainMenu obj = new MainMenu();
									obj.sendTweet();
								} else {

									Intent i = new Intent(getContext(), PrepareRequestTokenActivity.class);
									MainMenu s = new MainMenu();
									i.putExtra("tweet_msg", s.getTweetMsg());
									getContext().startActivity(i);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
							BoxingPlayActivity.socialTap++;
						} else {
							Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet " , Toast.LENGTH_SHORT).show();
						}
					}
				}, 150);
			}

			// Returning true for ACTION_DOWN keeps the later ACTION_UP coming to this view; other
			// actions return false.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Check if user clicks play, sound, help, facebook, twitter
			if (curtains == 1 && MainMenu.SPLASH == 1) {
				// Hit boxes are in 600x1024 design units times the scale factors. They are checked
				// one by one, so where boxes overlap, the last match sets clicked.
				if (event.getX() >= (283 * scaleX) && event.getX() <= (563 * scaleX) && event.getY() >= (550 * scaleY) && event.getY() <= (650 * scaleY)) {
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
					clicked = 1;
					// Play selects the mode screen and sets where the mode title starts and stops
					// for the next curtain pass.
					help = 1;
					translateY = (int) (20 * scaleY);
					title = (int) (-260 * scaleY);
				}
				if (event.getX() >= (280 * scaleX) && event.getX() <= (419 * scaleX) && event.getY() >= (665 * scaleY) && event.getY() <= (756 * scaleY)) {
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
					clicked = 2;
				}

				// Help sets the help title's start at -185 and its stop at -20 design units.
				if (event.getX() >= (425 * scaleX) && event.getX() <= (561 * scaleX) && event.getY() >= (666 * scaleY) && event.getY() <= (756 * scaleY)) {
					clicked = 3;
					translateY = (int) (-20 * scaleY);
					title = (int) (-185 * scaleY);

					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
					try {
						// The help title is loaded on touch, not in bitmapAllocation. Slot 15
						// exists only after help is pressed, and curtainsStuff draws it only while
						// help == 0.
						bitmap.put(15, Bitmap.createScaledBitmap(getImageFromAssets("Menu/help_title.png"), (int) (600 * scaleX), (int) (184 * scaleY), false));

					} catch (IOException e) {
						toastMsg(e);
					}
				}
				// Share buttons respond only while socialTap is 0.
				if (event.getX() >= (444 * scaleX) && event.getX() <= (510 * scaleX) && event.getY() >= (10 * scaleY) && event.getY() <= (76 * scaleY) && BoxingPlayActivity.socialTap == 0) {
					clicked = 4;
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
				if (event.getX() >= (525 * scaleX) && event.getX() <= (591 * scaleX) && event.getY() >= (10 * scaleY) && event.getY() <= (76 * scaleY) && BoxingPlayActivity.socialTap == 0) {
					clicked = 5;
					// The Twitter credentials are cleared on press, before the release runs the
					// share.
					MainMenu obj = new MainMenu();
					obj.clearCredentials();
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
			}
			// Check if user clicks survival, rapid force, kockout, back
			if (curtains == 0 && alpha > 200) {
				// Stage-2 buttons are live only once the fade passes 200, which keeps them off
				// during the slide-in.
				if (event.getX() >= (15 * scaleX) && event.getX() <= (115 * scaleX) && event.getY() >= (800 * scaleY) && event.getY() <= (930 * scaleY)) {
					clicked = 6;
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
				if (event.getX() >= (15 * scaleX) && event.getX() <= (590 * scaleX) && event.getY() >= (295 * scaleY) && event.getY() <= (430 * scaleY)) {
					clicked = 7;
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
				if (event.getX() >= (15 * scaleX) && event.getX() <= (590 * scaleX) && event.getY() >= (455 * scaleY) && event.getY() <= (590 * scaleY)) {
					clicked = 8;
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
				if (event.getX() >= (15 * scaleX) && event.getX() <= (590 * scaleX) && event.getY() >= (620 * scaleY) && event.getY() <= (755 * scaleY)) {
					clicked = 9;
					if (MainMenu.checkSound)
						SoundManager.playSound(1, 1);
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * Toggles sound. It swaps slot 3 to the matching icon rescaled to 136x90 design units, starts
	 * or stops sound through a new MainMenu, and stores the choice under "Sound" in default
	 * preferences with a synchronous commit.
	 */
	private void soundButtonFun() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor edit = prefs.edit();
		MainMenu activity = new MainMenu();
		if (MainMenu.checkSound) {
			MainMenu.checkSound = false;
			try {
				bitmap.put(3, getImageFromAssets("Menu/sound_mute.png"));
				bitmap.put(3, Bitmap.createScaledBitmap(bitmap.get(3), (int) (136 * scaleX), (int) (90 * scaleY), true));
				activity.stopSound();
			} catch (IOException e) {
				e.printStackTrace();
				toastMsg(e);
			}

			edit.putBoolean("Sound", false);
			edit.commit();
		} else {
			MainMenu.checkSound = true;
			try {
				bitmap.put(3, getImageFromAssets("Menu/sound_on.png"));
				bitmap.put(3, Bitmap.createScaledBitmap(bitmap.get(3), (int) (136 * scaleX), (int) (90 * scaleY), true));
				activity.startSound(1);
			} catch (IOException e) {
				e.printStackTrace();
				toastMsg(e);
			}

			edit.putBoolean("Sound", true);
			edit.commit();

		}
	}

	public void updateLoginStatusOnFacebook() {
	}

	private String getFacebookMsg() {
		return "Finger Slayer Boxer is the most thrilling reaction time game for the Android! See how long you can help Fingoo survive the boxing gloves!";
	}

	/**
	 * Posts at once when the session is valid; otherwise logs in first and posts from the
	 * listener.
	 */
	public void postMessageOnFacebook() {
		if (MainMenu.facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread();
		} else {
			// With no valid session, the post is held until login succeeds. The listener removes
			// itself once the login is over, so a later login does not post this again.
			SessionEvents.AuthListener listener = new SessionEvents.AuthListener() {
				public void onAuthSucceed() {
					SessionEvents.removeAuthListener(this);
					postMessageInThread();
				}

				public void onAuthFail(String error) {
					SessionEvents.removeAuthListener(this);
				}
			};
			SessionEvents.addAuthListener(listener);
			MainMenu.facebookConnector.login();
		}
	}

	/**
	 * Made when the view is constructed, so it is bound to that thread's looper; the worker posts
	 * the success toast back through it.
	 */
	Handler mFacebookHandler = new Handler();

	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			try {
				Toast.makeText(getContext(), "FaceBook Status Succesfully Updated!!!", Toast.LENGTH_LONG).show();
			} catch (Exception e) {

			}
		}
	};

	/**
	 * The wall post runs on a new thread so the network call stays off the calling thread; any
	 * failure is ignored and no toast is shown.
	 */
	private void postMessageInThread() {
		Thread t = new Thread() {
			public void run() {
				try {
					MainMenu.facebookConnector.postMessageOnWall(getFacebookMsg());
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
				}
			}
		};
		t.start();
	}

	/**
	 * Logout errors are printed and otherwise ignored.
	 */
	private void clearCredentialsOnFacebook() {
		try {
			MainMenu.facebookConnector.getFacebook().logout(getContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers this view for surface callbacks and asks for an RGB_565 surface; the thread made
	 * here is replaced in surfaceCreated.
	 */
	private void init() {
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.RGB_565);
		thread = new MainSurfaceThread(getHolder(), this);
		setFocusable(true);

	}

	/**
	 * Decodes an asset with bfOptions. On failure it shows a toast and returns null, which then
	 * ends up in the slot.
	 */
	@SuppressWarnings("static-access")
	private Bitmap getImageFromAssets(String fileName) throws IOException {
		AssetManager assetManager = getContext().getAssets();
		Bitmap bitmapTemp = null;
		InputStream is;
		try {
			is = assetManager.open(fileName);
			bitmapTemp = BitmapFactory.decodeStream(is, null, bfOptions);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		return bitmapTemp;
	}

	/**
	 * Same as getImageFromAssets but decodes without bfOptions, so the RGB_565 preference is not
	 * applied to the curtain and Facebook images.
	 */
	@SuppressWarnings("static-access")
	private Bitmap getCurtainsFromAssets(String fileName) throws IOException {
		AssetManager assetManager = getContext().getAssets();
		Bitmap bitmapTemp = null;
		InputStream is;
		try {
			is = assetManager.open(fileName);
			bitmapTemp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		return bitmapTemp;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Runs first because it reads the view size and sets scaleX and scaleY, which the paint's
		// text size below depends on.
		bitmapAllocation();
		assignValue();

		Typeface mFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/ARIAL.TTF");

		paintAlpha = new Paint();
		paintGeneral = new Paint();
		paintGeneral.setFilterBitmap(true);
		paintGeneral.setAntiAlias(true);
		paintGeneral.setDither(true);
		paintGeneral.setTypeface(mFace);
		paintGeneral.setTextSize(35 * scaleX);
		paintGeneral.setColor(Color.WHITE);
		paintGeneral.setTextAlign(Paint.Align.LEFT);
		// A new thread is made on each surface creation because a Thread object can be started
		// only once.
		thread = new MainSurfaceThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();

	}

	private void assignValue() {
		checking = 0;
		alpha = 0;
		// curtains starts at 1, the open main menu. Stage 2 is reached only by pressing play.
		curtains = 1;
	}

	/**
	 * Loads every slot except 15 and scales the stage-1 images; the stage-2 images wait for
	 * afterScalingBitmaps.
	 */
	private void bitmapAllocation() {
		bitmap = new SparseArray<Bitmap>();
		bfOptions.inDither = false; // Disable Dithering mode
		bfOptions.inPurgeable = true; // Tell to gc that whether it needs free
										// memory, the Bitmap can be cleared
		bfOptions.inInputShareable = true; // Which kind of reference will be
											// used to recover the Bitmap data
											// after being clear, when it will
											// be used in the future
		bfOptions.inTempStorage = new byte[16 * 1024];
		bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		screenHeight = getHeight();
		screenWidth = getWidth();
		// The layout is designed for 600x1024; a 1200x2048 view gives scaleX and scaleY of 2.
		scaleX = screenWidth / 600f;
		scaleY = screenHeight / 1024f;
		try {
			bitmap.put(1, getImageFromAssets("Menu/mainmenu_bg.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			bitmap.put(2, getImageFromAssets("Menu/play.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			if (MainMenu.checkSound)
				bitmap.put(3, getImageFromAssets("Menu/sound_on.png"));
			else
				bitmap.put(3, getImageFromAssets("Menu/sound_mute.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			bitmap.put(4, getImageFromAssets("Menu/help.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			bitmap.put(5, getImageFromAssets("Menu/camera_flash.png"));
		} catch (IOException e) {

			e.printStackTrace();
			toastMsg(e);
		}
		System.gc();

		try {
			bitmap.put(6, getCurtainsFromAssets("common-bg-left.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			bitmap.put(7, getImageFromAssets("Menu/fingoo_stand.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}
		try {
			bitmap.put(8, getImageFromAssets("Menu/select_mode_title.png"));
		} catch (IOException e) {
			toastMsg(e);
		}

		try {
			bitmap.put(9, getImageFromAssets("Menu/back.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		System.gc();

		try {
			bitmap.put(10, getCurtainsFromAssets("facebookplay.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		try {
			bitmap.put(11, getImageFromAssets("Menu/survival.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		try {
			bitmap.put(12, getImageFromAssets("Menu/rapid_force.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		try {
			bitmap.put(13, getImageFromAssets("Menu/knockout.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		try {
			bitmap.put(14, getImageFromAssets("twitterplay.png"));
		} catch (IOException e) {
			e.printStackTrace();
			toastMsg(e);
		}

		System.gc();
		generalizedScaling();

	}

	/**
	 * Scales the background to the full view and the stage-1 buttons and share icons to design
	 * sizes times scale.
	 */
	private void generalizedScaling() {
		bitmap.put(1, Bitmap.createScaledBitmap(bitmap.get(1), screenWidth, screenHeight, true));
		bitmap.put(2, Bitmap.createScaledBitmap(bitmap.get(2), (int) (280 * scaleX), (int) (98 * scaleY), true));
		bitmap.put(3, Bitmap.createScaledBitmap(bitmap.get(3), (int) (136 * scaleX), (int) (90 * scaleY), true));
		bitmap.put(4, Bitmap.createScaledBitmap(bitmap.get(4), (int) (136 * scaleX), (int) (90 * scaleY), true));
		System.gc();
		bitmap.put(10, Bitmap.createScaledBitmap(bitmap.get(10), (int) (66 * scaleX), (int) (66 * scaleY), true));
		bitmap.put(14, Bitmap.createScaledBitmap(bitmap.get(14), (int) (66 * scaleX), (int) (66 * scaleY), true));
		System.gc();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleanup runs only if the thread is still running.
		if (thread.isAlive()) {
			onDestroySurface();
		}
	}

	private void onDestroySurface() {
		boolean retry = true;
		thread.setRunning(false);
		// The join is retried until it returns without an exception, and the bitmaps are freed
		// only after the thread has stopped.
		while (retry) {
			try {
				thread.join();
				retry = false;
				destroyBitmaps();
			} catch (Exception e) {
				e.printStackTrace();
				toastMsg(e);
			}
		}
	}

	private void destroyBitmaps() {
		try {
			System.gc();
			// Recycles slots 1 to 15, including the help title if it was loaded.
			for (int i = 1; i <= 15; i++) {
				if (bitmap.get(i) != null) {
					bitmap.get(i).recycle();
					bitmap.remove(i);
					bitmap.delete(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bitmap.clear();
			// After this, bitmap is null until the next surfaceCreated.
			bitmap = null;
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the exception's class and message as a long toast.
	 */
	private void toastMsg(Exception e) {
		Toast.makeText(getContext(), "" + e, Toast.LENGTH_LONG).show();
	}
	
	
}
