/*
 * Runs a touch-driven round game on a SurfaceView: the player drags a figure sideways under three
 * overhead sprites (the "blades"), and each round a random pair of them drops and rises again;
 * points come from rounds survived plus bonus coins. Phases are int flags where 0 means active.
 * onDraw tests them in a fixed order, and each routine ends its phase by clearing its own flag and
 * setting the next, partly through delayed Handler posts. The frame counter checking, Matrix m,
 * alpha and scale are shared by all phases and reset at each handover. surfaceCreated scales the
 * bitmaps to a 600x1024 design grid and starts the draw thread; surfaceDestroyed joins that thread
 * and recycles the bitmaps.
 */
package com.briletia.fingerslayerboxer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.android.SessionEvents;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Random;

public class MySurfaceViewDoubbleBlade extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Static, so one score is shared by every instance of this view. Coin pickups and countScore
	 * add to it, and retryButtonFun and destroyBitmap reset it to 0.
	 */
	static int newScore = 0;
	/**
	 * Frames in each half of the 3-2-1 zoom. A digit shrinks for checking 0..scaleRange and
	 * regrows while fading for the next scaleRange frames, so its handover is posted when checking
	 * reaches 2*scaleRange.
	 */
	private int scaleRange = 5;

	/**
	 * Y positions of the two sprites that move in a fall/rise round. counter1 moves by the full
	 * bladeSpeed and decides when the round turns around. counter lags it by 2*bmpScaleY per frame
	 * going down and by 5*bmpScaleY going up, and is set equal to counter1 when the rise ends.
	 */
	private int counter, counter1;
	/**
	 * X positions of the four small stun sparrows. sparrowFront and sparrowBack use 0 for the
	 * active half of the circling loop, and sparrowFront starts at 0, so each loop begins with the
	 * front half. flip selects the wing frame 1..4.
	 */
	private int sparrowX2, sparrowX3, sparrowX4, sparrowFront;
	private int sparrowBack = 1, flip = 1;
	private int sparrowX, sparrowY;
	private int right, left;
	private int retryY;
	private Runnable runThree;
	/**
	 * goTitleX is the y of the game-over title, which drifts down 3 px per frame. bgPosition is
	 * the background's y, placed just under the top strip.
	 */
	private float goTitleX = -30, bgPosition;
	/**
	 * Hit stage of the figure: 0 untouched, 1 hit during the current fall, 2 once that fall lands,
	 * 3 while the stun sparrows circle after the rise, 4 afterwards. pumpkinCutSupport drops to 0
	 * when stage 2 is reached, and any hit after that sets pumpkinCutSupport2 to 0, which ends the
	 * game.
	 */
	private int pumpkinCut = 0;
	private int pumpkinCutSupport = 1, pumpkinCutSupport2 = 1;
	private int oldScore = 0;
	private int bestScore;
	/**
	 * activate is 0 only on the game-over screen, where it enables the retry, menu and share
	 * actions in onTouchEvent. just is 0 while justDraw runs the pause between rounds.
	 */
	private int activate = 1;
	private int just = 1;
	/**
	 * Round counter. The starting tap sets it to 1, and it then goes up when each fall lands and
	 * when each get-ready banner leaves. It selects the speed tier, the coin rounds (multiples of
	 * 3) and the get-ready rounds (multiples of 4).
	 */
	private int successCount = 0;
	/**
	 * Stays 1 until 200 ms after surfaceChanged, and ACTION_DOWN is ignored until then.
	 */
	private int allowTouch = 1;
	private Paint paintGeneral, paintText;
	private Paint paintalpha;
	/**
	 * Shared fade value. The countdown lowers it by 15 per frame, and coinPosition resets it to
	 * 250 for the star burst, which lowers it by 30 per frame.
	 */
	private int alpha = 255;
	private Bitmap mbmpBg = null;
	private Bitmap mbmpBlade1 = null;
	private Bitmap mbmpPumpkinoriginal = null;
	private Bitmap mbmpTop = null;
	MySurfaceDoubbleBladeThread thread;
	private Bitmap mbmpFacebook = null, mbmpTwitter = null;
	private Bitmap mbmpCircle = null, mbmpArrow = null, mbmpCountdown = null;
	private Bitmap mbmpGameOver = null;
	private Bitmap mbmpFinger = null;
	private Bitmap mbmpRetry = null;
	private Bitmap mbmpMenu = null, mbmpLoadInst = null, mbmpSideArrows = null,
			mbmpCoins = null, mbmpStar = null, mbmpPause = null;
	private Bitmap mbmpPunch = null, mbmpSparrow = null, mbmpGOTitle = null, mbmpBloodLeft = null,
			mbmpBloodRight = null;
	/**
	 * degree spins the coin by 7 per frame and swings the tutorial circle by 1. coins becomes 1
	 * and coinSound counts 1 once the current coin is collected; onDraw clears both on frames that
	 * are not coin rounds. coinScore is the value of the current coin.
	 */
	private int degree = 0, coins = 0, coinSound, coinScore;
	/**
	 * alphaGO fades the game-over panel in by 15 per frame, and reaching 255 marks that screen as
	 * ready. The retry, menu and quit actions test it, and the menu and quit actions bump it so
	 * they fire only once. outSideTouch is set by any tap and hides the tutorial overlay.
	 */
	private int alphaGO = 0, outSideTouch;
	/**
	 * Play start time in milliseconds cast to int, and the elapsed whole seconds shown on the
	 * game-over screen.
	 */
	private int startTime, totaltime;
	/**
	 * X of the figure when the current coin was placed. coinDraw compares it with the live
	 * pumpkinX to tell which side the figure is approaching the coin from.
	 */
	private float pumpkinLastX;
	private int punchCounter;
	/**
	 * getReadyCounter is the banner's x while it slides, and is reset to screenWidth.
	 * getReadyChecking counts the frames the banner is held at the centre.
	 */
	private int getReadyCounter, getReadyChecking;
	/**
	 * Y of the finger image that rises at game over. It is set to screenHeight when the GO phase
	 * is prepared.
	 */
	private float fingerCut;
	/**
	 * onLoad is 0 while the tutorial screen shows. checking is the frame counter shared by every
	 * phase and reset at each handover.
	 */
	private int onLoad, checking = 0;
	/**
	 * Ratios of the surface size to the 600x1024 design size, used to scale bitmaps and offsets.
	 * dpOfView is the display density.
	 */
	private float bmpScaleX, bmpScaleY, dpOfView;
	private int screenWidth, screenHeight;
	private float pumpkinY;
	/**
	 * 1 while the pause dialog is open, which blocks opening a second one.
	 */
	private int pauseClick;
	private Random r;

	/**
	 * Amount subtracted from the touch x while dragging; surfaceChanged sets it to 70*bmpScaleX.
	 */
	private int dragOffset;
	private float cpX, cpY, arroX, arroY;
	private float countpx, countpy, translateX, translateY;
	private float gameoverCommonX, gameoverCommonY;
	/**
	 * Countdown phase flags, 0 meaning that phase draws. Each handover sets exactly one of them to
	 * 0.
	 */
	private int three = 1, two = 1, one = 1, go = 1;
	private float bladeX1;
	/**
	 * Pixels each moving sprite travels per frame, chosen by bladespeedFun from successCount.
	 */
	private int bladeSpeed, bladeWid, bladeHeight;
	/**
	 * Fall and rise flags for each of the three sprite pairings, 0 meaning active.
	 */
	private int bladeReverse3 = 1, bladeFall3 = 1, bladeReverse2 = 1,
			bladeFall2 = 1, bladeReverse1 = 1, bladeFall1 = 1;
	/**
	 * Resting positions of the three sprites. All three start 0.57 screen heights above the top
	 * edge.
	 */
	private float bladeY1, bladeYR, bladeXR, bladeYL, bladeXL;
	/**
	 * playTime is the random delay of 500, 1500 or 2500 ms before GO is shown.
	 */
	private int pumpkinHeight, playTime;
	/**
	 * bladeRPosWid is the right sprite's right edge; drawPumpkin keeps the figure to the left of
	 * it.
	 */
	private float pumpkinX, bladeRPosWid, pumpkinWid;
	/**
	 * Frames that justDraw idles between rounds. It is raised to 33 while the stun sparrows play
	 * and set back to 10 afterwards.
	 */
	private int justDrawLimit = 10;
	/**
	 * Position and pivot of the star burst, and the coin's top-left position.
	 */
	private float starAnimX, starAnimY, starPX, starPY, coinsFrameX,
			coinsFrameY;

	/**
	 * Label of the current coin kind, set by coinPosition.
	 */
	String coinType = null;
	/**
	 * Posts the success toast back to the thread that created this view once the Facebook post
	 * finishes on its worker thread.
	 */
	Handler mFacebookHandler = new Handler();
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			try {
				Toast.makeText(getContext(),
						"FaceBook Status Succesfully Updated!!!",
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Used when inflated with a style. init() registers the surface callback and creates a draw
	 * thread.
	 */
	public MySurfaceViewDoubbleBlade(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MySurfaceViewDoubbleBlade(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MySurfaceViewDoubbleBlade(Context context) {
		super(context);
	}

	/**
	 * Runs the active phases in a fixed order. When a phase ends mid-frame and sets a flag that is
	 * tested later in this method, the next phase also draws in this same call: for example, a
	 * landing fall starts its rise immediately. Exceptions from each phase are swallowed, so one
	 * failing phase does not stop the rest of the frame.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (onLoad == 0) {
			try {
				onLoadAnimation(canvas);
			} catch (Exception e) {
			}
		}
		if (three == 0) {
			try {
				threeAnimation(canvas);
			} catch (Exception e) {
			}
		}

		if (two == 0) {
			try {
				twoAnimation(canvas);
			} catch (Exception e) {
			}
		}
		if (one == 0) {
			try {
				oneAnimation(canvas);
			} catch (Exception e) {
			}
		}
		if (go == 0) {
			try {
				goAnimation(canvas);
			} catch (Exception e) {
			}
		}

		if (bladeFall3 == 0) {
			try {
				bladefallAnimation3(canvas);
			} catch (Exception e) {
			}
		}
		if (bladeReverse3 == 0) {
			try {
				bladeReverse3(canvas);
			} catch (Exception e) {
			}
		}
		if (bladeFall2 == 0) {
			try {
				bladefallAnimation2(canvas);
			} catch (Exception e) {
			}
		}
		if (bladeReverse2 == 0) {
			try {
				bladeReverse2(canvas);
			} catch (Exception e) {
			}
		}

		if (bladeFall1 == 0) {
			try {
				bladefallAnimation1(canvas);
			} catch (Exception e) {
			}
		}
		if (bladeReverse1 == 0) {
			try {
				bladeReverse1(canvas);
			} catch (Exception e) {
			}
		}
		if (just == 0) {
			try {
				justDraw(canvas);
			} catch (Exception e) {
			}
			// Asks for another frame while the between-rounds pause or the game-over screen is
			// showing.
			this.postInvalidate();
		}

		// Coin rounds are every third success while the game is running. On other frames the
		// pickup state is cleared, so the next coin starts uncollected.
		if (successCount % 3 == 0 && successCount != 0
				&& pumpkinCutSupport2 != 0) {
			try {
				coinDraw(canvas);
			} catch (Exception e) {
			}
		} else {
			coins = 0;
			coinSound = 0;
		}

		try {
			scorePanel(canvas);
		} catch (Exception e) {
		}

	}

	/**
	 * Shows GO growing from 0.3 by sID per frame for checking 0..7, which takes it from 0.3 to
	 * 1.0. At frame 7 it swaps mbmpCountdown for the get-ready banner used in later rounds, clears
	 * every countdown flag and hands over to justDraw. Because checking is reset and then
	 * incremented at the end, justDraw starts at 1.
	 */
	private void goAnimation(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if (checking <= 7) {
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale += sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if (checking == 7 && mbmpCountdown != null) {
			mbmpCountdown.recycle();
			mbmpCountdown = null;
			try {
				Thread.sleep(10);
				try {
					mbmpCountdown = getImageFromAsset("seasongetready.png");

					mbmpCountdown = Bitmap.createScaledBitmap(
							mbmpCountdown,
							(int) (bmpScaleX * 518),
							(int) (bmpScaleY * 132), true);
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				three = 1;
				two = 1;
				one = 1;
				go = 1;
				just = 0;
				checking = 0;
				scale = (float) 0.90;
			} catch (Exception e) {
			}
		}
		checking++;
	}

	/**
	 * Until it is collected, the coin spins about its centre at coinsFrame. After that, a star
	 * burst grows by 0.07 and fades by 30 per frame: alpha 250 draws at 250, 220, ..., 10, which
	 * is nine frames, and then stops. coinSound makes a pickup count only once.
	 */
	private void coinDraw(Canvas canvas) {
		if (coins == 0) {
			m.setRotate(degree, mbmpCoins.getWidth() / 2,
					mbmpCoins.getHeight() / 2);
			m.postTranslate(coinsFrameX, coinsFrameY);
			canvas.drawBitmap(mbmpCoins, m, paintGeneral);
			degree += 7;
		} else {
			if (coinSound == 1 && alpha > 0) {
				paintalpha.setAlpha(alpha);
				m.setScale(scale, scale, starPX, starPY);
				m.postTranslate(starAnimX, starAnimY);
				scale += .07f;
				canvas.drawBitmap(mbmpStar, m, paintalpha);
				alpha -= 30;
			}

		}
		// Approach from the right: the figure started right of the coin and its left edge has now
		// crossed the coin's x.
		if (pumpkinLastX > coinsFrameX && coinSound == 0
				&& pumpkinX < coinsFrameX) {
			if (MainMenu.checkSound) {
				SoundManager.playSound(11, 1);
			}
			coinSound++;
			coins = 1;
			newScore += coinScore;
		}
		// Approach from the left: the figure's right edge, less 10 px, has crossed the coin's x.
		if (pumpkinLastX < coinsFrameX && coinSound == 0
				&& pumpkinX + pumpkinWid - 10 > coinsFrameX) {
			if (MainMenu.checkSound) {
				SoundManager.playSound(11, 1);
			}
			coinSound++;
			coins = 1;
			newScore += coinScore;
		}

	}

	/**
	 * Idles between rounds with the sprites at rest, counting checking up to justDrawLimit. If the
	 * limit is reached while the game is running, a random pairing starts to fall and this phase
	 * ends. After game over, every frame is handed to gameoverFun.
	 */
	private void justDraw(Canvas canvas) {
		if (checking <= justDrawLimit) {
			canvas.drawColor(0, Mode.CLEAR);
			canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
			canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
			// During stage 3 the stun sparrows are drawn in place of the plain figure; the sparrow
			// routines draw the figure between their two layers.
			if (pumpkinCut == 3) {
				if (sparrowFront == 0) {
					oneSparrowFront(canvas);
				}
				if (sparrowBack == 0) {
					oneSparrowBack(canvas);
				}
			} else {
				drawPumpkin(canvas);
			}
			// Picks the speed mid-pause, so the next fall uses the tier for the current
			// successCount.
			if (checking == 5) {
				bladespeedFun();
				System.gc();
			}
			// Reaching the limit while running ends the pause. Stage 3 moves on to 4, and one of
			// the three fall routines is chosen, each equally likely from nextInt(3)+1.
			if ((checking == justDrawLimit) & (pumpkinCutSupport2 != 0)) {
				just = 1;
				justDrawLimit = 10;
				if (pumpkinCut == 3) {
					pumpkinCut++;
				}
				r = new Random();
				int randomBlade = r.nextInt(3) + 1;
				if (randomBlade == 1)
					bladeFall1 = 0;
				if (randomBlade == 2)
					bladeFall2 = 0;
				if (randomBlade == 3)
					bladeFall3 = 0;
				if (MainMenu.checkSound) {
					try {
						SoundManager.playSound(8, 1);
						SoundManager.playSound(8, 1);
					} catch (Exception e2) {
					}
				}
				checking = 0;
			} else if (pumpkinCutSupport2 == 0) {
				gameoverFun(canvas);
			}
			// On every fourth success the get-ready banner runs, and checking is not advanced
			// here. The pause therefore lasts until getReadyAnimation finishes and resets it.
			if (successCount % 4 == 0 && pumpkinCutSupport2 != 0) {
				getReadyAnimation(canvas);
			} else {
				checking++;
			}
		} else {
			// Past the limit, only the game-over screen is drawn, on a cleared canvas.
			if (pumpkinCutSupport2 == 0) {
				canvas.drawColor(0, Mode.CLEAR);
				gameoverFun(canvas);
			}
		}
	}

	/**
	 * Slides the banner in from the right at 130 px per frame until its x drops to the centred
	 * position minus 15 dp or lower. It then draws the banner centred for 16 frames and slides it
	 * on to the left from where it stopped, at 200 px per frame. When it is fully off screen, a
	 * coin is placed, successCount moves past the multiple of 4 and the counters are reset, which
	 * ends the get-ready hold.
	 */
	private void getReadyAnimation(Canvas canvas) {
		if (getReadyCounter > screenWidth / 2
				- (mbmpCountdown.getWidth() / 2 + 15 * dpOfView)) {
			canvas.drawBitmap(mbmpCountdown, getReadyCounter, screenHeight / 2
					- mbmpCountdown.getHeight() / 2, paintGeneral);
			getReadyCounter -= 130;
		} else {
			if (getReadyChecking <= 15) {
				try {
					// The sound is tied to checking 0 and then bumps checking to 1, so it plays
					// once per banner.
					if (MainMenu.checkSound && checking == 0) {
						SoundManager.playSound(7, 1);
						checking++;
					}
					canvas.drawBitmap(mbmpCountdown, screenWidth / 2
									- mbmpCountdown.getWidth() / 2, screenHeight
									/ 2 - mbmpCountdown.getHeight() / 2,
							paintGeneral);
					getReadyChecking++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				canvas.drawBitmap(mbmpCountdown, getReadyCounter, screenHeight
						/ 2 - mbmpCountdown.getHeight() / 2, paintGeneral);
				getReadyCounter -= 200;
			}
		}
		if ((getReadyCounter < -(mbmpCountdown.getWidth() + 70 * dpOfView))) {
			pumpkinLastX = pumpkinX;
			coinPosition();
			successCount++;
			checking = 0;
			getReadyChecking = 0;
			getReadyCounter = screenWidth;
		}
	}

	/**
	 * Speed tiers by successCount, each scaled by bmpScaleY: under 4 the speed is 50; from 4 to 11
	 * a random 55..59; from 12 to 24 a random 70..78; from 25 on, 90. For example, on an 800 px
	 * tall surface (bmpScaleY 0.78125) the first tier gives (int)39.06 = 39 px per frame.
	 */
	private void bladespeedFun() {
		if (successCount < 4) {
			bladeSpeed = (int) (50 * bmpScaleY);
		}
		if (successCount >= 4 && successCount <= 11) {
			r = new Random();
			int speed = r.nextInt(5);
			bladeSpeed = (int) (bmpScaleY * (speed + 55));
		}
		if (successCount > 11 && successCount < 25) {
			r = new Random();
			int speed = r.nextInt(9);
			bladeSpeed = (int) (bmpScaleY * (speed + 70));
		}
		if (successCount >= 25) {
			bladeSpeed = (int) (bmpScaleY * 90);
		}
	}

	/**
	 * Places the next coin beside the figure. It goes to the right when the figure is at or left
	 * of the centre sprite, to the left when the figure is at or past the right sprite, and
	 * otherwise one figure width to its left. It then picks a random coin kind worth 1000, 3000 or
	 * 5000, the values printed on the tutorial screen, and resets the star burst's scale and
	 * alpha.
	 */
	private void coinPosition() {
		if (pumpkinX <= bladeX1) {
			coinsFrameX = pumpkinX + pumpkinWid + 77 * dpOfView;
		}
		if (pumpkinX >= bladeXR) {
			coinsFrameX = pumpkinX - pumpkinWid - 70 * dpOfView;
		}
		if (pumpkinX > bladeX1 && pumpkinX < bladeXR) {
			coinsFrameX = pumpkinX - pumpkinWid;
		}
		scale = (float) 0.7;
		alpha = 250;
		r = new Random();
		int randomCoin = r.nextInt(3) + 1;
		if (randomCoin == 1) {
			try {
				mbmpCoins = getImageFromAsset("silver.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins,
						(int) (bmpScaleX * 70), (int) (bmpScaleX * 70), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType = "silver";
			coinScore = 1000;
		}
		if (randomCoin == 2) {
			try {
				mbmpCoins = getImageFromAsset("gold.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins,
						(int) (bmpScaleX * 70), (int) (bmpScaleX * 70), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType = "gold";
			coinScore = 3000;
		}
		if (randomCoin == 3) {
			try {
				mbmpCoins = getImageFromAsset("rubby.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins,
						(int) (bmpScaleX * 70), (int) (bmpScaleX * 70), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType = "diamond";
			coinScore = 5000;
		}
		// The coin sits a third of the way down the figure, and the star burst is offset up and to
		// the left of it so it covers the coin.
		coinsFrameY = pumpkinY + mbmpPumpkinoriginal.getHeight() / 3;
		starAnimX = coinsFrameX - mbmpCoins.getWidth() / 3;
		starAnimY = coinsFrameY - mbmpCoins.getHeight();
	}

	/**
	 * Drops the left sprite at bladeSpeed and the centre one slightly slower while the right one
	 * stays put, testing for hits every frame. Landing is judged by counter1 reaching the figure's
	 * bottom. On landing the rise starts and successCount goes up. A fresh hit (stage 1) only
	 * advances to stage 2; any other landing is scored and a coin is placed.
	 */
	private void bladefallAnimation1(Canvas canvas) {

		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);

		// The compound assignment inside the call updates the position and draws at the new value
		// in one step.
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter1 += bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1,
				counter = (int) (counter + bladeSpeed - 2 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		blade12Collision(canvas);
		// Blade has reached the bottom; start moving it back up
		if ((counter1 + bladeHeight) >= (pumpkinY + pumpkinHeight)) {
			bladeFall1 = 1;
			checking = 0;
			bladeReverse1 = 0;
			successCount++;

			if (pumpkinCut == 1) {
				pumpkinCut++;
			} else {
				countScore();
				coinPosition();
			}

			// Stage 2 means the first hit has landed; from now on, any further hit ends the game.
			if (pumpkinCut == 2) {
				pumpkinCutSupport = 0;
			}
			// After game over, the hit image is loaded again in place of whatever image is
			// current.
			if (pumpkinCutSupport2 == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
					mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
							mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
							(int) (160 * bmpScaleY), true);
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			// On coin rounds the coin is placed again with a fresh pumpkinLastX, so the pickup
			// direction is judged from where the figure stands now.
			if (successCount % 3 == 0) {
				pumpkinLastX = pumpkinX;
				coinPosition();
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(9, 1);
			}
		}
	}

	/**
	 * Raises the left and centre sprites back to their rest height, drawing punch images under
	 * them near the bottom. If the figure was hit this round, then once the slower sprite has
	 * risen above -525*bmpScaleY the figure swaps to its injured image and the sparrows start.
	 * When counter1 is back at bladeY1 the round ends: stage 2 becomes 3 with a 33-frame pause,
	 * counter is synced to counter1 and justDraw takes over.
	 */
	private void bladeReverse1(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		// The punches show only while the sprite is below y = -111, that is, during the first
		// frames of the rise.
		if (counter1 >= -111) {
			canvas.drawBitmap(mbmpPunch, 0, (pumpkinY
					+ mbmpPumpkinoriginal.getHeight() - mbmpPunch.getHeight())
					+ 15 * dpOfView, paintGeneral);
		}
		if (counter >= -111) {
			canvas.drawBitmap(mbmpPunch, getWidth() / 2 - mbmpPunch.getWidth()
					/ 2, (pumpkinY + mbmpPumpkinoriginal.getHeight() - mbmpPunch
					.getHeight()) + 15 * dpOfView, paintGeneral);
		}
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter1 -= bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1,
				counter = (int) (counter - bladeSpeed + 5 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		if (pumpkinCut == 2 && counter <= (-525 * bmpScaleY)) {
			// punchCounter limits callSparrow to once per game; retryButtonFun resets it.
			if (punchCounter == 0) {
				callSparrow();
				punchCounter++;
			}
			if (sparrowFront == 0) {
				oneSparrowFront(canvas);
			}
			if (sparrowBack == 0) {
				oneSparrowBack(canvas);
			}
		} else {
			drawPumpkin(canvas);
		}

		if (counter1 <= (bladeY1)) {
			bladeReverse1 = 1;
			if (pumpkinCut == 2) {
				pumpkinCut++;
				justDrawLimit = 33;

			}
			if (MainMenu.checkSound && successCount % 3 == 0) {
				try {
					SoundManager.playSounddevil(15, 1);
				} catch (Exception e) {
					Toast.makeText(getContext(), "Sounds Is Too Long" + e,
							Toast.LENGTH_SHORT).show();
				}
			}
			counter = counter1;
			just = 0;
		}

	}

	/**
	 * Same as the first pairing, except that the centre sprite (counter1) and the right one
	 * (counter) drop, and landing uses the current bitmap heights.
	 */
	private void bladefallAnimation2(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter1 += bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR,
				counter = (int) (counter + bladeSpeed - 2 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		blade23Collision(canvas);
		// Blade has reached the bottom; start moving it back up
		if ((counter1 + mbmpBlade1.getHeight()) >= (pumpkinY + mbmpPumpkinoriginal
				.getHeight())) {
			bladeFall2 = 1;
			checking = 0;
			bladeReverse2 = 0;
			successCount++;
			if (pumpkinCut == 1) {
				pumpkinCut++;
			} else {
				countScore();
				coinPosition();
			}
			if (pumpkinCut == 2) {
				pumpkinCutSupport = 0;
			}
			if (pumpkinCutSupport2 == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
			}
			if (successCount % 3 == 0) {
				pumpkinLastX = pumpkinX;
				coinPosition();
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(9, 1);
			}
		}

	}

	/**
	 * Rise of the centre and right sprites, otherwise as bladeReverse1. Both punch images are
	 * gated on counter1.
	 */
	private void bladeReverse2(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);

		if (counter1 >= -111) {
			canvas.drawBitmap(mbmpPunch, getWidth() / 2 - mbmpPunch.getWidth()
					/ 2, (pumpkinY + mbmpPumpkinoriginal.getHeight() - mbmpPunch
					.getHeight()) + 15 * dpOfView, paintGeneral);
		}
		if (counter1 >= -111) {
			canvas.drawBitmap(mbmpPunch, getWidth() - mbmpPunch.getWidth(),
					(pumpkinY + mbmpPumpkinoriginal.getHeight() - mbmpPunch
							.getHeight()) + 15 * dpOfView, paintGeneral);
		}
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter1 -= bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(
				mbmpBlade1,
				bladeXR,
				counter = (int) (counter - bladeSpeed + 5 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		if (pumpkinCut == 2 && counter <= (-525 * bmpScaleY)) {
			if (punchCounter == 0) {
				callSparrow();
				punchCounter++;
			}
			if (sparrowFront == 0) {
				oneSparrowFront(canvas);
			}
			if (sparrowBack == 0) {
				oneSparrowBack(canvas);
			}
		} else {
			drawPumpkin(canvas);
		}

		if (counter1 <= (bladeY1)) {
			bladeReverse2 = 1;
			if (pumpkinCut == 2) {
				pumpkinCut++;
				justDrawLimit = 33;

			}
			if (MainMenu.checkSound && successCount % 3 == 0) {
				try {
					SoundManager.playSounddevil(15, 1);
				} catch (Exception e) {
					Toast.makeText(getContext(), "Sounds Is Too Long" + e,
							Toast.LENGTH_SHORT).show();
				}
			}
			counter = counter1;
			just = 0;
		}

	}

	/**
	 * Drops the right sprite with counter1 and the left with counter while the centre stays at
	 * rest. Landing also plays a second sound.
	 */
	private void bladefallAnimation3(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeXL,
				counter = (int) (counter + bladeSpeed - 2 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter1 += bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		blade31Collision(canvas);
		// Blade has reached the bottom; start moving it back up
		if ((counter1 + mbmpBlade1.getHeight()) >= (pumpkinY + mbmpPumpkinoriginal
				.getHeight())) {
			bladeFall3 = 1;
			checking = 0;
			bladeReverse3 = 0;
			successCount++;
			if (pumpkinCut == 1) {
				pumpkinCut++;

			} else {
				countScore();
				coinPosition();
			}
			if (pumpkinCut == 2) {
				pumpkinCutSupport = 0;
			}
			if (pumpkinCutSupport2 == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
					mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
							mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
							(int) (160 * bmpScaleY), true);
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (successCount % 3 == 0) {
				pumpkinLastX = pumpkinX;
				coinPosition();
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(9, 1);
				SoundManager.playSound(18, 1);
			}
		}

	}

	/**
	 * Rise of the left and right sprites, with punches drawn at both screen edges.
	 */
	private void bladeReverse3(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		if (counter1 >= -111) {
			canvas.drawBitmap(mbmpPunch, getWidth() - mbmpPunch.getWidth(),
					(pumpkinY + mbmpPumpkinoriginal.getHeight() - mbmpPunch
							.getHeight()) + 15 * dpOfView, paintGeneral);
		}
		if (counter1 >= -111) {
			canvas.drawBitmap(mbmpPunch, 0,
					(pumpkinY + mbmpPumpkinoriginal.getHeight() - mbmpPunch
							.getHeight()) + 15 * dpOfView, paintGeneral);
		}

		canvas.drawBitmap(
				mbmpBlade1,
				bladeXL,
				counter = (int) (counter - bladeSpeed + 5 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter1 -= bladeSpeed,
				paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		if (pumpkinCut == 2 && counter <= (-525 * bmpScaleY)) {
			if (punchCounter == 0) {
				callSparrow();
				punchCounter++;
			}
			if (sparrowFront == 0) {
				oneSparrowFront(canvas);
			}
			if (sparrowBack == 0) {
				oneSparrowBack(canvas);
			}
		} else {
			drawPumpkin(canvas);
		}

		if (counter1 <= (bladeY1)) {
			bladeReverse3 = 1;
			if (pumpkinCut == 2) {
				pumpkinCut++;
				justDrawLimit = 33;
			}
			if (MainMenu.checkSound && successCount % 3 == 0) {
				try {
					SoundManager.playSounddevil(15, 1);
				} catch (Exception e) {
					Toast.makeText(getContext(), "Sounds Is Too Long" + e,
							Toast.LENGTH_SHORT).show();
				}
			}
			counter = counter1;
			just = 0;
		}

	}

	/**
	 * Hit test for the left/centre pairing. Vertically, a sprite hits once its bottom passes a
	 * third of the way down the figure; horizontally, the figure's edges are inset by
	 * 25*bmpScaleX. For example, with pumpkinY 690 and height 160, the line is 690 + 53 = 743. The
	 * left sprite needs no outer-edge test because drawPumpkin never lets the figure go left of
	 * it. Only the first hit swaps the image (stage 0 to 1), but the sounds play on every
	 * overlapping frame.
	 */
	private void blade12Collision(Canvas canvas) {
		// Collision
		if (((counter1 + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + (25 * bmpScaleX)) < (bladeXL + bladeWid))) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			// Once the first hit has landed, pumpkinCutSupport is 0, so this hit sets
			// pumpkinCutSupport2 to 0, ending the game, and records the figure's x.
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
		if (((counter + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + pumpkinWid - (25 * bmpScaleX)) > bladeX1)
				&& ((pumpkinX + (25 * bmpScaleX)) < (bladeX1 + bladeWid))) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
	}

	/**
	 * Hit test for the centre (counter1) and right (counter) sprites, with the same thresholds as
	 * blade12Collision. The right sprite checks only the figure's right edge, since drawPumpkin
	 * keeps the figure inside that sprite's right edge.
	 */
	private void blade23Collision(Canvas canvas) {
		// Collision
		if (((counter1 + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + pumpkinWid - (25 * bmpScaleX)) > bladeX1)
				&& ((pumpkinX + (25 * bmpScaleX)) < (bladeX1 + bladeWid))) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
		if (((counter + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + pumpkinWid - (25 * bmpScaleX)) > bladeXR)) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
	}

	/**
	 * Hit test for the right (counter1) and left (counter) sprites, with the same one-edge checks
	 * for the outer sprites.
	 */
	private void blade31Collision(Canvas canvas) {
		// Collision
		if (((counter1 + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + pumpkinWid - (25 * bmpScaleX)) > bladeXR)) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);

			}
		}
		if (((counter + bladeHeight) >= (pumpkinY + pumpkinHeight / 3))
				&& ((pumpkinX + (25 * bmpScaleX)) < (bladeXL + bladeWid))) {
			if (pumpkinCut == 0) {
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
						mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
						(int) (160 * bmpScaleY), true);
				pumpkinCut++;
			}
			if (pumpkinCutSupport == 0) {
				pumpkinCutSupport2 = 0;
				pumpkinLastX = pumpkinX;
			}
			if (MainMenu.checkSound) {
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);

			}
		}
	}

	/**
	 * Switches the figure to its injured image and places the sparrows at the figure's x plus half
	 * a sparrow width and plus two widths; the mirrored pair starts at the same two positions. It
	 * needs mbmpSparrow, which surfacechangedBitmaps loads a second after surfaceChanged.
	 */
	private void callSparrow() {
		try {
			mbmpPumpkinoriginal = getImageFromAsset("fingoo_injured.png");
			mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
					mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
					(int) (160 * bmpScaleY), true);
			pumpkinLastX = pumpkinX;
			sparrowX = (int) (pumpkinX + mbmpSparrow.getWidth() / 2);
			sparrowX2 = (int) (pumpkinX + mbmpSparrow.getWidth() * 2);
			sparrowX3 = sparrowX;
			sparrowX4 = sparrowX2;
			if (MainMenu.checkSound) {
				SoundManager.playSound(13, 1);
			}
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
	}

	/**
	 * Cycles the wing frames sone, stwo, sthree, stwo through flip and moves the sparrows 7 px per
	 * frame. A mirrored pair drawn before the figure heads right, and a normal pair drawn after it
	 * heads left. Once sparrowX passes the figure's left edge, the back half starts with the
	 * mirrored pair placed at the figure's right side.
	 */
	private void oneSparrowFront(Canvas canvas) {
		if (flip == 1) {
			try {
				mbmpSparrow = getImageFromAsset("sone.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 2) {
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 3) {
			try {
				mbmpSparrow = getImageFromAsset("sthree.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 4) {
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		// setScale(-1,1) resets the matrix and mirrors it horizontally, so after the translate the
		// image spans from x minus its width to x.
		m.setScale(-1, 1);
		m.postTranslate(sparrowX3 += 7, sparrowY);
		m2.setScale(-1, 1);
		m2.postTranslate(sparrowX4 += 7, sparrowY);
		canvas.drawBitmap(mbmpSparrow, m, null);
		canvas.drawBitmap(mbmpSparrow, m2, null);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpSparrow, sparrowX -= 7, sparrowY, null);
		canvas.drawBitmap(mbmpSparrow, sparrowX2 -= 7, sparrowY, null);
		if (sparrowX < pumpkinX) {
			sparrowFront = 1;
			sparrowBack = 0;
			sparrowX3 = (int) (pumpkinX + mbmpPumpkinoriginal.getWidth() - 10);
			sparrowX4 = (int) (pumpkinX + mbmpPumpkinoriginal.getWidth() + mbmpSparrow
					.getWidth());
		}
		flip++;
		if (flip > 4) {
			flip = 1;
		}
	}

	/**
	 * The other half of the loop: the mirrored pair now moves right, drawn before the figure, and
	 * the normal pair moves left, drawn after it. When sparrowX passes the figure's right edge,
	 * the front half restarts and the sound plays again.
	 */
	private void oneSparrowBack(Canvas canvas) {
		if (flip == 1) {
			try {
				mbmpSparrow = getImageFromAsset("sone.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 2) {
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 3) {
			try {
				mbmpSparrow = getImageFromAsset("sthree.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		if (flip == 4) {
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		m.setScale(-1, 1);
		m.postTranslate(sparrowX += 7, sparrowY);
		m2.setScale(-1, 1);
		m2.postTranslate(sparrowX2 += 7, sparrowY);
		canvas.drawBitmap(mbmpSparrow, m, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, m2, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpSparrow, sparrowX3 -= 7, sparrowY, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, sparrowX4 -= 7, sparrowY, paintGeneral);
		if (sparrowX > (pumpkinX + mbmpPumpkinoriginal.getWidth())) {
			sparrowFront = 0;
			sparrowBack = 1;
			sparrowX3 = (int) (pumpkinX + 10);
			sparrowX4 = (int) (pumpkinX - mbmpSparrow.getWidth());
			if (MainMenu.checkSound) {
				SoundManager.playSound(13, 1);
			}
		}
		flip++;
		if (flip > 4) {
			flip = 1;
		}
	}

	/**
	 * Game-over version of the loop: the sparrows circle the finger image at y 555*bmpScaleY,
	 * moving 10*bmpScaleX per frame, with larger frames on surfaces taller than 600 px. At exactly
	 * 600 px neither branch loads, so the previous frame's image is reused. It switches to the
	 * back half when sparrowX drops below 50*bmpScaleX.
	 */
	private void oneBigSparrowFront(Canvas canvas) {
		if (screenHeight > 600) {
			if (flip == 1) {
				try {
					mbmpSparrow = getImageFromAsset("bsone.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 2) {
				try {
					mbmpSparrow = getImageFromAsset("bstwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 3) {
				try {
					mbmpSparrow = getImageFromAsset("bsthree.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 4) {
				try {
					mbmpSparrow = getImageFromAsset("bstwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
		}
		if (screenHeight < 600) {
			if (flip == 1) {
				try {
					mbmpSparrow = getImageFromAsset("sone.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 2) {
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 3) {
				try {
					mbmpSparrow = getImageFromAsset("sthree.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 4) {
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}

		}
		m.setScale(-1, 1);
		sparrowX3 += bmpScaleX * 10;
		m.postTranslate(sparrowX3, 555 * bmpScaleY);
		m2.setScale(-1, 1);
		sparrowX4 += bmpScaleX * 10;
		m2.postTranslate(sparrowX4, 555 * bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, null);
		canvas.drawBitmap(mbmpSparrow, m2, null);
		canvas.drawBitmap(mbmpFinger, 0, 512 * bmpScaleY, paintGeneral);
		sparrowX -= bmpScaleX * 10;
		canvas.drawBitmap(mbmpSparrow, sparrowX, 555 * bmpScaleY, null);
		sparrowX2 -= bmpScaleX * 10;
		canvas.drawBitmap(mbmpSparrow, sparrowX2, 555 * bmpScaleY, null);
		if (sparrowX < (50 * bmpScaleX)) {
			sparrowFront = 1;
			sparrowBack = 0;
			sparrowX3 = sparrowX;
			sparrowX4 = sparrowX2;
			if (MainMenu.checkSound) {
				SoundManager.playSound(13, 1);
			}
		}
		flip++;
		if (flip > 4) {
			flip = 1;
		}
	}

	/**
	 * Back half of the game-over loop. It switches to the front half once sparrowX exceeds
	 * 150*bmpScaleY.
	 */
	private void oneBigSparrowBack(Canvas canvas) {
		if (screenHeight > 600) {
			if (flip == 1) {
				try {
					mbmpSparrow = getImageFromAsset("bsone.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 2) {
				try {
					mbmpSparrow = getImageFromAsset("bstwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 3) {
				try {
					mbmpSparrow = getImageFromAsset("bsthree.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 4) {
				try {
					mbmpSparrow = getImageFromAsset("bstwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
		}
		if (screenHeight <= 600) {
			if (flip == 1) {
				try {
					mbmpSparrow = getImageFromAsset("sone.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 2) {
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 3) {
				try {
					mbmpSparrow = getImageFromAsset("sthree.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}
			if (flip == 4) {
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}

		}
		m.setScale(-1, 1);
		sparrowX += bmpScaleX * 10;
		m.postTranslate(sparrowX, 555 * bmpScaleY);
		m2.setScale(-1, 1);
		sparrowX2 += bmpScaleX * 10;
		m2.postTranslate(sparrowX2, 555 * bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, m2, paintGeneral);
		canvas.drawBitmap(mbmpFinger, 0, 512 * bmpScaleY, paintGeneral);
		sparrowX3 -= bmpScaleX * 10;
		canvas.drawBitmap(mbmpSparrow, sparrowX3, 555 * bmpScaleY,
				paintGeneral);
		sparrowX4 -= bmpScaleX * 10;
		canvas.drawBitmap(mbmpSparrow, sparrowX4, 555 * bmpScaleY,
				paintGeneral);
		if (sparrowX > (150 * bmpScaleY)) {
			sparrowFront = 0;
			sparrowBack = 1;
			if (MainMenu.checkSound) {
				SoundManager.playSound(13, 1);
			}
		}
		flip++;
		if (flip > 4) {
			flip = 1;
		}
	}

	/**
	 * Precomputes the game-over layout before that screen appears. The blood panels start one
	 * panel width off the left and two widths to the right, the finger rests at the bottom minus
	 * its height, and the retry row sits under the game-over panel, which is placed at
	 * screenHeight/3.5. It uses the bitmaps loaded by surfacechangedBitmaps.
	 */
	private void gameoverScaling(Canvas canvas) {
		left = -mbmpBloodLeft.getWidth();
		right = mbmpBloodLeft.getWidth() * 2;
		gameoverCommonY = screenHeight - mbmpFinger.getHeight();
		retryY = (int) (((screenHeight / 3.5)) + mbmpGameOver.getHeight());

	}

	/**
	 * Draws the game-over screen each frame. At checking 11 it runs one-time setup: the sound,
	 * enabling the buttons through activate, the elapsed time, the sparrow start positions and a
	 * button scale of 0.9. Next the blood panels slide in, then the finger rises while the panel
	 * fades in. Once the finger is up, the sparrows circle and the pressed button is drawn scaled.
	 */
	private void gameoverFun(Canvas canvas) {
		String time = "";
		if (checking == 11) {
			if (MainMenu.checkSound) {
				SoundManager.playSound(12, 1);
			}
			activate = 0;
			checking++;
			// Both times are currentTimeMillis cast to int. Their int difference wraps the same
			// way, so it equals the true elapsed milliseconds as long as that fits in an int.
			int endTime = (int) System.currentTimeMillis();
			totaltime = (endTime - startTime) / 1000;
			sparrowX = (int) (110 * bmpScaleX);
			sparrowX2 = (int) (200 * bmpScaleX);
			sparrowX3 = sparrowX;
			sparrowX4 = sparrowX2;
			scale = (float) .9;
		}
		// Formats as mm:ss: 125 s gives min 2 and sec 5, so "02:05", and 605 s gives "10:05".
		int min = totaltime / 60;
		int sec = totaltime % 60;
		if (min < 10) {
			time = "0" + String.valueOf(min) + ":";
		} else {
			time = time + String.valueOf(min) + ":";
		}
		if (sec < 10) {
			time = time + "0" + String.valueOf(sec);
		} else {
			time = time + String.valueOf(sec);
		}
		paintalpha.setAlpha(alphaGO);

		// Each panel moves 30*bmpScaleX per frame until the left one is within 30*bmpScaleX of 0;
		// after that both are drawn at fixed positions.
		if (left <= -(30 * bmpScaleX)) {
			left += bmpScaleX * 30;
			right -= bmpScaleX * 30;
			canvas.drawBitmap(mbmpBloodLeft, left, 0, paintGeneral);
			canvas.drawBitmap(mbmpBloodRight, right, 0, paintGeneral);
		} else {
			canvas.drawBitmap(mbmpBloodLeft, 0, 0, paintGeneral);
			canvas.drawBitmap(mbmpBloodRight, screenWidth / 2, 0, paintGeneral);
			// The finger rises 40*bmpScaleY per frame from screenHeight to gameoverCommonY while
			// the panel fades in by 15 per frame.
			if (fingerCut >= (gameoverCommonY)) {
				if (alphaGO < 250) {
					alphaGO += 15;
					paintalpha.setAlpha(alphaGO);
				}
				fingerCut -= (40 * bmpScaleY);
				goTitleX += 3;
				canvas.drawBitmap(mbmpGOTitle, 0, goTitleX, paintGeneral);
				paintalpha.setAlpha(alphaGO);
				canvas.drawBitmap(mbmpGameOver, 0,
						(float) (screenHeight / 3.5), paintalpha);
				canvas.drawBitmap(mbmpFinger, 0, fingerCut, paintGeneral);
			} else {
				// With the finger at rest, alphaGO is forced to 255, which the retry and menu
				// handlers in onTouchEvent wait for.
				outSideTouch = 0;
				alphaGO = 255;
				canvas.drawBitmap(mbmpGOTitle, 0, 33 * bmpScaleY, paintGeneral);
				canvas.drawBitmap(mbmpGameOver, 0,
						(float) (screenHeight / 3.5), paintGeneral);
				if (sparrowFront == 0) {
					oneBigSparrowFront(canvas);
				}
				if (sparrowBack == 0) {
					oneBigSparrowBack(canvas);
				}
			}
			// The buttons appear only once setup has pushed checking past 1. clicked 3 draws all
			// of them unscaled; 1, 2, 4 and 5 draw retry, menu, Facebook or Twitter through m at
			// the current scale.
			if (checking > 1) {
				if (clicked == 1) {
					m.setScale(scale, scale, mbmpRetry.getWidth() / 2,
							mbmpRetry.getWidth() / 2);
					m.postTranslate(gameoverCommonX + 10 * dpOfView, retryY);
					canvas.drawBitmap(mbmpRetry, m, paintGeneral);
					canvas.drawBitmap(
							mbmpMenu,
							gameoverCommonX + 10 * dpOfView
									+ mbmpRetry.getWidth() + 10 * dpOfView,
							retryY, paintGeneral);

					canvas.drawBitmap(mbmpFacebook, gameoverCommonX
							+ mbmpRetry.getWidth() + 20 * dpOfView,
							screenHeight / 2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX
							+ mbmpRetry.getWidth() + 30 * dpOfView
							+ mbmpFacebook.getWidth(), screenHeight / 2,
							paintGeneral);
				}
				if (clicked == 2) {
					m.setScale(scale, scale, mbmpMenu.getWidth() / 2,
							mbmpMenu.getWidth() / 2);
					m.postTranslate(gameoverCommonX + 10 * dpOfView
							+ mbmpRetry.getWidth() + 10 * dpOfView, retryY);
					canvas.drawBitmap(mbmpRetry, gameoverCommonX + 10
							* dpOfView, retryY, paintGeneral);
					canvas.drawBitmap(mbmpMenu, m, paintGeneral);
					canvas.drawBitmap(mbmpFacebook, gameoverCommonX
							+ mbmpRetry.getWidth() + 20 * dpOfView,
							screenHeight / 2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX
							+ mbmpRetry.getWidth() + 30 * dpOfView
							+ mbmpFacebook.getWidth(), screenHeight / 2,
							paintGeneral);

				}
				if (clicked == 3) {
					canvas.drawBitmap(mbmpRetry, gameoverCommonX + 10
							* dpOfView, retryY, paintGeneral);
					canvas.drawBitmap(
							mbmpMenu,
							gameoverCommonX + 10 * dpOfView
									+ mbmpRetry.getWidth() + 10 * dpOfView,
							retryY, paintGeneral);
					canvas.drawBitmap(mbmpFacebook, gameoverCommonX
							+ mbmpRetry.getWidth() + 20 * dpOfView,
							screenHeight / 2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX
							+ mbmpRetry.getWidth() + 30 * dpOfView
							+ mbmpFacebook.getWidth(), screenHeight / 2,
							paintGeneral);
				}
				if (clicked == 4) {
					canvas.drawBitmap(mbmpRetry, gameoverCommonX + 10
							* dpOfView, retryY, paintGeneral);
					canvas.drawBitmap(
							mbmpMenu,
							gameoverCommonX + 10 * dpOfView
									+ mbmpRetry.getWidth() + 10 * dpOfView,
							retryY, paintGeneral);
					m.setScale(scale, scale, mbmpFacebook.getWidth() / 2,
							mbmpFacebook.getWidth() / 2);
					m.postTranslate(gameoverCommonX + mbmpRetry.getWidth() + 20
							* dpOfView, screenHeight / 2);
					canvas.drawBitmap(mbmpFacebook, m, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX
							+ mbmpRetry.getWidth() + 30 * dpOfView
							+ mbmpFacebook.getWidth(), screenHeight / 2,
							paintGeneral);

				}
				if (clicked == 5) {
					canvas.drawBitmap(mbmpRetry, gameoverCommonX + 10
							* dpOfView, retryY, paintGeneral);
					canvas.drawBitmap(
							mbmpMenu,
							gameoverCommonX + 10 * dpOfView
									+ mbmpRetry.getWidth() + 10 * dpOfView,
							retryY, paintGeneral);
					m.setScale(scale, scale, mbmpFacebook.getWidth() / 2,
							mbmpFacebook.getWidth() / 2);
					m.postTranslate(gameoverCommonX + mbmpRetry.getWidth() + 30
							* dpOfView + mbmpFacebook.getWidth(),
							screenHeight / 2);

					canvas.drawBitmap(mbmpFacebook, gameoverCommonX
							+ mbmpRetry.getWidth() + 20 * dpOfView,
							screenHeight / 2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, m, paintGeneral);
				}
			}
			canvas.drawText(" " + newScore, screenWidth / 2 + 25 * dpOfView,
					(float) (screenHeight / 2.56), paintText);
			canvas.drawText(time.toString().trim(),
					screenWidth / 2 + 33 * dpOfView,
					(float) (screenHeight / 2.11), paintText);
		}

	}

	/**
	 * Game-over button being pressed: 1 retry, 2 menu, 4 Facebook, 5 Twitter, 3 none. ACTION_DOWN
	 * sets it, and ACTION_UP acts on it and sets it back to 3.
	 */
	private int clicked = 3;

	/**
	 * Third countdown digit, with the same zoom and fade as threeAnimation. Its handover waits
	 * playTime, loads the GO image and the star burst, arms fingerCut and starts goAnimation at
	 * scale 0.3. gameoverScaling is also run at this point.
	 */
	private void oneAnimation(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if (checking <= scaleRange) {
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale -= sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if (checking > scaleRange && checking <= scaleRange * 2) {
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale += sID;
			alpha -= 15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}
		if (checking == scaleRange * 2) {
			// While the delayed handover is pending, checking keeps counting past 2*scaleRange, so
			// neither zoom range matches and only the scene is drawn.
			runThree = new Runnable() {
				public void run() {
					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
						try {
							Thread.sleep(10);
							try {
								try {
									mbmpCountdown = getImageFromAsset("go.png");
									mbmpCountdown = Bitmap.createScaledBitmap(
											mbmpCountdown,
											(int) (bmpScaleX * 268),
											(int) (bmpScaleY * 204), true);
									mbmpStar = getImageFromAsset("starsr.png");
									mbmpStar = Bitmap.createScaledBitmap(
											mbmpStar,
											(int) (bmpScaleX * 241),
											(int) (bmpScaleY * 241), true);
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (Error e) {
								// Any Error while decoding, OutOfMemoryError included, exits the
								// process.
								System.exit(0);
							}
							starPX = mbmpStar.getWidth() / 2;
							starPY = mbmpStar.getHeight() / 2;
							{
								coinSound = 0;
							}
							fingerCut = screenHeight;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					alpha = 255;
					three = 1;
					two = 1;
					one = 1;
					go = 0;
					checking = 0;
					scale = (float) 0.3;
					if (MainMenu.checkSound) {
						SoundManager.playSound(6, 1);
					}
				}
			};
			handler.postDelayed(runThree, playTime);
			gameoverScaling(canvas);
		}
		checking++;
	}

	/**
	 * Created with the view, so runnables posted to it run on the thread that constructed the
	 * view.
	 */
	Handler handler = new Handler();
	/**
	 * Current zoom factor, shared by the countdown, GO, the star burst and the game-over buttons.
	 * sID is the per-frame step.
	 */
	private float scale = (float) 1.0;
	private float sID = (float) .1;

	/**
	 * Second countdown digit. After the zoom, a handover posted for 150 ms later loads the 1 image
	 * and starts oneAnimation with scale 1 and full alpha.
	 */
	private void twoAnimation(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if (checking <= scaleRange) {
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale -= sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if (checking > scaleRange && checking <= scaleRange * 2) {
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale += sID;
			alpha -= 15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}
		if (checking == scaleRange * 2) {
			runThree = new Runnable() {
				public void run() {
					alpha = 255;
					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown = getImageFromAsset("one.png");
								mbmpCountdown = Bitmap.createScaledBitmap(
										mbmpCountdown,
										(int) (bmpScaleX * 268),
										(int) (bmpScaleY * 204), true);
							} catch (IOException e1) {
								errorShow(e1);
								e1.printStackTrace();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					three = 1;
					two = 1;
					one = 0;
					scale = 1;
					if (MainMenu.checkSound) {
						SoundManager.playSound(5, 1);
					}
					checking = 0;
				}
			};
			handler.postDelayed(runThree, 150);
		}
		checking++;
	}

	/**
	 * First countdown digit, entered from the start tap with checking 0; its sound plays on frame
	 * 1. For checking 0..5 the digit shrinks by 0.1 a frame (1.0 down to 0.4). For 6..10 it grows
	 * back by 0.1 a frame while its alpha drops by 15. At 10 the handover to the next digit is
	 * posted for 150 ms later.
	 */
	private void threeAnimation(Canvas canvas) {
		if (checking == 1) {
			if (MainMenu.checkSound) {
				SoundManager.playSound(3, 1);
			}
		}
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if (checking <= scaleRange) {
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale -= sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if (checking > scaleRange && checking <= scaleRange * 2) {
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale += sID;
			alpha -= 15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}
		if (checking == scaleRange * 2) {
			runThree = new Runnable() {
				public void run() {
					alpha = 255;
					r = new Random();
					// nextInt(3) is 0..2, so playTime is 500, 1500 or 2500 ms; oneAnimation waits
					// this long before GO.
					playTime = (r.nextInt(3) * 1000) + 500;
					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown = getImageFromAsset("two.png");
								mbmpCountdown = Bitmap.createScaledBitmap(
										mbmpCountdown,
										(int) (bmpScaleX * 268),
										(int) (bmpScaleY * 204), true);
							} catch (IOException e1) {
								errorShow(e1);
								e1.printStackTrace();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					three = 1;
					two = 0;
					scale = 1;
					if (MainMenu.checkSound) {
						SoundManager.playSound(4, 1);
					}
					checking = 0;
				}
			};
			handler.postDelayed(runThree, 150);
		}
		checking++;

	}

	/**
	 * One matrix shared by all drawing. Every user starts with setScale, setRotate or
	 * setTranslate, which reset it, before any post call. m2 is used only for the second mirrored
	 * sparrow.
	 */
	private Matrix m = new Matrix();
	private Matrix m2 = new Matrix();

	/**
	 * Draws the figure, first clamping pumpkinX when a drag has put it outside the span from the
	 * left sprite's x to the right sprite's right edge. For example, with bladeXL 20 the figure's
	 * x never goes below 20, however far left the finger goes.
	 */
	private void drawPumpkin(Canvas canvas) {
		if (pumpkinX > bladeXL && (pumpkinX + pumpkinWid) < bladeRPosWid) {
			canvas.drawBitmap(mbmpPumpkinoriginal, pumpkinX, pumpkinY,
					paintGeneral);

		} else {
			if (pumpkinX <= bladeXL) {
				pumpkinX = bladeXL;
			}
			if (pumpkinX >= (bladeXR + mbmpBlade1.getWidth() - mbmpPumpkinoriginal
					.getWidth())) {
				pumpkinX = bladeXR + mbmpBlade1.getWidth()
						- mbmpPumpkinoriginal.getWidth();
			}
			canvas.drawBitmap(mbmpPumpkinoriginal, pumpkinX, pumpkinY,
					paintGeneral);
		}
	}

	/**
	 * Tutorial screen shown until the start tap. It draws the scene, the pause button and the
	 * centred figure, plus, until any tap, the instruction overlay with coin values and a swinging
	 * arrow and circle. checking cycles up to 40: while it is 20 or less the arrow drifts 0.55 px
	 * down-right and the circle turns 1 degree a frame; above 20 both go back, and checking is
	 * reset at 40.
	 */
	private void onLoadAnimation(Canvas canvas) {
		canvas.drawColor(0, Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		canvas.drawBitmap(mbmpPause, 5 * bmpScaleX, (15 * bmpScaleY),
				paintGeneral);
		canvas.drawBitmap(mbmpPumpkinoriginal, screenWidth / 2
				- mbmpPumpkinoriginal.getWidth() / 2, pumpkinY, paintGeneral);
		if (outSideTouch == 0) {
			// The overlay offset depends on screen height: above 500, 361 to 499, or 360 and
			// below. At exactly 500 none of these applies.
			if (screenHeight > 500) {
				canvas.drawBitmap(mbmpLoadInst, 0, 123 * bmpScaleX,
						paintGeneral);
			}
			if (screenHeight < 500 && screenHeight > 360) {
				canvas.drawBitmap(mbmpLoadInst, 0, 110 * bmpScaleX,
						paintGeneral);
			}
			if (screenHeight <= 360) {
				canvas.drawBitmap(mbmpLoadInst, 0, 100 * bmpScaleX,
						paintGeneral);
			}

			canvas.drawText("1000", 111 * bmpScaleX, (bmpScaleY * 565),
					paintText);
			canvas.drawText("3000", 289 * bmpScaleX, (bmpScaleY * 565),
					paintText);
			canvas.drawText("5000", 467 * bmpScaleX, (bmpScaleY * 565),
					paintText);

			canvas.drawBitmap(mbmpSideArrows, 0,
					(float) (pumpkinY + mbmpPumpkinoriginal.getHeight() / 4.5),
					paintGeneral);
			if (checking <= 20) {
				m.setTranslate(arroX, arroY);
				canvas.drawBitmap(mbmpArrow, m, paintGeneral);
				m.setRotate(degree, cpX, cpY);
				m.postTranslate(screenWidth / 2
						- mbmpPumpkinoriginal.getWidth() / 2 - 10 * dpOfView,
						pumpkinY);
				canvas.drawBitmap(mbmpCircle, m, paintGeneral);
				arroX += .55f;
				arroY += .55f;
				degree++;
			}
			if (checking > 20) {
				m.setTranslate(arroX, arroY);
				canvas.drawBitmap(mbmpArrow, m, paintGeneral);
				m.setRotate(degree, cpX, cpY);
				m.postTranslate(screenWidth / 2
						- mbmpPumpkinoriginal.getWidth() / 2 - 10 * dpOfView,
						pumpkinY);
				canvas.drawBitmap(mbmpCircle, m, paintGeneral);
				arroX -= .55f;
				arroY -= .55f;
				degree--;
				if (checking == 40) {
					checking = 0;
				}
			}
		}
		checking++;
	}

	/**
	 * Counts the displayed score up by 55 per frame toward newScore while playing, and jumps
	 * straight to it after game over. Once it has caught up, a new best is saved under
	 * DoubbleBladeBestScore. For example, newScore 200 shown from 0 goes 55, 110, 165, 220, then
	 * 200, because the last step passes the target and the next frame sets it equal.
	 */
	private void scorePanel(Canvas canvas) {
		if (oldScore < newScore) {
			if (pumpkinCutSupport2 != 0) {
				oldScore += 55;
			} else {
				oldScore = newScore;
			}
		} else if (oldScore >= newScore) {
			oldScore = newScore;
			if (bestScore < newScore) {
				bestScore = oldScore;
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getContext());
				SharedPreferences.Editor editor = prefs.edit();
				// The best score is stored as a string; generalizedVariables reads it back with
				// Integer.parseInt, defaulting to "0".
				editor.putString("DoubbleBladeBestScore",
						String.valueOf(oldScore));
				editor.commit();
			}
		}
		if (pumpkinCutSupport2 != 0) {
			canvas.drawText("Score: ", (int) (screenWidth * 0.13), screenHeight
					* 29 / 570, paintText);
			canvas.drawText(" " + oldScore, (int) (screenWidth * 0.302),
					screenHeight * 29 / 570, paintText);
			canvas.drawText("Best: ", (int) (screenWidth * 0.59), screenHeight
					* 29 / 570, paintText);
			canvas.drawText(" " + bestScore, (int) (screenWidth * 0.73),
					screenHeight * 29 / 570, paintText);
	
		}

	}

	/**
	 * Each scored round adds 150 plus the current speed, for example 150 + 39 = 189 at the first
	 * tier on an 800 px tall surface. Nothing is added after game over.
	 */
	private void countScore() {
		if (pumpkinCutSupport2 != 0) {
			newScore = newScore + 150 + bladeSpeed;
		}
	}

	/**
	 * Returns the game to the tutorial screen. It clears progress and scores, restores the normal
	 * figure and the 3 image, recentres the figure and arrow, and disables the game-over buttons.
	 * The player then taps the figure to start a new countdown.
	 */
	private void retryButtonFun() {
		if (MainMenu.checkSound) {
			SoundManager.playSound(1, 1);
		}
		successCount = 0;
		pumpkinCut = 0;
		pumpkinCutSupport = 1;
		pumpkinCutSupport2 = 1;
		onLoad = 0;
		outSideTouch = 0;
		just = 1;
		checking = 0;
		newScore = 0;
		oldScore = 0;
		scale = (float) 0.90;
		alpha = 255;
		alphaGO = 0;
		scale = 1;
		punchCounter = 0;
		goTitleX = -30;
		sparrowY = (int) (pumpkinY + mbmpPumpkinoriginal.getHeight() / 9);
		// Clearing socialTap lets the share buttons accept one tap again.
		BoxingPlayActivity.socialTap = 0;
		try {
			mbmpPumpkinoriginal = getImageFromAsset("fingoo_normal.png");
			mbmpPumpkinoriginal = Bitmap.createScaledBitmap(
					mbmpPumpkinoriginal, (int) (130 * bmpScaleX),
					(int) (160 * bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpCountdown = getImageFromAsset("three.png");
			mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown,
					(int) (bmpScaleX * 268), (int) (bmpScaleY * 204), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		pumpkinX = screenWidth / 2 - mbmpPumpkinoriginal.getWidth() / 3;
		arroX = (float) (pumpkinX - 1.1 * mbmpArrow.getWidth());
		arroY = (float) (pumpkinY - mbmpPumpkinoriginal.getHeight() / 1.3);
		activate = 1;
		System.gc();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dragging moves the figure to dragOffset left of the finger; drawPumpkin clamps it on the
		// next draw.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			pumpkinX = event.getX() - dragOffset;
			return true;
		}
		// Actions fire on release, after ACTION_DOWN has chosen a button. Each one sets clicked
		// back to 3 first, so it fires only once.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activate == 0) {
				if (clicked == 1) {
					clicked = 3;
					try {
						FlurryAgent.onEvent("FFSBRFRE");
						FlurryAgent.logEvent("FFSBRFRLE", true);
					} catch (Exception e) {
					}
					// Retry runs 300 ms later, and only if the game-over screen is fully up
					// (alphaGO 255).
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								if (alphaGO == 255) {
									retryButtonFun();
								}
							} catch (Exception e) {
							}
						}
					}, 300);
				}
				if (clicked == 2) {
					clicked = 3;
					try {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (alphaGO == 255) {
									Intent intent = new Intent(getContext(),
											MainMenu.class);
									getContext().startActivity(intent);
									// Bumping alphaGO past 255 stops a second menu launch.
									alphaGO++;
								}
							}
						}, 50);
					} catch (Exception e) {
					}
				}
				if (clicked == 4) {
					clicked = 3;
					// Sharing requires MainMenu.INTERNET to be 0; otherwise a toast is shown.
					if (MainMenu.INTERNET == 0) {
						try {
							FlurryAgent.onEvent("FFSBRFFBE");
							FlurryAgent.logEvent("FFSBRFFBLE", true);
						} catch (Exception e) {
						}

						try {
							new BoxingPlayActivity();
							try {
								clearCredentialsOnFacebook();
								postMessageOnFacebook();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
						}
						BoxingPlayActivity.socialTap++;
					} else {
						Toast.makeText(getContext(),
								"There Is A Problem Connecting To The Internet ",
								Toast.LENGTH_SHORT).show();
					}
				}
				if (clicked == 5) {
					clicked = 3;
					if (MainMenu.INTERNET == 0) {
						try {
							FlurryAgent.onEvent("FFSBRFTE");
							FlurryAgent.logEvent("FFSBRFTLE", true);
						} catch (Exception e) {
						}

						try {
							// Tweets directly when already authorised; otherwise opens the token
							// activity with the message passed as the tweet_msg extra.
							if (TwitterUtils
									.isAuthenticated(BoxingPlayActivity.prefs)) {
								new BoxingPlayActivity().sendTweet();
							} else {
								Intent i = new Intent(getContext(),
										PrepareRequestTokenActivity.class);
								i.putExtra("tweet_msg",
										new BoxingPlayActivity().getTweetMsg());
								getContext().startActivity(i);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						BoxingPlayActivity.socialTap++;
					} else {
						Toast.makeText(getContext(),
								"There Is A Problem Connecting To The Internet ",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		// Touches are ignored until allowTouch is cleared 200 ms after surfaceChanged.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				if (allowTouch == 0) {
					// Any tap hides the tutorial overlay.
					outSideTouch = 1;
					// The starting tap counts only before the first round and within 10 px around
					// the figure. It loads the 3 image, centres the countdown around its own
					// midpoint, records the start time and sets successCount to 1.
					if (successCount == 0
							&& event.getX() >= pumpkinX - 10
							&& event.getX() <= pumpkinX
									+ mbmpPumpkinoriginal.getWidth() + 10
							&& event.getY() >= pumpkinY - 10
							&& event.getY() <= pumpkinY
									+ mbmpPumpkinoriginal.getHeight() + 10) {
						onLoad = 1;
						three = 0;
						checking = 0;
						try {
							mbmpCountdown = getImageFromAsset("three.png");
							mbmpCountdown = Bitmap.createScaledBitmap(
									mbmpCountdown,
									(int) (bmpScaleX * 268),
									(int) (bmpScaleY * 204), true);
						} catch (IOException e1) {
							errorShow(e1);
							e1.printStackTrace();
						}
						countpx = mbmpCountdown.getWidth() / 2;
						countpy = mbmpCountdown.getHeight() / 2;
						translateX = screenWidth / 2 - mbmpCountdown.getWidth()
								/ 2;
						translateY = (float) (screenHeight / 2 - mbmpCountdown
								.getHeight() / 1.3);
						startTime = (int) System.currentTimeMillis();
						successCount++;
					}
					// Game-over hit areas, placed to match where gameoverFun draws each button;
					// retry also requires checking > 1.
					if (activate == 0) {
						if (event.getX() >= gameoverCommonX + 10 * dpOfView
								&& event.getX() <= gameoverCommonX + 10
										* dpOfView + mbmpRetry.getWidth()
								&& event.getY() >= retryY
								&& event.getY() <= retryY
										+ mbmpRetry.getHeight()
								&& checking > 1) {
							if (MainMenu.checkSound) {
								SoundManager.playSound(1, 1);
							}
							clicked = 1;
						}
						if (event.getX() >= gameoverCommonX + 10
								* dpOfView
								+ mbmpRetry.getWidth()
								+ 15 * dpOfView
								&& event.getX() <= gameoverCommonX
										+ 10
										* dpOfView
										+ mbmpRetry.getWidth()
										+ 15 * dpOfView + mbmpMenu.getWidth()
								&& event.getY() >= retryY
								&& event.getY() <= retryY
										+ mbmpRetry.getHeight()) {
							try {
								if (MainMenu.checkSound) {
									SoundManager.playSound(1, 1);
								}
							} catch (Exception e) {
							}
							clicked = 2;
						}
						// The social buttons accept a tap only while socialTap is 0. It is
						// incremented after each post and reset by retry, so at most one post is
						// made per game.
						if (event.getX() >= gameoverCommonX
								+ mbmpRetry.getWidth() + 20 * dpOfView
								&& event.getX() <= gameoverCommonX
										+ mbmpRetry.getWidth() + 20 * dpOfView
										+ mbmpFacebook.getWidth()
								&& event.getY() >= screenHeight / 2
								&& event.getY() <= screenHeight / 2
										+ mbmpFacebook.getHeight()
								&& BoxingPlayActivity.socialTap == 0) {
							try {
								if (MainMenu.checkSound) {
									SoundManager.playSound(1, 1);
								}
							} catch (Exception e) {
							}

							clicked = 4;
						}
						if (event.getX() >= gameoverCommonX
								+ mbmpRetry.getWidth() + 30 * dpOfView
								+ mbmpFacebook.getWidth()
								&& event.getX() <= gameoverCommonX
										+ mbmpRetry.getWidth() + 30 * dpOfView
										+ mbmpFacebook.getWidth()
										+ mbmpTwitter.getWidth()
								&& event.getY() >= screenHeight / 2
								&& event.getY() <= screenHeight / 2
										+ mbmpTwitter.getHeight()
								&& BoxingPlayActivity.socialTap == 0) {
							if (MainMenu.checkSound) {
								SoundManager.playSound(1, 1);
							}
							clicked = 5;
							BoxingPlayActivity boxingPlayActivity = new BoxingPlayActivity();
							boxingPlayActivity.clearCredentials();
						}
					}
					// The pause button responds only on the tutorial screen (onLoad 0) and while
					// no pause dialog is open.
					if (event.getX() >= 3
							&& event.getX() <= mbmpPause.getWidth() + 10
							&& event.getY() >= 10
							&& event.getY() <= mbmpPause.getHeight() + 25
							&& onLoad == 0
							&& pauseClick == 0) {
						HandlePause();
					}
				}
			} catch (Exception e) {
			}
			// Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
			// view.
			return true;
		}
		return false;
	}

	public void updateLoginStatusOnFacebook() {
	}

	/**
	 * Reads newScore at the moment the post is made.
	 */
	private String getFacebookMsg() {
		return "I just scored "
				+ newScore
				+ " points in Rapid Force mode of  Finger Slayer Boxer for Android. Beat That!";
	}

	/**
	 * Posts at once if the session is valid. Otherwise it registers a one-shot listener that posts
	 * after a successful login and removes itself on success or failure.
	 */
	public void postMessageOnFacebook() {
		if (BoxingPlayActivity.facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread();
		} else {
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
			BoxingPlayActivity.facebookConnector.login();
		}
	}

	/**
	 * The network call runs on a new thread. The toast goes through mFacebookHandler because a
	 * toast must be shown from a thread with a Looper.
	 */
	private void postMessageInThread() {
		Thread t = new Thread() {
			public void run() {
				try {
					BoxingPlayActivity.facebookConnector
							.postMessageOnWall(getFacebookMsg());
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception e) {
				}
			}
		};
		t.start();
	}

	private void clearCredentialsOnFacebook() {
		try {
			BoxingPlayActivity.facebookConnector.getFacebook().logout(
					getContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the pause dialog. pauseClick blocks a second dialog until resume or cancel clears it.
	 * alphaGO is reset to 0 so the quit handler can open the menu, and the handler bumps it after
	 * the first launch so a repeated tap does nothing. The button listeners return false so normal
	 * touch handling continues.
	 */
	private void HandlePause() {
		alphaGO = 0;
		pauseClick = 1;
		final Animation selectorDown = AnimationUtils.loadAnimation(getContext(),
				R.anim.selectordown);
		final Animation selectorUp = AnimationUtils.loadAnimation(getContext(),
				R.anim.selectorup);
		try {
			if (MainMenu.checkSound) {
				SoundManager.playSound(1, 1);
			}
		} catch (Exception e) {

		}
		try {
			final Dialog dialog = new Dialog(getContext(), R.style.MyTheme);
			dialog.setContentView(R.layout.pausedialog);
			dialog.setCancelable(true);
			// The back key cancels the dialog; the pause button then works again.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					pauseClick = 0;
				}
			});
			dialog.show();
			final Button btnResume = (Button) dialog
					.findViewById(R.id.btn_resume);
			btnResume.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_DOWN) {
						btnResume.startAnimation(selectorDown);
					}
					if (action == MotionEvent.ACTION_UP) {
						btnResume.startAnimation(selectorUp);
						pauseClick = 0;
						try {
							if (MainMenu.checkSound) {
								SoundManager.playSound(1, 1);
							}
						} catch (Exception e) {
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								dialog.dismiss();
							}
						}, 170);
					}

					return false;
				}
			});
			final Button btnQuit = (Button) dialog.findViewById(R.id.btn_quit);
			btnQuit.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_DOWN) {
						btnQuit.startAnimation(selectorDown);
					}
					if (action == MotionEvent.ACTION_UP) {
						btnQuit.startAnimation(selectorUp);
						try {
							if (MainMenu.checkSound) {
								SoundManager.playSound(1, 1);
							}
						} catch (Exception e) {

						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (alphaGO == 0) {
									dialog.dismiss();
									Intent intent = new Intent(getContext(),
											MainMenu.class);
									getContext().startActivity(intent);
									alphaGO++;
								}
							}
						}, 170);
					}

					return false;
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Registers this view for surface callbacks and creates a draw thread; surfaceCreated replaces
	 * that thread with a new one before starting it.
	 */
	private void init() {
		getHolder().addCallback(this);
		thread = new MySurfaceDoubbleBladeThread(getHolder(), this);
		setFocusable(true);
	}

	BitmapFactory.Options bfOptions = new BitmapFactory.Options();

	/**
	 * Decodes an asset into a bitmap at its full size. An IOException is caught here and null is
	 * returned, so callers get null for a missing asset rather than the declared exception.
	 */
	private Bitmap getImageFromAsset(String fileName) throws IOException {
		Bitmap bitmapTempScaling = null;
		InputStream is;
		try {

			is = getContext().getAssets().open(fileName);
			bitmapTempScaling = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmapTempScaling;

	}

	/**
	 * Shows the exception's text in a short toast.
	 */
	public void errorShow(IOException e1) {
		Toast.makeText(getContext(), "" + e1, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs only while the draw thread is alive, which is after surfaceCreated has started it. It
	 * sets drag and layout values that depend on the scaled bitmaps, loads the game-over and
	 * sparrow bitmaps one second later, and enables touch after 200 ms.
	 */
	@SuppressWarnings("deprecation")
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		System.gc();
		if (thread.isAlive()) {
			try {

				dragOffset = (int) (70 * bmpScaleX);
				getReadyCounter = screenWidth;
				pumpkinWid = mbmpPumpkinoriginal.getWidth();
				bladeRPosWid = bladeXR + mbmpBlade1.getWidth();
				sparrowY = (int) (pumpkinY + mbmpPumpkinoriginal.getHeight() / 9);
				// Any Error while loading, OutOfMemoryError included, exits the process.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							surfacechangedBitmaps();
						} catch (Error e) {
							System.exit(0);
						}
					}
				}, 1000);
			} catch (Exception e) {
			}
			System.gc();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					allowTouch = 0;
				}
			}, 200);
		}
	}

	/**
	 * Loads the punch, sparrow, finger, game-over, button and blood images, scaling each from its
	 * own size by bmpScaleX and bmpScaleY; the sparrow frames keep their asset size.
	 * gameoverCommonX, the left edge of the button row, is set to a third of the width plus 10 dp.
	 */
	private void surfacechangedBitmaps() {
		try {
			mbmpPunch = getImageFromAsset("goves_punch2.png");
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpSparrow = getImageFromAsset("sone.png");
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpFinger = getImageFromAsset("finger.png");
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		try {
			mbmpGameOver = getImageFromAsset("gameoverscoremsg.png");
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		try {
			mbmpRetry = getImageFromAsset("retry.png");
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		try {
			mbmpMenu = getImageFromAsset("menu.png");
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		try {
			mbmpGOTitle = getImageFromAsset("game_over_title.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpFacebook = getImageFromAsset("facebookplay.png");
			mbmpFacebook = Bitmap.createScaledBitmap(mbmpFacebook,
					(int) (mbmpFacebook.getWidth() * bmpScaleX),
					(int) (mbmpFacebook.getHeight() * bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		gameoverCommonX = (getWidth() / 3) + 10 * dpOfView;
		try {
			mbmpTwitter = getImageFromAsset("twitterplay.png");
			mbmpTwitter = Bitmap.createScaledBitmap(mbmpTwitter,
					(int) (mbmpTwitter.getWidth() * bmpScaleX),
					(int) (mbmpTwitter.getHeight() * bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpBloodLeft = getImageFromAsset("common-bg-left.png");
			mbmpBloodLeft = Bitmap.createScaledBitmap(mbmpBloodLeft,
					(int) (mbmpBloodLeft.getWidth() * bmpScaleX),
					(int) (mbmpBloodLeft.getHeight() * bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpBloodRight = getImageFromAsset("common-bg-right.png");
			mbmpBloodRight = Bitmap.createScaledBitmap(mbmpBloodRight,
					(int) (mbmpBloodRight.getWidth() * bmpScaleX),
					(int) (mbmpBloodRight.getHeight() * bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}

		mbmpPunch = Bitmap.createScaledBitmap(mbmpPunch,
				(int) (mbmpPunch.getWidth() * bmpScaleX),
				(int) (mbmpPunch.getHeight() * bmpScaleY), true);
		mbmpFinger = Bitmap.createScaledBitmap(mbmpFinger,
				(int) (mbmpFinger.getWidth() * bmpScaleX),
				(int) (mbmpFinger.getHeight() * bmpScaleY), true);
		mbmpGameOver = Bitmap.createScaledBitmap(mbmpGameOver,
				(int) (mbmpGameOver.getWidth() * bmpScaleX),
				(int) (mbmpGameOver.getHeight() * bmpScaleY), true);
		mbmpRetry = Bitmap.createScaledBitmap(mbmpRetry,
				(int) (mbmpRetry.getWidth() * bmpScaleX),
				(int) (mbmpRetry.getHeight() * bmpScaleY), true);
		mbmpMenu = Bitmap.createScaledBitmap(mbmpMenu,
				(int) (mbmpMenu.getWidth() * bmpScaleX),
				(int) (mbmpMenu.getHeight() * bmpScaleY), true);
		mbmpGOTitle = Bitmap.createScaledBitmap(mbmpGOTitle,
				(int) (mbmpGOTitle.getWidth() * bmpScaleX),
				(int) (mbmpGOTitle.getHeight() * bmpScaleY), true);
	}

	/**
	 * Reads the view size and density and sets up the three paints. Text size is
	 * screenHeight*35/1024, for example 35 px on a 1024 px surface. It then loads and scales the
	 * core bitmaps and creates and starts a new draw thread. The context must be a
	 * BoxingPlayActivity.
	 */
	public void surfaceCreated(SurfaceHolder holder) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((BoxingPlayActivity) getContext()).getWindowManager()
				.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = getWidth();
		screenHeight = getHeight();
		dpOfView = displaymetrics.density;
		paintGeneral = new Paint();
		paintText = new Paint();
		paintalpha = new Paint();
		m = new Matrix();
		paintalpha.setAlpha(alpha);
		paintalpha.setFilterBitmap(true);
		Typeface mFace = null;
		mFace = Typeface
				.createFromAsset(getContext().getAssets(), "fonts/ARIAL.TTF");
		paintText.setTypeface(mFace);
		
				paintText.setTextSize(screenHeight * 35 / 1024);

		paintText.setAntiAlias(true);
		paintText.setTextAlign(Paint.Align.LEFT);
		paintText.setFilterBitmap(true);
		paintText.setColor(Color.WHITE);
		paintText.setDither(true);
		paintGeneral.setFilterBitmap(true);
		paintGeneral.setAntiAlias(true);
		paintGeneral.setDither(true);
		// BitmapAllocation
		System.gc();
		try {
			bitmapAllocation();
		} catch (Error e) {
			// Any Error during loading exits the process.
			System.exit(0);
		}

		System.gc();
		// bitmap alloted
		thread = new MySurfaceDoubbleBladeThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	/**
	 * Loads the scene, tutorial and countdown bitmaps at asset size. generalizedCoordinates then
	 * scales them, and generalizedVariables lays out positions from the scaled sizes, so the two
	 * must run in that order.
	 */
	private void bitmapAllocation() {
		bfOptions.inDither = false;
		bfOptions.inPurgeable = true;
		bfOptions.inInputShareable = true;
		bfOptions.inTempStorage = new byte[16 * 1024];

		bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		try {
			mbmpBg = getImageFromAsset("bgs.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mbmpTop = getImageFromAsset("bgtops.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			mbmpPause = getImageFromAsset("pause.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpBlade1 = getImageFromAsset("goves.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			mbmpPumpkinoriginal = getImageFromAsset("fingoo_normal.png");

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		System.gc();
		try {
			mbmpArrow = getImageFromAsset("fcarrowhd.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpCircle = getImageFromAsset("fccirclehd.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpLoadInst = getImageFromAsset("rapidforceinst.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			mbmpSideArrows = getImageFromAsset("sidearrowshd.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mbmpCountdown = getImageFromAsset("three.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		generalizedCoordinates();
		System.gc();
		generalizedVariables();
	}

	/**
	 * The design grid is 600x1024. On a 480x800 surface, bmpScaleX is 0.8 and bmpScaleY 0.78125,
	 * so the 600x898 background becomes 480x701. Some images get fixed design sizes, while others
	 * keep their own size times the scale.
	 */
	private void generalizedCoordinates() {
		bmpScaleX = (float) screenWidth / (float) 600;
		bmpScaleY = (float) screenHeight / (float) 1024;
		mbmpBg = Bitmap.createScaledBitmap(mbmpBg, (int) (bmpScaleX * 600),
				(int) (bmpScaleY * 898), true);
		mbmpTop = Bitmap.createScaledBitmap(mbmpTop, (int) (bmpScaleX * 600),
				(int) (bmpScaleY * 135), true);
		mbmpPause = Bitmap.createScaledBitmap(mbmpPause,
				(int) (bmpScaleX * 50), (int) (bmpScaleY * 50), true);
		mbmpBlade1 = Bitmap.createScaledBitmap(mbmpBlade1,
				(int) (mbmpBlade1.getWidth() * bmpScaleX),
				(int) (mbmpBlade1.getHeight() * bmpScaleY), true);
		mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal,
				(int) (bmpScaleX * 130), (int) (160 * bmpScaleY), true);

		mbmpArrow = Bitmap.createScaledBitmap(mbmpArrow,
				(int) (142 * bmpScaleX), (int) (bmpScaleY * 130), true);
		mbmpCircle = Bitmap.createScaledBitmap(mbmpCircle,
				(int) (mbmpCircle.getWidth() * bmpScaleX),
				(int) (mbmpCircle.getHeight() * bmpScaleX), true);
		mbmpLoadInst = Bitmap.createScaledBitmap(mbmpLoadInst,
				(int) (bmpScaleX * 600), (int) (500 * bmpScaleY), true);
		mbmpSideArrows = Bitmap.createScaledBitmap(mbmpSideArrows,
				(int) (bmpScaleX * 600), (int) (71 * bmpScaleY), true);
	}

	/**
	 * Places the three sprites side by side around the centre, 20*bmpScaleX apart on the right and
	 * 22*bmpScaleX on the left, all starting 0.57 screen heights above the top. Puts the figure at
	 * 690/1024 of the height and reads the saved best score.
	 */
	private void generalizedVariables() {
		bladeX1 = screenWidth / 2 - mbmpBlade1.getWidth() / 2;
		bladeY1 = (float) (screenHeight * (-.57));
		counter1 = counter = (int) bladeY1;
		bladeXR = bladeX1 + mbmpBlade1.getWidth() + 20 * bmpScaleX;
		bladeYR = (float) (screenHeight * (-.57));
		bladeXL = bladeX1 - mbmpBlade1.getWidth() - 22 * bmpScaleX;
		bladeYL = (float) (screenHeight * (-.57));
		bladeWid = mbmpBlade1.getWidth();
		bladeHeight = mbmpBlade1.getHeight();
		pumpkinX = screenWidth / 2 - mbmpPumpkinoriginal.getWidth() / 2;
		// For an 800 px tall view this gives 800*690/1024 = 539 in int arithmetic.
		pumpkinY = getHeight() * 690 / 1024;
		pumpkinHeight = mbmpPumpkinoriginal.getHeight();
		cpX = mbmpCircle.getWidth() / 2;
		cpY = mbmpCircle.getHeight() / 2;
		arroX = (float) (pumpkinX - 1.1 * mbmpArrow.getWidth());
		arroY = (float) (pumpkinY - mbmpPumpkinoriginal.getHeight() / 1.3);
		bgPosition = (float) mbmpTop.getHeight() - 9 * dpOfView;
		bestScore = Integer.parseInt(PreferenceManager
				.getDefaultSharedPreferences(getContext()).getString(
						"DoubbleBladeBestScore", "0"));

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (thread.isAlive()) {
			destroySurface();
		}
	}

	/**
	 * Stops the draw thread and retries join until it returns, so the bitmaps are recycled only
	 * after the thread has ended.
	 */
	private void destroySurface() {
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
				destroyBitmap();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Recycles and nulls every bitmap, resets the shared static score and drops the paints and
	 * matrix; surfaceCreated creates the paints and matrix again.
	 */
	public void destroyBitmap() {
		if (mbmpBg != null) {
			mbmpBg.recycle();
			mbmpBg = null;
		}
		if (mbmpTop != null) {
			mbmpTop.recycle();
			mbmpTop = null;
		}
		System.gc();
		if (mbmpBlade1 != null) {
			mbmpBlade1.recycle();
			mbmpBlade1 = null;
		}
		if (mbmpArrow != null) {
			mbmpArrow.recycle();
			mbmpArrow = null;
		}
		if (mbmpCircle != null) {
			mbmpCircle.recycle();
			mbmpCircle = null;
		}
		if (mbmpCountdown != null) {
			mbmpCountdown.recycle();
			mbmpCountdown = null;
		}
		System.gc();
		if (mbmpPumpkinoriginal != null) {
			mbmpPumpkinoriginal.recycle();
			mbmpPumpkinoriginal = null;
		}
		if (mbmpBloodLeft != null) {
			mbmpBloodLeft.recycle();
			mbmpBloodLeft = null;
		}
		if (mbmpBloodRight != null) {
			mbmpBloodRight.recycle();
			mbmpBloodRight = null;
		}
		if (mbmpFinger != null) {
			mbmpFinger.recycle();
			mbmpFinger = null;
		}
		if (mbmpGameOver != null) {
			mbmpGameOver.recycle();
			mbmpGameOver = null;
		}
		System.gc();
		if (mbmpMenu != null) {
			mbmpMenu.recycle();
			mbmpMenu = null;
		}
		if (mbmpRetry != null) {
			mbmpRetry.recycle();
			mbmpRetry = null;
		}
		if (mbmpLoadInst != null) {
			mbmpLoadInst.recycle();
			mbmpLoadInst = null;
		}
		if (mbmpSideArrows != null) {
			mbmpSideArrows.recycle();
			mbmpSideArrows = null;
		}
		System.gc();
		if (mbmpCoins != null) {
			mbmpCoins.recycle();
			mbmpCoins = null;
		}
		if (mbmpStar != null) {
			mbmpStar.recycle();
			mbmpStar = null;
		}
		if (mbmpPause != null) {
			mbmpPause.recycle();
			mbmpPause = null;
		}
		if (mbmpFacebook != null) {
			mbmpFacebook.recycle();
			mbmpFacebook = null;
		}
		if (mbmpTwitter != null) {
			mbmpTwitter.recycle();
			mbmpTwitter = null;
		}
		if (mbmpPunch != null) {
			mbmpPunch.recycle();
			mbmpPunch = null;
		}
		if (mbmpGOTitle != null) {
			mbmpGOTitle.recycle();
			mbmpGOTitle = null;
		}
		newScore = 0;
		paintalpha = null;
		paintGeneral = null;
		paintText = null;
		m = null;
		System.gc();
	}
}
