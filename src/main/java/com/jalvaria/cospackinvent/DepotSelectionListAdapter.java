/*
 * Feeds depot rows, each showing a remote id and a name, to a RecyclerView and filters them by a
 * search string. setDepots keeps the given list as the shown list and takes a copy as the filter's
 * source. The filter then refills the shown list in place from that copy. Clicks report the
 * adapter position through OnItemClickListener, and the caller uses that position to index its own
 * list.
 */
package com.jalvaria.cospackinvent;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvaria.cospackinvent.Tables.Depot;

import java.util.ArrayList;
import java.util.List;

public class DepotSelectionListAdapter extends RecyclerView.Adapter<DepotSelectionListAdapter.DepotSelectionListHolder> implements Filterable {
    public static final String TAG = "DepotSelectionListAdapter";
    /**
     * Shown list. After setDepots it is the caller's own list object, so filtering changes the
     * caller's list too.
     */
    private List<Depot> varDepotList = new ArrayList<>();
    /**
     * Filter source, copied in setDepots; filtering reads it and never changes it.
     */
    private List<Depot> fullDepotList = new ArrayList<>();
    private OnItemClickListener mListener;
    @Override
    public Filter getFilter() {
        return filteredDepots;
    }
    private Filter filteredDepots = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Depot> filteredDepots = new ArrayList<>();
            // A null or empty query restores every depot from the copy.
            if (charSequence == null || charSequence.length() == 0){
                filteredDepots.addAll(fullDepotList);
            }else {
                // Case-insensitive substring match on remote id or name. For example, the query "
                // D1 " becomes "d1" and keeps a depot whose id is "AD10".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Depot depots : fullDepotList){
                    if (depots.getRemoteID()
                            .toLowerCase().trim().contains(filterPattern) ||
                            depots.getName()
                                    .toLowerCase().trim().contains(filterPattern)){
                        filteredDepots.add(depots);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredDepots;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is cleared and refilled rather than replaced, so the caller's list stays in
            // step with the rows shown.
            varDepotList.clear();
            varDepotList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
    @NonNull
    @Override
    public DepotSelectionListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.depot_list_item,parent,false);
        // The listener is captured when the holder is made, so setOnItemClickListener has to be
        // called before any holders are created.
        return new DepotSelectionListHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DepotSelectionListHolder holder, int position) {
        Depot currentDepot = varDepotList.get(position);
        Log.d(TAG, "onBindViewHolder:============================= "+ currentDepot.getRemoteID() + "-"+ currentDepot.getName());
        holder.depotRef.setText(currentDepot.getRemoteID());
        holder.depotName.setText(currentDepot.getName());
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public void setDepots(List<Depot> depots){
        varDepotList = depots;
        fullDepotList = new ArrayList<>(depots);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return varDepotList.size();
    }
    class DepotSelectionListHolder extends RecyclerView.ViewHolder{
        private TextView depotRef;
        private TextView depotName;
        public DepotSelectionListHolder(@NonNull View itemView, OnItemClickListener mListener) {
            super(itemView);
            depotRef = itemView.findViewById(R.id.depot_ref_tv);
            depotName = itemView.findViewById(R.id.depot_label_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null){
                        int position = getAdapterPosition();
                        // NO_POSITION is returned when the row currently has no adapter position,
                        // for example after removal before the next layout; such clicks are
                        // ignored.
                        if (position != RecyclerView.NO_POSITION){
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
