/*
 * Shows one full-screen interstitial picked by an integer intent extra, over an empty layout that
 * fills the window and forwards taps to a shared click handler.
 */
package com.jalmebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import unnamed.AdClickHandler;
import unnamed.AdsManager;

public class MyAdsActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(mainLayout);
		// Show the interstitial selected by the "ad_type" extra
		switch (getIntent().getIntExtra("ad_type",2)){
			case 1: {
				AdsManager.AdmobInterstitial.getInstance().show();
				break;
			}
			case 2: {
				AdsManager.StartAppInterstitial.getInstance().show();
				break;
			}
			case 3: {
				AdsManager.FanInterstitial.getInstance().show();
				break;
			}
			case 4: {
				AdsManager.UnityInterstitial.getInstance().show();
				break;
			}
			case 5:{
				AdsManager.InMobiInterstitial.getInstance().show();
				break;
			}
			case 6: {
				AdsManager.RxAdmobInterstitial.getInstance().show();
				break;
			}
		}
		// The layout fills the window, so any tap that reaches it goes to AdClickHandler.
		mainLayout.setOnClickListener(view -> {
			AdClickHandler.handleClick();
		});
	}
}
