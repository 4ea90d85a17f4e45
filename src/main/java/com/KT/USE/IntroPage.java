package com.KT.USE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.KT.USE.common.ShowVideo;

/**
 * Splash screen. It waits 3 s, plays the intro video, then opens Background 7 s later, unless the
 * intro button is pressed first.
 */
public class IntroPage extends Activity {

    Handler handler;
    private volatile boolean stopThread = false;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Button btn = (Button) findViewById(R.id.intro);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i =  new Intent(IntroPage.this, Background.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                 
                startActivity(i);

                // Makes the worker skip the video, or the menu after it, if not yet opened.
                stopThread = true;
            }
        });

        // 일정 TIMER 이후 다음 STEP으로 전이하는 쓰레드 시작
        try {
            handler = new Handler();
            // The waiting runs off the UI thread because it sleeps for up to 10 s.
            Thread thread = new Thread(null, runThreadProcessing, "AUTOINTRO");
            thread.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // stopThread가 설정될 때까지 반복하는 쓰레드 작업
    private Runnable runThreadProcessing = new Runnable() {

        public void run() {
            // DoWait sets stopThread after one full pass, so this normally runs once. It repeats
            // only if a sleep is interrupted.
            while(!stopThread)
            {
                threadProcessing();
            }            
        }
    }; 

    //Thread가 작업하도록 하는 메소드 
    private void threadProcessing() 
    {
        DoWait();
    }

    /**
     * Waits, plays the intro video and then loads the Background UI.
     */
    private void DoWait() {

        try {

            Thread.sleep(3000);

            // Checked after the sleep so that a button press during the first 3 s cancels the
            // video.
            if(!stopThread)
            {
                // 동영상 보여주기 
                Intent sv = new Intent(IntroPage.this, ShowVideo.class);
                sv.putExtra("type","raw");
                sv.putExtra("url", R.raw.intro);                    
                sv.setAction(Intent.ACTION_VIEW);
                sv.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                sv.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(sv);

                // A fixed 7 s is given to the video. The menu follows unless the button already
                // opened it or the splash screen was left meanwhile.
                Thread.sleep(7000);

                if(stopThread)
                    return;

                // Load Background UI 
                Intent i =  new Intent(IntroPage.this, Background.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                 
                startActivity(i);

                stopThread = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Leaving the splash screen, with Back for one, ends the worker before it opens another screen.
    @Override
    protected void onDestroy() {
        stopThread = true;
        super.onDestroy();
    }
}
