/*
 * Builds and posts status-bar notifications and reports whether the app is in the foreground.
 * showNotificationMessage first ensures a channel on Android 8 and later, then builds the
 * notification from the title, message, parsed time and tap intent. It then tries to fetch the
 * optional image to choose between the big-picture and big-text styles. Every post uses the same
 * id, so a new message replaces the one already shown. The static helpers inspect running
 * processes and cancel this app's notifications.
 */
package com.ixleren;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Posts the push messages that arrive while the app is in the background, and tells whether it
 * is.
 */
public class NotificationUtils {
    /**
     * One fixed id for every post: notify with an id already shown updates that notification
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 100;
    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * With an image that can be downloaded the notification shows it as a big picture; otherwise it
     * shows the whole message as text.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels only exist from API 26 (O); creating the "default" channel again on each call
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("default",
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "default")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        // A null imageUrl skips the download, and a failed download also yields null; both end in
        // the big-text style below.
        Bitmap bitmap = imageUrl == null ? null : getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(bitmap));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private static Bitmap getBitmapFromURL(String imageUrl) {
        // try-with-resources closes the stream on every path; decodeStream returns null for bytes
        // that are not an image, which also falls back to text.
        try (InputStream input = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The push timestamp reads like "2026-12-17 18:30:00"; any other text gives the current time.
     */
    private static long getTimeMilliSec(String timeStamp) {
        try {
            // Parsing uses the device's default time zone; a null timeStamp makes parse throw
            // NullPointerException, which the catch turns into the current time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStamp).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    public void playNotificationSound() {
        try {
            // getRingtone can return null for an unplayable sound; the broad catch covers that
            // case as well.
            RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no process of this app has an activity in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // Only processes at foreground importance count, and one process can carry several
                // packages, so each name in pkgList is compared with this app's package.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.pkgList != null) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        // This is also reached when the process list is null, which reports the app as in the
        // background.
        return true;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the one with
        // NOTIFICATION_ID.
        notificationManager.cancelAll();
    }
}
