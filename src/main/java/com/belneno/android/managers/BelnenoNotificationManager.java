package com.belneno.android.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.belneno.android.R;
import com.belneno.android.model.PushMessage;
import com.belneno.android.util.ColorUtils;

/**
 * Static helper for showing push messages. It cannot be instantiated.
 */
public final class BelnenoNotificationManager
{
    private BelnenoNotificationManager()
    {
    }

    public static void createNotification(@NonNull Intent intent, @NonNull Context applicationContext, @NonNull PushMessage pushMessage)
    {
        // Add the FLAG_ACTIVITY_CLEAR_TOP flag to the Intent to clear any existing tasks in order to avoid creating a "back stack".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from the time, like the notification id below, so each
        // notification keeps its own intent and extras. FLAG_ONE_SHOT lets each pending intent be
        // sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getBody())
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent);

        // The accent colour is applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.setColor(ColorUtils.getColor(R.color.belneno_coral));
        }

        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id comes from the low 32 bits of the current time, so each notification gets its own
        // slot instead of replacing the last. Two posted in the same millisecond would share an
        // id.
        int notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
