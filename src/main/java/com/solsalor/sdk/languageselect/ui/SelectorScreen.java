/*
 * Builds the language picker view in code. A black root holds a centered panel: the top quarter is
 * a header with rounded top corners, and the lower three quarters is a scrolling list with rounded
 * bottom corners. The list gets one button per comma-separated display name from the module
 * resources, and each button's LanguageClickListener dispatches the ISO code in the same position.
 * Every size comes from a ScreenSizeCalculator built from the activity's display metrics, and
 * every color comes from the module skin.
 */
package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.shared.sunshine.ui.Skin;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.Screen;
import com.obnorio.howsexyareyou.ScreenSizeCalculator;
import com.obnorio.howsexyareyou.ScreenDescriptor;

public class SelectorScreen implements Screen {

	@Override
	public ScreenDescriptor getDescriptor() {
		// Ties this screen to module "language-select" and screen name "selector".
		return SelectorType.SELECTOR;
	}
	
	@Override
	public View createView(Activity activity, ModuleResources resources, IdentityProvider provider) {
		Skin skin = resources.getSkin();
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Fills metrics with the default display's size and density, which the calculator below
		// uses to scale every dimension.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    ScreenSizeCalculator sizeCalculator = new ScreenSizeCalculator(activity, metrics);
	    
	    RelativeLayout rootView = new RelativeLayout(activity);
	    rootView.setBackgroundColor(Color.BLACK);
	    
	    RelativeLayout contentView = new RelativeLayout(activity);
	    contentView.setBackgroundColor(Color.TRANSPARENT);
	    
	    LinearLayout mainLayout = new LinearLayout(activity);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);    	    
	    mainLayout.setBackgroundColor(Color.TRANSPARENT);
	    
	    // These are layout weights, not pixels: the header gets 1/(1+3) = 0.25 of the panel height
	    // and the body gets 3/(1+3) = 0.75.
	    int headerHeight = 1;
        int bodyHeight = 3;
        
        // Given in scaleWidth units and subtracted once from the button height below.
        int separatorHeight = 5;

        int borderImageWidth = 6+5;
        
        //
        // HEADER
        //
        
        RelativeLayout headerView = new RelativeLayout(activity);
        
        // RoundRectShape takes corner pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the header's top two corners are rounded; the body below rounds
        // only its bottom two.
        float[] headerRadius = new float[] { sizeCalculator.scaleWidth(1f), sizeCalculator.scaleWidth(1f),
        		sizeCalculator.scaleWidth(1f), sizeCalculator.scaleWidth(1f),
        		0, 0, 0, 0};
        RoundRectShape headerRectShape = new RoundRectShape(headerRadius, null, null);
        ShapeDrawable headerBgDrawable = new ShapeDrawable(headerRectShape);
        headerBgDrawable.getPaint().setColor(skin.getInt("colorHeaderBackground"));
        
        headerView.setBackgroundDrawable(headerBgDrawable);
        
        LayoutParams headerViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        headerViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        TextView headerTextView = new TextView(activity);
    	headerTextView.setTextSize(20);
        headerView.addView(headerTextView, headerViewParams);
        	    
        LinearLayout.LayoutParams mainLayoutHeaderLayoutParams 
        	= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, headerHeight / (float)(headerHeight + bodyHeight));
        mainLayout.addView(headerView, mainLayoutHeaderLayoutParams);

        //
        // BODY
        //
	    
	    ScrollView scrollView = new ScrollView(activity);

        float[] bodyRadius = new float[] { 0, 0, 0, 0,
        		sizeCalculator.scaleWidth(1f), sizeCalculator.scaleWidth(1f),
        		sizeCalculator.scaleWidth(1f), sizeCalculator.scaleWidth(1f)};
        
        RoundRectShape bodyRectShape = new RoundRectShape(bodyRadius, null, null);
        ShapeDrawable bodyBgDrawable = new ShapeDrawable(bodyRectShape);

        int contentBackgroundColor = skin.getInt("colorBodyBackground");
        bodyBgDrawable.getPaint().setColor(contentBackgroundColor);
        
        scrollView.setBackgroundDrawable(bodyBgDrawable);

        //
        // SCROLL VIEW CONTENT
        //
        
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(sizeCalculator.scaleWidth(8), 0, sizeCalculator.scaleWidth(8), 0);

        String itemNames = (String)resources.getResource("supportedLanguagesDisplayName");
        // Names and ISO codes are matched by position: the nth name's button dispatches the nth
        // code, so both resources must list languages in the same order.
        String[] languageNames = itemNames.split(",");
        
        String supportedLanguages = (String)resources.getResource("supportedLanguagesIso");
        String[] languageIsoCodes = supportedLanguages.split(",");

        // Each button gets half of the body's share of the content height, less one separator.
        // With content height 800 and scaleWidth(5) returning 20, that is (800 * 0.75 - 20) / 2 =
        // 290. The 0.75 is a literal and does not follow headerHeight and bodyHeight if those
        // change.
        int itemButtonHeight = (int) ((sizeCalculator.getContentHeight() 
        							 * 0.75
        							 - sizeCalculator.scaleWidth(separatorHeight)) 
        							 / 2.0);
        
        for (int i = 0; i < languageNames.length; i++)
        {
            Button languageButton = new Button(activity);
            languageButton.setTextSize(20);
            int contentTextColor = skin.getInt("colorBodyText");
            languageButton.setTextColor(contentTextColor);
            languageButton.setBackgroundColor(contentBackgroundColor);
            languageButton.setText(languageNames[i]);
            languageButton.setHeight(itemButtonHeight);
            
            // The listener gets the whole code array plus i and reads the code only when clicked.
            languageButton.setOnClickListener(new LanguageClickListener(this, provider, languageIsoCodes, i));
            
            contentLayout.addView(languageButton);

            // separator
            if (i < languageNames.length - 1)
            {
                // Separators go only between buttons, so three languages give three buttons and
                // two lines drawn in the body text color.
                View separatorView = new View(activity);
                separatorView.setBackgroundColor(contentTextColor);
                int separatorViewHeight = sizeCalculator.scaleHeight(0.5f);
                LinearLayout.LayoutParams params = 
                	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, separatorViewHeight);
	            contentLayout.addView(separatorView, params);
            }
        }
        
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        scrollView.addView(contentLayout, contentLayoutParams);
        
        // Vertical padding is scaled by width, like the corner radii, so it stays proportional to
        // them.
        scrollView.setPadding(0, sizeCalculator.scaleWidth(1.5f), 0, sizeCalculator.scaleWidth(1.5f));

        LinearLayout.LayoutParams mainLayoutBodyLayoutParams 
    		= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, bodyHeight / (float)(headerHeight + bodyHeight));
        mainLayout.addView(scrollView, mainLayoutBodyLayoutParams);
     	    
        
        // The panel takes exactly the calculator's content size, and its two weighted children
        // share this height.
        int mainDialogWidth = sizeCalculator.getContentWidth();
        int mainDialogHeight = sizeCalculator.getContentHeight();
	    
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(mainDialogWidth, mainDialogHeight);
	    mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    
	    contentView.addView(mainLayout, mainLayoutParams);

	    // The transparent content view exceeds the panel by scaleWidth(6+5) on both axes, with the
	    // height also scaled by width. Since both views are centered, the panel sits with half
	    // that margin on every side.
	    int mainContentWidth = sizeCalculator.getContentWidth() + sizeCalculator.scaleWidth(borderImageWidth);
	    int mainContentHeight = sizeCalculator.getContentHeight() + sizeCalculator.scaleWidth(borderImageWidth);
	    
	    RelativeLayout.LayoutParams mainContentViewParams = new RelativeLayout.LayoutParams(mainContentWidth, mainContentHeight);
	    mainContentViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    
        rootView.addView(contentView, mainContentViewParams);
	    
	    return rootView;
	}

}
