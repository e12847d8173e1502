package com.obnorio.howsexyareyou;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's plain web engine: a page given as data loads, the web view's client hears that it
 * started and finished, and the page fills its room and draws as its background colour with its
 * text, a line for each block.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

	@RealObject
	private WebView webView;

	@Implementation
	@Override
	protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		performSuccessfulPageLoadClientCallbacks();
		webView.setWillNotDraw(false);
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	/**
	 * The page takes all the room it is given.
	 */
	@Implementation
	protected void onMeasure(int widthSpec, int heightSpec) {
		ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
				ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)),
				ClassParameter.from(int.class, View.MeasureSpec.getSize(heightSpec)));
	}

	@Implementation
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return reflector(ViewFrame.class, webView).setFrame(left, top, right, bottom);
	}

	@Implementation
	protected void onDraw(Canvas canvas) {
		String page = getLastLoadDataWithBaseURL() == null ? "" : getLastLoadDataWithBaseURL().data;
		canvas.drawColor(colour(page, "background:", Color.WHITE));
		int text = colour(page, "color:", Color.BLACK);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(canvas.getWidth() / 20f);
		paint.setTextAlign(Paint.Align.CENTER);
		float y = paint.getTextSize() * 3;
		for (String block : page.split("</(h\\d|p)>")) {
			paint.setColor(colour(block, "color:", text));
			for (String part : block.replaceAll("<[^>]*>", "").trim().split("(?<=\\G.{32,}?) ")) {
				canvas.drawText(part, canvas.getWidth() / 2f, y, paint);
				y += paint.getTextSize() * 1.4f;
			}
			y += paint.getTextSize();
		}
	}

	private static int colour(String page, String property, int otherwise) {
		Matcher colour = Pattern.compile("(?<![-\\w])" + Pattern.quote(property) + "(#[0-9a-fA-F]{6})").matcher(page);
		return colour.find() ? Color.parseColor(colour.group(1)) : otherwise;
	}

	@ForType(View.class)
	interface ViewFrame {
		@Direct
		boolean setFrame(int left, int top, int right, int bottom);
	}
}
