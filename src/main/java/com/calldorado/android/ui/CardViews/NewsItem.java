/*
 * Plain data for one news entry; every field is public and starts null.
 */
package com.calldorado.android.ui.CardViews;

public final class NewsItem {
	public String title;
	public String description;
	public String date;
	public String link;
	public String publisher;

}
