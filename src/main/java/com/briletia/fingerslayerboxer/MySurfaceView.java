/*
 * Runs a dodge game on a SurfaceView: the player drags a figure sideways while one of three blades
 * (copies of one bitmap), picked at random, drops from above and rises again, and the run ends on
 * the second hit. Control is a set of int flags where 0 means active; onDraw checks them in a
 * fixed order on each call, and each phase hands off by setting the next flag to 0, sometimes from
 * a Handler-posted Runnable with a delay. The flow is instruction screen, touch on the figure, a
 * three-two-one-go countdown, idle frames in justDraw alternating with a blade fall and return,
 * then gameoverFun with retry, menu and share buttons. The frame counter checking is shared by all
 * phases, as are scale, alpha and the matrix m. surfaceCreated loads and scales the core bitmaps
 * and starts MySurfaceThread, surfaceChanged loads the game-over bitmaps a second later and
 * enables touch, and surfaceDestroyed stops the thread before recycling every bitmap.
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
import android.graphics.PixelFormat;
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

public class MySurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Rotation angle in degrees, shared by the spinning coin (coinDraw adds 7 per frame) and the
	 * instruction circle (onLoadAnimation steps it by 1 either way).
	 */
	private int degree = 0;	 
	/**
	 * Y at which the rising finger bitmap stops on the game-over screen; gameoverScaling sets it
	 * to screenHeight minus the finger's height.
	 */
	private float	gameoverCommonY;  
	/**
	 * Phase flags use 0 for active and 1 for idle: onDraw runs threeAnimation, twoAnimation,
	 * oneAnimation, goAnimation, the blade fall and reverse methods and justDraw only while their
	 * flag is 0. allowTouch turns 0 200 ms after surfaceChanged and gates all touch-down handling,
	 * activate is 0 while game-over buttons are live, outSideTouch hides the instructions, and
	 * coins becomes 1 once the current coin is collected.
	 */
	private int 	scaleRange = 5, 
					alpha = 255, 
					alphaGO = 0,
					successCount = 0,
					pumpkinCut = 0,
					oldScore = 0, 
					totaltime = 0, 
					pauseClick=0, onLoad=0, 
					three = 1, two = 1, one = 1, go = 1,
					bladeFall3 = 1, bladeReverse3=1, bladeFall2 = 1, bladeReverse2 = 1, allowTouch=1,
					bladeFall1=1, bladeReverse1 = 1, just=1, pumpkinCutSupport = 1,
					pumpkinCutSupport2 =1,
					activate=1, outSideTouch=0, coins=0;
	/**
	 * Zoom factor reused in turn by the countdown digits, the coin star burst and the pressed
	 * game-over button; each phase sets its own starting value before using it.
	 */
	private float	scale = 1;
	/**
	 * Per-frame scale step for the countdown digits: starting at 1, the digit is drawn at 1.0, 0.9
	 * … 0.5 over six frames, then grows back while fading.
	 */
	private float	sID = 0.1f;
	Canvas		canvas;

	/**
	 * paintGeneral draws bitmaps, paintText draws white Arial text and paintalpha carries fading
	 * alpha; all three are created in surfaceCreated and set to null in destroyBitmap.
	 */
	private Paint paintGeneral, paintText, paintalpha;
	/** Horizontal offset between the touch point and the dragged figure. */
	private int	dragOffset;

	/**
	 * Decode options shared by every getImageFromAsset call; bitmapAllocation fills them in
	 * (RGB_565, purgeable) before its first decode.
	 */
	BitmapFactory.Options bfOptions = new BitmapFactory.Options();
	/**
	 * Running score of the current run. countScore and coin pickups add to it, retryButtonFun and
	 * destroyBitmap reset it to 0, and getFacebookMsg reads it when the share text is built.
	 */
	static	int				newScore = 0;

	/**
	 * Handler bound to the thread that built the view; it delays the countdown hand-offs posted
	 * from the digit animations.
	 */
	Handler handler = new Handler();
	/**
	 * Shared matrix for every transformed draw; surfaceCreated replaces it and destroyBitmap sets
	 * it to null.
	 */
	private Matrix m = new Matrix();
	/**
	 * Second matrix, used only for the second mirrored sparrow so both can be drawn in one frame.
	 */
	private Matrix m2 = new Matrix();
	/**
	 * Holds the most recently posted countdown step; each digit animation assigns a new Runnable
	 * here once its own animation ends.
	 */
	private Runnable runThree;

	/**
	 * Both constructors that receive attributes run init, which registers the surface callback and
	 * creates the drawing thread.
	 */
	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Unlike the other two constructors, this one does not call init, so neither the holder
	 * callback nor the thread is set up here.
	 */
	public MySurfaceView(Context context) {
		super(context);
	}


	/**
	 * Draws the "go" digit growing by sID per frame while checking is 0 to 7; starting from the
	 * 0.3 set by oneAnimation's Runnable it reaches 1.0 on the eighth frame. At checking 7 the
	 * countdown bitmap is swapped for the get-ready banner and play begins.
	 */
	private void goAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);

		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if(checking<=7){ 
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		

		// The countdown bitmap is recycled and replaced by the get-ready banner that
		// getReadyAnimation slides across the screen, scaled from a 518 by 132 reference size.
		if(checking==7 && mbmpCountdown!=null){	
			
			mbmpCountdown.recycle();
			mbmpCountdown=null;
				try {
					Thread.sleep(10);
					
					try {

						mbmpCountdown= getImageFromAsset("seasongetready.png");
						mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(518*bmpScaleX),(int)(132*bmpScaleY),true);
					
					} catch (IOException e1) {
						
						errorShow(e1);
						e1.printStackTrace();
					}
					// just=0 hands control to justDraw; since onDraw checks just after go,
					// justDraw also runs in this same call, and the checking++ below makes it
					// start from 1.
					three=1; two=1; one=1; go=1;
					just=0; checking=0;
					scale = 0.9f;	
				}
				catch (Exception e) { }
		}
		
		checking++;


	}

	/**
	 * While coins is 0 the coin spins 7 degrees per frame around its own centre. After pickup a
	 * star grows by 0.07 per frame and fades by 30: from the alpha of 250 set in coinPosition it
	 * is drawn 9 times (250, 220 … 10) before alpha goes negative.
	 */
	private void coinDraw(Canvas canvas) {

		if(coins==0){
			m.setRotate(degree, mbmpCoins.getWidth()/2, mbmpCoins.getHeight()/2);
			m.postTranslate(coinsFrameX, coinsFrameY);
			canvas.drawBitmap(mbmpCoins, m, paintGeneral);
			degree+=7;
		}
		else {
			if(coinSound==1 && alpha>0){
				paintalpha.setAlpha(alpha);
				m.setScale(scale, scale, starPX, starPY);
				m.postTranslate(starAnimX, starAnimY);
				scale+=0.07f;
				canvas.drawBitmap(mbmpStar, m, paintalpha);
				alpha-=30;
			}	
		}
		// Pickup from the right: pumpkinLastX was recorded right of the coin and the figure's left
		// edge has now crossed it. coinSound==0 limits the award to once per coin; onDraw resets
		// it when no coin round is active.
		if(pumpkinLastX>coinsFrameX && coinSound==0 && (pumpkinX<coinsFrameX)){
			if(MainMenu.checkSound){	
				SoundManager.playSound(11, 1);
			}
			coinSound++;
			coins=1; 
			newScore+=coinScore;
		}

		// Pickup from the left: the figure started left of the coin and its right edge, less 10
		// px, has now passed the coin's x.
		if(pumpkinLastX<coinsFrameX && coinSound==0 && ((pumpkinX+pumpkinWid)-10 >coinsFrameX)){
			if(MainMenu.checkSound){
				SoundManager.playSound(11, 1);
			}
			coinSound++;
			coins=1; 
			newScore+=coinScore;
		}
	}


	/**
	 * Number of idle frames justDraw waits before dropping the next blade; the reverse methods
	 * raise it to 33 when pumpkinCut reaches 3, and it returns to 10 when the drop fires.
	 */
	private int justDrawLimit=10;				
	/**
	 * Idle phase between blade drops. While checking is within justDrawLimit it redraws the static
	 * scene, recomputes bladeSpeed at frame 5 and, at the limit, starts a random blade. Once the
	 * figure is dead it runs gameoverFun instead of dropping a blade.
	 */
	private void justDraw(Canvas canvas) {
		if(checking<=justDrawLimit){
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
			canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
			canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
			// pumpkinCut==3 marks the injured state after the first hit; the circling sparrows
			// replace the plain figure draw until the next drop.
			if(pumpkinCut==3){
				if(sparrowFront==0){
					oneSparrowFront(canvas);
				}
				if(sparrowBack==0){
					oneSparrowBack(canvas);
				}

			}
			else{
				drawPumpkin(canvas);	
			}
			// Blade speed is re-rolled mid-idle so it reflects the successCount reached by the
			// last landing.
			if(checking == 5){
				bladespeedFun();
				System.gc();
			}
			// A drop fires only while the figure is alive. Moving pumpkinCut from 3 to 4 ends the
			// sparrow loop, so the injured state lasts one idle period.
			if(checking == justDrawLimit && pumpkinCutSupport2 != 0 ){ 
				just=1; 
				justDrawLimit=10;
				if(pumpkinCut==3){	
					pumpkinCut++;
				}
				// nextInt(3)+1 gives 1 to 3: 1 starts bladefallAnimation1 on the left blade
				// (bladeXL), 2 the centre blade (bladeX1), 3 the right blade (bladeXR).
				Random r = new Random();
				int randomBlade = r.nextInt(3)+1;
				if(randomBlade==1){
					bladeFall1=0;
				}
				if(randomBlade==2){
					bladeFall2=0;
				}
				if(randomBlade==3){
					bladeFall3=0;
				}
				if(MainMenu.checkSound){
				try {
					SoundManager.playSound(8, 1);
				}catch (Exception e) { }
				}
				checking=0;
			}
			else if(pumpkinCutSupport2==0){
				gameoverFun(canvas);
			}

			// Every fourth success the get-ready banner runs and checking is not advanced here;
			// e.g. after three landings successCount is 4, the banner runs, and its exit raises
			// successCount to 5 so counting resumes.
			if(successCount%4==0 && pumpkinCutSupport2 != 0)
			{
				getReadyAnimation(canvas);
			}
			else{
				checking++;
			}

		}
		else
		{
			// With justDrawLimit at 10, the first call here after death sees checking 11, which
			// triggers gameoverFun's one-time setup; afterwards only this branch draws.
			if(pumpkinCutSupport2==0){
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				gameoverFun(canvas);
			}
		}
	}

	/**
	 * Slides the get-ready banner in from the right edge at 130 px per frame until its x reaches
	 * the centred position less 15 dp, holds it centred for 16 frames (getReadyChecking 0 to 15),
	 * then moves it left at 200 px per frame.
	 */
	private void getReadyAnimation(Canvas canvas) {

		if(getReadyCounter>(screenWidth/2)-(mbmpCountdown.getWidth()/2+(15*dpOfView))){
			canvas.drawBitmap(mbmpCountdown, getReadyCounter, (screenHeight/2)-(mbmpCountdown.getHeight()/2), paintGeneral);
			getReadyCounter-=130;
		}
		else if(getReadyChecking<=15){
			try {
				if(MainMenu.checkSound){
					// The sound plays only when checking is 0, and raising checking to 1 stops it
					// repeating during the hold.
					if(checking==0){
						SoundManager.playSound(7, 1);
						checking++;
					}
				}
				canvas.drawBitmap(mbmpCountdown, (screenWidth/2)-(mbmpCountdown.getWidth()/2), (screenHeight/2)-(mbmpCountdown.getHeight()/2), paintGeneral);
				getReadyChecking++;		
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{ 
			canvas.drawBitmap(mbmpCountdown, getReadyCounter, (screenHeight/2)-(mbmpCountdown.getHeight()/2), paintGeneral);
			getReadyCounter-=200;
		}



		// Once the banner is fully off the left edge (past its width plus 70 dp), counters reset,
		// a new coin is placed from the current position, and successCount is bumped so justDraw
		// leaves the banner branch.
		if(getReadyCounter<-(mbmpCountdown.getWidth()+70*dpOfView)){ 
			getReadyChecking=0; checking=0;  
			getReadyCounter = screenWidth;
			pumpkinLastX = pumpkinX;
			coinPosition(); 
			successCount++;
		}
	}



	/**
	 * Picks the fall speed in pixels per frame from four tiers of successCount, scaled by
	 * bmpScaleY: below 4 it is 60, 4 to 11 is 65 to 69, 12 to 24 is 80 to 88, and 25 or more is
	 * 111. On an 800 px tall screen the first tier gives (int)(60*0.78125) = 46.
	 */
	private void bladespeedFun() {
		if(successCount<4){
			bladeSpeed = (int)(60*bmpScaleY);
		}
		if(successCount>=4 && successCount<=11 ){
			Random speed = new Random();
			int sp = speed.nextInt(5);
			bladeSpeed = (int)((65+sp)*bmpScaleY);
		}
		if(successCount>11 && successCount<25){
			Random speed = new Random();
			int sp = speed.nextInt(9);
			bladeSpeed = (int)((80+sp)*bmpScaleY);
		}
		if(successCount>=25){
			bladeSpeed= (int)(111*bmpScaleY);
		}

	}


	/**
	 * Places the next coin on the far side of the figure from the blade it stands under and picks
	 * its type. Exactly one of the three position tests holds, because bladeXR is always right of
	 * bladeX1.
	 */
	private void coinPosition() {

		if(pumpkinX<=bladeX1){
			coinsFrameX = pumpkinX+pumpkinWid+(77*dpOfView);
		}
		if(pumpkinX>=bladeXR){
			coinsFrameX = pumpkinX-pumpkinWid-(70*dpOfView);
		}
		if((pumpkinX>bladeX1) && (pumpkinX<bladeXR)){
			coinsFrameX = pumpkinX-pumpkinWid;
		}
		// Resets the star-burst scale and alpha used by coinDraw after pickup.
		scale=0.7f;
		alpha=250;
		
		// Coin type is uniform over 1 to 3: silver scores 1000, gold 3000, and the third
		// ("diamond", loaded from rubby.png) 5000; each is scaled to 70*bmpScaleX on both sides.
		Random r = new Random();
		int randomCoin = r.nextInt(3)+1;
		if(randomCoin==1){
				try {
					mbmpCoins = getImageFromAsset("silver.png");	
					mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX),true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				coinType = "silver";
				coinScore = 1000;
		}
		if(randomCoin==2){
			try {
				mbmpCoins = getImageFromAsset("gold.png");	
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX),true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType = "gold";
			coinScore = 3000;

		}
		if(randomCoin==3){
			try {
				mbmpCoins = getImageFromAsset("rubby.png");
				mbmpCoins = Bitmap.createScaledBitmap(mbmpCoins, (int)(70*bmpScaleX), (int)(70*bmpScaleX),true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			coinType = "diamond";
			coinScore = 5000;

		}
		// The coin sits a third of the way down the figure; the star's origin is shifted left by a
		// third of the coin's width and up by its full height.
		coinsFrameY = pumpkinY+(mbmpPumpkinoriginal.getHeight()/3);
		starAnimX = coinsFrameX-(mbmpCoins.getWidth()/3);
		starAnimY = coinsFrameY-mbmpCoins.getHeight();
	}



	/**
	 * Frame counter shared by every phase; each phase compares it with its own thresholds and
	 * resets it to 0 when it hands off.
	 */
	private int checking = 0;
	/**
	 * Sparrow animation frame 1 to 4, cycling through the one, two, three and two images.
	 */
	private int flip = 1;
	/**
	 * Horizontal scale from the 600 px wide reference layout to the screen; bmpScaleY does the
	 * same for a 1024 px reference height.
	 */
	private float bmpScaleX;

	/**
	 * Moves the left blade down by bladeSpeed each frame, using counter as its y. It tests for a
	 * hit while falling and, once the blade's bottom reaches the figure's bottom, ends the fall
	 * and starts bladeReverse1.
	 */
	private void bladefallAnimation1(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		// Hit when the blade's bottom reaches a third of the way down the figure and the figure's
		// left edge plus 25*bmpScaleX is left of the blade's right edge. A first hit swaps in the
		// punch image and sets pumpkinCut to 1.
		if((counter+bladeHeight>=pumpkinY+(pumpkinHeight/3)) && (pumpkinX+25*bmpScaleX < bladeXL+bladeWid)){
			if(pumpkinCut==0){
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				pumpkinCut=1;
			}
			// pumpkinCutSupport is 0 only after an earlier hit's fall has landed, so this second
			// hit marks the figure dead.
			if(pumpkinCutSupport==0){
				pumpkinCutSupport2 =0;
				pumpkinLastX = pumpkinX;
			}
			if(MainMenu.checkSound){
			SoundManager.playSound(10, 1);
			SoundManager.playSounddevil(14, 1);
			}
		}
		// Landing: successCount rises for every drop. The drop that hit moves pumpkinCut from 1 to
		// 2 and earns no score; a miss calls countScore.
		if((counter+bladeHeight>=pumpkinY+pumpkinHeight)){
			bladeFall1=1; checking=0;
			bladeReverse1=0;
			successCount++;
			if(pumpkinCut==1){
				pumpkinCut++;
			}else{	countScore(); }
			// pumpkinCut equals 2 only on the landing of the first hit, so this clears
			// pumpkinCutSupport exactly then.
			if(pumpkinCut==2){
				pumpkinCutSupport =0;
			}
			if(pumpkinCutSupport2 ==0){	
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
					mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
			}	
			// Every third landing records pumpkinLastX and places a coin; onDraw shows it while
			// successCount%3 is 0.
			if(successCount%3==0){ 
				pumpkinLastX = pumpkinX;
				coinPosition();
			}
			if(MainMenu.checkSound){
				SoundManager.playSound(9, 1);
			}
		}
	}

	/**
	 * Raises the left blade by bladeSpeed per frame. The glove image is shown only while counter
	 * is still at or below 111 px above the top edge, and the rise stops once counter is back at
	 * bladeY1.
	 */
	private void bladeReverse1(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);

		if(counter>=-111){
			canvas.drawBitmap(mbmpPunch, 0, pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+(15*dpOfView), paintGeneral); 
		}
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);


		// After the first hit, once the blade is above -525*bmpScaleY the figure turns injured
		// (callSparrow runs once thanks to punchCounter) and sparrows circle it instead of the
		// plain figure being drawn.
		if(pumpkinCut==2 && counter<=-(525*bmpScaleY)){
			if(punchCounter==0){
				callSparrow();	
				punchCounter++;
			}
			if(sparrowFront==0){
				oneSparrowFront(canvas);
			}
			if(sparrowBack==0){
				oneSparrowBack(canvas);
			}
		}
		else{
			drawPumpkin(canvas);	
		}
		// Rise complete: pumpkinCut 2 becomes 3 and the idle period is stretched to 33 frames,
		// keeping the sparrow loop visible in justDraw. just=0 hands control back to justDraw.
		if(counter<=bladeY1){

			bladeReverse1=1;
			if(pumpkinCut==2){	pumpkinCut++;	justDrawLimit=33;	} 
			if(MainMenu.checkSound){
				if(successCount%3==0){
try{
					SoundManager.playSounddevil(15, 1.0f);
 }catch (Exception e) {
	 Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
 }
				}
				
			}
			just=0;
		}
	}

	/**
	 * Same fall logic as bladefallAnimation1 but for the centre blade at bladeX1.
	 */
	private void bladefallAnimation2(Canvas canvas) {

		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		// Hit needs horizontal overlap with a margin of 25*bmpScaleX on both sides: the figure's
		// right edge less the margin past the blade's left edge, and its left edge plus the margin
		// before the blade's right edge.
		if((counter+bladeHeight>=pumpkinY+(pumpkinHeight/3))
				&& ((pumpkinX+(pumpkinWid-(bmpScaleX*25)) > bladeX1) && (pumpkinX+(bmpScaleX*25) < bladeX1+bladeWid)) ){	
			if(pumpkinCut==0){
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace();
				}
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				pumpkinCut=1;
			}	
			if(pumpkinCutSupport==0){
				pumpkinCutSupport2 =0;
				pumpkinLastX = pumpkinX;
			}
			if(MainMenu.checkSound){
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
		if((counter+bladeHeight>=pumpkinY+pumpkinHeight)){
			bladeFall2=1; checking=0; 	 
			bladeReverse2=0;
			successCount++;	
			if(pumpkinCut==1){	pumpkinCut++; }
			else{	countScore(); }
			if(pumpkinCut==2){ 	pumpkinCutSupport =0;	}
			if(pumpkinCutSupport2 ==0){ 	
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
					mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				} catch (IOException e1) {
					errorShow(e1);
					e1.printStackTrace(); 
				}
			}
			if(successCount%3==0){	pumpkinLastX = pumpkinX;
			coinPosition();
			}
			if(MainMenu.checkSound){
				SoundManager.playSound(9, 1);
			}
		}
	}

	/**
	 * Same rise logic as bladeReverse1 for the centre blade; the glove image is centred on the
	 * view.
	 */
	private void bladeReverse2(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		if(counter>=-111){
			canvas.drawBitmap(mbmpPunch, (getWidth()/2)-(mbmpPunch.getWidth()/2), pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+(15*dpOfView), paintGeneral); 
		}
		canvas.drawBitmap(mbmpBlade1, bladeX1, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);


		if(pumpkinCut==2 && counter<=-(525*bmpScaleY)){
			if(punchCounter==0){	callSparrow();	punchCounter++; }
			if(sparrowFront==0){	oneSparrowFront(canvas); }
			if(sparrowBack==0){	oneSparrowBack(canvas);	}
		}
		else{	drawPumpkin(canvas);	}
		if(counter<=bladeY1){

			bladeReverse2=1;
			if(pumpkinCut==2){	pumpkinCut++; justDrawLimit=33;	}
			if(MainMenu.checkSound){
				if(successCount%3==0){
try{
					SoundManager.playSounddevil(15, 1.0f);
 }catch (Exception e) {
	 Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
 }
				}
				
			}
			just=0;
		}
	}

	/**
	 * Same fall logic for the right blade at bladeXR.
	 */
	private void bladefallAnimation3(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter+=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);

		// Hit when the figure's right edge less 25*bmpScaleX extends past the right blade's left
		// edge.
		if((counter+bladeHeight>=pumpkinY+(pumpkinHeight/3))
				&& (pumpkinX+(pumpkinWid-(25*bmpScaleX)) > bladeXR)){	
			if(pumpkinCut==0){
				mbmpPumpkinoriginal.recycle();
				try {
					mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				} catch (IOException e1) {
					errorShow(e1);	e1.printStackTrace();
				}	mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
				pumpkinCut=1;
			}
			if(pumpkinCutSupport==0){
				pumpkinCutSupport2 =0;
				pumpkinLastX = pumpkinX;
			}
			if(MainMenu.checkSound){
				SoundManager.playSound(10, 1);
				SoundManager.playSounddevil(14, 1);
			}
		}
		if((counter+bladeHeight>=pumpkinY+pumpkinHeight))
		{
			bladeFall3=1; checking=0; bladeReverse3=0;
			successCount++;	
			if(pumpkinCut==1){	pumpkinCut++; }else{	countScore(); }
			if(pumpkinCut==2){	pumpkinCutSupport =0;	}
			if(pumpkinCutSupport2 ==0){	mbmpPumpkinoriginal.recycle();
			try {
				mbmpPumpkinoriginal = getImageFromAsset("fingoo_punch.png");
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			} catch (IOException e1) {
				errorShow(e1);	e1.printStackTrace();
			}}	
			if(successCount%3==0){	
				pumpkinLastX = pumpkinX;
				coinPosition();
			}
			if(MainMenu.checkSound){
				SoundManager.playSound(9, 1);
			}
		}
	}



	/**
	 * Same rise logic for the right blade; the glove image is aligned to the view's right edge.
	 */
	private void bladeReverse3(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		if(counter>=-111){
			canvas.drawBitmap(mbmpPunch, getWidth()-mbmpPunch.getWidth(), pumpkinY+mbmpPumpkinoriginal.getHeight()-mbmpPunch.getHeight()+(15*dpOfView), paintGeneral); 
		}
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, counter-=bladeSpeed, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);
		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);


		if(pumpkinCut==2 && counter<=-(525*bmpScaleY)){
			if(punchCounter==0){	callSparrow();	punchCounter++; }	
			if(sparrowFront==0){	oneSparrowFront(canvas); }
			if(sparrowBack==0){		oneSparrowBack(canvas); }
		}
		else{	drawPumpkin(canvas);	}
		if(counter<=bladeY1){

			bladeReverse3=1;
			if(pumpkinCut==2){	pumpkinCut++;	justDrawLimit=33;	} 
			if(MainMenu.checkSound){
				if(successCount%3==0){
try{
					SoundManager.playSounddevil(15, 1.0f);
 }catch (Exception e) {
	 Toast.makeText(getContext(), "Sounds Is Too Long"+e, Toast.LENGTH_SHORT).show();
 }
				}
				
			}
			just=0;
		}
	}

	/**
	 * Switches the figure to the injured image, snapshots pumpkinLastX, and starts the two front
	 * sparrows half a sparrow width and two widths to the right of the figure, with the mirrored
	 * pair at the same x.
	 */
	private void callSparrow() {
		try {
			mbmpPumpkinoriginal = getImageFromAsset("fingoo_injured.png");
			mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			pumpkinLastX = pumpkinX;
			sparrowX=(int)(pumpkinX+(mbmpSparrow.getWidth()/2)); sparrowX2=(int)(pumpkinX+(mbmpSparrow.getWidth()*2)); 
			sparrowX3=sparrowX; sparrowX4=sparrowX2;
			if(MainMenu.checkSound){
				SoundManager.playSound(13, 1);
			}
		} catch (IOException e1) { 
			Toast.makeText(getContext(), "image change"+e1, Toast.LENGTH_LONG).show();
			errorShow(e1);
			e1.printStackTrace();
		}
	}


	/**
	 * Makes callSparrow run once per hit; retryButtonFun resets it.
	 */
	private int punchCounter=0;
	/**
	 * Which leg of the sparrow loop is drawn: front while sparrowFront is 0, back while
	 * sparrowBack is 0. The leg-switch code in each sparrow method sets one to 0 and the other to
	 * 1.
	 */
	private int sparrowFront = 0, sparrowBack = 1; 
	/**
	 * sparrowX and sparrowX2 hold the unmirrored pair; sparrowX3 and sparrowX4 hold the mirrored
	 * pair. sparrowY is a ninth of the way down the figure.
	 */
	private int sparrowX, sparrowY, sparrowX2;

	String coinType = null;
	private int sparrowX3, sparrowX4;

	/**
	 * Front leg: reloads the frame image for flip, moves the mirrored pair right 7 px per frame
	 * behind the figure and the unmirrored pair left 7 px in front of it. When sparrowX passes the
	 * figure's left edge, it switches to the back leg and puts the mirrored pair at the figure's
	 * right edge.
	 */
	private void oneSparrowFront(Canvas canvas) {
		if(flip ==1){
			try{
				mbmpSparrow = getImageFromAsset("sone.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==2){
			try{
				mbmpSparrow = getImageFromAsset("stwo.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==3){
			try{
				mbmpSparrow = getImageFromAsset("sthree.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==4){
			try{
				mbmpSparrow = getImageFromAsset("stwo.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		// A scale of -1 mirrors about x=0, so after the translate the image spans from sparrowX3
		// minus its width up to sparrowX3.
		m.setScale(-1, 1); 
		m.postTranslate(sparrowX3+=7, sparrowY);


		m2.setScale(-1, 1); 
		m2.postTranslate(sparrowX4+=7, sparrowY);

		canvas.drawBitmap(mbmpSparrow, m, null); 
		canvas.drawBitmap(mbmpSparrow, m2, null);

		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpSparrow, sparrowX-=7, sparrowY, null);
		canvas.drawBitmap(mbmpSparrow, sparrowX2-=7, sparrowY, null);

		if(sparrowX<pumpkinX){
			sparrowFront=1;
			sparrowBack=0;
			sparrowX3 = (int)(pumpkinX+mbmpPumpkinoriginal.getWidth()-10);
			sparrowX4 = (int)(pumpkinX+mbmpPumpkinoriginal.getWidth()+mbmpSparrow.getWidth());
		}
		flip++;

		if(flip>4){
			flip=1;
		}

	}

	/**
	 * Back leg, the reverse of oneSparrowFront: the mirrored pair moves right behind the figure
	 * and the unmirrored pair left in front. When sparrowX passes the figure's right edge, all
	 * four positions are reset, the sound plays and the front leg resumes.
	 */
	private void oneSparrowBack(Canvas canvas) { 
		if(flip ==1){
			try{
				mbmpSparrow = getImageFromAsset("sone.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==2){
			try{
				mbmpSparrow = getImageFromAsset("stwo.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==3){
			try{
				mbmpSparrow = getImageFromAsset("sthree.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		if(flip ==4){
			try{
				mbmpSparrow = getImageFromAsset("stwo.png");
			}catch (IOException e1) { errorShow(e1);
			e1.printStackTrace();
			}
		}
		m.setScale(-1, 1); 
		m.postTranslate(sparrowX+=7, sparrowY);

		m2.setScale(-1, 1); 
		m2.postTranslate(sparrowX2+=7, sparrowY);
		canvas.drawBitmap(mbmpSparrow, m, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, m2, paintGeneral);

		drawPumpkin(canvas);
		canvas.drawBitmap(mbmpSparrow, sparrowX3-=7, sparrowY, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, sparrowX4-=7, sparrowY, paintGeneral);

		if(sparrowX>pumpkinX+mbmpPumpkinoriginal.getWidth()){
			sparrowFront=0; 
			sparrowBack=1;
			sparrowX3 = (int)(pumpkinX+10); 
			sparrowX4 = (int)(pumpkinX-mbmpSparrow.getWidth()); 
			sparrowX=(int)(pumpkinX+(mbmpSparrow.getWidth()/2)); sparrowX2=(int)(pumpkinX+(mbmpSparrow.getWidth()*2)); 
			if(MainMenu.checkSound){
				SoundManager.playSound(13, 1);
			}
		}
		flip++;

		if(flip>4){
			flip=1;
		}

	}
	/*** BigSparrow**/

	private void oneBigSparrowFront(Canvas canvas) {
		// Game-over sparrow loop: on screens taller than 600 px it uses the large frame images, on
		// shorter ones the small ones. Sparrows move 10*bmpScaleX per frame at y 555*bmpScaleY
		// around the finger bitmap, which is drawn at 512*bmpScaleY.
		if(screenHeight>600){
			if(flip ==1){
				try{
					mbmpSparrow = getImageFromAsset("bsone.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==2){
				try{
					mbmpSparrow = getImageFromAsset("bstwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==3){
				try{
					mbmpSparrow = getImageFromAsset("bsthree.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==4){
				try{
					mbmpSparrow = getImageFromAsset("bstwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}

		}
		if(screenHeight<600){
			if(flip ==1){
				try{
					mbmpSparrow = getImageFromAsset("sone.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==2){
				try{
					mbmpSparrow = getImageFromAsset("stwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==3){
				try{
					mbmpSparrow = getImageFromAsset("sthree.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==4){
				try{
					mbmpSparrow = getImageFromAsset("stwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}

		}

		m.setScale(-1, 1); 
		m.postTranslate(sparrowX3=(int)(sparrowX3+(10*bmpScaleX)), 555*bmpScaleY);

		m2.setScale(-1, 1); 
		m2.postTranslate(sparrowX4=(int)(sparrowX4+(10*bmpScaleX)), 555*bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, null); 
		canvas.drawBitmap(mbmpSparrow, m2, null);
		canvas.drawBitmap(mbmpFinger, 0, 512*bmpScaleY, paintGeneral);

		canvas.drawBitmap(mbmpSparrow, sparrowX=(int)(sparrowX-(10*bmpScaleX)), 555*bmpScaleY, null);
		canvas.drawBitmap(mbmpSparrow, sparrowX2=(int)(sparrowX2-(10*bmpScaleX)), 555*bmpScaleY, null);

		// The front leg ends when sparrowX falls below 50*bmpScaleX; the mirrored pair takes over
		// from the same positions.
		if(sparrowX<50*bmpScaleX){
			sparrowFront=1;
			sparrowBack=0;
			sparrowX3 = sparrowX; 
			sparrowX4 = sparrowX2; 
			if(MainMenu.checkSound){
			SoundManager.playSound(13, 1);
			}
		}
		flip++;

		if(flip>4){
			flip=1;
		}

	}

	
	/**
	 * Back leg of the game-over loop, moving the mirrored pair right and the plain pair left; it
	 * switches back to the front leg once sparrowX exceeds 150*bmpScaleY.
	 */
	private void oneBigSparrowBack(Canvas canvas) {

		if(screenHeight>600){

			if(flip ==1){
				try{
					mbmpSparrow = getImageFromAsset("bsone.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==2){
				try{
					mbmpSparrow = getImageFromAsset("bstwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==3){
				try{
					mbmpSparrow = getImageFromAsset("bsthree.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==4){
				try{
					mbmpSparrow = getImageFromAsset("bstwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
		}
		if(screenHeight<=600){
			if(flip ==1){
				try{
					mbmpSparrow = getImageFromAsset("sone.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==2){
				try{
					mbmpSparrow = getImageFromAsset("stwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==3){
				try{
					mbmpSparrow = getImageFromAsset("sthree.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
			if(flip ==4){
				try{
					mbmpSparrow = getImageFromAsset("stwo.png");
				}catch (IOException e1) { errorShow(e1);
				e1.printStackTrace();
				}
			}
		}


		m.setScale(-1, 1); 
		m.postTranslate(sparrowX=(int)(sparrowX+(10*bmpScaleX)), 555*bmpScaleY);

		m2.setScale(-1, 1); 
		m2.postTranslate(sparrowX2=(int)(sparrowX2+(10*bmpScaleX)), 555*bmpScaleY);
		canvas.drawBitmap(mbmpSparrow, m, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, m2, paintGeneral);
		canvas.drawBitmap(mbmpFinger, 0, 512*bmpScaleY, paintGeneral);

		canvas.drawBitmap(mbmpSparrow, sparrowX3=(int)(sparrowX3-(10*bmpScaleX)), 555*bmpScaleY, paintGeneral);
		canvas.drawBitmap(mbmpSparrow, sparrowX4=(int)(sparrowX4-(10*bmpScaleX)), 555*bmpScaleY, paintGeneral);

		if(sparrowX>150*bmpScaleY){
			sparrowFront=0;
			sparrowBack=1;
			if(MainMenu.checkSound){
				SoundManager.playSound(13, 1);
			}
		}
		flip++;

		if(flip>4){
			flip=1;
		}
	}
	/*** Bigsparrow end here**/
	private void gameoverScaling(Canvas canvas) {

		// Precomputes the game-over start positions: the left blood panel starts one panel width
		// off the left edge and the right one at twice that width. retryY is screenHeight/3.5 plus
		// the game-over message height, e.g. 292.57 plus that height on a 1024 px screen. It
		// relies on bitmaps loaded by surfacechangedBitmaps.
		left = -mbmpBloodLeft.getWidth();
		right = mbmpBloodLeft.getWidth()*2;
		gameoverCommonY = screenHeight-mbmpFinger.getHeight();
		retryY = (int) ((screenHeight/3.5)+(mbmpGameOver.getHeight()));
	}

	/**
	 * Draws the game-over screen each frame. A one-time setup at checking 11 is followed by the
	 * blood panels closing in, the finger rising while the message fades in, then the sparrow
	 * loop, the buttons and the score and time texts.
	 */
	private void gameoverFun(Canvas canvas) {
		// One-time setup: activate=0 arms the game-over buttons in onTouchEvent, the run length
		// comes from startTime, the big sparrows get start positions, and scale 0.9 is the size of
		// a pressed button.
		if(checking==11){ 
			if(MainMenu.checkSound){
				SoundManager.playSound(12, 1);
			}
			activate=0;
			checking++;			
			int endTime = (int) System.currentTimeMillis();
			totaltime = (endTime-startTime)/1000;
			sparrowX = (int) (110*bmpScaleX);
			sparrowX2 = (int) (200*bmpScaleX);
			sparrowX3 = sparrowX;
			sparrowX4 = sparrowX2;
			scale =0.9f;
		}
		// Formats the time as mm:ss with zero padding, e.g. totaltime 125 gives "02:05"; runs of
		// 100 minutes or more show three minute digits.
		int min = totaltime/60;
		int sec = totaltime%60;
		String time;
		if(min<10){
			time = ("0" + String.valueOf(min)+":");
		}
		else{
			time = String.valueOf(min)+":";
		}
		if(sec<10){
			time+=("0"+String.valueOf(sec));
		}
		else{
			time+=String.valueOf(sec);
		}

		paintalpha.setAlpha(alphaGO);
		// The panels move 30*bmpScaleX toward the middle each frame until the left one is less
		// than 30*bmpScaleX off screen, then they are drawn fixed at 0 and screenWidth/2.
		if(left<=(-30*bmpScaleX)){
			left=(int)(left+(30*bmpScaleX));
			right=(int)(right-(30*bmpScaleX));
			canvas.drawBitmap(mbmpBloodLeft, left, 0, paintGeneral);  
			canvas.drawBitmap(mbmpBloodRight, right, 0, paintGeneral);
		}
		else{
			canvas.drawBitmap(mbmpBloodLeft, 0, 0, paintGeneral);  
			canvas.drawBitmap(mbmpBloodRight, screenWidth/2, 0, paintGeneral);

			// The finger rises 40*bmpScaleY per frame from fingerCut (set to screenHeight in
			// oneAnimation) until it is above gameoverCommonY, and the title drops 3 px per frame.
			// alphaGO rises by 15 while below 250, so 0 reaches exactly 255 after 17 steps.
			if(fingerCut>=gameoverCommonY){
				if(alphaGO<250)
				{
					alphaGO+=15;
					paintalpha.setAlpha(alphaGO);
				}
				fingerCut-=40*bmpScaleY;
				goTitle+=3;
				canvas.drawBitmap(mbmpGOTitle, 0, goTitle, paintGeneral); 
				paintalpha.setAlpha(alphaGO);
				canvas.drawBitmap(mbmpGameOver, 0, (float) (screenHeight/3.5),paintalpha); 
				canvas.drawBitmap(mbmpFinger, 0, fingerCut, paintGeneral); 
			}
			else{ 
				outSideTouch =0;	
				alphaGO=255;

				canvas.drawBitmap(mbmpGOTitle, 0, 33*bmpScaleY, paintGeneral); 
				canvas.drawBitmap(mbmpGameOver, 0, (float) (screenHeight/3.5),paintGeneral); 

				if(sparrowFront==0){	oneBigSparrowFront(canvas); }
				if(sparrowBack==0){		oneBigSparrowBack(canvas); }

			}
			// clicked picks which button is drawn through the matrix at scale to look pressed: 1
			// retry, 2 menu, 4 Facebook, 5 Twitter; 3 draws all four plainly.
			if(checking>1){
				if(clicked==1){
					m.setScale(scale, scale, mbmpRetry.getWidth()/2, mbmpRetry.getWidth()/2);
					m.postTranslate(gameoverCommonX+(dpOfView*10), retryY);
					canvas.drawBitmap(mbmpRetry, m, paintGeneral);
					canvas.drawBitmap(mbmpMenu, gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(dpOfView*10), retryY, paintGeneral); 

					canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*20), screenHeight/2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*30)+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);
				}
				if(clicked==2){
					m.setScale(scale, scale, mbmpMenu.getWidth()/2, mbmpMenu.getWidth()/2);
					m.postTranslate(gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(dpOfView*10), retryY);
					canvas.drawBitmap(mbmpRetry, gameoverCommonX+(dpOfView*10), retryY, paintGeneral);
					canvas.drawBitmap(mbmpMenu, m, paintGeneral); 

					canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*20), screenHeight/2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*30)+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);

				}
				if(clicked==3){
					canvas.drawBitmap(mbmpRetry, gameoverCommonX+(dpOfView*10), retryY, paintGeneral);
					canvas.drawBitmap(mbmpMenu, gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(dpOfView*10), retryY, paintGeneral);

					canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*20), screenHeight/2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*30)+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);
				}
				if(clicked==4){
					canvas.drawBitmap(mbmpRetry, gameoverCommonX+(dpOfView*10), retryY, paintGeneral);
					canvas.drawBitmap(mbmpMenu, gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(dpOfView*10), retryY, paintGeneral);

					m.setScale(scale, scale, mbmpFacebook.getWidth()/2, mbmpFacebook.getWidth()/2);
					m.postTranslate(gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*20), screenHeight/2);
					canvas.drawBitmap(mbmpFacebook, m, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*30)+mbmpFacebook.getWidth(), screenHeight/2, paintGeneral);

				}
				if(clicked==5){
					canvas.drawBitmap(mbmpRetry, gameoverCommonX+(dpOfView*10), retryY, paintGeneral);
					canvas.drawBitmap(mbmpMenu, gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(dpOfView*10), retryY, paintGeneral);

					m.setScale(scale, scale, mbmpFacebook.getWidth()/2, mbmpFacebook.getWidth()/2);
					m.postTranslate(gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*30)+mbmpFacebook.getWidth(), screenHeight/2);
					canvas.drawBitmap(mbmpFacebook, gameoverCommonX+mbmpRetry.getWidth()+(dpOfView*20), screenHeight/2, paintGeneral);
					canvas.drawBitmap(mbmpTwitter, m, paintGeneral);

				}
			}
			canvas.drawText(" "+newScore, (screenWidth/2)+(dpOfView*25), (float)(screenHeight/2.56), paintText);
			canvas.drawText(time.toString().trim(), (screenWidth/2)+(dpOfView*33), (float)(screenHeight/2.11), paintText);

		}
	}

	/**
	 * Draws digit "1" with the same shrink-then-grow-and-fade cycle as the other digits. At
	 * checking 10 it posts a Runnable after playTime ms that loads the go and star images, resets
	 * coinSound and fingerCut and starts goAnimation at scale 0.3.
	 */
	private void oneAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);

		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		// Frames 0 to 5 shrink the digit; frames 6 to 10 grow it again while alpha drops 15 per
		// frame, from 255 to 195 on the last draw.
		if(checking<=scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if(checking>scaleRange && checking<=scaleRange*2){ 
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}

		// checking equals 10 on a single frame, so only one Runnable is posted; until it fires,
		// checking keeps rising with no digit drawn.
		if(checking==scaleRange*2){ 
			
			runThree = new Runnable() {
				public void run() {
					if(mbmpCountdown!=null){

						mbmpCountdown.recycle();
						mbmpCountdown=null;
						try {
							Thread.sleep(10);
							try {
try{
								mbmpCountdown= getImageFromAsset("go.png");
								mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX),(int) (204*bmpScaleY),true);
								mbmpStar =  getImageFromAsset("starsr.png");
								mbmpStar = Bitmap.createScaledBitmap(mbmpStar, (int)(241*bmpScaleX),(int)(241*bmpScaleY), true );
}catch (Error e) { System.exit(0); }
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							starPX =  mbmpStar.getWidth()/2;
							starPY = mbmpStar.getHeight()/2;

							coinSound = 0;
							fingerCut = screenHeight;

						}
						catch (InterruptedException e) { e.printStackTrace(); }
					}
					alpha = 255;
					three=1; two=1; one=1; go=0;
					checking=0; 
					scale = 0.3f;
					if(MainMenu.checkSound){
					SoundManager.playSound(6, 1);
					}

				}
			};
			handler.postDelayed(runThree, playTime);
			// The game-over panel positions are computed now so they are ready before the first
			// hit.
			gameoverScaling(canvas);
		}
		checking++;
	}



	/**
	 * Draws digit "2" with the shared shrink-then-grow cycle; at checking 10 it posts, with a 150
	 * ms delay, the switch to digit "1" (one=0).
	 */
	private void twoAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);

		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if(checking<=scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if(checking>scaleRange && checking<=scaleRange*2){ 
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}

		if(checking==scaleRange*2){ 
			
			runThree = new Runnable() {
				public void run() {

					alpha=255;
					if(mbmpCountdown!=null){
						mbmpCountdown.recycle();
						mbmpCountdown=null;
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown= getImageFromAsset("one.png");
								mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX),(int) (204*bmpScaleY),true);
							} catch (IOException e1) {
								errorShow(e1);
								e1.printStackTrace();
							}
							}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					three=1; two=1; one=0;
					scale = 1;	
					if(MainMenu.checkSound){
					SoundManager.playSound(5, 1);
					}
					checking=0; 
				}
			};
			handler.postDelayed(runThree, 150);
		}
		checking++;
	}



	/**
	 * Draws digit "3" with the shared cycle; its sound plays on frame 1. At checking 10 it posts,
	 * with a 150 ms delay, the switch to digit "2", which also picks playTime.
	 */
	private void threeAnimation(Canvas canvas) {

		if(checking==1){
			if(MainMenu.checkSound){
			SoundManager.playSound(3, 1);
			}
		}
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);

		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		drawPumpkin(canvas);
		if(checking<=scaleRange){
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale-=sID;
			canvas.drawBitmap(mbmpCountdown, m, paintGeneral);
		}
		if(checking>scaleRange && checking<=scaleRange*2){ 
			paintalpha.setAlpha(alpha);
			m.setScale(scale, scale, countpx, countpy);
			m.postTranslate(translateX, translateY);
			scale+=sID;
			alpha-=15;
			canvas.drawBitmap(mbmpCountdown, m, paintalpha);
		}

		if(checking==scaleRange*2){ 
			
			runThree = new Runnable() {
				public void run() {
					
					alpha = 255;
					Random random = new Random();
					// nextInt(3) gives 0 to 2, so playTime is 500, 1500 or 2500 ms: the random
					// pause between the end of "1" and "go".
					playTime = (random.nextInt(3))*1000+500; 

					if(mbmpCountdown!=null){
						mbmpCountdown.recycle();
						mbmpCountdown=null;
						try {
							Thread.sleep(50);
							try {
								mbmpCountdown= getImageFromAsset("two.png");
								mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX),(int) (204*bmpScaleY),true);
							} catch (IOException e1) {
								errorShow(e1);
								e1.printStackTrace();
							}
							}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					three=1; two=0; 
					scale = 1;	
					if(MainMenu.checkSound){
					SoundManager.playSound(4, 1);
					}
					checking=0; 

				}
			};

			handler.postDelayed(runThree, 150);
		}
		checking++;
	}

	/**
	 * Draws the figure and clamps pumpkinX to the band between the left blade's x and the right
	 * blade's right edge. The clamped value is written back, but the next ACTION_MOVE overwrites
	 * it with the raw finger position.
	 */
	private void drawPumpkin(Canvas canvas) {
		if((pumpkinX > bladeXL) && (pumpkinX+pumpkinWid < bladeRPosWid))
		{ 
			canvas.drawBitmap(mbmpPumpkinoriginal,pumpkinX,pumpkinY,paintGeneral);
		}
		else {	
			if(pumpkinX <= bladeXL){ pumpkinX = bladeXL;			}
			if(pumpkinX >= bladeXR + mbmpBlade1.getWidth()-mbmpPumpkinoriginal.getWidth()){
				pumpkinX = bladeXR + mbmpBlade1.getWidth()-mbmpPumpkinoriginal.getWidth();
			}
			canvas.drawBitmap(mbmpPumpkinoriginal,pumpkinX,pumpkinY,paintGeneral);
		}
	}


	/**
	 * Instruction screen before a run: the figure is centred, the pause button is drawn, and until
	 * the first touch-down the instructions, coin values and side arrows show. An arrow bobs
	 * diagonally and a circle rocks around the figure.
	 */
	private void onLoadAnimation(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mbmpBg, 0, bgPosition, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeX1, bladeY1, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXR, bladeYR, paintGeneral);
		canvas.drawBitmap(mbmpBlade1, bladeXL, bladeYL, paintGeneral);

		canvas.drawBitmap(mbmpTop, 0, 0, paintGeneral);
		canvas.drawBitmap(mbmpPause, (5*bmpScaleX), (15*bmpScaleY), paintGeneral);
		canvas.drawBitmap(mbmpPumpkinoriginal, screenWidth/2-mbmpPumpkinoriginal.getWidth()/2,pumpkinY,paintGeneral);

		if(outSideTouch==0){
			// The instruction image's y offset steps down on shorter screens: 150, 130 or 115
			// times bmpScaleX.
			if(screenHeight>500){
				canvas.drawBitmap(mbmpLoadInst, 0, (150*bmpScaleX), paintGeneral);
			}
			if(screenHeight<500 && screenHeight>360){
				canvas.drawBitmap(mbmpLoadInst, 0, (130*bmpScaleX), paintGeneral);
			}
			if(screenHeight<=360){
				canvas.drawBitmap(mbmpLoadInst, 0, (115*bmpScaleX), paintGeneral);
			}
			canvas.drawText(""+1000, 111*bmpScaleX, 560* bmpScaleY, paintText);
			canvas.drawText(""+3000, 289*bmpScaleX, 560* bmpScaleY, paintText);
			canvas.drawText(""+5000, 467*bmpScaleX, 560* bmpScaleY, paintText);
			canvas.drawBitmap(mbmpSideArrows, 0, (float) (pumpkinY+(mbmpPumpkinoriginal.getHeight()/4.5)), paintGeneral);

			// The arrow moves 0.55 px per frame on each axis and the circle turns 1 degree. It
			// moves forward while checking is at most 20 and back from 21 to 40; after the reset
			// to 0 the following ++ makes later cycles run 1 to 20 forward and 21 to 40 back, 20
			// frames each.
			if(checking<=20){
				m.setTranslate(arroX, arroY);
				canvas.drawBitmap(mbmpArrow, m, paintGeneral);

				m.setRotate(degree, cpX, cpY);
				m.postTranslate(screenWidth/2-mbmpPumpkinoriginal.getWidth()/2-(dpOfView*10), pumpkinY);
				canvas.drawBitmap(mbmpCircle, m, paintGeneral);
				arroX+=0.55f;
				arroY+=0.55f;
				degree++;
			}
			if(checking>20){
				m.setTranslate(arroX, arroY);
				canvas.drawBitmap(mbmpArrow, m, paintGeneral);
				m.setRotate(degree, cpX, cpY);
				m.postTranslate(screenWidth/2-mbmpPumpkinoriginal.getWidth()/2-(dpOfView*10), pumpkinY);
				canvas.drawBitmap(mbmpCircle, m, paintGeneral);
				arroX-=0.55f;
				arroY-=0.55f;
				degree--;
				if(checking==40){	checking =0;	}
			}

		}
		checking++;
	}



	/**
	 * Counts the displayed score up by 55 per frame toward newScore while alive, or jumps to it
	 * once dead. For a jump from 0 to 210 it shows 55, 110, 165, 220 and then snaps to 210. Once
	 * caught up, a new best is stored as a string in the default SharedPreferences.
	 */
	private void scorePanel(Canvas canvas) {
		if(oldScore<newScore){ 
			if(pumpkinCutSupport2 != 0)
			{
				oldScore+=55;
			}
			else{
				oldScore =newScore; 	
			}

		}
		else if(oldScore>=newScore){
			oldScore = newScore;
			if(bestScore<newScore){ 	
				bestScore=oldScore;

				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
				editor.putString(SURVIVALBESTSCORE, String.valueOf(oldScore));
				editor.commit();
				System.out.println("checkin shared");
			}
		}
		// Score and best are drawn only while alive, at fixed fractions of the width and at y =
		// screenHeight*29/570.
		if(pumpkinCutSupport2 !=0){
			canvas.drawText("Score: ", (int)(screenWidth*0.13), (screenHeight*29)/570, paintText);
			canvas.drawText(" "+oldScore, (int)(screenWidth*0.302), (screenHeight*29)/570, paintText);

			canvas.drawText("Best: ", (int)(screenWidth*0.59), (screenHeight*29)/570, paintText);
			canvas.drawText(" "+bestScore, (int)(screenWidth*0.73), (screenHeight*29)/570, paintText);
		}
	}



	/**
	 * Each dodged drop scores 150 plus the current bladeSpeed, e.g. 210 at a speed of 60, so
	 * faster tiers pay more; nothing is added once dead.
	 */
	private void countScore() {
		if(pumpkinCutSupport2 != 0){
			newScore=newScore+150+bladeSpeed;
		}
	}

	/**
	 * Returns to the instruction screen for a new run. It resets counters and flags (onLoad=0
	 * shows instructions, just=1 stops justDraw, activate=1 disarms the game-over buttons),
	 * reloads the normal figure and the "3" digit, and re-enables one share through socialTap.
	 */
	private void retryButtonFun() {
		
		successCount=0;
		pumpkinCut=0; pumpkinCutSupport=1; pumpkinCutSupport2=1;
		onLoad=0;	outSideTouch=0;	just =1; checking=0;  newScore = 0;
		oldScore=0; alpha=255; alphaGO=0; scale = 1; punchCounter=0; 
		goTitle=-30;
		sparrowY = (int)(pumpkinY+(mbmpPumpkinoriginal.getHeight()/9));
		BoxingPlayActivity.socialTap=0;

		try{
			try {
				mbmpPumpkinoriginal = getImageFromAsset("fingoo_normal.png");
				mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
			try {
				mbmpCountdown = getImageFromAsset("three.png");
				mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX),(int) (204*bmpScaleY),true);
			} catch (IOException e1) {
				errorShow(e1);
				e1.printStackTrace();
			}
		}
		catch (Exception e) { }

		// Recentres the figure and the instruction arrow; this needs mbmpPumpkinoriginal loaded
		// just above.
		pumpkinX = (screenWidth/2)-mbmpPumpkinoriginal.getWidth()/3;
		arroX = (float) (pumpkinX-(1.1*mbmpArrow.getWidth()));	arroY = (float)(pumpkinY-(mbmpPumpkinoriginal.getHeight()/1.3));
		activate=1;
		System.gc();
	}

	/**
	 * Dragging moves the figure to follow the finger, offset by dragOffset. Releasing on the
	 * game-over screen performs whatever button was pressed on touch-down. Touch-down hit-tests
	 * the figure, the buttons and pause.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Dragging sets pumpkinX to the finger x less dragOffset in every phase; drawPumpkin
		// clamps it between the outer blades.
		if (event.getAction() == MotionEvent.ACTION_MOVE ) {
			pumpkinX= (event.getX()-dragOffset) ;
			return true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP && activate==0 ) {	

				// On release, the button chosen at touch-down is acted on and clicked returns to
				// 3. Retry waits 300 ms and then runs only if the game-over fade has finished
				// (alphaGO==255).
				if(clicked==1){
					clicked = 3;
				
					try{
						FlurryAgent.onEvent("FFSBSRE");
						FlurryAgent.logEvent("FFSBSRLE", true);
					} catch (Exception e) { }
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								if(alphaGO==255){
									retryButtonFun();
								}
							}
							catch (Exception e) { }
						}
					}, 300);
				}
				// Menu opens MainMenu after 50 ms; alphaGO++ makes it 256, so any further Runnable
				// sees a value other than 255 and does nothing.
				if(clicked==2){
					clicked = 3;

					try{
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if(alphaGO==255){

									Intent i = new Intent(getContext(), MainMenu.class);
									getContext().startActivity(i);
									alphaGO++;
								}
							}
						}, 50);
					} catch (Exception e) { }
				}
				// The Facebook share runs only when MainMenu.INTERNET is 0, otherwise a toast is
				// shown. It logs Flurry events, logs out of the session and posts; socialTap++
				// then blocks further share taps until retryButtonFun clears it.
				if(clicked==4){
					
					clicked = 3;

					if(MainMenu.INTERNET==0)
					{
						try {
							FlurryAgent.onEvent("FFSBSFBE");
							FlurryAgent.logEvent("FFSBSFBLE", true);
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
						}
						catch (Exception e) { }
						BoxingPlayActivity.socialTap++;
					}
					else{
						Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet ", Toast.LENGTH_SHORT).show();
					}
				}
				if(clicked==5){

					clicked = 3;

					if(MainMenu.INTERNET==0)
					{
						try {
							FlurryAgent.onEvent("FFSBSTE");
							FlurryAgent.logEvent("FFSBSTLE", true);
						} catch (Exception e) {
						}

						try {

							// A tweet is sent directly when TwitterUtils reports stored
							// credentials; otherwise PrepareRequestTokenActivity starts with the
							// tweet text in the "tweet_msg" extra.
							if(TwitterUtils.isAuthenticated(BoxingPlayActivity.prefs)){
								BoxingPlayActivity twitterPlayActivity = new BoxingPlayActivity();
								twitterPlayActivity.sendTweet();

							}
							else
							{
								Intent i = new Intent(getContext(), PrepareRequestTokenActivity.class);

								i.putExtra("tweet_msg", new BoxingPlayActivity().getTweetMsg());
								getContext().startActivity(i);
							}


						}catch (Exception ex) {
							ex.printStackTrace(); 
						}
						BoxingPlayActivity.socialTap++;	
					}
					else{
						Toast.makeText(getContext(), "There Is A Problem Connecting To The Internet ", Toast.LENGTH_SHORT).show();

					}
				}

		}
		// All touch-down handling waits for allowTouch, which is 0 from 200 ms after
		// surfaceChanged. Any touch-down sets outSideTouch and hides the instructions.
		if(event.getAction() == MotionEvent.ACTION_DOWN){

			try{
				if(allowTouch==0){
					outSideTouch = 1;

					// The run starts only while successCount is 0 and the touch is inside the
					// figure. It loads "3", centres it horizontally, places it at screenHeight/2
					// minus its height/1.3, records startTime, and raises successCount so this
					// test fails for the rest of the run.
					if((successCount==0)&&(event.getX()>=pumpkinX && event.getX()<=pumpkinX+mbmpPumpkinoriginal.getWidth()) &&
							((event.getY()>=pumpkinY) && (event.getY()<=pumpkinY+mbmpPumpkinoriginal.getHeight()))){

						onLoad=1; three =0; checking=0;
						try {
							mbmpCountdown = getImageFromAsset("three.png");
							mbmpCountdown = Bitmap.createScaledBitmap(mbmpCountdown, (int)(268*bmpScaleX),(int) (204*bmpScaleY),true);
						} catch (IOException e1) {
							errorShow(e1);
							e1.printStackTrace();
						}
						countpx=mbmpCountdown.getWidth()/2; countpy=mbmpCountdown.getHeight()/2;
						translateX=screenWidth/2-mbmpCountdown.getWidth()/2; 
						translateY=(float)(screenHeight/2-mbmpCountdown.getHeight()/1.3);	
						startTime = (int) System.currentTimeMillis();
						successCount++;
					} 
					// Game-over hit tests mirror the layout drawn in gameoverFun; retry
					// additionally needs checking above 1, and the two share buttons need
					// socialTap to be 0.
					if(activate == 0){


						if((event.getX()>=gameoverCommonX+(dpOfView*10) && event.getX()<=gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()) &&
								((event.getY()>=retryY) && (event.getY()<=retryY+mbmpRetry.getHeight())) && checking>1){ 
							
							if(MainMenu.checkSound)
								SoundManager.playSound(1, 1);
							clicked = 1;
						}

						if((event.getX()>=gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(15*dpOfView) && event.getX()<=gameoverCommonX+(dpOfView*10)+mbmpRetry.getWidth()+(15*dpOfView)+mbmpMenu.getWidth()) &&
								((event.getY()>=retryY) && (event.getY()<=retryY+mbmpRetry.getHeight())) ){ 
							
							try{ if(MainMenu.checkSound)	SoundManager.playSound(1, 1);	}catch (Exception e) { }
							clicked = 2;
						}

						// Share buttons respond only while socialTap is 0, so each game-over
						// allows one share.
						if((event.getX()>=gameoverCommonX+mbmpRetry.getWidth()+(20*dpOfView) && event.getX()<=gameoverCommonX+mbmpRetry.getWidth()+(20*dpOfView)+mbmpFacebook.getWidth()) &&
								((event.getY()>=(screenHeight/2)) && (event.getY()<=(screenHeight/2)+mbmpFacebook.getHeight())) && BoxingPlayActivity.socialTap==0  ){
							
							try{ if(MainMenu.checkSound)	SoundManager.playSound(1, 1);	}catch (Exception e) { }
							clicked = 4;
						}
						if((event.getX()>=gameoverCommonX+mbmpRetry.getWidth()+(30*dpOfView)+mbmpFacebook.getWidth() && event.getX()<=gameoverCommonX+mbmpRetry.getWidth()+(30*dpOfView)+mbmpFacebook.getWidth()+mbmpTwitter.getWidth()) &&
								((event.getY()>=(screenHeight/2)) && (event.getY()<=(screenHeight/2)+mbmpTwitter.getHeight())) && BoxingPlayActivity.socialTap==0){
							if(MainMenu.checkSound){
							SoundManager.playSound(1, 1);
							}
							clicked = 5; 



							// Touch-down on Twitter also calls clearCredentials on a new
							// BoxingPlayActivity before the release handler decides between
							// tweeting and requesting a token.
							BoxingPlayActivity boxingPlayActivity = new BoxingPlayActivity();
							boxingPlayActivity.clearCredentials();
						}
					}
					// Pause opens only on the instruction screen (onLoad==0) and while no pause
					// dialog is open (pauseClick==0).
					if(event.getX()>=3f && event.getX()<=mbmpPause.getWidth()+10 &&
							(event.getY()>=10f) && (event.getY()<=mbmpPause.getHeight()+25) 
							&& onLoad==0	&& pauseClick==0 && pauseClick==0){
						HandlePause(); 
					}		
				}
			}catch (Exception e) { }
			// Returning true for ACTION_DOWN is what makes Android deliver the MOVE and UP events
			// of the same gesture to this view.
			return true;
		}
		// Other actions, including an ACTION_UP already handled above, return false.
		return false;
	}

	/**
	 * Opens the pause dialog. alphaGO is reset to 0 so Quit can act once (it increments alphaGO),
	 * and pauseClick blocks a second dialog until Resume is released or the dialog is cancelled.
	 */
	private void HandlePause() {
		alphaGO = 0;
		 pauseClick=1;
		 
		 // Press and release animations are shared by both dialog buttons.
		 final Animation selectorDown = AnimationUtils.loadAnimation(getContext(),R.anim.selectordown);final Animation selectorUp = AnimationUtils.loadAnimation(getContext(),R.anim.selectorup);
         try{ if(MainMenu.checkSound)	SoundManager.playSound(1, 1);	}catch (Exception e) {  }
		try { 
			final Dialog dialog = new Dialog(getContext(),R.style.MyTheme);  
			dialog.setContentView(R.layout.pausedialog); 
			dialog.setCancelable(true);  
			// The back key cancels the dialog; the pause button then works again.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					pauseClick = 0;
				}
			});
			dialog.show();
			final Button btnResume = (Button) dialog.findViewById(R.id.btn_resume); 
			btnResume.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					    if(action==MotionEvent.ACTION_DOWN)   
			            {   
			                btnResume.startAnimation(selectorDown);  
			            }   
			            if(action==MotionEvent.ACTION_UP)   
			            {
			            	btnResume.startAnimation(selectorUp);
			            	pauseClick = 0;
			            	try{ if(MainMenu.checkSound)	SoundManager.playSound(1, 1);	}catch (Exception e) { }
			            	// The dialog is dismissed 170 ms after release, once the release
			            	// animation has started.
			            	new Handler().postDelayed(new Runnable() {
								public void run() {
									  dialog.dismiss();
								}
							},170);
			            }
					return false;
				}
			});
			final Button btnQuit = (Button) dialog.findViewById(R.id.btn_quit);  
			btnQuit.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
				    if(action==MotionEvent.ACTION_DOWN)   
		            {   
		                btnQuit.startAnimation(selectorDown);  
		            }   
		            if(action==MotionEvent.ACTION_UP)   
		            {
		            	btnQuit.startAnimation(selectorUp);
		            	try{ if(MainMenu.checkSound)	SoundManager.playSound(1, 1);	}catch (Exception e) {   }
		            	new Handler().postDelayed(new Runnable() {
		            		public void run()
		            		{
		            			// Quit acts only while alphaGO is still 0 from HandlePause; the
		            			// increment stops another release from starting MainMenu again.
		            			if(alphaGO == 0){
		            				dialog.dismiss();		
		            				Intent i = new Intent(getContext(), MainMenu.class);
		            				getContext().startActivity(i);
		            				alphaGO++;
		            			}
		            		}
		            	},170);
		            }
					return false;
				}	
			});	
		}
		catch (Exception e) { }
	}

	public void updateLoginStatusOnFacebook(){

	}
	
	/**
	 * Shows the success toast; postMessageInThread posts it through mFacebookHandler so it runs on
	 * that handler's thread rather than the worker thread.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		
		public void run() {
			try{
				Toast.makeText(getContext(), "FaceBook Status Succesfully Updated!!!", Toast.LENGTH_LONG).show();
			}catch (Exception e) {  }
		}
	};

	/**
	 * Builds the share text from the current static newScore, so it reflects the score at the
	 * moment the post is made.
	 */
	private String getFacebookMsg()
	{
		String msg="I just scored " + newScore+" points in Survival mode of "+ " Finger Slayer Boxer for Android."+" Beat That!";

		return msg;
	}


	/**
	 * Posts at once with a valid session; otherwise it registers an auth listener that removes
	 * itself on success or failure and posts only on success, then starts the login.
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
	 * Make a request to Facebook to post a message. This runs in a new thread
	 */
	private void postMessageInThread() {
		// The wall post runs on a new thread; any exception is swallowed, so a failed post shows
		// no toast.
		Thread t = new Thread() {
			public void run() {
				try { 	
					BoxingPlayActivity.facebookConnector.postMessageOnWall(getFacebookMsg());
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception e) {
					
				} 
			}
		};
		t.start();
	}
	/**
	 * Logs out of the Facebook session.
	 */

	private void clearCredentialsOnFacebook() { 
		// logout on the Facebook SDK object is declared to throw MalformedURLException and
		// IOException, which are only logged here.
		try { 
			BoxingPlayActivity.facebookConnector.getFacebook().logout(getContext());
			
		} catch (MalformedURLException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	Handler mFacebookHandler = new Handler();

	/**
	 * Created in init and replaced in surfaceCreated; the surface callbacks check isAlive before
	 * using it.
	 */
	MySurfaceThread thread;

	
	/**
	 * Registers this view for surface callbacks and creates the drawing thread; the RGB_565
	 * surface format matches the RGB_565 decode config set in bitmapAllocation.
	 */
	private void init() {
		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGB_565);

		thread = new MySurfaceThread(getHolder(), this);

		setFocusable(true); // make sure we get key events
	}

	/**
	 * Decodes an asset with the shared bfOptions. An IOException from open or decode is caught and
	 * logged here, so the method returns null instead of throwing; null also comes back when
	 * BitmapFactory cannot decode the stream.
	 */
	private Bitmap getImageFromAsset(String fileName) throws IOException 
    {
		Bitmap bitmapTempScaling = null;
		InputStream is;
    	try 
    	{
    		is=getContext().getAssets().open(fileName);
    		bitmapTempScaling = BitmapFactory.decodeStream(is, null, bfOptions);
    		is.close();
		}
    	catch(IOException e) 
		{
    		e.printStackTrace();
		}
        return bitmapTempScaling;
    }

	/**
	 * Shows the exception text in a short toast.
	 */
	public void errorShow(IOException e1) {
		Toast.makeText(getContext(), ""+e1, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs every active phase in a fixed order, each in its own try block so an exception skips
	 * only the rest of that phase's drawing. A phase that sets a later flag to 0 makes that phase
	 * run in the same call, e.g. goAnimation setting just. The score panel is drawn last, on top.
	 */
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if(onLoad==0){
			try{
				onLoadAnimation(c);										 
			}
			catch (Exception e) { }
		}
		if(three==0){
			try{
				threeAnimation(c); 		
			}
			catch (Exception e) { }
		}	
		if(two==0){	
			try{
				twoAnimation(c); 		
			}
			catch (Exception e) { }
		}	
		if(one==0){	
			try{
				oneAnimation(c); 		
			}
			catch (Exception e) { }
		}	
		if(go==0){	
			try{
				goAnimation(c); 	
			}
			catch (Exception e) { }
		}
		if(bladeFall3==0){	
			try{
				bladefallAnimation3(c); 
			}
			catch (Exception e) { }
		}
		if(bladeReverse3==0){	
			try{
				bladeReverse3(c); 		
			}
			catch (Exception e) { }
		}
		if(bladeFall2==0){	
			try{
				bladefallAnimation2(c); 
			}
			catch (Exception e) { }
		}
		if(bladeReverse2==0){	
			try{
				bladeReverse2(c); 		
			}
			catch (Exception e) { }
		}
		if(bladeFall1==0){	
			try{
				bladefallAnimation1(c); 
			}
			catch (Exception e) { }
		}
		if(bladeReverse1==0){	
			try{
				bladeReverse1(c); 		
			}
			catch (Exception e) { }
		}
		if(just==0){
			try{
				justDraw(c);
			}catch (Exception e) { }	
			// While justDraw is active, postInvalidate asks for another draw so the idle frames
			// keep advancing.
			postInvalidate();
		}

		try{
			// The coin is shown only on successCount multiples of 3 while alive; otherwise coins
			// and coinSound reset so the next coin starts spinning and can be collected.
			if((successCount%3==0) && (pumpkinCutSupport2!=0) && (successCount!=0)){
				coinDraw(c);
			}
			else{
				coins=0;
				coinSound =0;
			}
		}catch (Exception e) { }

		try{
			scorePanel(c);
		}catch (Exception e) { }
	}

	/**
	 * Runs only once surfaceCreated has started the thread. It caches sizes that need the scaled
	 * bitmaps, loads the game-over bitmaps after 1000 ms, and enables touch after 200 ms.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

		System.gc();
		if(thread.isAlive()){

			try{	

				
				// dragOffset is 70*bmpScaleX, e.g. 56 px on a 480 px wide screen; getReadyCounter
				// starts the banner at the right edge; bladeRPosWid is the right blade's right
				// edge, used by drawPumpkin.
				dragOffset = (int)(70*bmpScaleX);
				getReadyCounter = screenWidth;
				pumpkinWid = mbmpPumpkinoriginal.getWidth();
				bladeRPosWid = bladeXR + mbmpBlade1.getWidth(); 
				sparrowY = (int)(pumpkinY+(mbmpPumpkinoriginal.getHeight()/9));
			}
			catch (Exception e) { }

			new Handler().postDelayed(new Runnable() {
				
				public void run() {
					try{
						surfacechangedBitmaps();
						
					}
					catch (Error e) { System.exit(0); }
				}
			}, 1000);	

			System.gc();
			new Handler().postDelayed(new Runnable() {
				
				public void run() {
					allowTouch=0;
				}
			}, 200);
		}

	}

	/**
	 * Loads the punch, sparrow and game-over bitmaps and scales each from its native size by
	 * bmpScaleX and bmpScaleY; it must run after generalizedCoordinates has set those scales.
	 */
	private void surfacechangedBitmaps() {
		
		try{
			mbmpPunch= getImageFromAsset("goves_punch2.png");
		} catch (IOException e1) { errorShow(e1); e1.printStackTrace();}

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
			mbmpFacebook = Bitmap.createScaledBitmap(mbmpFacebook, (int)(mbmpFacebook.getWidth()*bmpScaleX), (int)(mbmpFacebook.getHeight()*bmpScaleY), true); 

		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		// Left edge of the game-over button row: a third of the width plus 10 dp.
		gameoverCommonX = getWidth()/3+(10*dpOfView);
		try {
			mbmpTwitter = getImageFromAsset("twitterplay.png");
			mbmpTwitter = Bitmap.createScaledBitmap(mbmpTwitter, (int)(mbmpTwitter.getWidth()*bmpScaleX), (int)(mbmpTwitter.getHeight()*bmpScaleY), true); 	
		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpBloodLeft = getImageFromAsset("common-bg-left.png");
			mbmpBloodLeft = Bitmap.createScaledBitmap(mbmpBloodLeft, (int)(mbmpBloodLeft.getWidth()*bmpScaleX), (int)(mbmpBloodLeft.getHeight()*bmpScaleY), true); 

		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}
		try {
			mbmpBloodRight = getImageFromAsset("common-bg-right.png");
			mbmpBloodRight = Bitmap.createScaledBitmap(mbmpBloodRight, (int)(mbmpBloodRight.getWidth()*bmpScaleX), (int)(mbmpBloodRight.getHeight()*bmpScaleY), true); 

		} catch (IOException e1) {
			errorShow(e1);
			e1.printStackTrace();
		}

		mbmpPunch = Bitmap.createScaledBitmap(mbmpPunch, (int)(mbmpPunch.getWidth()*bmpScaleX), (int)(mbmpPunch.getHeight()*bmpScaleY), true);
		mbmpFinger = Bitmap.createScaledBitmap(mbmpFinger, (int)(mbmpFinger.getWidth()*bmpScaleX), (int)(mbmpFinger.getHeight()*bmpScaleY), true);
		mbmpGameOver= Bitmap.createScaledBitmap(mbmpGameOver, (int)(mbmpGameOver.getWidth()*bmpScaleX), (int)(mbmpGameOver.getHeight()*bmpScaleY), true);
		mbmpRetry= Bitmap.createScaledBitmap(mbmpRetry, (int)(mbmpRetry.getWidth()*bmpScaleX), (int)(mbmpRetry.getHeight()*bmpScaleY), true);
		mbmpMenu= Bitmap.createScaledBitmap(mbmpMenu, (int)(mbmpMenu.getWidth()*bmpScaleX), (int)(mbmpMenu.getHeight()*bmpScaleY), true);
		mbmpGOTitle= Bitmap.createScaledBitmap(mbmpGOTitle, (int)(mbmpGOTitle.getWidth()*bmpScaleX), (int)(mbmpGOTitle.getHeight()*bmpScaleY), true);
	
	}
	private float bmpScaleY;

	/**
	 * Takes screen size from the view and density from the display, builds the paints, loads and
	 * scales the core bitmaps and starts the thread. The cast requires the view to be hosted in
	 * BoxingPlayActivity.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((BoxingPlayActivity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		this.screenWidth = getWidth();
		this.screenHeight = getHeight();
		this.dpOfView = (displaymetrics.density);

		paintGeneral = new Paint();
		paintText = new Paint();
		m = new Matrix();

		paintalpha = new Paint();
		paintalpha.setAlpha(alpha);

		paintalpha.setFilterBitmap(true);

		Typeface mFace = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/ARIAL.TTF"); 

		paintText.setTypeface(mFace);
		// Text size is 35/1024 of the height in integer maths, e.g. 800*35/1024 = 27 px.
		paintText.setTextSize((screenHeight*35)/1024);
		paintText.setTextAlign(Paint.Align.LEFT);
		paintText.setAntiAlias(true);
		paintText.setFilterBitmap(true);
		paintText.setColor(Color.WHITE);
		paintText.setDither(true);

		paintGeneral.setFilterBitmap(true);	
		paintGeneral.setAntiAlias(true);
		paintGeneral.setDither(true);

		System.gc();

		try { 

			bitmapAllocation();
		} catch (Error e) { System.exit(0); }

		System.gc();

		// A new thread replaces the one from init; setRunning(true) must precede start.
		thread = new MySurfaceThread(getHolder(), this); 
		thread.setRunning(true);
		thread.start();
	}

	/**
	 * Display density: dp values are multiplied by it, e.g. 10 dp is 15 px at density 1.5.
	 */
	private float dpOfView;
	/**
	 * Sets decode options first so every later decode uses them, loads the raw core bitmaps, then
	 * scales them (generalizedCoordinates) before deriving positions from the scaled sizes
	 * (generalizedVariables); that order is required.
	 */
	private void bitmapAllocation() {
		bfOptions.inDither = false; // Disable Dithering mode
		bfOptions.inPurgeable = true; // Tell to gc that whether it needs free
		// memory, the Bitmap can be cleared
		bfOptions.inInputShareable = true; // Which kind of reference will be
		// used to recover the Bitmap data
		// after being clear, when it will
		// be used in the future

		bfOptions.inTempStorage = new byte[16 * 1024]; // Allocate some temporal
		// memory for decoding
		// Bitmap

		bfOptions.inPreferredConfig = Bitmap.Config.RGB_565; 

		try {
			mbmpBg = getImageFromAsset("bgs.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			mbmpTop= getImageFromAsset("bgtops.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpPause= getImageFromAsset("pause.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			mbmpBlade1= getImageFromAsset("goves.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try{
			mbmpPumpkinoriginal = getImageFromAsset("fingoo_normal.png");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}   	System.gc();
		try {
			mbmpArrow = getImageFromAsset("fcarrowhd.png");

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpCircle= getImageFromAsset("fccirclehd.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mbmpLoadInst = getImageFromAsset("survivalinst.png");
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

	private void generalizedCoordinates() {

		// Scales are relative to a 600 by 1024 reference layout; a 480 by 800 screen gives 0.8 and
		// 0.78125, so the background becomes 480 by 701 px.
		bmpScaleX = (float)screenWidth/600;
		bmpScaleY = 	(float)screenHeight/1024;

		mbmpBg = Bitmap.createScaledBitmap(mbmpBg, (int)(600*bmpScaleX), (int)(898*bmpScaleY), true);
		mbmpTop = Bitmap.createScaledBitmap(mbmpTop, (int)(600*bmpScaleX), (int)(135*bmpScaleY), true);

		mbmpPause = Bitmap.createScaledBitmap(mbmpPause, (int)(50*bmpScaleX), (int)(50*bmpScaleY),true);
		mbmpBlade1= Bitmap.createScaledBitmap(mbmpBlade1, (int)(mbmpBlade1.getWidth()*bmpScaleX), (int)(mbmpBlade1.getHeight()*bmpScaleY), true);

		mbmpPumpkinoriginal = Bitmap.createScaledBitmap(mbmpPumpkinoriginal, (int)(130*bmpScaleX), (int)(160*bmpScaleY), true);

		mbmpArrow = Bitmap.createScaledBitmap(mbmpArrow, (int)(142*bmpScaleX), (int)(130*bmpScaleY), true);
		// The circle's height is also scaled by bmpScaleX, so it keeps its aspect ratio.
		mbmpCircle = Bitmap.createScaledBitmap(mbmpCircle, (int)(mbmpCircle.getWidth()*bmpScaleX), (int)(mbmpCircle.getHeight()*bmpScaleX), true);
		mbmpLoadInst = Bitmap.createScaledBitmap(mbmpLoadInst, (int)(600*bmpScaleX), (int)(500*bmpScaleY), true);
		mbmpSideArrows = Bitmap.createScaledBitmap(mbmpSideArrows, (int)(600*bmpScaleX), (int)(71*bmpScaleY), true);
	}

	private void generalizedVariables() {

		// The centre blade is centred; the right blade sits one blade width plus 20*bmpScaleX to
		// its right and the left one a width plus 22*bmpScaleX to its left. All start at -0.57 of
		// the screen height, e.g. -583.68 on a 1024 px screen, which counter truncates to -583.
		bladeX1 = (screenWidth / 2) - (mbmpBlade1.getWidth() / 2);
		bladeY1 = (float) (screenHeight*(-0.57)); 
		counter = (int)bladeY1;
		bladeXR = bladeX1 + mbmpBlade1.getWidth()+(20*bmpScaleX);
		bladeYR = (float) (screenHeight*(-0.57)); 
		bladeXL = bladeX1 - mbmpBlade1.getWidth()-(22*bmpScaleX);
		bladeYL = (float) (screenHeight*(-0.57)); 
		bladeWid = mbmpBlade1.getWidth();
		bladeHeight = mbmpBlade1.getHeight();

		pumpkinX = (screenWidth / 2) - (mbmpPumpkinoriginal.getWidth() / 2);
		// The figure's top is at 690/1024 of the height in integer maths, e.g. 539 on an 800 px
		// screen.
		pumpkinY = ((getHeight()*690)/1024) ;
		pumpkinHeight = mbmpPumpkinoriginal.getHeight();

		cpX = mbmpCircle.getWidth()/2; 
		cpY = mbmpCircle.getHeight()/2; 

		arroX = (float) (pumpkinX-(1.1*mbmpArrow.getWidth()));	arroY = (float)(pumpkinY-(mbmpPumpkinoriginal.getHeight()/1.3));
		// The background starts just under the top bar, overlapping it by 9 dp.
		bgPosition = (float) mbmpTop.getHeight()-(9*dpOfView);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// The best score is stored as a decimal string, with "0" when absent; scorePanel writes it
		// via String.valueOf.
		bestScore = Integer.parseInt(prefs.getString(SURVIVALBESTSCORE, "0")); 
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleanup runs only when the thread is still running.
		if(thread.isAlive()){
			destroySurface();
		}
	}

	/**
	 * Stops the thread's loop, then joins it, retrying whenever join throws. Bitmaps are recycled
	 * only after join returns, when the thread has ended.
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
	 * Recycles and clears every bitmap, resets newScore, and sets the paints and m to null;
	 * surfaceCreated recreates the paints and m, and surfaceChanged reloads the game-over bitmaps.
	 */
	public void destroyBitmap() {
		if(mbmpBg!=null){	mbmpBg.recycle();	mbmpBg=null;	}
		if(mbmpTop!=null){	mbmpTop.recycle();	mbmpTop=null;	}
		System.gc();
		if(mbmpBlade1!=null){	mbmpBlade1.recycle();	mbmpBlade1=null;	}
		if(mbmpArrow!=null){	mbmpArrow.recycle();	mbmpArrow=null;	}
		if(mbmpCircle!=null){	mbmpCircle.recycle();	mbmpCircle=null;	}
		if(mbmpCountdown!=null){	mbmpCountdown.recycle();	mbmpCountdown=null;	}
		System.gc();
		if(mbmpPumpkinoriginal!=null){	mbmpPumpkinoriginal.recycle();	mbmpPumpkinoriginal=null;	}
		if(mbmpFinger!=null){	mbmpFinger.recycle();	mbmpFinger=null;	}
		if(mbmpGameOver!=null){	mbmpGameOver.recycle();	mbmpGameOver=null;	}
		System.gc();
		if(mbmpMenu!=null){	mbmpMenu.recycle();	mbmpMenu=null;	}
		if(mbmpRetry!=null){	mbmpRetry.recycle();	mbmpRetry=null;	}
		if(mbmpLoadInst!=null){	mbmpLoadInst.recycle();	mbmpLoadInst=null;	}
		if(mbmpSideArrows!=null){	mbmpSideArrows.recycle();	mbmpSideArrows=null;	}
		System.gc();
		if(mbmpCoins!=null){	mbmpCoins.recycle();	mbmpCoins=null;	}
		if(mbmpStar!=null){	mbmpStar.recycle();	mbmpStar=null;	}
		if(mbmpPause!=null){	mbmpPause.recycle();	mbmpPause=null;	}
		if(mbmpFacebook!=null){	mbmpFacebook.recycle();	mbmpFacebook=null;	}
		if(mbmpTwitter!=null){	mbmpTwitter.recycle();	mbmpTwitter=null;	}
		if(mbmpSparrow!=null){	mbmpSparrow.recycle();	mbmpSparrow=null;	}
		if(mbmpPunch!=null){	mbmpPunch.recycle();	mbmpPunch=null;	}
		if(mbmpBloodLeft!=null){	mbmpBloodLeft.recycle();	mbmpBloodLeft=null;	}
		if(mbmpBloodRight!=null){	mbmpBloodRight.recycle();	mbmpBloodRight=null;	}
		if(mbmpGOTitle!=null){	mbmpGOTitle.recycle();	mbmpGOTitle=null;	}
		newScore = 0;
		paintalpha = null;
		paintGeneral = null;
		paintText = null;
		m = null;
		System.gc();
	}

	/**
	 * Best score read from preferences in generalizedVariables and raised by scorePanel.
	 */
	private int bestScore;
	private Bitmap	
	mbmpBg = null,
	mbmpTop= null, 
	mbmpBlade1 = null, 
	mbmpPumpkinoriginal = null, 
	mbmpCircle=null, 
	mbmpArrow=null, 
	mbmpCountdown=null,  
	mbmpGameOver=null,  
	mbmpFinger=null, 
	mbmpSparrow=null, 
	mbmpPunch=null,	
	mbmpRetry=null, 
	mbmpMenu=null, 
	mbmpLoadInst=null, 
	mbmpSideArrows=null, 
	mbmpCoins = null, 
	mbmpStar =null, 
	mbmpPause=null, 
	mbmpFacebook=null, 
	mbmpTwitter=null, 
	mbmpGOTitle=null, 
	mbmpBloodLeft=null, 
	mbmpBloodRight=null;


	/** Preference key of the best survival score. */
	private static final String 	SURVIVALBESTSCORE 	= 	"SurvivalBestScore"; 

	/**
	 * counter is the y of the moving blade, an int so each frame moves whole pixels; the other
	 * three cache bitmap sizes for the hit tests.
	 */
	private int 				counter,	bladeHeight,  	bladeWid,	pumpkinHeight;
	private int					screenWidth, screenHeight;
	/**
	 * Blade positions, the countdown pivot (countpx, countpy) and position (translateX,
	 * translateY), and the circle pivot (cpX, cpY).
	 */
	private float	bladeY1,	bladeX1, 	bladeXR , bladeYR, 	bladeYL, 	bladeXL, countpx, countpy, cpX, cpY,
	translateX, translateY;
	/**
	 * Game-over title y, starting 30 px above the top and dropping 3 px per frame; retryButtonFun
	 * restores -30.
	 */
	private int 				goTitle=-30;
	/**
	 * pumpkinX is the figure's current x; pumpkinLastX is a snapshot taken when a coin is placed
	 * and is the reference for the pickup crossing tests.
	 */
	private float 				pumpkinX, pumpkinLastX, pumpkinWid, bgPosition;
	private float  				pumpkinY, arroX, arroY,	gameoverCommonX, bladeRPosWid;
	/**
	 * retryY is the y of the retry and menu row, left and right are the blood panel x values, and
	 * getReadyChecking counts the banner's hold frames.
	 */
	private int  				retryY, left, right,
	coinSound,  coinScore, bladeSpeed, getReadyChecking;
	private float				coinsFrameX, 	coinsFrameY;
	/**
	 * clicked is 1 retry, 2 menu, 4 Facebook, 5 Twitter and 3 none. playTime is the random delay
	 * before "go", and startTime is the run start in milliseconds truncated to int.
	 */
	private int 				getReadyCounter, playTime, startTime, clicked=3;
	/**
	 * fingerCut is the finger bitmap's y during the game-over rise; the star fields hold the
	 * burst's position and pivot.
	 */
	private float 				fingerCut,  starAnimX,	starAnimY, starPX, starPY;
	
}
