// Stand-in for the player SDK's listener contracts (vendor library not available).
package com.hunantv.media.player;

import android.os.Bundle;

public interface MgtvPlayerListener {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnInfoStringListener {
        boolean onInfoString(int what, String text);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnBufferingTimeoutListener {
        boolean onBufferingTimeout(int what, int extra);
    }

    interface OnSwitchSourceListener {
        void onSwitchStart(String path, int type, int isLooping);

        void onSwitchEnd(String path, int type, int isLooping);

        void onSwitchError(String path, int type, int isLooping);
    }

    interface OnRecordVideoListener {
        void onRecordStart(int what, int extra);

        void onRecordStop(int what, int extra);
    }

    interface OnSourceNetHandledListener {
        boolean onSourceNetCtrl(int what, Bundle args);

        void onSourceNetEvent(int what, Bundle args);
    }

    interface OnWarningListener {
        void onWarning(int what, String extra, String info, Object data);
    }

    interface OnFrameListener {
        void onVFrameClockCome(FrameClock clock);
    }

    interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }

    // video frame clock: display time, presentation time and clock time in ms, -1 when unknown
    class FrameClock {
        public long tTimeMs = -1;
        public long ptsMs = -1;
        public long cTimeMs = -1;

        public boolean checkValid() {
            return tTimeMs >= 0 && ptsMs >= 0 && cTimeMs >= 0;
        }

        @Override
        public String toString() {
            return "FrameClock{tTimeMs=" + tTimeMs + ", ptsMs=" + ptsMs + ", cTimeMs=" + cTimeMs + "}";
        }
    }
}
