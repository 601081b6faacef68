/*
 * Shows a second-level list of topic names picked by the text in the "clicked_item" extra, and
 * shows that same text as the heading. onCreate reads the extra, sets the heading and hands one of
 * three fixed arrays to loadList. It then registers the activity as the row click listener. A
 * tapped row's text is passed on to Custom_list_with_photo under the "clicked_items" key.
 */
package com.callero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SubList extends AppCompatActivity implements AdapterView.OnItemClickListener{


    private ListView listView;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_list);

        //these are item 1 sub items
        final String[] subItem1 = {"තහනම් සංඥා","සීමාකරි සංඥා","පාලක සංඥා","ප්‍රමුඛතා සංඥා","අමතර සංඥා"};
        final String[] subItem2 = {"පොදු මහාමාර්ග සංඥා","ප්‍රාදේශීය මහාමාර්ග සංඥා","අධිවෙගී මාර්ග සංඥා","වෙනත් සංඥා","මාර්ග අංක සංඥා","ප්‍රකිර්ණ සංඥා"};
        final String[] subItem3 = {"හස්ත සංඥා-පොලිස්","හස්ත සංඥා-රියදුරු"};

        listView = (ListView)findViewById(R.id.subList);
        textView = (TextView)findViewById(R.id.subItem_topic);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        String s  = b.getString("clicked_item");//this is for TextView

        textView.setText(s);//set TextView text

        // The extra must be present, since switching on a null String throws NullPointerException.
        // Text matching none of the three labels sets no adapter, so the list stays empty while
        // the heading still shows.
        switch (s){
            case "පාලක සංඥා" : { loadList(subItem1); break;}
            case "දිශා දක්වන සංඥා" : {loadList(subItem2); break;}
            case "ට්‍රැෆික් පාලන සංඥා" : {loadList(subItem3); break;}

        }



        listView.setOnItemClickListener(this);

    }

    //This method is for List click
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because ArrayAdapter, given only a layout id, needs each row to be a
        // TextView.
        TextView item_text = (TextView)view;



        Intent i = new Intent(this,Custom_list_with_photo.class);
        i.putExtra("clicked_items",item_text.getText());
        startActivity(i);
    }



    //    This method is for load the List - in other words it used to initialize the List
    public void loadList(String[] subItems) {
        // One row per array element, built from the text_size2 layout; any earlier adapter is
        // replaced.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.text_size2, subItems);
        listView.setAdapter(adapter);
    }

}
