/*
 * Binds inventory headers to rows showing dates, a depot label, a product count and four buttons,
 * and forwards taps by position to one OnItemClickListener. varInvHeaders is the list on screen,
 * held by reference from setInventoryHeaders, while fullInvHeaders is a copy that feeds the search
 * filter. Filtering rebuilds varInvHeaders in place, which also rewrites the caller's list. Depots
 * serve only to turn a depot id into "id | name" text.
 */
package com.jalvaria.cospackinvent;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.ArrayList;
import java.util.List;

public class InventoryListAdapter extends RecyclerView.Adapter<InventoryListAdapter.InventoryListHolder> implements Filterable {

    /**
     * Handed to each holder when it is created, so it must be set before the first rows are made;
     * holders keep the listener they received.
     */
    private OnItemClickListener mListener;
    /**
     * Snapshot taken in setInventoryHeaders; the filter reads only this, so filtering never loses
     * rows.
     */
    private List<InventoryHeader> fullInvHeaders = new ArrayList<>();
    /**
     * The displayed list; getItemCount and onBindViewHolder read it, and the filter clears and
     * refills it.
     */
    private List<InventoryHeader> varInvHeaders = new ArrayList<>();
    private List<Depot> depotList = new ArrayList<>();


    @NonNull
    @Override
    public InventoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_list_item, parent, false);
        return new InventoryListHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryListHolder holder, int position) {

        // position indexes the filtered, displayed list, not the full snapshot.
        InventoryHeader currentInventoryHeader = varInvHeaders.get(position);
        holder.addingDate.setText(currentInventoryHeader.getDateTime());
        holder.editingDate.setText(currentInventoryHeader.getLastUpdateDateTime());

        // Sets the text to "id | name". When several depots share the id, the last one wins. With
        // no match the text is the id alone.
        holder.depot.setText(currentInventoryHeader.getDepotID().trim());
        for (Depot depotItem : depotList) {
            if (depotItem.getRemoteID().trim().equals(currentInventoryHeader.getDepotID().trim())) {
                holder.depot.setText(currentInventoryHeader.getDepotID().trim() + " | " + depotItem.getName().trim());
            }
        }
        holder.productCount.setText(String.valueOf(currentInventoryHeader.getProductCount()));

        // Finished inventories can no longer be edited or closed
        if (currentInventoryHeader.getStatus() == 1) {
            holder.finishInventBtn.setEnabled(false);
            holder.editBtn.setEnabled(false);
            holder.finishInventBtn.setBackgroundColor(Color.parseColor("#666666"));
            holder.editBtn.setBackgroundColor(Color.parseColor("#666666"));
        } else {
            // Re-enabled and recoloured explicitly because a recycled holder may still carry the
            // grey, disabled state of a finished row.
            holder.finishInventBtn.setEnabled(true);
            holder.editBtn.setEnabled(true);
            holder.finishInventBtn.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
            holder.editBtn.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each click handler checks for a listener and skips NO_POSITION, which getAdapterPosition
     * returns while a row is being removed or the data has changed but layout has not yet run.
     */
    class InventoryListHolder extends RecyclerView.ViewHolder {
        TextView addingDate;
        TextView editingDate;
        TextView depot;
        TextView productCount;

        Button viewbtn;
        Button editBtn;
        Button deleteBtn;
        Button finishInventBtn;

        public InventoryListHolder(@NonNull View itemView, OnItemClickListener mListener) {
            super(itemView);
            addingDate = itemView.findViewById(R.id.adding_date_list);
            editingDate = itemView.findViewById(R.id.editing_date_list);
            depot = itemView.findViewById(R.id.depot_ref_list);
            productCount = itemView.findViewById(R.id.nbr_prod_list);

            viewbtn = itemView.findViewById(R.id.view_inv_btn);
            editBtn = itemView.findViewById(R.id.edit_inv_btn);
            deleteBtn = itemView.findViewById(R.id.delete_inv_btn);
            finishInventBtn = itemView.findViewById(R.id.finish_invent_btn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

            viewbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onViewClick(position);
                        }
                    }
                }
            });

            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onEditClick(position);
                        }
                    }
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onDeleteClick(position);
                        }
                    }
                }
            });

            finishInventBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onFinishInventClick(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed rows, so it shrinks while a search filter is active.
        return varInvHeaders.size();
    }

    /**
     * Keeps the given list by reference for display and copies it as the filter source; a newly
     * passed list is shown whole, whatever query was last typed.
     */
    public void setInventoryHeaders(List<InventoryHeader> inventoryHeaders) {
        this.varInvHeaders = inventoryHeaders;
        fullInvHeaders = new ArrayList<>(inventoryHeaders);
        notifyDataSetChanged();
    }

    /**
     * Held by reference; rebinding every row picks up the new depot names.
     */
    public void setDepots(List<Depot> depotList) {
        this.depotList = depotList;
        notifyDataSetChanged();
    }

    /**
     * Every position is an adapter position into the displayed list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onViewClick(int position);

        void onEditClick(int position);

        void onDeleteClick(int position);

        void onFinishInventClick(int position);
    }

    @Override
    public Filter getFilter() {
        return filteredInventoryHeaders;
    }

    // Filters inventories by depot id
    private Filter filteredInventoryHeaders = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Matching is a case-insensitive substring test on the trimmed depot id: query " d1"
            // keeps "D1" and "D10", but never a header whose depot only has the text in its name.
            // A null or empty query brings back every header.
            List<InventoryHeader> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(fullInvHeaders);
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (InventoryHeader item : fullInvHeaders) {
                    if (item.getDepotID().toLowerCase().trim().contains(filterPattern)) {
                        filteredList.add(item);
                    }

                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter runs this on the main thread; the list is refilled in place so the caller's
            // list, which the activity's click handlers index, stays the one on screen.
            varInvHeaders.clear();
            varInvHeaders.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
