/*
 * Shows a list of strings in a RecyclerView, one item_guide row per string with the text placed in
 * its value_tv. The list arrives later through setList, which replaces the whole list and redraws
 * every row; until then the adapter reports no items.
 */
package com.garvivo.szbyima.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder>{

    private Context context;
    private List<String> list;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setList is first called, counts as empty, so no
        // row is created or bound.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.valueTv.setText(list.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false));
    }

    public void setList(List<String> list) {
        // The given list is stored as it is, so callers must call setList again after changing it.
        this.list = list;
        // Every row is rebound because no finer change information is given.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView valueTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            valueTv = itemView.findViewById(R.id.value_tv);
        }
    }

}
