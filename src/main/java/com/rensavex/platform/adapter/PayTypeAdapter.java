/*
 * Shows pay types as single-line rows and highlights the row at the selected index.
 */
package com.rensavex.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rensavex.platform.model.PayType;

/** Rows of pay types; the selected row is light blue. */
public class PayTypeAdapter
    extends ArrayAdapter<PayType> {
  private int selected;

  public PayTypeAdapter(Context context, PayType[] payTypes) {
    super(context, android.R.layout.simple_list_item_1, payTypes);
  }

  public void selectItem(int position) {
    selected = position;
    // notifyDataSetChanged makes the list call getView again, so the highlight moves to the new
    // row.
    notifyDataSetChanged();
  }

  public PayType getPayType(int position) {
    return getItem(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = super.getView(position, convertView, parent);
    // Rows are recycled through convertView, so every row's background is set, and unselected rows
    // are reset to transparent.
    row.setBackgroundColor(position == selected ? 0xFFBBDEFB : Color.TRANSPARENT);
    return row;
  }
}
