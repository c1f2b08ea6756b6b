/*
 * Shows the hidden codes stored under one fixed brand in a list. When a row is tapped, it copies
 * that row's code to the clipboard, tells the user to paste it, and opens the phone dialer.
 * onCreateView does all the work: it inflates the layout, loads the codes from HiddenCodeDatabase
 * into a ManualCodeAdapter, and installs the click listener that reads the tapped row's code text.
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
import nordalor.android.secretcodes.NewDatabase.HiddenCodeDatabase;
import nordalor.android.secretcodes.R;

public class ManualCodeListFragment extends Fragment
{
	private ListView listView;
	Context context;
	/**
	 * Fixed key passed to getCodesByType, so only codes stored under this value appear in the
	 * list.
	 */
	String brand = "Sony";
	HiddenCodeDatabase codeDatabase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View res = inflater.inflate(R.layout.manual_code_list, container, false);
		context = container.getContext();
		listView = (ListView) res.findViewById(R.id.lv_code);
		
		
	    codeDatabase = new HiddenCodeDatabase(getContext());
		List<ManualCode> codeList = codeDatabase.getCodesByType(brand);
		
		ManualCodeAdapter codeAdapter = new ManualCodeAdapter(context, codeList);
		listView.setAdapter(codeAdapter);
			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

				// The code is read from the tapped row's own view, so it is whatever text the
				// adapter bound to tv_code for that position.
				TextView tv = (TextView) view.findViewById(R.id.tv_code);
				ClipboardManager clipboard = (ClipboardManager) getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					clipboard.setText(tv.getText());
				}
				Toast.makeText(getActivity(),"Paste "+ tv.getText().toString() +" for Dial Code..!", Toast.LENGTH_LONG).show();

				// ACTION_DIAL without a number opens an empty dialer; the clipboard copy and the
				// toast are how the code reaches it.
				Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
			}
		});
		return res;
	}
}
