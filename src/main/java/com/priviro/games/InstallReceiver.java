/*
 * Stores the "referrer" extra of the received broadcast in UserPrefs, where GameFragment later
 * reads it to pick referrer-based login and session requests.
 */
package com.priviro.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.UserPrefs;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String ref = intent.getStringExtra("referrer");

        UserPrefs userPrefs = new UserPrefs(context);
        userPrefs.setRef(ref);
    }

}
