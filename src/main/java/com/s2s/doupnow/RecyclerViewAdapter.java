/*
 * Binds a list of DataAdapter items to the recyclerview_items card layout. Each card shows its
 * title, its views count with " views" appended, and its thumbnail loaded by Picasso from the
 * item's URL. The list is held by reference rather than copied, so callers that change it must
 * notify the adapter.
 */
package com.s2s.doupnow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each DataAdapter as a card: its thumbnail, its title and "N views".
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    List<DataAdapter> dataAdapters;

    public RecyclerViewAdapter(List<DataAdapter> getDataAdapter, Context context) {
        super();
        this.dataAdapters = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataAdapter dataAdapterOBJ = dataAdapters.get(position);
        holder.title.setText(dataAdapterOBJ.getImageTitle());
        // A null count shows as "null views".
        holder.views.setText(dataAdapterOBJ.getImageViews() + " views");
        // Picasso cancels any earlier load aimed at a reused ImageView, so a recycled card does
        // not end up with another item's thumbnail.
        Picasso.with(context).load(dataAdapterOBJ.getImageUrl()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return dataAdapters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView title;
        TextView views;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            views = itemView.findViewById(R.id.views);
        }
    }
}
