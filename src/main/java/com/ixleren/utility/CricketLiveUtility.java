/*
 * Static helpers that style an activity's status bar and support action bar with app resources,
 * each catching and printing any exception rather than letting it reach the caller.
 */
package com.ixleren.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Window;
import android.view.WindowManager;

import com.ixleren.R;

public class CricketLiveUtility {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void changeStatusbar(Window window, Context context)
    {
        try {
            // Translucent mode is cleared and bar drawing enabled first, because the window must
            // draw the system bar background for a colour set with setStatusBarColor to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only exists from Lollipop on
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }catch (Exception ex)
        {
            // A failure only prints the stack trace, leaving the status bar as it was.
            ex.printStackTrace();
        }
    }


    /**
     * A null ActionBar throws a NullPointerException on the first call; the catch prints it and
     * nothing is applied.
     */
    public static void setUpactionbar(Context context, String title, ActionBar getSupportActionBar)
    {
        try {
            // Enables the home button and shows it as the up arrow with the back icon, so the
            // caller must handle the home item itself.
            getSupportActionBar.setHomeButtonEnabled(true);
            getSupportActionBar.setIcon(R.drawable.ic_backbutton);
            getSupportActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar.setDisplayShowTitleEnabled(true);
            getSupportActionBar.setTitle(title);
            // The drawable is read through Resources.getDrawable, with no theme argument.
            getSupportActionBar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_actionbar_back));

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
