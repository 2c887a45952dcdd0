package com.solvelix.foopager.util;

import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.JobIntentService;

import unnamed.FixtureListResponse;
import unnamed.MatchNotifier;

/**
 * Shows a match notification when the intent carries ACTION_SHOW_NOTIFY and a fixture. Any other
 * action is ignored.
 */
public class ServiceNotifyMatchLive extends JobIntentService {
    /** The job id of this work for JobIntentService.enqueueWork. */
    static final int JOB_ID = 16012017;

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        // The intent must carry an action, since equals is called on it.
        if (action.equals("com.solvelix.foopager.ACTION_SHOW_NOTIFY")) {
            FixtureListResponse.Fixture fixture = (FixtureListResponse.Fixture) intent.getSerializableExtra("arg_match");
            if (fixture != null) {
                MatchNotifier.showMatchNotification(this, fixture);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // JobIntentService's binder: the job scheduler runs the work through it (API 26 and later).
        return super.onBind(intent);
    }
}
