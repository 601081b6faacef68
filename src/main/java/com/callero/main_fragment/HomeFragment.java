/*
 * Shows the top-level list of sign topics. A tap on one of the three topics that have sub-lists
 * opens SubList with the text under "clicked_item". Any other topic opens Custom_list_with_photo
 * directly with the text under "clicked_items".
 */
package com.callero.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callero.Custom_list_with_photo;
import com.callero.R;
import com.callero.SubList;

public class HomeFragment  extends Fragment implements AdapterView.OnItemClickListener {


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.home_faragment,null);

        // The second and last labels must stay identical to the case labels in SubList's switch,
        // or SubList shows an empty list.
        final String[] subItem1 = {"අනතුරු ඇගවීමෙ සංඥා","පාලක සංඥා","දිශා දක්වන සංඥා","මාර්ග සලකුණු","ට්‍රැෆික් ආලෝක සංඥා","වාහන නැවතීමේ තහනම් දුර","ට්‍රැෆික් පාලන සංඥා"};
        ListView listView = (ListView) view.findViewById(R.id.home_list);
        listView.setOnItemClickListener(this);

        ArrayAdapter<String> arr = new ArrayAdapter<String>(getContext(), R.layout.text_size, subItem1);
        listView.setAdapter(arr);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows come from ArrayAdapter with only a layout id, so each row view is a TextView.
        TextView textView = (TextView)view;

        // These three strings decide which screen opens. The two branches use different extra
        // keys, matching what SubList and Custom_list_with_photo read.
        if ((textView.getText().equals("පාලක සංඥා"))||textView.getText().equals("දිශා දක්වන සංඥා")||textView.getText().equals("ට්‍රැෆික් පාලන සංඥා")){

            Intent i = new Intent(getContext(),SubList.class);
            i.putExtra("clicked_item",textView.getText());
            startActivity(i);

        }else {
            Intent i = new Intent(getContext(), Custom_list_with_photo.class);
            i.putExtra("clicked_items", textView.getText());
            startActivity(i);
        }

    }

}
