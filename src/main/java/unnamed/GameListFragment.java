/*
 * Lists the games of one catalog group, chosen by an index in its arguments. Tapping a game opens
 * GameActivity with that GameItem as the "game" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priviro.games.a_game.GameActivity;

public class GameListFragment extends ListFragment {
	public static GameListFragment newInstance(int groupIndex) {
		Bundle args = new Bundle();
		// Create instances through newInstance. onCreate reads this argument, so an instance made
		// with no arguments fails there with a NullPointerException.
		args.putInt("position", groupIndex);

		GameListFragment fragment = new GameListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The index must fall within the catalog list, or get throws. For example, 1 picks the
		// "Fruits" group.
		SlotItem group = SlotCatalog.getInstance().getItems().get(getArguments().getInt("position"));
		setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, group.getGames()));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter holds GameItems, so the cast holds.
		startActivity(new Intent(getContext(), GameActivity.class).putExtra("game", (GameItem) getListAdapter().getItem(position)));
	}
}
