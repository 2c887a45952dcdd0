/*
 * Turns an alarm broadcast that carries a match fixture into queued work for
 * ServiceNotifyMatchLive, which shows the match notification. Nothing is queued when the fixture
 * extra is missing or when AdClickHandler reports suppression.
 */
package com.solvelix.foopager.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdClickHandler;
import unnamed.FixtureListResponse;

public class AlarmReceiver extends BroadcastReceiver{
    
    @Override
    public void onReceive(Context context, Intent intent) {
        FixtureListResponse.Fixture fixture = (FixtureListResponse.Fixture) intent.getSerializableExtra("arg_match");
        if(fixture != null && !AdClickHandler.isSuppressed()){
            Intent it = new Intent(context, ServiceNotifyMatchLive.class);
            // The service acts only on this exact action string.
            it.setAction("com.solvelix.foopager.ACTION_SHOW_NOTIFY");
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("arg_match", fixture);
            ServiceNotifyMatchLive.enqueueWork(context, ServiceNotifyMatchLive.class, ServiceNotifyMatchLive.JOB_ID, it);
        }
    }
}
