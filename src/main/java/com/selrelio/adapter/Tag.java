/*
 * Holds a list position together with its image view and delete button.
 */
package com.selrelio.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

class Tag {
    int    position;
    ImageView imageView;
    ImageButton deleteView;
}
