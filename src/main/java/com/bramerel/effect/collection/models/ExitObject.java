/*
 * Carries the exit-ads settings that GetAdsExitTask fills in: an active flag, the advertised
 * package and its cover image URL.
 */
package com.bramerel.effect.collection.models;

public class ExitObject {
	/**
	 * The flag starts as true, so an object whose setter is never called counts as active.
	 */
	private boolean isActived = true;
	private String adsPackage;
	private String adsCoverUrl;

	public boolean isActived() {
		return isActived;
	}

	public void setActived(boolean isActived) {
		this.isActived = isActived;
	}

	public String getAdsPackage() {
		return adsPackage;
	}

	public void setAdsPackage(String adsPackage) {
		this.adsPackage = adsPackage;
	}

	public String getAdsCoverUrl() {
		return adsCoverUrl;
	}

	public void setAdsCoverUrl(String adsCoverUrl) {
		this.adsCoverUrl = adsCoverUrl;
	}
}
