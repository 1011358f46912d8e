/*
 * Immutable value for one tutorial page, made Parcelable so pages can travel in intents or
 * bundles. writeToParcel and CREATOR must keep the same field order, since parcel values are read
 * back by position: title, content, foreColor, foregroundImage, backgroundImage.
 */
package com.syrivel.tutorial.appdriver.repository;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a tutorial: texts, text colour (#RRGGBB) and two asset image paths.
 */
public class TutorialPage implements Parcelable {

	private final String title;
	private final String content;
	private final String foreColor;
	private final String foregroundImage;
	private final String backgroundImage;

	public TutorialPage(String title, String content, String foreColor, String foregroundImage, String backgroundImage) {
		this.title = title;
		this.content = content;
		this.foreColor = foreColor;
		this.foregroundImage = foregroundImage;
		this.backgroundImage = backgroundImage;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getForeColor() {
		return foreColor;
	}

	public String getForegroundImage() {
		return foregroundImage;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	@Override
	public int describeContents() {
		// Holds no file descriptors, so no special content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match the read order in createFromParcel. A null string is written
		// and read back as null.
		parcel.writeString(title);
		parcel.writeString(content);
		parcel.writeString(foreColor);
		parcel.writeString(foregroundImage);
		parcel.writeString(backgroundImage);
	}

	public static final Parcelable.Creator<TutorialPage> CREATOR = new Parcelable.Creator<TutorialPage>() {
		public TutorialPage createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the five reads fill the constructor
			// parameters in the order they were written.
			return new TutorialPage(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
		}

		public TutorialPage[] newArray(int size) {
			return new TutorialPage[size];
		}
	};
}
