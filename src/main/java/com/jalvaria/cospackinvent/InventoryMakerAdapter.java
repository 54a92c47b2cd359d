/*
 * Shows inventory count rows in a RecyclerView using two lists. fullProducts holds every row and
 * varProducts holds the rows on screen, and after setInventories both lists share the same row
 * objects. Two filters rebuild varProducts from fullProducts: one by verified state and one by
 * text in the reference, label or barcode. onBindViewHolder combines a row with its matching
 * in/out history entries to show a final quantity and history text. setNewQte records a count on a
 * shown row, may append a blank copy of that row to both lists, then copies changed quantities
 * back into fullProducts. Row and button clicks reach an OnItemClickListener as adapter positions.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * setInventories must run before the first bind: ctx and visualType are null until then, and
 * binding a row whose operation is empty dereferences both.
 */
public class InventoryMakerAdapter extends RecyclerView.Adapter<InventoryMakerAdapter.InventoryHolder> implements Filterable {
    /**
     * Every loaded row, unaffected by filtering. Both filters read from it, and setNewQte appends
     * new blank copies to it.
     */
    private List<VwInventDetailsOBJ> fullProducts = new ArrayList<>();
    /**
     * Rows on screen, indexed by adapter position. Filters clear and refill it in place, so after
     * setInventories it is the caller's own list that changes.
     */
    private List<VwInventDetailsOBJ> varProducts = new ArrayList<>();
    /**
     * Stock movements matched to rows at bind time by product reference and depot.
     */
    private List<InventoryDetail> IOhistorylist = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean scanned = false;
    private Context ctx;
    /**
     * "verified" shows the new and final quantity fields and the expiry date, and any other value
     * hides them. setInventories resets it to "verified", and onlyInventFilter sets it to its
     * constraint.
     */
    private String visualType;

    @NonNull
    @Override
    public InventoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_maker_item, parent, false);
        // The listener is captured when the holder is built, so holders created before
        // setOnItemClickListener keep the listener that was current then, possibly null.
        return new InventoryMakerAdapter.InventoryHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryHolder holder, int position) {
        // position indexes the filtered list, not fullProducts.
        VwInventDetailsOBJ currentProduct = varProducts.get(position);
        // Starts at 0, adds newQte only for rows with an empty operation, then adds each matching
        // "+" quantity and subtracts each "-" one. Example: newQte 10 with history +5 and -2 gives
        // 13.0.
        double qteFinale = 0;
        // The fields inside this block are set only for rows whose operation is empty. For any
        // other row, the final quantity comes from history alone.
        if (currentProduct.getOperation().equals("")) {
            if (visualType.equals("verified")) {
                holder.productQteLbl.setVisibility(View.VISIBLE);
                holder.newQte.setVisibility(View.VISIBLE);
                holder.qteFinalLbl.setVisibility(View.VISIBLE);
                holder.qteFinal.setVisibility(View.VISIBLE);
            } else {
                holder.productQteLbl.setVisibility(View.INVISIBLE);
                holder.newQte.setVisibility(View.INVISIBLE);
                holder.qteFinalLbl.setVisibility(View.INVISIBLE);
                holder.qteFinal.setVisibility(View.INVISIBLE);
            }
            // Green card for verified rows, grey otherwise.
            if (currentProduct.isVerified()) {
                holder.inventMakerBg.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.card_background_light_green));
            } else {
                holder.inventMakerBg.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.card_background_grey));
            }
            holder.reference.setText(currentProduct.getProductRef());
            holder.label.setText(currentProduct.getProductLabel());
            holder.currentQte.setText(String.valueOf(currentProduct.getProductscurrentQte()));
            holder.newQte.setText(String.valueOf(currentProduct.getNewQte()));
            qteFinale += currentProduct.getNewQte();
            if (currentProduct.isVerified()) {
                holder.verifiedIV.setVisibility(View.VISIBLE);
                holder.unVerifiedIV.setVisibility(View.INVISIBLE);
            } else {
                holder.verifiedIV.setVisibility(View.INVISIBLE);
                holder.unVerifiedIV.setVisibility(View.VISIBLE);
            }

            // The edit time wins once both times exist. Otherwise the adding time is shown, which
            // may be null and then leaves the text empty.
            if (currentProduct.getAddingDateTime() != null && currentProduct.getEditingDateTime() != null) {
                holder.timeStampAddModify.setText(currentProduct.getEditingDateTime());
            } else {
                holder.timeStampAddModify.setText(currentProduct.getAddingDateTime());
            }

            // A missing or empty expiry is hidden in every mode; a present one is shown only in
            // "verified" mode.
            if (currentProduct.getExpirationDate() == null || currentProduct.getExpirationDate().equals("")) {
                holder.datePeremption.setVisibility(View.INVISIBLE);
                holder.datePeremptionLbl.setVisibility(View.INVISIBLE);
            } else {
                holder.datePeremption.setText(currentProduct.getExpirationDate());
                if (visualType.equals("verified")) {
                    holder.datePeremption.setVisibility(View.VISIBLE);
                    holder.datePeremptionLbl.setVisibility(View.VISIBLE);
                } else {
                    holder.datePeremption.setVisibility(View.INVISIBLE);
                    holder.datePeremptionLbl.setVisibility(View.INVISIBLE);
                }

            }
        }
        // Holders are recycled and the loop below appends to the existing history text. Without
        // this reset, lines and the icon from a previously bound row would carry over.
        holder.inHistory.setVisibility(View.GONE);
        holder.outHistory.setVisibility(View.GONE);
        holder.ioHistoryBtn.setVisibility(View.INVISIBLE);
        holder.inHistory.setText("");
        holder.outHistory.setText("");
        // The label shows getBarecode and appears only when that value is non-blank after
        // trimming. It is a different field from getProductsBarreCode, which the text filter
        // searches and setBarcode writes.
        if (currentProduct.getBarecode() != null && !currentProduct.getBarecode().trim().equals("")) {
            holder.barecodeLbl.setVisibility(View.VISIBLE);
            holder.barecodeReaderIV.setVisibility(View.VISIBLE);
            holder.barecodeLbl.setText(currentProduct.getBarecode());
        } else {
            holder.barecodeLbl.setVisibility(View.INVISIBLE);
            holder.barecodeReaderIV.setVisibility(View.INVISIBLE);
        }

        // Scans the whole history on every bind. An entry counts only if its product ID equals the
        // row reference, the row is verified, the operation is non-empty and the depot matches.
        for (InventoryDetail ioHistoryItem : IOhistorylist) {
            if (ioHistoryItem.getProductID().equals(currentProduct.getProductRef()) &&
                    currentProduct.isVerified() &&
                    !ioHistoryItem.getDetailOperation().equals("") &&
                    ioHistoryItem.getDepotID().equals(currentProduct.getDepotId())
            ) {
                // Any matching entry reveals the history icon, even one whose operation is neither
                // "+" nor "-", which adds no text or quantity.
                holder.ioHistoryBtn.setVisibility(View.VISIBLE);
                if (ioHistoryItem.getDetailOperation().equals("+")) {
                    // Appends a line such as "(+ 5.0 ) time"; trim removes the leading newline
                    // left by the first entry.
                    holder.inHistory.setText((holder.inHistory.getText().toString() + "\n" + "(+ " + ioHistoryItem.getQuantity() + " ) " + ioHistoryItem.getAddingDateTime()).trim());
                    qteFinale += ioHistoryItem.getQuantity();
                }

                if (ioHistoryItem.getDetailOperation().equals("-")) {
                    holder.outHistory.setText((holder.outHistory.getText().toString() + "\n" + "(- " + ioHistoryItem.getQuantity() + " ) " + ioHistoryItem.getAddingDateTime()).trim());
                    qteFinale -= ioHistoryItem.getQuantity();
                }
                holder.ioHistoryBtn.setVisibility(View.VISIBLE);
            }
        }
        // String.valueOf on a double, so a total of 13 displays as "13.0".
        holder.qteFinal.setText(String.valueOf(qteFinale));
    }

    public void setScanned(boolean s) {
        this.scanned = s;
    }


    /**
     * Returns the verified/unverified filter, separate from the text search that getFilter
     * returns.
     */
    public Filter getOnlyInventFilter() {
        return onlyInventFilter;
    }

    /**
     * Constraint "verified" keeps verified rows, and any other constraint keeps unverified rows.
     * The constraint is also stored in visualType, so the later rebind shows or hides the quantity
     * fields to match.
     */
    private Filter onlyInventFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<VwInventDetailsOBJ> filteredList = new ArrayList<>();
            if (charSequence.equals("verified")) {
                // Filter runs performFiltering on a worker thread, so visualType changes here
                // before publishResults triggers the rebind.
                visualType = charSequence.toString();
                for (VwInventDetailsOBJ item : fullProducts) {
                    if (item.isVerified()) {
                        filteredList.add(item);
                    }
                }
                Log.d("onFiltering: ", " ========== Filter Patterns Has Been Reseted to Null ========================");
            } else {
                visualType = charSequence.toString();
                Log.d("onFiltering: ", " ========== Filter Patterns Have A Value ========================");
                for (VwInventDetailsOBJ item : fullProducts) {
                    if (!item.isVerified()) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills varProducts in place, so a caller holding that list sees the
            // filtered contents too.
            if (varProducts != null) {
                varProducts.clear();
                varProducts.addAll((List) filterResults.values);
                Log.d("filterPublishResults: ", " ========== Char sequence ======================== " + charSequence.toString());
                Log.d("filterPublishResults: ", " ========== Items Published Again After Filtering ========================");
                notifyDataSetChanged();
            }
        }
    };


    @Override
    public Filter getFilter() {
        // Text search filter used by the adapter's Filterable contract.
        return filteredProducts;
    }

    private Filter filteredProducts = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<VwInventDetailsOBJ> filteredList = new ArrayList<>();
            // An empty or null constraint keeps only verified rows, not every row.
            if (charSequence == null || charSequence.length() == 0) {
                for (VwInventDetailsOBJ item : fullProducts) {
                    if (item.isVerified()){
                        filteredList.add(item);
                    }
                }
            } else {
                // Case-insensitive substring match on reference, label or productsBarreCode.
                // Example: "ab12" matches reference "XAB123"; a null barcode is skipped instead of
                // compared.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (VwInventDetailsOBJ item : fullProducts) {
                    if (item.getProductRef().toLowerCase().trim().contains(filterPattern) ||
                            item.getProductLabel().toLowerCase().trim().contains(filterPattern) ||
                            (item.getProductsBarreCode() != null && item.getProductsBarreCode().toLowerCase().trim().contains(filterPattern))) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the shown rows with the result and redraws everything.
            varProducts.clear();
            varProducts.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches the row's child views. Each click handler reads getAdapterPosition at click time, so
     * the position stays correct after filtering or inserts, and NO_POSITION is ignored.
     */
    class InventoryHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout inventMakerBg;
        private TextView reference;
        private TextView label;
        private TextView currentQte;
        private TextView newQte;
        private TextView barecodeLbl;
        private TextView qteFinal;
        private TextView qteFinalLbl;
        private TextView productQteLbl;
        private TextView inHistory;
        private TextView outHistory;
        private ImageView verifiedIV;
        private ImageView unVerifiedIV;
        private ImageView barecodeReaderIV;
        private ImageView ioHistoryBtn;

        private TextView timeStampAddModify;
        private TextView datePeremptionLbl;
        private TextView datePeremption;
        private Button addProdBtn;
        private Button subsProdBtn;

        /**
         * Looks up every child view once so binding avoids repeated findViewById calls.
         */
        public InventoryHolder(@NonNull View itemView, final OnItemClickListener mListener) {
            super(itemView);
            inventMakerBg = itemView.findViewById(R.id.invent_maker_background);
            reference = itemView.findViewById(R.id.prod_ref_tv);
            label = itemView.findViewById(R.id.prod_lbl_tv);
            currentQte = itemView.findViewById(R.id.current_qte);
            newQte = itemView.findViewById(R.id.new_qte);
            barecodeLbl = itemView.findViewById(R.id.barecode_tv);
            qteFinal = itemView.findViewById(R.id.qte_final_tv);
            qteFinalLbl = itemView.findViewById(R.id.qte_finale_lbl_tv);
            productQteLbl = itemView.findViewById(R.id.prod_new_qte_lbl);
            inHistory = itemView.findViewById(R.id.in_history_tv);
            outHistory = itemView.findViewById(R.id.out_history_tv);
            verifiedIV = itemView.findViewById(R.id.edited_iv);
            unVerifiedIV = itemView.findViewById(R.id.not_edited_iv);
            barecodeReaderIV = itemView.findViewById(R.id.barecode_reader_iv);
            ioHistoryBtn = itemView.findViewById(R.id.io_history_iv);

            timeStampAddModify = itemView.findViewById(R.id.timestamp_tv);
            datePeremptionLbl = itemView.findViewById(R.id.date_peremp_tv_lbl);
            datePeremption = itemView.findViewById(R.id.date_peremp_tv);
            addProdBtn = itemView.findViewById(R.id.add_prod_qte);
            subsProdBtn = itemView.findViewById(R.id.subs_prod_qte);

            // A tap on the row body reports onItemClick, but only when a listener exists and the
            // position is valid.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

            // Reports a click on the add button by position. The same null-listener and
            // NO_POSITION guards apply to the subtract button and the history icon below.
            addProdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onAddProdClick(position);
                        }
                    }
                }
            });

            subsProdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onSubsProdClick(position);
                        }
                    }
                }
            });

            // Notifies the listener first, then toggles both history views together based on
            // inHistory's state. The next bind collapses them to GONE again.
            ioHistoryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onIoHistoryClick(position);
                            if (inHistory.getVisibility() == View.VISIBLE) {
                                inHistory.setVisibility(View.GONE);
                                outHistory.setVisibility(View.GONE);
                            } else {
                                inHistory.setVisibility(View.VISIBLE);
                                outHistory.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Every position passed here is an index into the displayed, filtered list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAddProdClick(int position);

        void onSubsProdClick(int position);

        void onIoHistoryClick(int position);

    }

    /**
     * Must be set before holders are created, because each holder keeps the listener it received
     * at construction.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds the dialog from ctx, so setInventories must have supplied a context that can host an
     * AlertDialog. show() returns at once, so scanned is reset without waiting for the user's
     * answer.
     */
    public void askForAddingCodeBarre() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.ctx);
        dialog.setPositiveButton("Lier ce Code-barre ?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNegativeButton("Non", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setCancelable(true).setTitle("Lier le Code-Barre").setMessage("Voulez-vous lier ce code-barre a un produit ?").show();
        scanned = false;
    }

    /**
     * Updates every row with this reference in both lists, including blank copies that share it. A
     * row held by both lists is simply set twice to the same value.
     */
    public void setBarcode(String productRef, String barreCode) {
        for (VwInventDetailsOBJ item : fullProducts) {
            if (item.getProductRef().equals(productRef)) {
                item.setProductsBarreCode(barreCode);
            }
        }
        for (VwInventDetailsOBJ item : varProducts) {
            if (item.getProductRef().equals(productRef)) {
                item.setProductsBarreCode(barreCode);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Size of the shown list, so RecyclerView displays only filtered rows.
        return varProducts.size();
    }

    /**
     * Counts all rows regardless of filtering, including blank copies appended by setNewQte.
     */
    public int getInitItemCount() {
        return fullProducts.size();
    }

    /**
     * Must be called before the first bind. varProducts becomes the caller's list itself, while
     * fullProducts and the history are shallow copies, so both product lists share the same row
     * objects. The view starts in "verified" mode. Handed the list it already shows, which its
     * filters may have narrowed, it keeps the full rows it has and takes only the new history.
     */
    public void setInventories(List<VwInventDetailsOBJ> inventories, List<InventoryDetail> ioHistoryList, Context ctx) {
        this.ctx = ctx;
        // This is an identity check, not equals. An equal but distinct list still rebuilds
        // fullProducts.
        if (inventories != varProducts) {
            this.fullProducts = new ArrayList<>(inventories);
        }
        this.varProducts = inventories;
        this.visualType = "verified";
        this.IOhistorylist = new ArrayList<>(ioHistoryList);
        notifyDataSetChanged();
    }

    /**
     * Unlike setInventories, this stores the caller's list itself instead of a copy.
     */
    public void setIOhistorylist(List<InventoryDetail> IOhistorylist) {
        this.IOhistorylist = IOhistorylist;
        notifyDataSetChanged();
    }

    /**
     * Collects verified rows from the unfiltered list into a new list on each call, whatever
     * filter is active.
     */
    public List<VwInventDetailsOBJ> getInventoryVerifiedDetails() {
        List<VwInventDetailsOBJ> verifiedInvDetails = new ArrayList<>();
        for (VwInventDetailsOBJ item : fullProducts) {
            if (item.isVerified()) {
                verifiedInvDetails.add(item);
            }
        }
        return verifiedInvDetails;
    }

    /**
     * position indexes varProducts, the filtered list. The row there must have reference prodRef,
     * or nothing but the sync loop runs. "HH" is the 24-hour field, so 14:05:09.120 is written as
     * 14:05:09.120.
     */
    public void setNewQte(double newQte, String datePeremption, String prodRef, int position, String addingTime) {
        // One timestamp serves as either the adding or the editing time, depending on the branch
        // taken below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String timeStamp = sdf.format(Calendar.getInstance().getTime());
        // Copies are queued and appended only after the branches, so that varProducts is read at
        // the original position first.
        List<VwInventDetailsOBJ> toBeAdded = new ArrayList<>();
        // Entry already added with this timestamp: edit it
        if (varProducts.get(position).getProductRef().equals(prodRef) &&
                varProducts.get(position).getAddingDateTime() != null && varProducts.get(position).getAddingDateTime().equals(addingTime)) {
            // The adding time is left unchanged, so this row keeps the key the sync loop below
            // matches on.
            varProducts.get(position).setExpirationDate(datePeremption);
            varProducts.get(position).setEditingDateTime(timeStamp);
            varProducts.get(position).setNewQte(newQte);
            varProducts.get(position).setVerified(true);
        } else
            // Untouched entry: keep a blank copy and verify this one
            if (varProducts.get(position).getProductRef().equals(prodRef) &&
                    varProducts.get(position).getNewQte() == 0 &&
                    varProducts.get(position).getExpirationDate() == null &&
                    varProducts.get(position).getAddingDateTime() == null
            ) {
                // Queues a copy made from this row's identifying and product fields plus zero,
                // three nulls, an empty string and false. The original row then takes the count,
                // expiry, adding time and verified flag.
                toBeAdded.add(new VwInventDetailsOBJ(
                        varProducts.get(position).getInventoryDetailID(),
                        varProducts.get(position).getInventoryHeaderId(),
                        varProducts.get(position).getProductRef(),
                        varProducts.get(position).getProductLabel(),
                        varProducts.get(position).getProductsBarreCode(),
                        varProducts.get(position).getProductsSerialNumber(),
                        varProducts.get(position).getDepotId(),
                        varProducts.get(position).getProductscurrentQte(),
                        varProducts.get(position).getProductPrice(),
                        varProducts.get(position).getColisage(),
                        varProducts.get(position).getUnit(),
                        varProducts.get(position).getBarecode(),
                        0,
                        null,
                        null,
                        null,
                        "",
                        false
                ));
                varProducts.get(position).setExpirationDate(datePeremption);
                varProducts.get(position).setAddingDateTime(timeStamp);
                varProducts.get(position).setNewQte(newQte);
                varProducts.get(position).setVerified(true);
            }

        // The copy goes to the end of both lists, not beside the counted row. The same object is
        // added to both lists, so they stay in step.
        for (VwInventDetailsOBJ item3 : toBeAdded) {
            this.varProducts.add(item3);
            this.fullProducts.add(item3);
        }

        // For each shown row, finds the first full row with the same reference and the same
        // non-null adding time whose quantity or expiry differs, copies both values over, and
        // stops searching. When the lists share objects no pair differs, so nothing is copied.
        for (VwInventDetailsOBJ item : varProducts) {
            for (VwInventDetailsOBJ item2 : fullProducts) {
                if (item.getProductRef().equals(item2.getProductRef()) &&
                        item.getAddingDateTime() != null && item2.getAddingDateTime() != null &&
                        item.getAddingDateTime().equals(item2.getAddingDateTime()) &&
                        (item.getNewQte() != item2.getNewQte() || !Objects.equals(item.getExpirationDate(), item2.getExpirationDate()))
                ) {
                    item2.setNewQte(item.getNewQte());
                    item2.setExpirationDate(item.getExpirationDate());
                    break;
                }
            }
        }
        // Full redraw, because rows may have changed in place and copies may have been appended.
        notifyDataSetChanged();
    }
}
