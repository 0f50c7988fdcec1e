/* Stand-in for Facebook Audience Network (see StandIn). A filled ad has its placement id as its texts and no images. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends BaseAd {

	public static class Image {
		private final String url;

		public Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	public NativeAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public String getAdTitle() {
		return placementId;
	}

	public String getAdBody() {
		return placementId;
	}

	public String getAdCallToAction() {
		return placementId;
	}

	public String getAdSocialContext() {
		return placementId;
	}

	public Image getAdIcon() {
		return new Image(null);
	}

	public Image getAdCoverImage() {
		return new Image(null);
	}

	/** An image without an address shows nothing. */
	public static void downloadAndDisplayImage(Image image, ImageView view) {
		// An image with an address is never downloaded here; the real call loads it into the view.
		if (image == null || image.getUrl() == null) {
			view.setImageDrawable(null);
		}
	}

	/** A click on any of the views reports the click. */
	public void registerViewForInteraction(View view, List<View> clickableViews) {
		for (View clickable : clickableViews) {
			clickable.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAdClicked(NativeAd.this);
					}
				}
			});
		}
	}
}
