/*
 * Runs one arcade game mode on a SurfaceView. The player drags a character left and right under
 * three blades, one of which drops each round, and the view draws every phase, keeps the score and
 * handles the game-over buttons. surfaceCreated loads the assets, scales them against a 600x1024
 * layout and starts a MySurfaceBeAKillerThread with the holder and this view; surfaceChanged
 * finishes setup later on timers. onDraw draws a frame by running whichever phases have an int
 * flag at 0, and each phase hands over by setting its own flag to 1 and the next one to 0. The
 * game is therefore a chain of frame-counted states that share the checking counter, while touches
 * move the character, start the countdown, press buttons or open the pause dialog.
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
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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

public class MySurfaceViewBeAKiller extends SurfaceView implements SurfaceHolder.Callback {

	
	/**
	 * Drawing thread. The one built in init is replaced by a fresh one in surfaceCreated, because
	 * a Java Thread can be started only once.
	 */
	MySurfaceBeAKillerThread thread;
	
	/**
	 * Scene bitmaps are loaded from assets and scaled in bitmapAllocation and
	 * surfacechangedBitmaps, and destroyBitmap recycles them. Several are swapped for other assets
	 * during play: mbmpCountdown holds three, two, one, go and then the get-ready banner in turn,
	 * and mbmpPumpkinoriginal holds the character's injury stages.
	 */
	private Bitmap mbmpBg = null;
	private Bitmap mbmpBlade1 = null;
	private Bitmap mbmpPumpkinoriginal = null;
	private Bitmap mbmpTop = null;
	private Bitmap mbmpCircle = null;
	private Bitmap mbmpArrow = null;
	private Bitmap mbmpCountdown = null;
	private Bitmap mbmpGameOver = null;
	private Bitmap mbmpFinger = null;
	private Bitmap mbmpFacebook = null;
	private Bitmap mbmpTwitter = null;
	private Bitmap mbmpRetry = null;
	private Bitmap mbmpMenu = null;
	private Bitmap mbmpLoadInst =null;
	private Bitmap mbmpSideArrows=null;
	private Bitmap mbmpCoins=null;
	private Bitmap mbmpStar=null;
	private Bitmap mbmpPause=null;
	private Bitmap mbmpPunch=null;
	private Bitmap mbmpGOTitle=null;
	private Bitmap mbmpBloodLeft=null;
	private Bitmap mbmpBloodRight=null;
	private Bitmap mbmpSparrow=null;
	
	/**
	 * paintalpha carries a changing alpha for fading bitmaps, and paintText draws the scores and
	 * time in white at a size tied to screen height. All three are created in surfaceCreated and
	 * set to null in destroyBitmap.
	 */
	private Paint paintGeneral;
	private Paint paintText;
	private Paint paintalpha;

	/**
	 * Zoom factor of matrix m for the countdown, the star and pressed buttons. Each phase sets its
	 * own start value and then steps it by sID (0.1) or by 0.07 per frame.
	 */
	private float scale=1f;
	private float sID=0.1f;

	/**
	 * Frame counter shared by every phase. Each phase times itself from it and resets it to 0 when
	 * it hands over, so a phase entered without a reset starts at whatever count the previous
	 * phase left.
	 */
	private int checking=0;
	private float translateX,translateY;
	/**
	 * Delay in ms between the end of the one animation and the go image, picked in
	 * threeAnimation's runnable as 500, 1500 or 2500.
	 */
	private int playTime;
	
	private float arroX,arroY;
	private float cpX,cpY;
	private int degree=0;

	/**
	 * Ratios of the view size to the 600x1024 design size, set in generalizedCoordinates;
	 * design-unit sizes and positions are multiplied by them.
	 */
	private float bmpScaleX,bmpScaleY;
	
	/**
	 * bladeX1, bladeXL and bladeXR are the x of the center, left and right blades and the Y fields
	 * are their resting y above the screen. bladeSpeed is the fall per frame in pixels, and
	 * bladeRPosWid is the right blade's right edge, which is the character's right limit.
	 */
	private int bladeSpeed,bladeWid,bladeHeight;
	private float bladeX1,bladeY1,bladeXR,bladeYR,bladeYL,bladeXL,bladeRPosWid;
	private int pumpkinHeight;
	/**
	 * Character's left edge and top; pumpkinX follows the finger and drawPumpkin clamps it between
	 * the outer blades.
	 */
	private float pumpkinX,pumpkinY;
	/**
	 * alpha fades the countdown images and the star. alphaGO fades in the game-over text and also
	 * guards delayed actions: retry and menu run only when it is exactly 255, and the pause
	 * dialog's quit runs only when it is 0.
	 */
	private int alpha=255,alphaGO;
	private float bgPosition;

	private int retryY;
	
	private int screenWidth,screenHeight,left,right;
	private float gameoverCommonY,gameoverCommonX;
	
	/**
	 * Round counter. The starting tap makes it 1, and each finished blade fall and each get-ready
	 * banner adds one. Nonzero multiples of 3 bring a coin, multiples of 4 bring the banner, and
	 * bladespeedFun reads it for difficulty.
	 */
	private int successCount=0;
	/**
	 * pumpkinCut counts blade hits and picks the injured image. oldScore is the displayed score
	 * that counts up toward newScore, and totaltime is the game length in seconds, fixed at game
	 * over.
	 */
	private int pumpkinCut=0;
	private int oldScore=0;
	private int totaltime=0;
	private int startTime=0;
	/**
	 * 1 while the pause dialog is open, so further taps on the pause button do nothing until
	 * resume or cancel resets it.
	 */
	private int pauseClick=0;
	private float pumpkinWid;
	/**
	 * 0 while the instruction screen shows. The starting tap sets it to 1, and retryButtonFun sets
	 * it back to 0.
	 */
	private int onLoad=0;
	/**
	 * Frames in each half of the three, two and one animations: frames 0 to 5 shrink the image,
	 * frames 6 to 10 grow and fade it, and frame 10 schedules the next image.
	 */
	private int scaleRange=5;

	/**
	 * Phase flags: 0 means the phase is drawn this frame and 1 means it is idle. onDraw tests them
	 * in a fixed order.
	 */
	private int three=1;
	private int two=1;
	private int one=1;
	private int go=1;

	/**
	 * One fall flag and one rise flag per blade: 1 is the left blade at bladeXL, 2 is the center
	 * blade at bladeX1 and 3 is the right blade at bladeXR. just marks the waiting phase between
	 * rounds, which justDraw runs.
	 */
	private int bladeFall3=1;
	private int bladeReverse3=1;
	private int bladeFall2=1;
	private int bladeReverse2=1;
	/**
	 * Stays 1 until 200 ms after surfaceChanged; while it is 1, every ACTION_DOWN is ignored.
	 */
	private int allowTouch=1;
	private int bladeFall1=1;
	private int bladeReverse1=1;
	private int just=1;
	/**
	 * 1 while the game is alive. A fall that finds the character out of the blade's reach sets it
	 * to 0, which stops scoring and coins and sends justDraw to the game-over screen.
	 */
	private int pumpkinCutSupport2=1;

	/**
	 * Most recent runnable posted by a countdown phase; each new one overwrites it.
	 */
	private Runnable runThree;
	/**
	 * 1 during play. gameoverFun sets it to 0 in its setup frame, which enables the game-over
	 * button hit tests and actions in onTouchEvent; retryButtonFun sets it back to 1.
	 */
	private int activate=1;
	/**
	 * Any accepted touch down sets it to 1, which hides the instruction overlay; gameoverFun and
	 * retry reset it to 0.
	 */
	private int outSideTouch=0;
	/**
	 * coins is 0 while the coin is on the field and 1 once it is collected. coinSound counts
	 * collections so a coin pays once, and onDraw resets both on every frame that is not a coin
	 * round. coinScore is the current coin's value.
	 */
	private int coins=0;
	private int coinSound;
	private int coinScore;
	
	/**
	 * 0 lets a falling blade register a hit. A hit sets it to 2 so later frames of the same fall
	 * do not count again, and the blade's rise puts it back to 0.
	 */
	private int zombiCutSound;
	private float coinsFrameX,coinsFrameY,starPX,starPY,starAnimX,starAnimY;
	/**
	 * Handler bound to the thread that builds the view. The countdown runnables posted to it
	 * change the phase flags on that thread.
	 */
	Handler handler=new Handler();
	/**
	 * m is shared by every matrix draw and is set afresh before each use; m2 positions the second
	 * mirrored bird. surfaceCreated replaces m.
	 */
	private Matrix m=new Matrix();
	private Matrix m2=new Matrix();
	/**
	 * y of the standing figure that rises on the game-over screen. The go runnable starts it at
	 * screenHeight, and it drops 40*bmpScaleY per frame until it reaches gameoverCommonY.
	 */
	private float fingerCut;
	
	/**
	 * x of the sliding get-ready banner, starting at screenWidth; getReadyChecking counts the
	 * frames it holds at the center.
	 */
	private int getReadyCounter;
	private int getReadyChecking;
	/**
	 * Display density from DisplayMetrics, used to turn dp offsets into pixels.
	 */
	private float dpOfView;
	/**
	 * Touch-to-character offset, set in surfaceChanged to 70*bmpScaleX.
	 */
	private int dragOffset;
	/**
	 * Static score. It outlives any one view, so retryButtonFun and destroyBitmap reset it, and
	 * getFacebookMsg reads it.
	 */
	static int newScore=0;
	private float countpx, countpy;
	private int bestScore;
	/**
	 * Frames justDraw waits before dropping a blade: 10 normally, and 33 after a lost fall, so the
	 * scene stays under the game-over layer longer.
	 */
	private int justDrawLimit=10;
	/**
	 * Character x when the coin was placed; coinDraw compares it with the coin x to tell which
	 * side the character approaches from.
	 */
	private float pumpkinLastX;
	/**
	 * y of whichever blade is moving. All three share it because only one moves at a time, and it
	 * starts at the resting y.
	 */
	private int counter;
	/**
	 * y of the game-over title as it slides down 3 px per frame, starting at -30.
	 */
	private int goTitle=-30;
	/**
	 * x of the four birds on the game-over screen. sparrowFront and sparrowBack choose which bird
	 * method runs (0 means run), and flip is the wing frame from 1 to 4.
	 */
	private int sparrowX;
	private int sparrowX2;
	private int sparrowX3;
	private int sparrowX4;
	private int sparrowFront=0;
	private int sparrowBack=1;
	private int flip=1;
	
	/**
	 * Carries the Facebook success toast from the posting thread back to the thread that built the
	 * view.
	 */
	Handler mFacebookHandler = new Handler();
	
	/**
	 * Called when the view is inflated with a style; init registers the holder callback that
	 * starts the game.
	 */
	public MySurfaceViewBeAKiller(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public MySurfaceViewBeAKiller(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	/**
	 * Unlike the other two constructors this one skips init, so this constructor registers no
	 * SurfaceHolder callback.
	 */
	public MySurfaceViewBeAKiller(Context context) {
		super(context);
	}

	
	/**
	 * Each active phase runs inside its own try, so an exception in one phase (for example from a
	 * game-over bitmap still null before surfacechangedBitmaps runs) skips only that phase for
	 * this frame. Coins and the score panel come last, so they are drawn over the scene.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(onLoad==0){
			try {
				onLoadAnimation(canvas);		
			} catch (Exception e) {

			}
		}

		if(three == 0){
			try {
				threeAnimation(canvas);		
			} catch (Exception e) {
			}
		}

		if(two == 0){
			try {
				twoAnimation(canvas);		
			} catch (Exception e) {
			}
		}

		if(one == 0){
			try {
				oneAnimation(canvas);		
			} catch (Exception e) {
			}
		}

		if(go == 0){
			try {
				goAnimation(canvas);		
			} catch (Exception e) {
			}
		}

		if(bladeFall3 == 0){
			try {
				bladefallAnimation3(canvas);
			} catch (Exception e) {
			}
		}

		if(bladeReverse3 == 0){
			try {
				bladeReverse3(canvas);
			} catch (Exception e) {
			}

		}

		if(bladeFall2 == 0){
			try {
				bladefallAnimation2(canvas);
			} catch (Exception e) {
			}
		}

		if(bladeReverse2 == 0){
			try {
				bladeReverse2(canvas);
			} catch (Exception e) {
			}
		}

		if(bladeFall1 == 0){
			try {
				bladefallAnimation1(canvas);
			} catch (Exception e) {
			}
		}

		if(bladeReverse1 == 0){
			try {
				bladeReverse1(canvas);
			} catch (Exception e) {
			}
		}

		if(just == 0){
			try {
				justDraw(canvas);		
				// Requests another onDraw from the view system while the waiting phase is active.
				postInvalidate();
			} catch (Exception e) {
			}
		}

		try {
			// A coin shows in rounds where successCount is a nonzero multiple of 3 and the game is
			// alive, such as 3, 6 and 9. Any other frame resets the coin state, so the next coin
			// round starts uncollected.
			if(successCount % 3 == 0 && successCount !=0 && pumpkinCutSupport2 != 0){
					coinDraw(canvas);
			}else{
			coins = 0;
			coinSound=0;
			}
		} catch (Exception e) {
		
		}

		try {
			scorePanel(canvas);
		} catch (Exception e) {
		
		}

			}

	/**
	 * Zooms the go image from scale 0.3, adding 0.1 per frame, for frames 0 to 7. At frame 7 it
	 * swaps mbmpCountdown for the get-ready banner and hands over to justDraw with checking at 0
	 * and scale at 0.7.
	 */
	private void goAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);


		if(checking <= 7){
			m.setScale(scale, scale,countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}

		// The banner has to be in mbmpCountdown before justDraw's getReadyAnimation first draws it
		// in round 4; the old image is recycled first.
		if( checking == 7){
			if (mbmpCountdown != null) {
				mbmpCountdown.recycle();
				mbmpCountdown = null;
				try {
					Thread.sleep(10);
					try {
						mbmpCountdown = getImageFromAsset("seasongetready.png");
						mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(518*bmpScaleX), (int)(132*bmpScaleY), true);
					} catch (IOException e1) {
					errorShow(e1);
						e1.printStackTrace();
					}
				
				
				three = 1;
				two = 1;
				one = 1;
				go = 1;
				just = 0;
				checking=0;
				scale=0.7f;
				} catch (Exception e) {
				}
			}
		}

		checking++;
	

	}

	/**
	 * While the coin is on the field, spins it 7 degrees per frame at its spot. After collection,
	 * grows the star by 0.07 per frame while alpha drops by 30, so starting from 250 the star
	 * shows for 9 frames (250, 220, ..., 10). Collection is a crossing test that pays coinScore
	 * once.
	 */
	private void coinDraw(Canvas canvas) {

if(coins == 0){
	m.setRotate(degree, mbmpCoins.getWidth() / 2, mbmpCoins.getHeight() / 2);
	m.postTranslate(coinsFrameX, coinsFrameY);
	canvas.drawBitmap(mbmpCoins, m, paintGeneral);
	degree+=7;
}else if(coinSound == 1 && alpha > 0){
	paintalpha.setAlpha(alpha);
	m.setScale(scale, scale, starPX, starPY);
	m.postTranslate(starAnimX, starAnimY);
	scale += 0.07f;
	
	canvas.drawBitmap(mbmpStar, m, paintalpha);
	alpha-=30;
}
// Approach from the right: the character started right of the coin, and its left edge is now left
// of the coin's x.
if(pumpkinLastX > coinsFrameX && coinSound == 0 && pumpkinX < coinsFrameX ){
	if(MainMenu.checkSound){
SoundManager.playSound(11, 1);
	}
	coinSound++;
	coins = 1;
	newScore+=coinScore;
}
// Approach from the left: the character started left of the coin, and its right edge, less 10 px,
// has now passed the coin's x.
if(pumpkinLastX < coinsFrameX && coinSound == 0 && pumpkinX + pumpkinWid -10 > coinsFrameX){
	if(MainMenu.checkSound){
SoundManager.playSound(11, 1);
	}
	coinSound++;
	coins = 1;
	newScore+=coinScore;
}
		
	}

	/**
	 * Waiting phase between rounds: draws the still scene for justDrawLimit frames, sets the next
	 * blade speed at frame 5, and at the limit drops a blade chosen at random (1 left, 2 center, 3
	 * right) and resets checking. When successCount is a multiple of 4, checking is not advanced
	 * here, so the drop waits until getReadyAnimation finishes and moves successCount on.
	 */
	private void justDraw(Canvas canvas) {
		if(checking <= justDrawLimit){
			canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

			canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
			canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
			drawPumpkin(canvas);

			if(checking == 5){
			bladespeedFun();
			System.gc();
			}

			if(checking == justDrawLimit & pumpkinCutSupport2 != 0){
				just=1;
				Random r=new Random();
				justDrawLimit=10;
				int randomBlade=r.nextInt(3)+1;

				if(randomBlade == 1){
					bladeFall1=0;
				}
				if(randomBlade == 2){
					bladeFall2=0;
				}
				if(randomBlade == 3){
					bladeFall3=0;
				}
				
				if(MainMenu.checkSound){
				try {
					SoundManager.playSound(8, 1f);
				} catch (Exception e) {
				}
				}
				checking = 0;
			}else if(pumpkinCutSupport2 == 0){
				gameoverFun(canvas);
			}
			
			if(successCount % 4 == 0 && pumpkinCutSupport2 != 0 ){
				getReadyAnimation(canvas);
			}else{
				checking++;
			}
			
			}else{
				if(pumpkinCutSupport2 == 0){
					canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
					gameoverFun(canvas);
				}
				}

	}

	/**
	 * Slides the get-ready banner in from the right edge at 130 px per frame until its x is at
	 * most 15 dp left of the centered spot. It then holds the banner centered for 16 frames and
	 * slides it off to the left at 200 px per frame. Once the banner is past -(width + 70 dp), it
	 * places the next coin, resets its counters and increments successCount, which ends the banner
	 * round.
	 */
	private void getReadyAnimation(Canvas canvas) {

		if(getReadyCounter > screenWidth/2-(mbmpCountdown.getWidth()/2+15*dpOfView)){
			canvas.drawBitmap(mbmpCountdown, getReadyCounter, screenHeight/2-mbmpCountdown.getHeight()/2, paintGeneral);
			getReadyCounter-=130;
		}else{
			if(getReadyChecking <= 15){
				try {
					if(MainMenu.checkSound){
					// checking stays 0 during the banner because justDraw does not advance it, so
					// sound 7 plays once and checking moves to 1. With sound off, checking stays
					// 0.
					if(checking == 0){
					SoundManager.playSound(7, 1f);
					checking++;
					}
					};
					canvas.drawBitmap(mbmpCountdown, screenWidth/2-mbmpCountdown.getWidth()/2, screenHeight/2-mbmpCountdown.getHeight()/2, paintGeneral);
					getReadyChecking++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				canvas.drawBitmap(mbmpCountdown, getReadyCounter, screenHeight/2-mbmpCountdown.getHeight()/2, paintGeneral);
				getReadyCounter-=200;
			}
		}

		if(getReadyCounter < -(mbmpCountdown.getWidth()+70*dpOfView)){

			pumpkinLastX=pumpkinX;
			coinPosition();
			checking=0;
			successCount++;
			getReadyChecking=0;
			getReadyCounter=screenWidth;
		}
	}
	
	/**
	 * Sets the fall per frame from progress, in design pixels times bmpScaleY: 70 below
	 * successCount 4, 80 to 84 for 4 to 11, 85 to 93 for 12 to 24, and 111 from 25 on. On an
	 * 800-high screen, 70 becomes (int)(70*0.78125) = 54.
	 */
	private void bladespeedFun() {

		if(successCount<4){
			bladeSpeed=(int)(70*bmpScaleY);
		}
		if(successCount >= 4 && successCount <= 11){
			Random r=new Random();
			int speed=r.nextInt(5);
			bladeSpeed=(int)(bmpScaleY*(speed+80));
		}
		if(successCount > 11 && successCount < 25){
			Random r=new Random();
			int speed=r.nextInt(9);
			bladeSpeed=(int)(bmpScaleY*(speed+85));
		}
		
		if(successCount >= 25){
			bladeSpeed=(int)(bmpScaleY*111);
		}
	}

	/**
	 * Places the next coin where the character must move to reach it. With the character at or
	 * left of the center blade's x, the coin goes right of it by its width plus 77 dp. At or right
	 * of the right blade's x, the coin goes left by its width plus 70 dp; otherwise it goes one
	 * width to the left. It then picks the coin type at random (1000, 3000 or 5000 points) and
	 * resets the star's scale and alpha.
	 */
	private void coinPosition() {

		if(pumpkinX <= bladeX1){
			coinsFrameX=pumpkinX+pumpkinWid+dpOfView*77;
		}

		if(pumpkinX >= bladeXR){
			coinsFrameX=pumpkinX-pumpkinWid-dpOfView*70;
		}

		if(pumpkinX > bladeX1 && pumpkinX < bladeXR){
			coinsFrameX=pumpkinX-pumpkinWid;
		}
		scale = 0.7f;
		alpha=250;
	
	    Random r=new Random();

		int randomCoin=r.nextInt(3)+1;

		if(randomCoin == 1){
			try {
				mbmpCoins = getImageFromAsset("silver.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType="silver";
			coinScore=1000;
		}
		if(randomCoin == 2){
			try {
				mbmpCoins = getImageFromAsset("gold.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType="gold";
			coinScore=3000;
		}
		if(randomCoin == 3){
			try {
				mbmpCoins = getImageFromAsset("rubby.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType="diamond";
			coinScore=5000;
		}

		
		// The coin sits a third of the character's height below its top, and the star is offset up
		// and left from it by coin-sized amounts, so the coin bitmap must be loaded first.
		coinsFrameY=pumpkinY+(mbmpPumpkinoriginal.getHeight()/3);

		starAnimX=(coinsFrameX-(mbmpCoins.getWidth()/3));
		starAnimY=(coinsFrameY-mbmpCoins.getHeight());
	}

	
	String coinType=null;

	/**
	 * Drops the left blade bladeSpeed px per frame through counter. When the blade's bottom
	 * reaches the character's bottom, the round is decided: overlap with the left blade is a hit
	 * (injured image, sounds, pumpkinCut plus one), a character right of the center blade's x
	 * loses the game, and a spot between the two does neither. The same frame starts the rise,
	 * counts the round, lengthens the wait after a loss and places a coin every third round.
	 */
	private void bladefallAnimation1(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		if(counter+bladeHeight >= pumpkinY+pumpkinHeight){
			if(pumpkinX < bladeXL+bladeWid){
				if(zombiCutSound == 0){
					try {
						mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-punch.png");
						mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if(MainMenu.checkSound){
						
					SoundManager.playSound(10, 1f);
					SoundManager.playSounddevil(14, 1f);
					SoundManager.playSounddevil(17, 1f);
				}
				pumpkinCut++;
				zombiCutSound=2;
				}
			}else if(pumpkinX > bladeX1){
				pumpkinCutSupport2=0;
				pumpkinLastX=pumpkinX;
			}
		}
		
		if(counter+bladeHeight >= pumpkinY+pumpkinHeight){
			bladeFall1=1;
			checking=0;
			bladeReverse1=0;
			successCount++;
			// Runs after this frame's hit test, so a fall that has just lost the game adds no
			// score.
			countScore();
			if(pumpkinCutSupport2 == 0){
				justDrawLimit=33;
			}
			if(successCount % 3 == 0){
				pumpkinLastX=pumpkinX;
				coinPosition();
			}
			if(MainMenu.checkSound){
			SoundManager.playSound(9, 1f);
			}
		}
	}

	/**
	 * Raises the left blade by bladeSpeed per frame and shows the punch image at the left edge
	 * while counter is at least -111. When the blade is back at its resting y, the rise ends and
	 * justDraw resumes with the checking value of 0 left by the fall.
	 */
	private void bladeReverse1(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);

		if(counter >= -111){
			canvas.drawBitmap(mbmpPunch, 0, pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+15*dpOfView, paintGeneral);
		}


		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);


		// The injured image is swapped at least once per rise, because the rest y of
		// -0.57*screenHeight lies above -525*bmpScaleY (about -0.513*screenHeight). On a 1024-high
		// screen the swap runs on every frame with counter between -525 and -583.68.
		if(counter <= -525*bmpScaleY){
	zombiCutImages();
		}

		if(counter <= bladeY1){
			bladeReverse1=1;
			if(zombiCutSound == 2){
				zombiCutSound=0;
			}

			if(MainMenu.checkSound){
				// Plays sound 15 on every third round.
				if(successCount % 3 == 0){
					try {
						SoundManager.playSounddevil(15, 1f);
					} catch (Exception e) {
						Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
					}
				
				}
			}
			just=0;
		}
	}

	/**
	 * Picks the injured image by hits so far: injured-2 with none, injured-3 after one, injured-4
	 * after two or more. Each call reloads the asset and rescales it to 130x160 design pixels.
	 */
	private void zombiCutImages() {

		try {
			
		
		if(pumpkinCut == 0){
			try {
				mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-2.png");
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if(pumpkinCut == 1){
			try {
				mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-3.png");
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		if(pumpkinCut > 1){
			try {
				mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-4.png");
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	} catch (Exception e) {
	}

	}

	/**
	 * Center-blade version of the fall. A hit is any overlap with [bladeX1, bladeX1 + bladeWid].
	 * The game is lost when the character's right edge is left of bladeX1 or its left edge is
	 * right of bladeXR.
	 */
	private void bladefallAnimation2(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
	
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		if(counter+bladeHeight >= pumpkinY+pumpkinHeight){
			if(pumpkinX+pumpkinWid > bladeX1 && pumpkinX < bladeX1+bladeWid){
				if(zombiCutSound == 0){
					try {
						mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-punch.png");
						mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if(MainMenu.checkSound){
					SoundManager.playSound(10, 1f);
					SoundManager.playSounddevil(14, 1f);
					SoundManager.playSounddevil(17, 1f);
				}
				pumpkinCut++;
				
				zombiCutSound=2;
				}
			}else if(pumpkinX+pumpkinWid < bladeX1 || pumpkinX > bladeXR){
				pumpkinCutSupport2=0;
				pumpkinLastX=pumpkinX;
				
			}
		}
		
		// Reads the current bitmap heights instead of the cached bladeHeight and pumpkinHeight;
		// the values agree because every character image is rescaled to the same 160*bmpScaleY.
		if(counter+mbmpBlade1.getHeight() >= pumpkinY+mbmpPumpkinoriginal.getHeight()){
			bladeFall2=1;
			checking=0;
			bladeReverse2=0;
			successCount++;
			countScore();
			if(pumpkinCutSupport2 == 0){
				justDrawLimit=33;
			}
			if(successCount % 3 == 0){
				pumpkinLastX=pumpkinX;
				coinPosition();
			}
			
			if(MainMenu.checkSound){
			SoundManager.playSound(9, 1f);
			}
		}
	}

	/**
	 * Center-blade version of the rise; the punch image is drawn centered on the view.
	 */
	private void bladeReverse2(Canvas canvas) {

		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		if(counter >= -111){
			canvas.drawBitmap(mbmpPunch, getWidth()/2-mbmpPunch.getWidth()/2, pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+15*dpOfView, paintGeneral);
		}
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		
		if(counter <= -525*bmpScaleY){
			zombiCutImages();
		}
		
		if(counter <= bladeY1){
			bladeReverse2=1;
			if(zombiCutSound == 2){
				zombiCutSound=0;
			}
			if(MainMenu.checkSound){
				if(successCount % 3 == 0){
					try {
						SoundManager.playSounddevil(15, 1f);
					} catch (Exception e) {
							Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
					}
				
				}
			}
		
			just=0;
		}
	}

	/**
	 * Right-blade version of the fall: a hit when the character's right edge passes bladeXR, a
	 * loss when it is short of bladeXR, and neither when it equals bladeXR.
	 */
	private void bladefallAnimation3(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

	if(counter+bladeHeight >= pumpkinY+pumpkinHeight){
		if(pumpkinX+pumpkinWid > bladeXR){
			if(zombiCutSound == 0){
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-punch.png");
					mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(MainMenu.checkSound){
				SoundManager.playSound(10, 1f);
				SoundManager.playSounddevil(14, 1f);
				SoundManager.playSounddevil(17, 1f);
			}
			pumpkinCut++;
			zombiCutSound=2;
			}
		
		}else if(pumpkinX+pumpkinWid < bladeXR){
			pumpkinCutSupport2=0;
			pumpkinLastX=pumpkinX;
			
		}
	}
	
		if(counter+bladeHeight >= pumpkinY+pumpkinHeight){
			bladeFall3=1;
			checking=0;
			bladeReverse3=0;
			successCount++;
			countScore();
			if(pumpkinCutSupport2 == 0){
				justDrawLimit=33;
			}
			if(successCount % 3 == 0){
				pumpkinLastX=pumpkinX;
				coinPosition();
			}
		
			if(MainMenu.checkSound){
			SoundManager.playSound(9, 1f);
			}
		}
	}

	/**
	 * Right-blade version of the rise; the punch image is drawn flush with the right edge.
	 */
	private void bladeReverse3(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		if(counter >= -111){
			canvas.drawBitmap(mbmpPunch, getWidth()-mbmpPunch.getWidth(), pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+15*dpOfView, paintGeneral);
		
		}
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		if(counter <= -525*bmpScaleY){
			zombiCutImages();
		}
		if(counter <= bladeY1){
			bladeReverse3=1;
			if(zombiCutSound == 2){
				zombiCutSound=0;
			}

			if(MainMenu.checkSound){
				if(successCount % 3 == 0){
					try {
						SoundManager.playSounddevil(15, 1f);
					} catch (Exception e) {
						Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
					}
				
				}
			}
		
			just=0;
		}
	}
	/**
	 * Bird animation, first direction. flip picks the wing frame in the order 1, 2, 3, 2, from the
	 * large set above 600 px of height or the small set below; at exactly 600 the last frame is
	 * kept. A mirrored pair moves right at 10*bmpScaleX per frame and an upright pair moves left,
	 * with the standing figure drawn between them.
	 */
	private void oneBigSparrowFront(Canvas canvas) {
		

		if(screenHeight > 600){
			if(flip == 1){
			try {
				mbmpSparrow = getImageFromAsset("bsone.png");
	
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 2){
			try {
				mbmpSparrow = getImageFromAsset("bstwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 3){
			try {
				mbmpSparrow = getImageFromAsset("bsthree.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 4){
			try {
				mbmpSparrow = getImageFromAsset("bstwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			}
			if(screenHeight < 600){
			if(flip == 1){
				try {
					mbmpSparrow = getImageFromAsset("sone.png");
		
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				}
				if(flip == 2){
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				}
				if(flip == 3){
				try {
					mbmpSparrow = getImageFromAsset("sthree.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				}
				if(flip == 4){
				try {
					mbmpSparrow = getImageFromAsset("stwo.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				}
			}
		
		// setScale(-1, 1) followed by postTranslate(x) maps a point p to x - p, so the mirrored
		// bird spans from x minus its width to x.
		m.setScale(-1, 1);
		sparrowX3=(int)(sparrowX3+10*bmpScaleX);
		m.postTranslate(sparrowX3, 555*bmpScaleY);
		m2.setScale(-1, 1);
		sparrowX4=(int)(sparrowX4+10*bmpScaleX);
		m2.postTranslate(sparrowX4, 555*bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, null);
		canvas.drawBitmap(mbmpSparrow, m2, null);
		canvas.drawBitmap(mbmpFinger, 0, 512*bmpScaleY, paintGeneral);
		
		sparrowX=(int)(sparrowX-10*bmpScaleX);
		canvas.drawBitmap(mbmpSparrow, sparrowX, 555*bmpScaleY, null);
		sparrowX2=(int)(sparrowX2-10*bmpScaleX);
		canvas.drawBitmap(mbmpSparrow, sparrowX2, 555*bmpScaleY, null);
		// When the upright lead bird passes 50*bmpScaleX, the mirrored pair takes over the upright
		// pair's x and the direction flips. gameoverFun tests sparrowBack after this call, so
		// oneBigSparrowBack also runs in this same frame.
		if(sparrowX < 50*bmpScaleX){
			sparrowFront=1;
			sparrowBack=0;
			sparrowX3=sparrowX;
			sparrowX4=sparrowX2;
			if(MainMenu.checkSound){
			SoundManager.playSound(13, 1f);
			}
		}
		flip++;
		if(flip > 4){
			flip = 1;
		}
	}
	
	/**
	 * Bird animation, second direction: the same frames, but the small set is used at 600 px of
	 * height and below. The mirrored pair now moves right through sparrowX and sparrowX2, and the
	 * upright pair moves left through sparrowX3 and sparrowX4. The direction flips back once
	 * sparrowX passes 150*bmpScaleY, with no copying of positions.
	 */
	private void oneBigSparrowBack(Canvas canvas) {
		
		
		if(screenHeight > 600){
			if(flip == 1){
			try {
				mbmpSparrow = getImageFromAsset("bsone.png");
	
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 2){
			try {
				mbmpSparrow = getImageFromAsset("bstwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 3){
			try {
				mbmpSparrow = getImageFromAsset("bsthree.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 4){
			try {
				mbmpSparrow = getImageFromAsset("bstwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			}
		if(screenHeight <= 600){
			if(flip == 1){
			try {
				mbmpSparrow = getImageFromAsset("sone.png");
	
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 2){
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 3){
			try {
				mbmpSparrow = getImageFromAsset("sthree.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			if(flip == 4){
			try {
				mbmpSparrow = getImageFromAsset("stwo.png");
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			}
			}
		
		m.setScale(-1, 1);
		sparrowX=(int)(sparrowX+10*bmpScaleX);
		m.postTranslate(sparrowX, 555*bmpScaleY);
		m2.setScale(-1, 1);
		sparrowX2=(int)(sparrowX2+10*bmpScaleX);
		m2.postTranslate(sparrowX2, 555*bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, m2, paintGeneral);
		canvas.drawBitmap(mbmpFinger, 0, 512*bmpScaleY, paintGeneral);
		
		sparrowX3=(int)(sparrowX3-10*bmpScaleX);
		canvas.drawBitmap(mbmpSparrow, sparrowX3, 555*bmpScaleY, paintGeneral);
		sparrowX4=(int)(sparrowX4-10*bmpScaleX);
		canvas.drawBitmap(mbmpSparrow, sparrowX4, 555*bmpScaleY, paintGeneral);
		if(sparrowX > 150*bmpScaleY){
			sparrowFront=0;
			sparrowBack=1;
			if(MainMenu.checkSound){
			SoundManager.playSound(13, 1f);
			}
		}
		flip++;
		if(flip > 4){
			flip = 1;
			
		}
	}
	
	/**
	 * Fixes the game-over layout. The left blood panel starts one width off the left edge and the
	 * right one at twice that width, gameoverCommonY is where the figure stops bottom-aligned, and
	 * retryY sits below the score panel drawn at screenHeight/3.5. It needs the bitmaps from
	 * surfacechangedBitmaps and is called from oneAnimation at frame 10.
	 */
	private void gameoverScaling(Canvas canvas) {

		left=-(mbmpBloodLeft.getWidth());
		right=(mbmpBloodLeft.getWidth()*2);
	
		gameoverCommonY=screenHeight-mbmpFinger.getHeight();
		retryY=(int)(screenHeight/3.5+mbmpGameOver.getHeight());
		
	}
	
	
	private int clicked=3;
	
	/**
	 * Game-over layer, drawn every frame once the game is lost. It slides the blood panels in,
	 * raises the figure while fading in the text and title, starts the birds once the figure has
	 * stopped, and draws the four buttons and the final score and time. clicked picks the pressed
	 * button: 1 retry, 2 menu, 3 none, 4 Facebook, 5 Twitter.
	 */
	private void gameoverFun(Canvas canvas) {

	
	// One-time setup at checking 11. justDraw counts checking up from 0 after the losing fall, and
	// the extra increment here keeps this block from running again.
	if(checking ==11){
		if(MainMenu.checkSound){
		
			SoundManager.playSound(12, 1f);
	
		}
		activate=0;
		checking++;
		// Both times are truncated to int the same way, so their int difference still equals the
		// elapsed milliseconds as long as it stays below 2^31.
		int endTime = (int) (System.currentTimeMillis());
		totaltime = (endTime - startTime) / 1000;
		sparrowX=(int)(105*bmpScaleX);
		sparrowX2=(int)(200*bmpScaleX);
		sparrowX3=sparrowX;
		sparrowX4=sparrowX2;
		scale = 0.9f;
	}
		// Formats as two-digit minutes and seconds: 75 s gives 01:15 and 725 s gives 12:05.
		int min = totaltime/60;
		int sec = totaltime%60;
		String time;
		if(min < 10 ){
			time = "0"+String.valueOf(min)+":";
		}else{
			time = String.valueOf(min)+":";
		}
		if(sec < 10 ){
			time += "0"+String.valueOf(sec);
		}else{
			time += String.valueOf(sec);
		}			
	paintalpha.setAlpha(alphaGO);
	// Each frame moves the panels 30*bmpScaleX toward each other; once left is above -30*bmpScaleX
	// they are drawn fixed at 0 and at screenWidth/2.
	if(left <= -30*bmpScaleX){
		left=(int)(left+30*bmpScaleX);
		right=(int)(right-30*bmpScaleX);
		canvas.drawBitmap(mbmpBloodLeft, left, 0, paintGeneral);
		canvas.drawBitmap(mbmpBloodRight, right, 0, paintGeneral);
	}else{
		canvas.drawBitmap(mbmpBloodLeft, 0, 0, paintGeneral);
		canvas.drawBitmap(mbmpBloodRight, screenWidth/2, 0, paintGeneral);

		// While the figure rises, alphaGO climbs 15 per frame from 0 (0, 15, ..., 240, 255) and
		// the title slides down.
		if(fingerCut >= gameoverCommonY){
			if(alphaGO < 250){
			alphaGO+=15;	
			paintalpha.setAlpha(alphaGO);	
			}
			fingerCut-=40*bmpScaleY;
			goTitle+=3;
			canvas.drawBitmap(mbmpGOTitle, 0, goTitle, paintGeneral);
			paintalpha.setAlpha(alphaGO);	
			canvas.drawBitmap(mbmpGameOver, 0, (float) (screenHeight/3.5), paintalpha);
			canvas.drawBitmap(mbmpFinger, 0, fingerCut, paintGeneral);
		}else{

			// The figure has stopped: alphaGO is forced to 255, which enables the delayed retry
			// and menu actions in onTouchEvent.
			outSideTouch=0;
			alphaGO=255;
			canvas.drawBitmap(mbmpGOTitle, 0, 33*bmpScaleY, paintGeneral);
			canvas.drawBitmap(mbmpGameOver, 0, (float) (screenHeight/3.5), paintGeneral);
			if(sparrowFront == 0){
			oneBigSparrowFront(canvas);
			}
			if(sparrowBack == 0){
			oneBigSparrowBack(canvas);
			}
		}
		

		
		// The pressed button is drawn through matrix m at the current scale (0.9 from setup),
		// pivoting on a point half its width in from its corner; the others are drawn at their
		// plain positions.
		if(checking >1){
		if(clicked == 1){
			
			m.setScale(scale, scale, mbmpRetry.getWidth()/2, mbmpRetry.getWidth()/2);
			m.postTranslate(gameoverCommonX+dpOfView*10, retryY);
			canvas.drawBitmap(mbmpRetry, m, paintGeneral);	
			canvas.drawBitmap(mbmpMenu, gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*20, screenHeight/2, paintGeneral);	
			canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*30+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);	
		}
		
		if(clicked== 2){
			
			m.setScale(scale, scale, mbmpMenu.getWidth()/2, mbmpMenu.getWidth()/2);
			m.postTranslate(gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+dpOfView*10, retryY);
			canvas.drawBitmap(mbmpRetry, gameoverCommonX+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpMenu, m, paintGeneral);	
			canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*20, screenHeight/2, paintGeneral);	
			canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*30+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);
		}
	
		if(clicked == 3){
			canvas.drawBitmap(mbmpRetry, gameoverCommonX+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpMenu, gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*20, screenHeight/2, paintGeneral);	
			canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*30+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);
		
		}
		
		if(clicked == 4){
			canvas.drawBitmap(mbmpRetry, gameoverCommonX+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpMenu, gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+dpOfView*10, retryY, paintGeneral);	
			m.setScale(scale, scale, mbmpFacebook.getWidth()/2, mbmpFacebook.getWidth()/2);
			m.postTranslate(gameoverCommonX+mbmpRetry.getWidth()+dpOfView*20, screenHeight/2);
			canvas.drawBitmap(mbmpFacebook, m, paintGeneral);
			canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*30+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);
		}
		
		if(clicked == 5){
			canvas.drawBitmap(mbmpRetry, gameoverCommonX+dpOfView*10, retryY, paintGeneral);	
			canvas.drawBitmap(mbmpMenu, gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+dpOfView*10, retryY, paintGeneral);	
			m.setScale(scale, scale, mbmpFacebook.getWidth()/2, mbmpFacebook.getWidth()/2);
			m.postTranslate(gameoverCommonX+mbmpRetry.getWidth()+dpOfView*30+mbmpFacebook.getWidth(), screenHeight/2);
			canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+dpOfView*20, screenHeight/2, paintGeneral);
			canvas.drawBitmap(mbmpTwitter, m, paintGeneral);
			
		}
	}
		// Final score and time are drawn just right of the screen's center, in line with the
		// labels of the game-over image.
		canvas.drawText(" "+newScore, screenWidth/2+25*dpOfView, (float) (screenHeight/2.56), paintText);	
		canvas.drawText(time.toString().trim(), screenWidth/2+33*dpOfView, (float) (screenHeight/2.11), paintText);	

		}
	
	}
	/**
	 * Same shrink-then-fade animation as threeAnimation. At frame 10 it schedules, after playTime
	 * ms, the switch to the go image, and lays out the game-over screen now. The switch loads the
	 * go image and the star, clears the coin and hit state, starts fingerCut at screenHeight and
	 * begins goAnimation at scale 0.3; an Error during loading ends the process.
	 */
	private void oneAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
	
		drawPumpkin(canvas);

		if(checking <= scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}

		if(checking > scaleRange && checking <= scaleRange*2){
			paintalpha.setAlpha(alpha);		
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}

		if( checking == scaleRange*2){
			runThree=new Runnable() {

				public void run() {

					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
						try {
							Thread.sleep(10);
							try {
								try {
									mbmpCountdown = getImageFromAsset("go.png");
									mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX), (int)(204*bmpScaleY), true);
									mbmpStar = getImageFromAsset("starsr.png");
									mbmpStar = Bitmap.createScaledBitmap(mbmpStar, (int)(241*bmpScaleX), (int)(241*bmpScaleY), true);	
								} catch (IOException e1) {
								e1.printStackTrace();
								}
							} catch (Error e) {
								System.exit(0);
							}
						
						starPX=mbmpStar.getWidth()/2;
						starPY=mbmpStar.getHeight()/2;
						coinSound=0;
						zombiCutSound=0;
						// Start point for the game-over figure's rise.
						fingerCut=screenHeight;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					alpha=255;
					three = 1;
					two = 1;
					one = 1;
					go = 0;
					checking = 0;
					scale=0.3f;
					if(MainMenu.checkSound){
					SoundManager.playSound(6, 1f);
					}
				}
			};
			handler.postDelayed(runThree, playTime);
			gameoverScaling(canvas);
		}
		checking++;

	}

	/**
	 * Same animation as threeAnimation for the two image. 150 ms after frame 10 it loads the one
	 * image, starts oneAnimation at scale 1 and plays sound 5.
	 */
	private void twoAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
	
		drawPumpkin(canvas);


		if(checking <= scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}

		if(checking > scaleRange && checking <= scaleRange*2){
			paintalpha.setAlpha(alpha);		
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}

		if( checking == scaleRange*2){
			runThree=new Runnable() {

				public void run() {
					alpha=255;
					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
					
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown = getImageFromAsset("one.png");
								mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX), (int)(204*bmpScaleY), true);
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
					scale=1f;
					if(MainMenu.checkSound){
					SoundManager.playSound(5, 1f);
					}
					checking = 0;
				}
			};
			handler.postDelayed(runThree, 150);
		}
		checking++;
	}

	/**
	 * First countdown phase, entered from the starting tap with scale 1. Frames 0 to 5 draw at
	 * 1.0, 0.9, ..., 0.5; frames 6 to 10 draw at 0.4, 0.5, ..., 0.8 with alpha 255, 240, ..., 195.
	 * checking keeps rising past 10 during the 150 ms delay, so nothing of the image is drawn
	 * until the runnable resets it.
	 */
	private void threeAnimation(Canvas canvas) {
		
		if(checking == 1 ){
			if(MainMenu.checkSound){
			SoundManager.playSound(3, 1f);
			}
		}
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);



		if(checking <= scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}

		if(checking > scaleRange && checking <= scaleRange*2){
			paintalpha.setAlpha(alpha);		
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
			}

		if( checking == scaleRange*2){
			runThree=new Runnable() {


				public void run() {
					alpha=255;
					Random r=new Random();
					// nextInt(3) gives 0, 1 or 2, so the pause before go is 500, 1500 or 2500 ms.
					playTime=r.nextInt(3)*1000+500;
					if (mbmpCountdown != null) {
						mbmpCountdown.recycle();
						mbmpCountdown = null;
					
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown = getImageFromAsset("two.png");
								mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX), (int)(204*bmpScaleY), true);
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
					scale=1f;
					if(MainMenu.checkSound){
					SoundManager.playSound(4, 1f);
					}
					checking = 0;
				}
			};

			handler.postDelayed(runThree, 150);
		}
		checking++;
	
	}

	/**
	 * Draws the character, first clamping pumpkinX to the range from the left blade's x to the
	 * right blade's right edge minus the character's width. Example on a 480-wide screen with a
	 * 100-px blade: bladeXL = 72.4, bladeXR = 306, the character is 104 wide, and the right clamp
	 * is 302.
	 */
	private void drawPumpkin(Canvas canvas) {
	
		if(pumpkinX > bladeXL && pumpkinX+pumpkinWid < bladeRPosWid ){
			canvas.drawBitmap(mbmpPumpkinoriginal, pumpkinX, pumpkinY, paintGeneral);
		}else{
			if(pumpkinX <= bladeXL){
				pumpkinX=bladeXL;
			}
			if(pumpkinX >= bladeXR+mbmpBlade1.getWidth()-pumpkinWid){
				pumpkinX=bladeXR+mbmpBlade1.getWidth()-pumpkinWid;
			}
			canvas.drawBitmap(mbmpPumpkinoriginal, pumpkinX, pumpkinY, paintGeneral);
		}
	}

	
	
	/**
	 * Instruction screen shown before play and after retry. It draws the scene, the pause button
	 * and the centered character, and until the first touch it also draws the instructions, the
	 * three coin values and a pointing arrow and circle. The arrow and circle oscillate, moving
	 * 0.55 px diagonally and turning 1 degree per frame for about 20 frames each way.
	 */
	private void onLoadAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		canvas.drawBitmap(mbmpPause, 5*bmpScaleX, 15*bmpScaleY, paintGeneral);
		canvas.drawBitmap(mbmpPumpkinoriginal, screenWidth/2-mbmpPumpkinoriginal.getWidth()/2, pumpkinY, paintGeneral);

		if(outSideTouch == 0){
			// The instruction overlay's y depends on the screen-height bracket.
			if(screenHeight > 500){
		canvas.drawBitmap(mbmpLoadInst, 0, 105*bmpScaleX, paintGeneral);
			}
			if(screenHeight < 500 && screenHeight> 360){
				canvas.drawBitmap(mbmpLoadInst, 0, 95*bmpScaleX, paintGeneral);
			}
			if(screenHeight<= 360){
				canvas.drawBitmap(mbmpLoadInst, 0, 85*bmpScaleX, paintGeneral);
			}
			// The printed values are the coin scores that coinPosition assigns.
			canvas.drawText("1000", 111*bmpScaleX, 565*bmpScaleY, paintText);	
			canvas.drawText("3000", 289*bmpScaleX, 565*bmpScaleY, paintText);	
			canvas.drawText("5000", 467*bmpScaleX, 565*bmpScaleY, paintText);	
		canvas.drawBitmap(mbmpSideArrows, 0, (float)(pumpkinY+mbmpPumpkinoriginal.getHeight()/4.5), paintGeneral);

		if(checking <= 20){
			m.setTranslate(arroX, arroY);
			canvas.drawBitmap(mbmpArrow, m, paintGeneral);

			m.setRotate(degree, cpX, cpY);
			m.postTranslate(screenWidth/2-mbmpPumpkinoriginal.getWidth()/2-dpOfView*15, pumpkinY);
			canvas.drawBitmap(mbmpCircle, m, paintGeneral);

		arroX+=0.55f;
		arroY+=0.55f;
		degree+=1;
		}

		if(checking > 20){
			m.setTranslate(arroX, arroY);
			canvas.drawBitmap(mbmpArrow, m, paintGeneral);

			m.setRotate(degree, cpX, cpY);
			m.postTranslate(screenWidth/2-mbmpPumpkinoriginal.getWidth()/2-dpOfView*15, pumpkinY);
			canvas.drawBitmap(mbmpCircle, m, paintGeneral);

		arroX-=0.55f;
		arroY-=0.55f;
		degree-=1;
		if(checking == 40){
			checking = 0;
		}
		}
		}

		checking++;

		
	}
	
	/**
	 * Counts the displayed score up by 55 per frame while alive and jumps straight to newScore
	 * after a loss. For newScore 220 it shows 55, 110, 165, 220; for 200 it reaches 220 and is
	 * snapped to 200 on the next frame. Once caught up, a new best score is saved.
	 */
	private void scorePanel(Canvas canvas) {
		
		if(oldScore < newScore){
			if(pumpkinCutSupport2 !=0){
					oldScore += 55;
			}else{
				oldScore=newScore;
			}
		}else if(oldScore >= newScore){
			oldScore=newScore;
			if(bestScore < newScore){
			
				bestScore=oldScore;
				// Stored as a string under BeAKillerBestScore; generalizedVariables reads it back
				// with Integer.parseInt.
				SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getContext());	
				SharedPreferences.Editor spEditor = sp.edit();

				spEditor.putString("BeAKillerBestScore", String.valueOf(oldScore));

				spEditor.commit();
				
		}
		}
			
				// Drawn only while alive; the game-over layer shows the final score itself.
				if(pumpkinCutSupport2 !=0){
					canvas.drawText("Score: ", (int)(screenWidth*0.13), screenHeight*29/570, paintText);
					canvas.drawText(" "+oldScore, (int)(screenWidth*0.302), screenHeight*29/570, paintText);
					
					canvas.drawText("Best: ", (int)(screenWidth*0.59), screenHeight*29/570, paintText);
					canvas.drawText(" "+bestScore, (int)(screenWidth*0.73), screenHeight*29/570, paintText);
					
				}
	}

	/**
	 * Each survived fall pays 150 plus the fall speed, so faster falls pay more: 220 at speed 70,
	 * 261 at 111.
	 */
	private void countScore(){
	
			if(pumpkinCutSupport2 !=0){
								newScore+=150+bladeSpeed;
			}
}

	/**
	 * Returns to the instruction screen for a new game. It resets the round, score, fade and
	 * social-tap state, reloads the first character image and the three image, and places the
	 * character and arrow. Setting activate to 1 turns the game-over buttons off again.
	 */
	private void retryButtonFun() {
		if(MainMenu.checkSound){
		SoundManager.playSound(1, 1f);
		}
		successCount=0;
		pumpkinCut=0;
		pumpkinCutSupport2=1;
		onLoad=0;
		outSideTouch=0;
		just=1;
		checking=0;
		newScore=0;
		oldScore=0;
		scale=1f;
		alpha=255;
		alphaGO=0;
		goTitle=-30;
		BoxingPlayActivity.socialTap=0;
		try {
			mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-1.png");
			mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			mbmpCountdown = getImageFromAsset("three.png");
			mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX), (int)(204*bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		pumpkinX = screenWidth / 2 - mbmpPumpkinoriginal.getWidth() / 3;
		arroX = (float) (pumpkinX - 1.1 * mbmpArrow.getWidth());
		arroY = (float) (pumpkinY - mbmpPumpkinoriginal.getHeight()/1.3);
		activate=1;
		System.gc();
	}
	
	/**
	 * Returns true for MOVE and DOWN so the rest of the gesture keeps arriving; UP falls through
	 * to return false after acting.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dragging moves the character so its left edge sits dragOffset px left of the finger.
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			pumpkinX = event.getX() - dragOffset;
			return true;
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			// UP performs the button that the preceding DOWN selected, and each branch resets
			// clicked to 3 so the button is drawn unpressed again.
			if(activate == 0){
				
				if(clicked== 1){
					clicked = 3;
					
					try {
						FlurryAgent.onEvent("FFSBKORE");
						FlurryAgent.logEvent("FFSBKORLE", true);
						} catch (Exception e) {

						}
					// Retry runs 300 ms later and only if the game-over fade has finished (alphaGO
					// at 255).
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								if(alphaGO==255){					
									retryButtonFun();
								}
							} catch (Exception e) {
							}
						}
					}, 300);
				}
				
				if(clicked== 2){
					clicked=3;
					
					try {
						// alphaGO is bumped to 256 before the menu starts, so a second delayed
						// runnable will not start the menu again.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if(alphaGO==255){
									alphaGO=alphaGO+1;
									Intent intentBoxing = new Intent(getContext(),MainMenu.class);
						getContext().startActivity(intentBoxing);
								}
									}
						}, 50);
						} catch (Exception e) {
						
						}
					
				}
				
				if(clicked == 4){
					clicked=3;
					
					// Sharing runs only when MainMenu.INTERNET is 0; any other value shows a
					// connection toast.
					if(MainMenu.INTERNET == 0){
						try {
							FlurryAgent.onEvent("FFSBKOFBE");
							FlurryAgent.logEvent("FFSBKOFBLE", true);
							} catch (Exception e) {

							}
						try {
							new BoxingPlayActivity();
							try {
								// Logs out first and then posts; postMessageOnFacebook logs in
								// before posting when the session is not valid.
								clearCredentialsOnFacebook();
								postMessageOnFacebook();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
						}
						BoxingPlayActivity.socialTap++;
					}else{
						Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet ", Toast.LENGTH_SHORT).show();
					}
					
		}
				
				if(clicked == 5){
					clicked=3;
					if(MainMenu.INTERNET == 0){
						try {
							FlurryAgent.onEvent("FFSBKOTE");
							FlurryAgent.logEvent("FFSBKOTLE", true);
							} catch (Exception e) {

							}
						try {
							// Tweets at once when already authenticated; otherwise starts
							// PrepareRequestTokenActivity with the tweet text.
							if (TwitterUtils.isAuthenticated(BoxingPlayActivity.prefs)) {
								new BoxingPlayActivity().sendTweet();
							} else {
								Intent i = new Intent(getContext(), PrepareRequestTokenActivity.class);
								i.putExtra("tweet_msg", new BoxingPlayActivity().getTweetMsg());
								getContext().startActivity(i);
								
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						BoxingPlayActivity.socialTap++;
					}else{
						Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet ", Toast.LENGTH_SHORT).show();
					}
				}
		
			}//activate
		}
		
		if(event.getAction() ==  MotionEvent.ACTION_DOWN){
		
			
			try {
				// No DOWN is acted on until allowTouch turns 0.
				if(allowTouch == 0){
					outSideTouch=1;
					// Starting tap: taken only when successCount is 0 and the touch is within 25
					// px of the character's bounds. It starts the three countdown centered on
					// screen and records startTime. successCount becomes 1, so the tap cannot
					// start a countdown again until retry.
					if (successCount == 0 && event.getX() >=  pumpkinX-25
							&& event.getX() <= pumpkinX + mbmpPumpkinoriginal.getWidth()+25
							&& event.getY() >=   pumpkinY-25
							&& event.getY() <= pumpkinY+ mbmpPumpkinoriginal.getHeight()+25) {

						onLoad = 1;
						three = 0;
						checking = 0;
					
						try {
							mbmpCountdown = getImageFromAsset("three.png");
							mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX), (int)(204*bmpScaleY), true);
						} catch (IOException e1) {
							errorShow(e1);
							e1.printStackTrace();
						}
						countpx = mbmpCountdown.getWidth() / 2;
						countpy = mbmpCountdown.getHeight() / 2;
						translateX = screenWidth / 2
								- mbmpCountdown.getWidth() / 2;

						translateY = (float) (screenHeight / 2 - mbmpCountdown
								.getHeight() / 1.3);
						
							startTime = (int) (System.currentTimeMillis());
						successCount++;
					}
				
				//gameover
			
				if(activate == 0){
					// The retry hit box also needs checking above 1, which holds once game-over
					// setup has run.
					if(event.getX() >= gameoverCommonX+dpOfView*10 && event.getX() <= gameoverCommonX+dpOfView*10+mbmpRetry.getWidth() && event.getY() >= retryY && event.getY() <= retryY+mbmpRetry.getHeight() && checking > 1){	
						if(MainMenu.checkSound){
				SoundManager.playSound(1, 1f);
						}
				clicked=1;
				}
				
				// Menu hit box beside retry, in the same row.
				if(event.getX() >= gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+15*dpOfView&& event.getX() <= gameoverCommonX+dpOfView*10+mbmpRetry.getWidth()+15*dpOfView+mbmpMenu.getWidth() && event.getY() >= retryY && event.getY() <= retryY+mbmpRetry.getHeight()){
					try {
						if(MainMenu.checkSound){
						SoundManager.playSound(1, 1f);
						}
					} catch (Exception e) {
					}
					
					clicked=2;
				}
				
				if(event.getX() >= gameoverCommonX+mbmpRetry.getWidth()+20*dpOfView&& event.getX() <= gameoverCommonX+mbmpRetry.getWidth()+20*dpOfView+mbmpFacebook.getWidth() && event.getY() >= screenHeight/2 && event.getY() <= screenHeight/2+mbmpFacebook.getHeight()){
					// Each share button responds once per game, until retry resets socialTap.
					if(BoxingPlayActivity.socialTap == 0){
					try {
						if(MainMenu.checkSound){
						SoundManager.playSound(1, 1f);
						}
					} catch (Exception e) {
					}
				clicked=4;
					}
				}
				
				
				if(event.getX() >= gameoverCommonX+mbmpRetry.getWidth()+30*dpOfView+mbmpFacebook.getWidth() && event.getX() <= gameoverCommonX+mbmpRetry.getWidth()+30*dpOfView+mbmpFacebook.getWidth()+mbmpTwitter.getWidth() && event.getY() >= screenHeight/2 && event.getY() <= screenHeight/2+mbmpTwitter.getHeight()){
					if(BoxingPlayActivity.socialTap == 0){
						if(MainMenu.checkSound){
					SoundManager.playSound(1, 1f);
						}
				clicked=5;
				BoxingPlayActivity boxingPlayActivity=new BoxingPlayActivity();
				boxingPlayActivity.clearCredentials();
				}
				}
				
				}//activate
				
					// The pause button works only on the instruction screen (onLoad 0) and only
					// while no pause dialog is open.
					if(event.getX() >= 3 && event.getX() <= mbmpPause.getWidth()+10 && event.getY() >= 10 && event.getY() <= mbmpPause.getHeight()+25 && onLoad == 0 && pauseClick == 0){
					
						HandlePause();
					}
				
			}
				
				
			} catch (Exception e) {
			}

		
			return true;
		}
		
		return false;
	}

	public void updateLoginStatusOnFacebook(){
		
	}
	

	
	/**
	 * Share text built from the static newScore.
	 */
	private String getFacebookMsg() {

		
		return "I just scored "+newScore+" points in Knockout mode of  Finger Slayer Boxer for Android. Beat That!";
	}
	
	/**
	 * Posts when the Facebook session is valid; otherwise it registers a listener and starts
	 * login, and the post happens only after login succeeds.
	 */
	public void postMessageOnFacebook(){
		
			if (BoxingPlayActivity.facebookConnector.getFacebook().isSessionValid()) {
				postMessageInThread();
				
			} else {
				SessionListener mSessionListener = new SessionListener();
				SessionEvents.addAuthListener(mSessionListener);

				BoxingPlayActivity.facebookConnector.login();
			}
}
	
	/**
	 * Posts on a new thread, then sends the success toast through mFacebookHandler. A failed post
	 * shows no toast.
	 */
	private void postMessageInThread() {
		Thread t = new Thread() {
			public void run() {
				try {
					BoxingPlayActivity.facebookConnector.postMessageOnWall(getFacebookMsg());
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
				}
			}
		};
		
		t.start();
	}
	
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			try {

				Toast.makeText(getContext(),"FaceBook Status Succesfully Updated!!!",Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			
		}
	};
	
	
	/**
	 * Removes itself on success and on failure, so one login gives at most one post.
	 */
	private class SessionListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			SessionEvents.removeAuthListener(this);
			
			postMessageInThread();
		}

		public void onAuthFail(String error) {
			SessionEvents.removeAuthListener(this);
			
		}
	}
	
	/**
	 * Logs out of Facebook; errors are only printed.
	 */
	private void clearCredentialsOnFacebook() {
		try {
			BoxingPlayActivity.facebookConnector.getFacebook().logout(getContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the pause dialog. Setting alphaGO to 0 enables quit, and quit bumps it to 1 so
	 * repeated taps start MainMenu once.
	 */
	private void HandlePause() {
		
		alphaGO=0;
		pauseClick=1;
		final Animation selectorDown=AnimationUtils.loadAnimation(getContext(), R.anim.selectordown);
		final Animation selectorUp=AnimationUtils.loadAnimation(getContext(), R.anim.selectorup);
		try {
			if(MainMenu.checkSound){
			SoundManager.playSound(1, 1f);
			}
		} catch (Exception e) {
		}
		try {
		final Dialog dialog=new Dialog(getContext(),R.style.MyTheme);
		dialog.setContentView(R.layout.pausedialog);
		dialog.setCancelable(true);
		// The back key cancels the dialog; the pause button then works again.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				pauseClick = 0;
			}
		});
		dialog.show();
		final Button btnResume=(Button)dialog.findViewById(R.id.btn_resume);
		btnResume.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					btnResume.startAnimation(selectorDown);
				}

				// pauseClick is reset at once, but the dismiss waits 170 ms so the release
				// animation shows.
				if (action == MotionEvent.ACTION_UP) {
					btnResume.startAnimation(selectorUp);
					pauseClick=0;
					try {
						if(MainMenu.checkSound){
						SoundManager.playSound(1, 1f);
						}
					} catch (Exception e) {
					}
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
						}
					}, 170);
				}

				return false;
			}
		});
		
		
		final Button btnQuit=(Button)dialog.findViewById(R.id.btn_quit);
		btnQuit.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					btnQuit.startAnimation(selectorDown);
				}

				if (action == MotionEvent.ACTION_UP) {
					btnQuit.startAnimation(selectorUp);
				
					try {
						if(MainMenu.checkSound){
						SoundManager.playSound(1, 1f);
						}
					} catch (Exception e) {
					}
					new Handler().postDelayed(new Runnable() {
					
						@Override
						public void run() {
							// Quit runs only while alphaGO is still 0, then bumps it so later
							// runnables skip.
							if(alphaGO==0){
								dialog.dismiss();
								Intent menu = new Intent(getContext(),MainMenu.class);
								getContext().startActivity(menu);
								alphaGO=alphaGO+1;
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
	 * Registers this view for surface callbacks and builds the thread object.
	 */
	private void init() {

		getHolder().addCallback(this);
		thread = new MySurfaceBeAKillerThread(getHolder(),this);
		setFocusable(true);

	}
	
	/**
	 * Reads an asset into a Bitmap. An IOException is caught here and the method returns null, as
	 * it does when BitmapFactory cannot decode the data. Callers' IOException catches therefore do
	 * not fire for a missing asset; the failure shows later, when the null reaches
	 * createScaledBitmap or a draw call.
	 */
	private Bitmap getImageFromAsset(String Name) throws IOException {
		Bitmap bitmapTempScaling=null;
		try{
			
			
InputStream istr = getContext().getAssets().open(Name);
bitmapTempScaling = BitmapFactory.decodeStream(istr);
istr.close();

}catch(IOException e){
e.printStackTrace();
}
return bitmapTempScaling;

	}

	
	/**
	 * Shows the exception text as a short toast.
	 */
	public void errorShow(IOException e1) {
			Toast.makeText(getContext(), ""+e1, Toast.LENGTH_SHORT).show();
	}
	BitmapFactory.Options bfOptions=new BitmapFactory.Options();
	/**
	 * Runs after surfaceCreated, so bmpScaleX and the base bitmaps are already set. It does
	 * nothing unless the drawing thread is alive.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		

		System.gc();
		if(thread.isAlive()){
		try {
			
			dragOffset=(int)(70*bmpScaleX);
			getReadyCounter=screenWidth;
			
			pumpkinWid=mbmpPumpkinoriginal.getWidth();
			bladeRPosWid=bladeXR+mbmpBlade1.getWidth();
		} catch (Exception e) {
		}
		
		System.gc();
		// Game-over assets load one second later; an Error during loading ends the process.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				try {
					surfacechangedBitmaps();
				} catch (Error ex) {
					System.exit(0);
				}
				
			}
		}, 1000);
		
		System.gc();
		// Touch input is enabled 200 ms after the surface change.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				allowTouch=0;
				
			}
		}, 200);
	
		}
		
	}
	
	/**
	 * Game-over assets are loaded and scaled by bmpScaleX/Y, which generalizedCoordinates has
	 * already set.
	 */
	private void surfacechangedBitmaps() {
		

		
		try {
			mbmpPunch=getImageFromAsset("goves_punch2.png");
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		
		try {
			
			mbmpSparrow=getImageFromAsset("sone.png");
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpFinger = getImageFromAsset("stand-devil.png");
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
			mbmpFacebook=Bitmap.createScaledBitmap(mbmpFacebook, (int)(mbmpFacebook.getWidth()*bmpScaleX), (int)(mbmpFacebook.getHeight()*bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		// Left base x of the game-over buttons: a third of the view width plus 10 dp.
		gameoverCommonX=getWidth() / 3+10*dpOfView;
		try {
			mbmpTwitter = getImageFromAsset("twitterplay.png");
			mbmpTwitter=Bitmap.createScaledBitmap(mbmpTwitter, (int)(mbmpTwitter.getWidth()*bmpScaleX), (int)(mbmpTwitter.getHeight()*bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		
		try {
			mbmpBloodLeft = getImageFromAsset("common-bg-left.png");
			mbmpBloodLeft=Bitmap.createScaledBitmap(mbmpBloodLeft, (int)(mbmpBloodLeft.getWidth()*bmpScaleX), (int)(mbmpBloodLeft.getHeight()*bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		
		try {
			mbmpBloodRight = getImageFromAsset("common-bg-right.png");
			mbmpBloodRight=Bitmap.createScaledBitmap(mbmpBloodRight, (int)(mbmpBloodRight.getWidth()*bmpScaleX), (int)(mbmpBloodRight.getHeight()*bmpScaleY), true);
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		
		
	
		// Each asset is scaled by its own size times the ratios; this needs every load above to
		// have succeeded.
		mbmpPunch=Bitmap.createScaledBitmap(mbmpPunch, (int)(mbmpPunch.getWidth()*bmpScaleX), (int)(mbmpPunch.getHeight()*bmpScaleY), true);
		mbmpFinger=Bitmap.createScaledBitmap(mbmpFinger, (int)(mbmpFinger.getWidth( )*bmpScaleX), (int)(mbmpFinger.getHeight()*bmpScaleY), true);
		mbmpGameOver=Bitmap.createScaledBitmap(mbmpGameOver, (int)(mbmpGameOver.getWidth()*bmpScaleX), (int)(mbmpGameOver.getHeight()*bmpScaleY), true);
		mbmpRetry=Bitmap.createScaledBitmap(mbmpRetry, (int)(mbmpRetry.getWidth()*bmpScaleX), (int)(mbmpRetry.getHeight()*bmpScaleY), true);
		mbmpMenu=Bitmap.createScaledBitmap(mbmpMenu, (int)(mbmpMenu.getWidth()*bmpScaleX), (int)(mbmpMenu.getHeight()*bmpScaleY), true);
		mbmpGOTitle=Bitmap.createScaledBitmap(mbmpGOTitle, (int)(mbmpGOTitle.getWidth()*bmpScaleX), (int)(mbmpGOTitle.getHeight()*bmpScaleY), true);
	}

	/**
	 * Reads the view size and density, builds the paints, loads and lays out the assets, then
	 * starts a new drawing thread. An Error during loading ends the process.
	 */
	public void surfaceCreated(SurfaceHolder holder) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((BoxingPlayActivity)getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		screenWidth = getWidth();
		screenHeight = getHeight();
		dpOfView = displaymetrics.density;

		paintGeneral = new Paint();
		paintText = new Paint();
		paintalpha = new Paint();
		m = new Matrix();
		

		paintalpha.setAlpha(alpha);
		paintalpha.setFilterBitmap(true);
		Typeface mFace = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/ARIAL.TTF");
		paintText.setTypeface(mFace);
		// Integer arithmetic: an 800-high view gets 800*35/1024 = 27 px text.
		paintText.setTextSize(screenHeight*35/1024);
		paintText.setAntiAlias(true);	
		paintText.setTextAlign(Paint.Align.LEFT);
		paintText.setFilterBitmap(true);
		paintText.setColor(Color.WHITE);
		paintText.setDither(true);
		
		paintGeneral.setFilterBitmap(true);
		paintGeneral.setAntiAlias(true);
		paintGeneral.setDither(true);
		
		System.gc();
		try {
			bitmapAllocation();
		} catch (Error e) {
			System.exit(0);
		}
		System.gc();

		// A new thread each time, because the previous one has been stopped and joined in
		// surfaceDestroyed.
		thread = new MySurfaceBeAKillerThread(getHolder(),this);
		thread.setRunning(true);
		thread.start();
	}

	/**
	 * Loads the raw in-game assets, then scales them and derives positions. The order is needed
	 * because the positions read the scaled bitmap sizes.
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
			mbmpPumpkinoriginal = getImageFromAsset("fingoo-devil-injured-1.png");
		} catch (Exception e1) {
			e1.printStackTrace();
		}System.gc();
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
			mbmpLoadInst = getImageFromAsset("beakillerinst.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpSideArrows=getImageFromAsset("sidearrowshd.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
		
			mbmpCountdown = getImageFromAsset("three.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.gc();
		
		generalizedCoordinates();
		
		System.gc();

		generalizedVariables();
	}

	/**
	 * Scales the in-game bitmaps to the view. On 480x800, bmpScaleX is 0.8 and bmpScaleY is
	 * 0.78125, so the background becomes 480x701 and the character 104x125.
	 */
	private void generalizedCoordinates() {
	
		bmpScaleX = screenWidth / 600f;
		bmpScaleY = screenHeight / 1024f;

		mbmpBg=Bitmap.createScaledBitmap(mbmpBg, (int)(bmpScaleX*600), (int)(898*bmpScaleY), true);
		mbmpTop=Bitmap.createScaledBitmap(mbmpTop, (int)(bmpScaleX*600), (int)(135*bmpScaleY), true);
		
		mbmpPause=Bitmap.createScaledBitmap(mbmpPause, (int)(bmpScaleX*50), (int)(bmpScaleY*50), true);
		
		mbmpBlade1=Bitmap.createScaledBitmap(mbmpBlade1, (int)(mbmpBlade1.getWidth()*bmpScaleX), (int)(mbmpBlade1.getHeight()*bmpScaleY), true);
		mbmpPumpkinoriginal =Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(bmpScaleX*130), (int)(160*bmpScaleY), true);
		
		mbmpArrow=Bitmap.createScaledBitmap(mbmpArrow, (int)(142*bmpScaleX), (int)(bmpScaleY*130), true);
		// The circle uses bmpScaleX on both axes so it stays round.
		mbmpCircle=Bitmap.createScaledBitmap(mbmpCircle, (int)(mbmpCircle.getWidth()*bmpScaleX), (int)(mbmpCircle.getHeight()*bmpScaleX), true);
		
	
		mbmpLoadInst=Bitmap.createScaledBitmap(mbmpLoadInst, (int)(bmpScaleX*600), (int)(500*bmpScaleY), true);
		mbmpSideArrows=Bitmap.createScaledBitmap(mbmpSideArrows, (int)(bmpScaleX*600), (int)(71*bmpScaleY), true);

	
	}

	/**
	 * Places the blades and character from the scaled sizes. On 480x800 with a 100-px blade:
	 * bladeX1 = 190, bladeXR = 306, bladeXL = 72.4, and all three rest at y -456. pumpkinY is
	 * 800*690/1024 = 539, and counter starts at the resting y.
	 */
	private void generalizedVariables() {
		bladeX1 = screenWidth / 2 - mbmpBlade1.getWidth() / 2;
		bladeY1 = (float) (screenHeight*-0.57);
		counter =(int)bladeY1;

		bladeXR = bladeX1+mbmpBlade1.getWidth()+20*bmpScaleX;
		bladeYR = (float) (screenHeight*-0.57);

		bladeXL = bladeX1-mbmpBlade1.getWidth()-22*bmpScaleX;
		bladeYL = (float) (screenHeight*-0.57);

		bladeWid=mbmpBlade1.getWidth();
		bladeHeight=mbmpBlade1.getHeight();
		
		pumpkinX = screenWidth / 2 - mbmpPumpkinoriginal.getWidth() / 2;
		pumpkinY = getHeight()*690/1024;
	
		pumpkinHeight=mbmpPumpkinoriginal.getHeight();
		
		cpX=mbmpCircle.getWidth() / 2;
		cpY=mbmpCircle.getHeight() / 2;

		arroX = (float) (pumpkinX - 1.1 * mbmpArrow.getWidth());
		arroY = (float) (pumpkinY - mbmpPumpkinoriginal.getHeight()/1.3);
		
		bgPosition=mbmpTop.getHeight()-9*dpOfView;

		// Loads the saved best score, defaulting to 0.
		bestScore=Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("BeAKillerBestScore", "0"));
		
	}


	/**
	 * Cleans up only when the drawing thread is still running.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {

		if (thread.isAlive()) {
			destroySurface();
			
		}
	}
	
	/**
	 * Stops the thread and retries join until it succeeds, so the bitmaps are recycled only after
	 * the thread can no longer draw with them.
	 */
	private void destroySurface() {
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
				destroyBitmap();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Recycles and nulls each bitmap that is present.
	 */
	public void destroyBitmap(){
		if (mbmpBg != null) {
			mbmpBg.recycle();
			mbmpBg = null;
		}
		
		if (mbmpTop != null) {
			mbmpTop.recycle();
			mbmpTop = null;
		}
		System.gc();
		if(mbmpBlade1 != null){
			mbmpBlade1.recycle();
			mbmpBlade1 = null;
		}if(mbmpArrow != null){
			mbmpArrow.recycle();
			mbmpArrow = null;
		}if(mbmpCircle != null){
			mbmpCircle.recycle();
			mbmpCircle = null;
		}if(mbmpCountdown != null){
			mbmpCountdown.recycle();
			mbmpCountdown = null;
		}
		System.gc();
		if(mbmpPumpkinoriginal != null){
			mbmpPumpkinoriginal.recycle();
			mbmpPumpkinoriginal = null;
		}if(mbmpFinger != null){
			mbmpFinger.recycle();
			mbmpFinger = null;
		}if(mbmpGameOver != null){
			mbmpGameOver.recycle();
			mbmpGameOver = null;
		}
		System.gc();	
		if(mbmpMenu != null){
			mbmpMenu.recycle();
			mbmpMenu = null;
		 
		}if(mbmpRetry != null){
			mbmpRetry.recycle();
			mbmpRetry = null;
		
		}if(mbmpLoadInst != null){
			mbmpLoadInst.recycle();
			mbmpLoadInst = null;
		
		}if(mbmpSideArrows != null){
			mbmpSideArrows.recycle();
			mbmpSideArrows = null;
		
		}
		System.gc();	
		if(mbmpCoins != null){
			mbmpCoins.recycle();
			mbmpCoins = null;
		
		}
		if(mbmpStar != null){
			mbmpStar.recycle();
			mbmpStar = null;
			
		}if(mbmpPause != null){
			mbmpPause.recycle();
			mbmpPause = null;
			
		}if(mbmpFacebook != null){
			mbmpFacebook.recycle();
			mbmpFacebook = null;
			
		}if(mbmpTwitter != null){
			mbmpTwitter.recycle();
			mbmpTwitter = null;
			
		}if(mbmpBloodLeft != null){
			mbmpBloodLeft.recycle();
			mbmpBloodLeft = null;
			
		}if(mbmpBloodRight != null){
			mbmpBloodRight.recycle();
			mbmpBloodRight = null;
			
		}
		
		if(mbmpPunch != null){
			mbmpPunch.recycle();
			mbmpPunch = null;
			
		}
		
		if(mbmpGOTitle != null){
			mbmpGOTitle.recycle();
			mbmpGOTitle = null;
			
		}
		if(mbmpSparrow != null){
			mbmpSparrow.recycle();
			mbmpSparrow = null;
			
		}
		
		
		// Resets the static score and drops the paints and matrix; drawing after this point would
		// fail, which is why the thread is joined first.
		newScore=0;
		paintalpha = null;
		paintGeneral = null;
		paintText = null;
		m = null;
		System.gc();
	}

}
