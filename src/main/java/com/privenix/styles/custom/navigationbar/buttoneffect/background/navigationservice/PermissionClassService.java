/*
 * Service that starts polling 500 ms after creation and then rechecks every 300 ms whether
 * AccessibilityChecker reports the accessibility service enabled. Once it does, it launches
 * HomeActivity in a new task, without animation and with the "just_enable" extra, and then stops
 * itself. The Handler and the polling Runnable are shared by onCreate, the task and onDestroy,
 * which removes any pending check.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.navigationservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture.AccessibilityChecker;

public class PermissionClassService extends Service {
    private Handler handler;
    private Runnable pollTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // A no-argument Handler binds to the creating thread's looper, and a service's onCreate
        // runs on the main thread, so every check runs there.
        handler = new Handler();
        pollTask = new PermissionPollTask(this);
        handler.postDelayed(pollTask, 500);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, START_NOT_STICKY keeps the system from recreating the service,
        // so the polling is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    // Polls until the accessibility service is enabled, then brings the home screen back.
    class PermissionPollTask implements Runnable {
        PermissionClassService service;

        PermissionPollTask(PermissionClassService service) {
            this.service = service;
        }

        @Override
        public void run() {
            if (!AccessibilityChecker.isAccessibilityServiceEnabled(service)) {
                // The same pollTask instance is reposted, so onDestroy's removeCallbacks(pollTask)
                // still matches the pending check.
                handler.postDelayed(service.pollTask, 300);
                return;
            }
            final Intent intent = new Intent(service, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("just_enable", true);
            service.startActivity(intent);
            service.stopSelf();
        }
    }

}
