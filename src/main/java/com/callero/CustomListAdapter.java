/*
 * Supplies list rows that pair a drawable resource with a description string at the same index.
 * getView inflates the row layout only when no recycled view is offered and caches its child views
 * in a MyViewHolder tag, so reused rows skip the lookups.
 */
package com.callero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CustomListAdapter extends BaseAdapter {

    private String[] imagdescreptionText;
    private int[] image;
    private Context context;

    public CustomListAdapter(String[] imagdescreptionText, int[] image, Context context) {
        this.imagdescreptionText = imagdescreptionText;
        this.image = image;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count comes from the text array alone, so the image array must be at least as long
        // or getView indexes past its end.
        return imagdescreptionText.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's text or image.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder v;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.single_custom_list_item, parent, false);
            v = new MyViewHolder(convertView);
            convertView.setTag(v);
        } else {
            v = (MyViewHolder) convertView.getTag();
        }
        v.myImage.setImageResource(image[position]);
        v.myText.setText(imagdescreptionText[position]);

        return convertView;
    }
}
