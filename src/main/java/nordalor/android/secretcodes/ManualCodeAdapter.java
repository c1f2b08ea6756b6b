/*
 * ArrayAdapter over ManualCode rows that swaps the default single-text row for a three-field
 * layout, reusing a recycled row when the list offers one.
 */
package nordalor.android.secretcodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each ManualCode in a manual_code_item row: its title, its code in tv_code and its
 * description.
 */
public class ManualCodeAdapter extends ArrayAdapter<ManualCode> {

    public ManualCodeAdapter(Context context, List<ManualCode> codes) {
        super(context, R.layout.manual_code_item, codes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the manual_code_item layout, so only its texts are replaced;
        // a new row is inflated without attaching it, since the list adds it itself.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.manual_code_item, parent, false);
        }
        ManualCode code = getItem(position);
        ((TextView) row.findViewById(R.id.tv_title)).setText(code.getTitle());
        ((TextView) row.findViewById(R.id.tv_code)).setText(code.getCode());
        ((TextView) row.findViewById(R.id.tv_desc)).setText(code.getDesc());
        return row;
    }
}
