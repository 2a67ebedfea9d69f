/*
 * Lists every catalog group with its name and icon. Tapping a row opens GamesActivity with that
 * row's index as the "position" extra. The index matches SlotCatalog order because the adapter
 * wraps that same list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priviro.games.a_games.GamesActivity;

public class GroupsFragment extends ListFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh();
	}

	/**
	 * Calling this again rebuilds the adapter from the catalog.
	 */
	public void refresh() {
		setListAdapter(new ArrayAdapter<SlotItem>(getContext(), android.R.layout.simple_list_item_1, SlotCatalog.getInstance().getItems()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// This relies on simple_list_item_1's root being a TextView. The icon goes on the
				// left at its intrinsic size, and each 0 means no drawable on that side.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(getItem(position).getName());
				view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconRes(), 0, 0, 0);
				return view;
			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getContext(), GamesActivity.class).putExtra("position", position));
	}
}
