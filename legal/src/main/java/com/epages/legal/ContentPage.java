/*
 * Mutable holder for one legal page's five string fields, with no validation or defaults; every
 * field is null until set. The resource returns it as a response body and binds PUT bodies into
 * it, and ContactInformation extends it.
 */
package com.epages.legal;

/**
 * One legal page: Name, NavigationCaption, Title, and Text and Description as description and
 * short description.
 */
public class ContentPage {

	private String name;
	private String navigationCaption;
	private String title;
	private String description;
	private String shortDescription;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNavigationCaption() {
		return navigationCaption;
	}

	public void setNavigationCaption(String navigationCaption) {
		this.navigationCaption = navigationCaption;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
}
