/*
 * Plays short game effects through one static SoundPool and maps small game indices to the pool's
 * sample IDs. initSounds must run first, because it creates the pool, the map and the audio
 * manager that every other method uses. loadSounds then fills indices 1 to 17 from asset files,
 * and the play methods look up each sample by index. The singleton object holds no state of its
 * own, so getInstance only hands out a shared handle.
 */
package com.briletia.fingerslayerboxer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
	private static SoundManager _instance;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static AudioManager  mAudioManager;
	private static Context mContext;

	private SoundManager() {

	}

	public synchronized static SoundManager getInstance() {
		if (_instance == null)
			_instance = new SoundManager();
		return _instance;
	}

	public static void initSounds(Context theContext) {
		mContext = theContext;
		// Up to 10 streams play at once on the music stream; the last argument is the sample-rate
		// conversion quality.
		mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void addSound(int Index,int SoundID)
	{
		// Loads a raw resource; the returned sample ID replaces any earlier entry at the same
		// index.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public static void loadSounds() {


		AssetFileDescriptor afd = null;
		// Each asset loads in its own try, so a missing or unreadable file leaves only its index
		// unmapped while the rest still load.
		try {
			afd = mContext.getAssets().openFd("sound/button.mp3");
			mSoundPoolMap.put(1,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	      

		try {
			afd = mContext.getAssets().openFd("sound/camera_flash.mp3");
			mSoundPoolMap.put(2,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	   
		
		try {
			afd = mContext.getAssets().openFd("sound/three.mp3");
			mSoundPoolMap.put(3,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	      
		
		try {
			afd = mContext.getAssets().openFd("sound/two.mp3");
			mSoundPoolMap.put(4,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	   
		
		try {
			afd = mContext.getAssets().openFd("sound/one.mp3");
			mSoundPoolMap.put(5,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	   
		
		try {
			afd = mContext.getAssets().openFd("sound/go.mp3");
			mSoundPoolMap.put(6,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	   
		
		try {
			afd = mContext.getAssets().openFd("sound/getready.mp3");
			mSoundPoolMap.put(7,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	      
		
		try {
			afd = mContext.getAssets().openFd("sound/Gloves Move.mp3");
			mSoundPoolMap.put(8,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	      
		
		try {
			afd = mContext.getAssets().openFd("sound/Collide Gloves With Stand.mp3");
			mSoundPoolMap.put(9,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	      
		try {
			afd = mContext.getAssets().openFd("sound/Punch-fingoo.mp3");
			mSoundPoolMap.put(10,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	  

		try {
			afd = mContext.getAssets().openFd("sound/getcoins.mp3");
			mSoundPoolMap.put(11,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	    
		
		try {
			afd = mContext.getAssets().openFd("sound/Game Over.mp3");
			mSoundPoolMap.put(12,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}	    
		try {
			afd = mContext.getAssets().openFd("sound/Sparrow Sound.mp3");
			mSoundPoolMap.put(13,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		} 
		try {
			afd = mContext.getAssets().openFd("sound/devil-1.mp3");
			mSoundPoolMap.put(14,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			afd = mContext.getAssets().openFd("sound/Crowd Cheers.mp3");
			mSoundPoolMap.put(15,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// This is the same file as index 15, loaded again as a separate sample for index 16.
		try {
			afd = mContext.getAssets().openFd("sound/Crowd Cheers.mp3");
			mSoundPoolMap.put(16,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			afd = mContext.getAssets().openFd("sound/devil-2.mp3");
			mSoundPoolMap.put(17,
					mSoundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void playSound(int Index,float Speed) 
	{
		// An index that was never loaded maps to null, and unboxing it throws; the catch swallows
		// this, so nothing plays.
		try
		{
			 // The current music stream volume is passed as both left and right volume, with
			 // priority 1, no looping and Speed as the playback rate.
			 float streamVolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			   
			    mSoundPool.play(mSoundPoolMap.get(Index), streamVolumeCurrent,streamVolumeCurrent, 1, 0,
					Speed);
		}
		catch(Exception ex){}
	}
	
	
	public static void playSounddevil(int Index,float Speed) 
	{
		try
		{
			    // Works like playSound but at a fixed volume of 0.3 on each channel, whatever the
			    // device volume.
			    mSoundPool.play(mSoundPoolMap.get(Index), 0.3f, 0.3f, 1, 0,
					Speed);
		}
		catch(Exception ex){}
	}
	
	public static void stopSound(int Index) 
	{
		// Index goes straight to SoundPool.stop, which takes a stream ID as returned by play
		// rather than a key of the map.
		mSoundPool.stop(Index);
	}

	public static void unload(int Index) 
	{
		// Frees the sample mapped to Index but leaves its map entry in place, and unlike the play
		// methods an unknown index throws here. Clearing _instance makes the next getInstance
		// build a new object, while the static pool stays.
		mSoundPool.unload(mSoundPoolMap.get(Index));
		mAudioManager.unloadSoundEffects();

		_instance = null;

	}
}
