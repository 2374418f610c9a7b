/*
 * Binds a list of strings to feedback image cells. The literal "add" becomes an add cell, and any
 * other entry is taken as a file path and loaded with Glide. Clicks never edit the list: they post
 * AddImageEvent or RemoveImageEvent on the default EventBus, leaving the change, and the redraw
 * after it, to the subscriber.
 */
package com.leon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leon.base.R;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.RemoveImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * 反馈图片列表。"add" 占位显示为添加格，其余为图片路径。
 */
public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.ViewHolder> {

    /**
     * Used both to inflate cells and as the Glide context.
     */
    private Context context;
    private List<String> list;

    public FeedbackImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as it is, so the positions posted on delete are indexes into the caller's
     * list, the "add" cell included.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached after setList, because getItemCount is zero while the list is null.
        String path = list.get(position);
        if ("add".equals(path)) {
            // Both branches set all three views' visibility, because a recycled holder may last
            // have shown the other kind of cell.
            holder.add_tv.setVisibility(View.VISIBLE);
            holder.img_iv.setVisibility(View.GONE);
            holder.delete_tv.setVisibility(View.GONE);
            holder.add_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new AddImageEvent());
                }
            });
        } else {
            holder.add_tv.setVisibility(View.GONE);
            holder.img_iv.setVisibility(View.VISIBLE);
            holder.delete_tv.setVisibility(View.VISIBLE);
            // Loads from a local file, so entries other than "add" must be file paths.
            Glide.with(context).load(new File(path)).into(holder.img_iv);
            holder.delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it matches the current layout;
                    // RecyclerView may return NO_POSITION (-1) while the holder is being removed.
                    EventBus.getDefault().post(new RemoveImageEvent(holder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three views once per cell, so binding reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_iv;
        TextView delete_tv;
        TextView add_tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            delete_tv = itemView.findViewById(R.id.delete_tv);
            add_tv = itemView.findViewById(R.id.add_tv);
        }
    }
}
