/*
 * Lists the code rows whose Mtype is "Apple". When a row is tapped, it copies that row's code to
 * the clipboard and opens the phone dialer. onCreateView queries HiddenCodeDatabase, which opens
 * the copied database file for this one query and closes it again, then passes the ManualCode list
 * to ManualCodeAdapter. The tap handler reads the code from the tapped row's tv_code view, so it
 * relies on the adapter's rows having that id.
 */
package nordalor.android.secretcodes.tabcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import nordalor.android.secretcodes.ManualCode;
import nordalor.android.secretcodes.ManualCodeAdapter;
import nordalor.android.secretcodes.R;

public class AppleFragment extends Fragment {
    private ListView codeList;
    nordalor.android.secretcodes.NewDatabase.HiddenCodeDatabase database;
    Context context;
    /**
     * Compared for equality with the Mtype column in getCodesByType's query.
     */
    String brand="Apple";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_code_list, container, false);

        context = container.getContext();

        // A new helper is built each time the view is created. If the database file has not been
        // copied yet, openDatabase leaves the handle unset, the query fails inside its catch, and
        // codes comes back empty.
        database=new nordalor.android.secretcodes.NewDatabase.HiddenCodeDatabase(getContext());
        List<ManualCode> codes = database.getCodesByType(brand);
        codeList = (ListView) view.findViewById(R.id.lv_code);
        ManualCodeAdapter codeAdapter = new ManualCodeAdapter(context, codes);
        codeList.setAdapter(codeAdapter);
        codeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView textViewToChange = (TextView) view.findViewById(R.id.tv_code);
                //copy to clipboard
                int sdk = Build.VERSION.SDK_INT;
                ClipboardManager clipboardManager =(ClipboardManager) AppleFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Below Honeycomb nothing is copied, but the toast and the dialer still appear.
                if(sdk >= Build.VERSION_CODES.HONEYCOMB) {
                    clipboardManager.setText(textViewToChange.getText());
                }
                Toast.makeText(AppleFragment.this.getActivity(), "Paste "+textViewToChange.getText().toString()+" for Dial Code..!", Toast.LENGTH_LONG).show();
                //create intent,
                Intent callIntent=new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The dial intent carries no number, so the user pastes the copied code into the
                // dialer as the toast asks.
                AppleFragment.this.startActivity(callIntent);
            }
        });
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
