/*
 * Builds the download-started interstitial as a view tree made in code. A black full-screen
 * RelativeLayout holds a centred, transparent container, and that container centres a vertical
 * column of header, body and footer, sized from the content dimensions that ScreenSizeCalculator
 * gives. Colours and the message text come from the module's Skin. Corner radii and paddings are
 * scaled through the calculator from the current display metrics. No listeners are attached, so
 * the returned view only shows the message.
 */
package com.solsalor.sdk.clientupdate.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.shared.sunshine.ui.Skin;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.Screen;
import com.obnorio.howsexyareyou.ScreenDescriptor;
import com.obnorio.howsexyareyou.ScreenSizeCalculator;

public class DownloadStartedScreen implements Screen {

    public DownloadStartedScreen() {
    }

    @Override
    public ScreenDescriptor getDescriptor() {
        // Ties this screen to the DOWNLOAD_STARTED descriptor, which carries the "client-update"
        // module name and the "downloadStarted" screen name.
        return InterstitialScreen.DOWNLOAD_STARTED;
    }

    @Override
    public View createView(Activity activity, ModuleResources moduleResources, IdentityProvider identityProvider) {
        Skin skin = moduleResources.getSkin();

        // The display metrics must be filled before the calculator is built, because every size
        // and radius below is derived from it.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final ScreenSizeCalculator calculator = new ScreenSizeCalculator(activity, metrics);

        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(Color.BLACK);

        RelativeLayout contentLayout = new RelativeLayout(activity);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout verticalContentLayout = new LinearLayout(activity);
        verticalContentLayout.setOrientation(LinearLayout.VERTICAL);
        verticalContentLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout headerLayout = new RelativeLayout(activity);


        // RoundRectShape takes eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the header's two top corners are rounded.
        float[] radius = new float[]{calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), 0, 0, 0, 0};
        RoundRectShape headerShape = new RoundRectShape(radius, null, null);
        ShapeDrawable headerBackground = new ShapeDrawable(headerShape);
        headerBackground.getPaint().setColor(skin.getInt("colorHeaderBackground"));
        headerLayout.setBackgroundDrawable(headerBackground);

        RelativeLayout.LayoutParams appIdLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        appIdLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        TextView header = new TextView(activity);

        headerLayout.addView(header, appIdLayoutParams);
        // With a height of 0, the weights 0.25, 0.5 and 0.25 split the column 1:2:1 among header,
        // body and footer. For example, a 400 px content height gives 100, 200 and 100 px.
        verticalContentLayout.addView(headerLayout,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0, 0.25f));

        RelativeLayout bodyLayout = new RelativeLayout(activity);
        bodyLayout.setBackgroundColor(skin.getInt("colorBodyBackground"));

        TextView text = new TextView(activity);
        text.setText(skin.getString("downloadMsg"));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setTextColor(skin.getInt("colorBodyText"));

        bodyLayout.addView(text, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bodyLayout.setGravity(Gravity.CENTER);

        // Scaled padding keeps the centred message text away from the body edges on every display
        // size.
        bodyLayout.setPadding(calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f));

        verticalContentLayout.addView(bodyLayout,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0, 0.5f));


        LinearLayout footerLayout = new LinearLayout(activity);

        // This mirrors the header radii, rounding only the bottom corners, so header and footer
        // close off one rounded card around the square-cornered body.
        float[] radius_footer = new float[]{0, 0, 0, 0, calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f)};

        RoundRectShape footerShape = new RoundRectShape(radius_footer, null, null);
        ShapeDrawable footerBackground = new ShapeDrawable(footerShape);
        // The footer uses the body colour, so footer and body read as a single panel below the
        // header.
        footerBackground.getPaint().setColor(skin.getInt("colorBodyBackground"));
        footerLayout.setBackgroundDrawable(footerBackground);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        footerLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);


        footerLayout.setPadding(calculator.scaleWidth(3f), calculator.scaleWidth(3f), calculator.scaleWidth(3f), calculator.scaleWidth(3f));

        verticalContentLayout.addView(footerLayout,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0, 0.25f));

        int contentWidth = calculator.getContentWidth();
        int contentHeight = calculator.getContentHeight();

        // The column gets exactly the calculator's content size and is centred inside the larger
        // transparent container.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(contentWidth,
                contentHeight);
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentLayout.addView(verticalContentLayout, contentLayoutParams);

        // The container is scaleWidth(11f) larger in both width and height, and the height also
        // uses the width scale. Because it is centred, the black background shows as a border of
        // half that extra on each side. For example, 44 px extra gives 22 px per side.
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                calculator.getContentWidth() + calculator.scaleWidth(11f),
                calculator.getContentHeight() + calculator.scaleWidth(11f));

        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(contentLayout, containerLayoutParams);

        return layout;
    }

}
