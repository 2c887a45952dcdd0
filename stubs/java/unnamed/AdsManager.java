/*
 * Stand-in for the ad service the app calls (banners and the interstitials of several ad
 * networks). It calls no ad network: a banner is a plain labelled view put into the given
 * container, an interstitial is a plain labelled full-size view laid over the activity that is
 * resumed next (the screen that asked for it). Only the members the app calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdsManager {

    private static Interstitial pending;
    private static Application watched;

    private AdsManager() {
    }

    /**
     * Puts a banner with the given unit id into the container (the view's tag is the unit id).
     * {@code adaptive} picks the banner size in the ad service; the stand-in has one size.
     */
    public static void showBanner(ViewGroup container, String unitId, boolean adaptive) {
        TextView banner = label(container.getContext(), "Quảng cáo: " + unitId);
        banner.setTag(unitId);
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(android.content.Context ctx, String text) {
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setPadding(8, 8, 8, 8);
        return view;
    }

    /** An interstitial of one network: show() lays it over the next resumed activity. */
    public static class Interstitial {
        private final String name;

        Interstitial(String name) {
            this.name = name;
        }

        public void show() {
            synchronized (AdsManager.class) {
                pending = this;
                Application app = (Application) AppContext.get().getApplicationContext();
                if (watched != app) {
                    watched = app;
                    app.registerActivityLifecycleCallbacks(new Watcher());
                }
            }
        }
    }

    public static final class AdmobInterstitial extends Interstitial {
        private static final AdmobInterstitial INSTANCE = new AdmobInterstitial();

        private AdmobInterstitial() {
            super("AdmobInterstitial");
        }

        public static AdmobInterstitial getInstance() {
            return INSTANCE;
        }
    }

    public static final class StartAppInterstitial extends Interstitial {
        private static final StartAppInterstitial INSTANCE = new StartAppInterstitial();

        private StartAppInterstitial() {
            super("StartAppInterstitial");
        }

        public static StartAppInterstitial getInstance() {
            return INSTANCE;
        }
    }

    public static final class FanInterstitial extends Interstitial {
        private static final FanInterstitial INSTANCE = new FanInterstitial();

        private FanInterstitial() {
            super("FanInterstitial");
        }

        public static FanInterstitial getInstance() {
            return INSTANCE;
        }
    }

    public static final class UnityInterstitial extends Interstitial {
        private static final UnityInterstitial INSTANCE = new UnityInterstitial();

        private UnityInterstitial() {
            super("UnityInterstitial");
        }

        public static UnityInterstitial getInstance() {
            return INSTANCE;
        }
    }

    public static final class InMobiInterstitial extends Interstitial {
        private static final InMobiInterstitial INSTANCE = new InMobiInterstitial();

        private InMobiInterstitial() {
            super("InMobiInterstitial");
        }

        public static InMobiInterstitial getInstance() {
            return INSTANCE;
        }
    }

    public static final class RxAdmobInterstitial extends Interstitial {
        private static final RxAdmobInterstitial INSTANCE = new RxAdmobInterstitial();

        private RxAdmobInterstitial() {
            super("RxAdmobInterstitial");
        }

        public static RxAdmobInterstitial getInstance() {
            return INSTANCE;
        }
    }

    /** Lays the pending interstitial over the activity that resumes after show(). */
    private static final class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Interstitial ad;
            synchronized (AdsManager.class) {
                ad = pending;
                pending = null;
            }
            if (ad == null) return;
            TextView view = label(activity, "Quảng cáo: " + ad.name);
            view.setTag(ad.name);
            activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
