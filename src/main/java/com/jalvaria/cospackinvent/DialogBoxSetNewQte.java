/*
 * Asks for a new quantity and an optional expiry date for one detail line. It then hands both,
 * with the old values and identifiers it was built with, to the hosting activity through
 * DialogBoxSetNewQteListener. The constructor stores those values; onSaveInstanceState writes them
 * to the bundle and onCreateDialog reads them back under the same keys, so a recreated dialog
 * sends the same identifiers. onAttach must have bound the listener before OK is pressed. The date
 * comes from the DatePicker, shown only while the switch is checked; the day, month and year
 * fields are filled but kept hidden.
 */
package com.jalvaria.cospackinvent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.math.BigDecimal;

public class DialogBoxSetNewQte extends DialogFragment {
    public static final String TAG="DialogBoxSetNewQte";

    private Switch datePremptSwitch;
    /**
     * The three date fields mirror the picker's starting date but are set GONE at creation and
     * again on every switch toggle, so they never appear.
     */
    private EditText newQteEt, perempDayEt, perempMonthEt, perempYearEt;
    private DatePicker datePickerPeremption;
    private TextView invalidDateTv;

    private int detailId;
    /**
     * oldDatePeremption is read as year-month-day split on "-"; a null or empty value means no
     * expiry date and leaves the switch off.
     */
    private String headerId, prodRef, addingDatetime, operation, oldDatePeremption;
    private int position;
    private double oldQte;

    /**
     * Kept so the OK click handler can close the dialog itself, and only after the listener has
     * been called.
     */
    private AlertDialog dialog;

    /**
     * Set in onAttach from the host context; every applyText call goes straight to it.
     */
    private DialogBoxSetNewQteListener listener;

    // Used by the system to recreate the dialog; its fields then come back from onSaveInstanceState.
    public DialogBoxSetNewQte() {
    }

    /**
     * These values are only echoed back through applyText, except oldQte and oldDatePeremption,
     * which also prefill the inputs.
     */
    public DialogBoxSetNewQte(int detailId, String headerId, String prodRef, int position, double oldQte, String oldDatePeremption, String addingDatetime, String operation) {
        this.detailId = detailId;
        this.headerId = headerId;
        this.prodRef = prodRef;
        this.position = position;
        this.oldQte = oldQte;
        this.oldDatePeremption = oldDatePeremption;
        this.addingDatetime = addingDatetime;
        this.operation = operation;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreateDialog; a key renamed on one side restores 0 or
        // null instead of the saved value.
        outState.putInt("detailId", detailId);
        outState.putString("headerId", headerId);
        outState.putString("prodRef", prodRef);
        outState.putInt("position", position);
        outState.putDouble("oldQte", oldQte);
        outState.putString("oldDatePeremption", oldDatePeremption);
        outState.putString("addingDatetime", addingDatetime);
        outState.putString("operation", operation);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Null on first creation, when the constructor has already set the fields.
        if (savedInstanceState != null) {
            detailId = savedInstanceState.getInt("detailId");
            headerId = savedInstanceState.getString("headerId");
            prodRef = savedInstanceState.getString("prodRef");
            position = savedInstanceState.getInt("position");
            oldQte = savedInstanceState.getDouble("oldQte");
            oldDatePeremption = savedInstanceState.getString("oldDatePeremption");
            addingDatetime = savedInstanceState.getString("addingDatetime");
            operation = savedInstanceState.getString("operation");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Null parent because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.dialog_box_set_new_qte, null);

        datePremptSwitch = view.findViewById(R.id.date_perempt_mode);

        newQteEt = view.findViewById(R.id.d_b_new_qte_et);
        // A zero quantity leaves the field empty rather than showing 0.
        if (oldQte != 0) {
            // Show whole quantities without a decimal part
            BigDecimal my_oldQte_bd = new BigDecimal(String.valueOf(oldQte));
            // Going through the string form gives BigDecimal the short decimal text. So 5.0 gives
            // intValue 5 and remainder 0, shown as "5", while 2.5 gives 2 and remainder 0.5, so
            // "2.5" is shown unchanged.
            int my_oldQte = my_oldQte_bd.intValue();
            double my_oldQte_double = my_oldQte_bd.subtract(new BigDecimal(my_oldQte)).doubleValue();

            if (my_oldQte_double == 0) {
                newQteEt.setText(String.valueOf(my_oldQte));
            } else {
                newQteEt.setText(String.valueOf(oldQte));
            }
        }
        perempDayEt = view.findViewById(R.id.peremp_day_et);
        perempDayEt.setVisibility(View.GONE);
        perempMonthEt = view.findViewById(R.id.peremp_month_et);
        perempMonthEt.setVisibility(View.GONE);
        perempYearEt = view.findViewById(R.id.peremp_year_et);
        perempYearEt.setVisibility(View.GONE);

        invalidDateTv = view.findViewById(R.id.invalid_date_tv);
        invalidDateTv.setVisibility(View.INVISIBLE);

        datePickerPeremption = view.findViewById(R.id.dp_peremption);
        datePickerPeremption.setVisibility(View.GONE);

        // Only a non-empty stored date checks the switch; otherwise the picker stays GONE at its
        // default date.
        if(oldDatePeremption != null && !oldDatePeremption.equals("")){
            datePremptSwitch.setChecked(true);
            datePickerPeremption.setVisibility(View.VISIBLE);
            // DatePicker months run 0 to 11, so a month part of 3 becomes index 2. The null
            // listener means picker changes are only read when OK is pressed.
            datePickerPeremption.init(Integer.parseInt(oldDatePeremption.split("-")[0]),
                    Integer.parseInt(oldDatePeremption.split("-")[1]) - 1,
                    Integer.parseInt(oldDatePeremption.split("-")[2]),
                    null);
        }

        // The month index is shifted back to 1 to 12 for the text field.
        perempDayEt.setText(String.valueOf(datePickerPeremption.getDayOfMonth()));
        perempMonthEt.setText(String.valueOf(datePickerPeremption.getMonth() + 1));
        perempYearEt.setText(String.valueOf(datePickerPeremption.getYear()));

        // Toggling only shows or hides the picker; the chosen date is kept and is read on OK only
        // if the switch is on.
        datePremptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    datePickerPeremption.setVisibility(View.VISIBLE);
                } else {
                    datePickerPeremption.setVisibility(View.GONE);
                }
                perempDayEt.setVisibility(View.GONE);
                perempMonthEt.setVisibility(View.GONE);
                perempYearEt.setVisibility(View.GONE);
                invalidDateTv.setVisibility(View.GONE);
            }
        });
        // The positive button gets a null listener here so AlertDialog does not dismiss on click
        // by default; its real handler is attached after show.
        builder.setView(view).setCancelable(true)
                .setPositiveButton("OK", null)
                .setNeutralButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setTitle("Set the new quantity for: ");
        // getButton returns the button only once the dialog has been shown, so show must come
        // before the handler is attached.
        dialog = builder.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(v -> {
            if (datePremptSwitch.isChecked()) {
                double newQteValue;
                // An empty field counts as quantity 0.
                if (!newQteEt.getText().toString().equals("")) {
                    try {
                        newQteValue = Double.valueOf(newQteEt.getText().toString());
                    } catch (NumberFormatException e) {
                        // Not a number, such as a lone "." or "-": the dialog stays open.
                        return;
                    }
                } else {
                    newQteValue = 0;
                }
                // The date is sent unpadded: month index 2 and day 5 give year-3-5.
                // Integer.parseInt in the prefill reads that form back the same way.
                listener.applyText(detailId, headerId, newQteValue, datePickerPeremption.getYear() + "-" + (datePickerPeremption.getMonth() + 1) + "-" + datePickerPeremption.getDayOfMonth(), prodRef, position, oldQte, oldDatePeremption, addingDatetime, operation);
            } else {
                double newQteValue;
                if (!newQteEt.getText().toString().equals("")) {
                    try {
                        newQteValue = Double.parseDouble(newQteEt.getText().toString());
                    } catch (NumberFormatException e) {
                        // As in the dated branch, invalid input keeps the dialog open without
                        // calling the listener.
                        return;
                    }
                } else {
                    newQteValue = 0;
                }
                // With the switch off, an empty string is sent as the date, the same value that
                // leaves the switch unchecked when the dialog is next opened.
                listener.applyText(detailId, headerId, newQteValue, "", prodRef, position, oldQte, oldDatePeremption, addingDatetime, operation);
            }
            // Reached only after the listener has run, so a rejected entry never closes the
            // dialog.
            dialog.dismiss();
        });
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity itself must implement the listener; any other host fails here with
            // a ClassCastException naming it.
            listener = (DialogBoxSetNewQteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "Must implement DialogBoxSetNewQteListener");
        }
    }

    public interface DialogBoxSetNewQteListener{
        /**
         * Receives the new quantity and date plus every constructor value unchanged, so the host
         * can tell which line changed and compare old with new. datePeremption is empty when no
         * date was chosen.
         */
        void applyText(int detailId, String headerId, double newQte, String datePeremption, String prodId, int position, double oldQte, String oldDatePeremption, String addingDatetime, String operation);
    }
}
