/*
 * Full-screen splash screen that runs one animation on two views. A background thread waits five
 * seconds, then starts Main2Activity and finishes the splash. onDestroy interrupts that thread so
 * an early exit does not go on to open the next screen.
 */
package com.callero.main_activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.callero.R;

public class MainActivity extends AppCompatActivity {

    private View tv;
    private View tvv;
    private Thread timer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        //setup animation 1
        tv=findViewById(R.id.tv);
        tvv=findViewById(R.id.tvv);

        // One Animation instance drives both views, so they move in step.
        Animation myanim= AnimationUtils.loadAnimation(this,R.anim.mtransition);
        tv.startAnimation(myanim);
        tvv.startAnimation(myanim);

        final Intent i=new Intent(this,Main2Activity.class);

        timer=new Thread(){

            public void run(){

                try {
                    // 5000 ms, i.e. five seconds of splash.
                    sleep(5000);

                    // onDestroy interrupts the sleep when the splash is left first, and then
                    // Main2Activity is not started.
                    startActivity(i);
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            };

        };

        timer.start();




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the thread has already started Main2Activity and ended, the interrupt has no effect.
        timer.interrupt();
    }
}
