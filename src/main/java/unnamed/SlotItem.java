/*
 * Holds a named group of games with a drawable resource id for its icon. The game list is
 * fixed-size, backed by the varargs array, and empty when no games are given.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SlotItem {
	private final String name;
	private final int iconRes;
	private final List<GameItem> games;

	public SlotItem(String name, int iconRes, GameItem... games) {
		this.name = name;
		this.iconRes = iconRes;
		this.games = Arrays.asList(games);
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}

	public List<GameItem> getGames() {
		return games;
	}
}
