/*
 * Holds an immutable game name and URL. It is Parcelable so it can travel as the "game" Intent
 * extra, and toString gives the name that ArrayAdapter rows display.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class GameItem implements Parcelable {
	private final String name;
	private final String url;

	public GameItem(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(url);
	}

	public static final Creator<GameItem> CREATOR = new Creator<GameItem>() {
		@Override
		public GameItem createFromParcel(Parcel in) {
			// The fields are read in the order writeToParcel wrote them, name then url, so both
			// sides must change together.
			return new GameItem(in.readString(), in.readString());
		}

		@Override
		public GameItem[] newArray(int size) {
			return new GameItem[size];
		}
	};
}
