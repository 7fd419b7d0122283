/*
 * Opens the store listing for a package, or a mail composer through a chooser, from any Context.
 */
package com.belneno.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class ShareUtil {

    public static void goToPlayMarket(Context context, String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the activity.
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (Throwable e) {
            final String url = "https://play.google.com/store/apps/details?id=" + packageName;
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    public static void sendMail(Context context, String actionUrl) {
        // A null context or an empty URL makes this a silent no-op.
        if (context == null || TextUtils.isEmpty(actionUrl)) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse(actionUrl);
        intent.setData(data);
        try {
            Intent new_intent = Intent.createChooser(intent, "Share with");
            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(new_intent);
        } catch (Throwable e) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

}
