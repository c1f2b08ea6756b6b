/*
 * Backs the RecyclerView of found secret codes: setCodes swaps in a list and refreshes every row,
 * onCreateViewHolder inflates a row whose text views CodeHolder looks up once, and
 * onBindViewHolder fills them and wires the tap to the listener.
 */
package nordalor.android.secretcodes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the found codes, one autohiddencode_item row each with the code and its app. A tap on a row
 * hands its code to the listener.
 */
public class AutoHiddenCodeAdapter extends RecyclerView.Adapter<AutoHiddenCodeAdapter.CodeHolder> {

    public interface OnCodeClickListener {
        void onCodeClick(AutoHiddenCode code);
    }

    private final OnCodeClickListener listener;
    private List<AutoHiddenCode> codes = new ArrayList<>();

    public AutoHiddenCodeAdapter(OnCodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * null clears the list.
     */
    public void setCodes(List<AutoHiddenCode> codes) {
        // The caller's list is kept by reference, not copied, so later changes to it appear only
        // after another refresh.
        this.codes = codes == null ? new ArrayList<AutoHiddenCode>() : codes;
        notifyDataSetChanged();
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.autohiddencode_item, parent, false);
        return new CodeHolder(row);
    }

    @Override
    public void onBindViewHolder(CodeHolder holder, int position) {
        final AutoHiddenCode code = codes.get(position);
        holder.codeView.setText(code.getCode());
        holder.appView.setText(code.getAppName());
        // A fresh click listener is set at every bind and captures that position's code, so a
        // recycled row never reports the code it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCodeClick(code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    /**
     * Holds the row's two text views so binding does not search the row with findViewById each
     * time.
     */
    static class CodeHolder extends RecyclerView.ViewHolder {
        final TextView codeView;
        final TextView appView;

        CodeHolder(View row) {
            super(row);
            codeView = (TextView) row.findViewById(R.id.tv_code);
            appView = (TextView) row.findViewById(R.id.tv_app);
        }
    }
}
