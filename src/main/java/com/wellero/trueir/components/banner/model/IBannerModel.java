/*
 * Declares a banner's thumbnail and content strings.
 */
package com.wellero.trueir.components.banner.model;

public interface IBannerModel {
	String getThumbnail();
	String getContent();
}
