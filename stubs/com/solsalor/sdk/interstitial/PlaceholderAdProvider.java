// Stand-in for the ad networks' interstitial SDKs (InMobi, Chartboost, Vungle), which are not
// rebuilt here. Each network's factory gives one of these: it takes the interstitial module and the
// advertising id as the registry hands them over, and shows a plain placeholder ad, full screen,
// that the user closes.
package com.solsalor.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnorio.howsexyareyou.AdvertisingIdReceiver;

public class PlaceholderAdProvider implements InterstitialProvider, FacadeAware, AdvertisingIdReceiver {

	private final String network;
	private InterstitialModule module;
	private String advertisingId;

	public PlaceholderAdProvider(String network) {
		this.network = network;
	}

	@Override
	public String getId() {
		return network;
	}

	@Override
	public void accept(InterstitialModule module) {
		this.module = module;
	}

	@Override
	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	@Override
	public void show(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				layout.setBackgroundColor(Color.DKGRAY);
				TextView text = new TextView(activity);
				text.setText("Ad (" + network + " placeholder)");
				text.setTextSize(24);
				text.setTextColor(Color.WHITE);
				layout.addView(text);
				Button close = new Button(activity);
				close.setText("Close");
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ad.dismiss();
					}
				});
				layout.addView(close);
				ad.setContentView(layout);
				ad.show();
			}
		});
	}
}
