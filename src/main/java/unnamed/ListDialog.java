package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Lists options (id, icon and title) under an optional title; a tap hands the option to onItemSelected and closes. */
public class ListDialog extends DialogBase {
    public List items;
    public String title;
    public Function1<Object, Object> onItemSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restored without its options or callback (after the process was killed), the dialog closes at once.
        if (items == null || onItemSelected == null) {
            dismissInternal(false, false);
            return;
        }
        TextView titleView = view.findViewById(R.id.title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        LinearLayout list = view.findViewById(R.id.list);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (Object entry : items) {
            final MenuItemState item = (MenuItemState) entry;
            TextView row = (TextView) inflater.inflate(R.layout.item_list_option, list, false);
            row.setText(item.title);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> {
                dismissInternal(false, false);
                onItemSelected.invoke(item);
            });
            list.addView(row);
        }
    }
}
