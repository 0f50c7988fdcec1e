/*
 * Holds one app entry (id, name, package, URI, description) filled through setters, plus a
 * priority that is the only field used to order entries.
 */
package com.bramerel.effect.collection.models;

public class ComicBook implements Comparable<ComicBook> {
	private int comicId;
	private String comicName;
	private String comicPackageName;
	private String comicUri;
	private String comicDescription;
	/**
	 * This is the sort key for compareTo, and entries with equal priority compare as 0.
	 */
	private int priority;

	public void setComicId(int comicId) {
		this.comicId = comicId;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setComicName(String comicName) {
		this.comicName = comicName;
	}

	public void setComicPackageName(String comicPackageName) {
		this.comicPackageName = comicPackageName;
	}

	public void setComicUri(String comicUri) {
		this.comicUri = comicUri;
	}

	public void setComicDescription(String comicDescription) {
		this.comicDescription = comicDescription;
	}

	public int getComicId() {
		return comicId;
	}

	public String getComicName() {
		return comicName;
	}

	public String getComicPackageName() {
		return comicPackageName;
	}

	public String getComicUri() {
		return comicUri;
	}

	public String getComicDescription() {
		return comicDescription;
	}

	@Override
	public int compareTo(ComicBook object) {
		// Plain comparisons avoid the overflow that subtracting priorities could cause; for
		// example, priority 2 against 5 gives -1, so 2 sorts first.
		if (this.priority > object.getPriority())
			return 1;
		else if (this.priority < object.getPriority())
			return -1;
		else
			return 0;
	}
}
