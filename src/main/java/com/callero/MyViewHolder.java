/*
 * Holds the image and text views of one inflated list row so an adapter can reuse them without
 * repeated lookups.
 */
package com.callero;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MyViewHolder {
    ImageView myImage;
   TextView myText;
    public MyViewHolder(View v){
        myImage =(ImageView)v.findViewById(R.id.roadsign_photo);
        myText =(TextView) v.findViewById(R.id.roadsign_description);
    }
}
