/*
 * Immutable string holder for one hotspot tag. getId aliases getHotspotId, getDate returns the
 * preformatted time string, and getImageUrl returns the picture.
 */
package com.vellafen.cloudsay.model;

/** 热点标签 */
public class Tag {

	private String hotspotId;
	private String createTimeStr;
	private String hotspotPic;

	public Tag(String hotspotId, String createTimeStr, String hotspotPic) {
		this.hotspotId = hotspotId;
		this.createTimeStr = createTimeStr;
		this.hotspotPic = hotspotPic;
	}

	public String getHotspotId() {
		return hotspotId;
	}

	public String getId() {
		return hotspotId;
	}

	public String getDate() {
		return createTimeStr;
	}

	public String getImageUrl() {
		return hotspotPic;
	}
}
