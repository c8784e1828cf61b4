package com.epages.legal;

/**
 * What the summary tells of one legal page: its name.
 */
public class ContentPageSummary {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
