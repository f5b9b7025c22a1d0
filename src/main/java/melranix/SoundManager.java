/*
 * Wraps a SoundPool so callers play sounds by an index of their own choosing. addSound loads a
 * resource under an index, the play methods scale volume to the ring stream's current level, and
 * each play records its stream ID so stopSound can stop the latest one.
 */
package melranix;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

/**
 * initSounds must run before any other method, since it creates the pool, maps and audio manager.
 */
public class SoundManager
{
    private SoundPool mSoundPool;
    private AudioManager  mAudioManager;
    private Context       mContext;

    private HashMap<Integer, Integer> mSoundPoolMap;
    // index to the stream ID that SoundPool.play last returned for it, which SoundPool.stop takes.
    private HashMap<Integer, Integer> mStreamMap;

    public void initSounds(Context theContext) {
       mContext = theContext;
       // The pool plays at most two streams at once on the ring stream, matching the stream whose
       // volume the play methods read.
       mSoundPool = new SoundPool(2, AudioManager.STREAM_RING, 0);
       mSoundPoolMap = new HashMap<Integer, Integer>();
       mStreamMap = new HashMap<Integer, Integer>();
       mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void addSound(int index,int SoundID) {
      Log.d("addSound", "");
      mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
      // No stream yet; SoundPool.stop(0) stops nothing.
      mStreamMap.put(index, 0);
    }
    
    public void unloadSound(int SoundID) {
        Log.d("unloadSound", "");
        mSoundPool.unload(SoundID);
      }

    public void playSound(int index) {
      Log.d("playSound", "");
      float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
      // Volume becomes a 0..1 fraction, e.g. level 5 of a maximum 7 gives about 0.71 for both
      // channels.
      streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
      // An index never passed to addSound has no map entry, and unboxing that null throws.
      mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f));
    }

    public void playLoopedSound(int index) {
      Log.d("playLoopedSound", "");
      float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
      streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
      // Loop count -1 repeats the sound until stopSound stops it.
      mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f));
    }

    public void stopSound(int index){
        // Only the most recent stream for this index is stopped.
        mSoundPool.stop(mStreamMap.get(index));
    }

    public void cleanup() 
    {
      mSoundPool.release();
      mAudioManager.unloadSoundEffects();
      
    }
   
}//end SoundManager
