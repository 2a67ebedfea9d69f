/*
 * Holds one fixed, process-wide catalog of game groups, created with the class. Its order defines
 * the indexes that are passed around as "position".
 */
package unnamed;

import com.priviro.games.R;

import java.util.Arrays;
import java.util.List;

public class SlotCatalog {
	private static final SlotCatalog instance = new SlotCatalog();

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on it throws
	 * UnsupportedOperationException.
	 */
	private final List<SlotItem> items = Arrays.asList(
		new SlotItem("Classic", R.drawable.group_classic,
			new GameItem("Lucky Sevens", "classic/lucky-sevens"),
			new GameItem("Triple Bars", "classic/triple-bars")),
		new SlotItem("Fruits", R.drawable.group_fruits,
			new GameItem("Cherry Bonanza", "fruits/cherry-bonanza"),
			new GameItem("Lemon Drop", "fruits/lemon-drop")));

	public static SlotCatalog getInstance() {
		return instance;
	}

	public List<SlotItem> getItems() {
		return items;
	}
}
