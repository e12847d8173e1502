/*
 * Decides at creation whether this MainPage screen runs: when FlexionActivity.show allows it, ac
 * is initialized with the application context and given the results view class name; otherwise the
 * activity finishes itself right away.
 */
package com.obnorio.howsexyareyou;

import android.content.res.Configuration;
import android.os.Bundle;

import com.obnorio.questionwizard.views.MainPage;

public class HowSexyAreYou extends MainPage
{
  
	
	  @Override
	  public void onConfigurationChanged(Configuration config) {
	      super.onConfigurationChanged(config);
			// Any exception from ResetAllValues is swallowed, so a failure there does not
			// propagate out of the configuration change.
			try{	
			ac.ResetAllValues();
			}
			catch (Exception e) {			
				
			}
	  }
 
  @Override
public void onCreate(Bundle savedInstanceState) {
		  
	  if (FlexionActivity.show(this)) {
		  super.onCreate(savedInstanceState);
		  ac.initializeParameters(getApplicationContext(), "");
		  ac.setResultClasName("com.obnorio.howsexyareyou.views.ResultsView");
		  
	  } else {
		  // super.onCreate still runs before finishing, because Android requires every activity to
		  // call through to it.
		  super.onCreate(savedInstanceState);
		  FlexionActivity.finishActivity(this);
	  }
	
	};

}
