/*
 * Runs the stock-count screen for one depot in one of three modes chosen by the "entering_state"
 * extra: "view" loads a saved inventory once, while "add" and "edit" keep the rows live. In the
 * live modes, the products LiveData and the header's details LiveData feed observeDetails.
 * observeDetails joins each detail to its product, adds a placeholder row for products not yet
 * counted, and hands the rows plus the IO history to the shared adapter. Tapping a row opens
 * DialogBoxSetNewQte, whose result reaches applyText and is written to the local database at once
 * by HandleInventoryDetail. A scanned barcode either filters the list to its product or, if no
 * product has it, can be linked to a product through SetBarcodeForProduct. The inner AsyncTasks
 * read and write the activity's fields directly, including inventoryHeaderID, depotID and the row
 * lists, so HandleInventoryHeader must set the header ID before observeDetails queries details.
 */
package com.jalvaria.cospackinvent;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvaria.cospackinvent.Dao.DaoInventory;
import com.jalvaria.cospackinvent.Dao.DaoInventoryDetail;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Dao.DaoProduct;
import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.Product;
import com.jalvaria.cospackinvent.ViewModels.ViewModelInventoryDetail;
import com.jalvaria.cospackinvent.ViewModels.ViewModelProducts;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the dialog listener so that quantities entered in DialogBoxSetNewQte come back
 * through applyText. The AsyncTask subclasses below are non-static inner classes, so they share
 * this activity's fields and views rather than receiving copies.
 */
public class InventoryMaker extends AppCompatActivity implements DialogBoxSetNewQte.DialogBoxSetNewQteListener {
    /**
     * Prefix for every Log call in this activity and its inner tasks.
     */
    public static final String TAG = "InventoryMaker: ";
    /**
     * verifiedProducts and unverifiedProducts hold the two counts that updateVerificationStatus
     * writes, and linkBarcodeTv is the text that blinks while link mode is on.
     */
    private TextView dateTimeAdding, dateTimeEditing, depotNameTv, verifiedProducts, unverifiedProducts, linkBarcodeTv;
    private RecyclerView productsRecyclerView;
    /**
     * Created once with the activity, so the click listener set in onCreate and every later
     * setInventories call target the same adapter instance, even though setAdapter is called again
     * on each reload.
     */
    private InventoryMakerAdapter inventoryMakerAdapter = new InventoryMakerAdapter();
    private FloatingActionButton cancelFab, acceptFab, showListFab, scanQrBarFab;
    private Switch inventorySwitch;
    private ViewModelProducts viewModelProducts;
    /**
     * codeScanner asks for the camera permission with SECOND_ACTIVITY_REQUEST_CODE, but
     * onRequestPermissionsResult tests REQUEST_PERMISSION_CAMERA. Both hold 1, so the test matches
     * the request, and changing one value alone would stop the scanner from starting after a
     * grant.
     */
    private int REQUEST_PERMISSION_CAMERA = 1;
    /**
     * Also used for the scanner activity's result in onActivityResult, so a change here must be
     * made in both places that launch BarcodeScanner.
     */
    private int SECOND_ACTIVITY_REQUEST_CODE = 1;
    private ProgressBar progressBar;
    /**
     * Rows shown by the list. observeDetails swaps in a new list on each details emission,
     * GetInventory appends to it in view mode, and UpdateInventory clears and refills it. The item
     * click handlers index it with the adapter position.
     */
    private List<VwInventDetailsOBJ> vwInventDetailsOBJ = new ArrayList<>();
    /**
     * UpdateInventory compares the current rows with these rows by detail ID to decide between
     * insert, delete and update.
     */
    private List<VwInventDetailsOBJ> vwInventDetailsOBJBeforeEditing = new ArrayList<>();
    private List<VwInventDetailsOBJ> vwInventDetailsOBJMovment = new ArrayList<>();
    /**
     * Reset to the full product set on every products emission. observeDetails then shrinks it,
     * and whatever remains is turned into placeholder rows. Nothing else refills it, so across
     * several details emissions between two products emissions it can only get shorter.
     */
    private List<Product> nonVerifiedProductList = new ArrayList<>();
    /**
     * Last full product set, used both to join detail rows to product data and to look up a
     * scanned barcode in onActivityResult.
     */
    private List<Product> fullProductList = new ArrayList<>();
    private String depotID = "";
    private String depotName = "";
    private String enteringState = "";
    /**
     * Taken from the "header_id" extra. In add mode it can arrive null, and HandleInventoryHeader
     * then assigns it from its background thread.
     */
    private String inventoryHeaderID = "";
    /**
     * Scanned code waiting to be linked. It is set when the user accepts the link dialog and
     * cleared by SetBarcodeForProduct and by handleBackKeyPress.
     */
    private String barcodeForLinking = "";
    private SharedPreferencesAll sharedPreferencesAll;

    /**
     * While true, tapping a row attaches barcodeForLinking to that product instead of opening the
     * quantity dialog, and the plus and minus buttons do nothing.
     */
    private boolean linkBarcodeMode = false;
    /**
     * Read each time the blink animation finishes one cycle. Setting it to true ends the loop and
     * hides linkBarcodeTv.
     */
    private boolean stopBarcodeAnimation = false;
    /**
     * True after a scan matched a product. While it is set, the back key resets the list instead
     * of asking whether to quit.
     */
    private boolean showingTheFoundBarcode = false;

    /**
     * Supplies both the header's details LiveData and the IO history LiveData that observeDetails
     * chains together.
     */
    private ViewModelInventoryDetail viewModelInventoryDetail;
    /**
     * The header's details LiveData that observeDetails observes. Each call replaces it and its
     * observer, so detail observers do not pile up.
     */
    private LiveData<List<InventoryDetail>> headerDetails;

    /**
     * "HH" is the 24-hour clock hour, so 13:05 is written as 13:05. AddInventory parses stored
     * strings back with this same pattern, so the pattern has to match what was written.
     */
    SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Date-only pattern used by AddInventory to rewrite expiration dates. Because the string is
     * parsed and then formatted again, a stored date always comes out with two-digit month and day
     * fields.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sets up every view and listener before the mode switch at the end. The loads started in that
     * switch complete later and touch these views, so this order has to stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_maker);

        // Source of the stored app language, which decides the button movements, and of the last
        // logged user, which is stamped on new details and headers.
        sharedPreferencesAll = new SharedPreferencesAll(getApplicationContext());

        inventorySwitch = findViewById(R.id.invent_switch);
        // Checked shows the verified rows and unchecked shows the unverified ones. observeDetails
        // unchecks it after each load, and CompoundButton only calls this listener when the state
        // really changes.
        inventorySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //display only verified
                    inventoryMakerAdapter.getOnlyInventFilter().filter("verified");
                } else {
                    //display only unverified
                    inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
                }
            }
        });
        // Stays hidden until animateBarcodeMode makes it visible for link mode.
        linkBarcodeTv = findViewById(R.id.link_barcode_tv);
        linkBarcodeTv.setVisibility(View.INVISIBLE);
        /*
        there are these cases:
        1- Add inventory
        2- View Inventory
        3- edit Inventory
         */
        enteringState = getIntent().getStringExtra("entering_state");
        Log.d(TAG, "onCreate: " + enteringState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Stays visible until data arrives: the IO history observer in observeDetails hides it in
        // the live modes, and GetInventory.onPostExecute hides it in view mode.
        progressBar = findViewById(R.id.pb_inv_maker);
        progressBar.setVisibility(View.VISIBLE);

        // Hidden at start to match the button layout that initAnimation sets below. Its visibility
        // and the button positions are always switched together.
        productsRecyclerView = findViewById(R.id.invent_maker_rv);
        productsRecyclerView.setVisibility(View.INVISIBLE);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsRecyclerView.setHasFixedSize(true);

        dateTimeAdding = findViewById(R.id.adding_timestamp_tv);
        dateTimeEditing = findViewById(R.id.editing_timestamp_tv);
        depotNameTv = findViewById(R.id.depot_name_tv);
        verifiedProducts = findViewById(R.id.verified_art_tv);
        unverifiedProducts = findViewById(R.id.not_verified_art_tv);
        showListFab = findViewById(R.id.fab_show_list);
        // Hiding the list runs initAnimation, which spreads the buttons out and hides the switch.
        // Showing the list runs alignAnimation.
        showListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productsRecyclerView.getVisibility() == View.VISIBLE) {
                    productsRecyclerView.setVisibility(View.INVISIBLE);
                    initAnimation();
                } else {
                    productsRecyclerView.setVisibility(View.VISIBLE);
                    alignAnimation();
                }
            }
        });

        acceptFab = findViewById(R.id.fab_accept);
        acceptFab.setVisibility(View.INVISIBLE);
        acceptFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        cancelFab = findViewById(R.id.fab_cancel);
        // Behaves the same as the back key, so add and edit ask for confirmation and view closes
        // straight away.
        cancelFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enteringState.equals("add") || enteringState.equals("edit")) {
                    handleBackKeyPress();
                } else {
                    finish();
                }
            }
        });
        // Disabled and hidden until the first IO history emission in observeDetails. View mode
        // never calls observeDetails, so there the button stays hidden.
        scanQrBarFab = findViewById(R.id.fab_qr_scan);
        scanQrBarFab.setEnabled(false);
        scanQrBarFab.setVisibility(View.INVISIBLE);
        // The list toggle below runs as soon as the scanner is launched, not after a scan result
        // arrives.
        scanQrBarFab.setOnClickListener(v -> {
            codeScanner();
            if (productsRecyclerView.getVisibility() == View.VISIBLE) {
                productsRecyclerView.setVisibility(View.INVISIBLE);
                initAnimation();
            } else {
                productsRecyclerView.setVisibility(View.VISIBLE);
                alignAnimation();
            }
        });

        // Puts the buttons in the list-hidden layout so they match the invisible RecyclerView.
        initAnimation();
        // Every callback receives an adapter position and reads the row from vwInventDetailsOBJ at
        // that index.
        inventoryMakerAdapter.setOnItemClickListener(new InventoryMakerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In view mode all three edit callbacks only show this warning.
                if (enteringState.equals("view")) {
                    Toasty.warning(InventoryMaker.this, getResources().getString(R.string.you_are_in_view_mode), Toast.LENGTH_SHORT).show();
                } else {
                    // A product that already has a non-empty barcode is refused, and link mode
                    // stays on so another row can be chosen.
                    if (linkBarcodeMode) {
                        //Link barcode mode is enabled
                        if (vwInventDetailsOBJ.get(position).getProductsBarreCode() != null
                                && !vwInventDetailsOBJ.get(position).getProductsBarreCode().equals("")) {
                            //The product has barcode
                            Toasty.warning(InventoryMaker.this, getResources().getString(R.string.codebare_exist), Toast.LENGTH_SHORT).show();
                        } else {
                            //The product does not have a barcode , so we link the provided barcode
                            inventoryMakerAdapter.setBarcode(vwInventDetailsOBJ.get(position).getProductRef(), barcodeForLinking);
                            // The adapter row was updated just above, before the database write.
                            // SetBarcodeForProduct.onPostExecute then ends link mode whether or
                            // not the write succeeded.
                            SetBarcodeForProduct setBarcodeForProduct = new SetBarcodeForProduct(InventoryMaker.this,
                                    barcodeForLinking,
                                    vwInventDetailsOBJ.get(position).getProductRef());
                            setBarcodeForProduct.execute();
                        }
                    } else {
                        // Placeholder rows carry detail ID 0 and a null header ID, so when
                        // applyText returns with them HandleInventoryDetail inserts a new detail.
                        // A counted row with a real ID and an empty operation string is updated in
                        // place instead.
                        Log.d(TAG, "onItemClick: the detail id befor dialog box is ========== " + vwInventDetailsOBJ.get(position).getInventoryDetailID());

                        // Passes the row's current quantity, expiration date and adding time so
                        // the dialog opens with the existing values. The last argument is an empty
                        // operation string.
                        DialogBoxSetNewQte dialogBoxSetNewQte = new DialogBoxSetNewQte(vwInventDetailsOBJ.get(position).getInventoryDetailID(),
                                vwInventDetailsOBJ.get(position).getInventoryHeaderId(),
                                vwInventDetailsOBJ.get(position).getProductRef(),
                                position,
                                vwInventDetailsOBJ.get(position).getNewQte(),
                                vwInventDetailsOBJ.get(position).getExpirationDate(),
                                vwInventDetailsOBJ.get(position).getAddingDateTime(), "");
                        dialogBoxSetNewQte.show(getSupportFragmentManager(), "new_qte_dialog");
                    }

                }
            }

            @Override
            public void onAddProdClick(int position) {
                if (enteringState.equals("view")) {
                    Toasty.warning(InventoryMaker.this, getResources().getString(R.string.you_are_in_view_mode), Toast.LENGTH_SHORT).show();
                } else {
                    if (!linkBarcodeMode) {
                        DialogBoxSetNewQte dialogBoxSetNewQte = new DialogBoxSetNewQte(vwInventDetailsOBJ.get(position).getInventoryDetailID(),
                                vwInventDetailsOBJ.get(position).getInventoryHeaderId(),
                                vwInventDetailsOBJ.get(position).getProductRef(),
                                position,
                                0.0, "", "", "+");
                        dialogBoxSetNewQte.show(getSupportFragmentManager(), "new_qte_dialog");
                    }
                }
            }

            @Override
            public void onSubsProdClick(int position) {
                if (enteringState.equals("view")) {
                    Toasty.warning(InventoryMaker.this, getResources().getString(R.string.you_are_in_view_mode), Toast.LENGTH_SHORT).show();
                } else {
                    if (!linkBarcodeMode) {
                        DialogBoxSetNewQte dialogBoxSetNewQte = new DialogBoxSetNewQte(vwInventDetailsOBJ.get(position).getInventoryDetailID(),
                                vwInventDetailsOBJ.get(position).getInventoryHeaderId(),
                                vwInventDetailsOBJ.get(position).getProductRef(),
                                position,
                                0.0, "", "", "-");
                        dialogBoxSetNewQte.show(getSupportFragmentManager(), "new_qte_dialog");
                    }
                }
            }

            @Override
            public void onIoHistoryClick(int position) {

            }
        });


        // Both ViewModels are scoped to this activity, so the LiveData observed below belongs to
        // this activity's lifecycle.
        viewModelProducts = ViewModelProviders.of(this).get(ViewModelProducts.class);
        viewModelInventoryDetail = ViewModelProviders.of(this).get(ViewModelInventoryDetail.class);
        switch (enteringState) {
            case "view":
                // View mode loads once through GetInventory and observes no LiveData, so later
                // changes to the database do not show until the screen is opened again.
                inventoryHeaderID = getIntent().getStringExtra("header_id");
                depotID = getIntent().getStringExtra("depot_id");
                Log.d(TAG, "onCreate: =========== DEPOT: " + depotID);
                depotName = getIntent().getStringExtra("depot_name");
                Log.d(TAG, "onCreate: =========== DEPOT: " + depotName);
                // The header text has the form "id | name", each part trimmed, and a missing extra
                // shows as "null". The add and edit branches build it the same way.
                depotNameTv.setText((depotID != null ? depotID.trim() : depotID) + " | " + (depotName != null ? depotName.trim() : depotName));

                GetInventory getInventory = new GetInventory(inventoryHeaderID, this);
                getInventory.execute();

                // View mode hides the accept, scan and show-list buttons and shows the list
                // directly, with no button animation.
                acceptFab.setVisibility(View.INVISIBLE);
                scanQrBarFab.setVisibility(View.INVISIBLE);
                showListFab.setVisibility(View.INVISIBLE);
                productsRecyclerView.setVisibility(View.VISIBLE);

                break;
            case "add":
                // Add mode takes the two timestamps exactly as the intent passes them.
                // HandleInventoryHeader may replace the adding time later.
                depotID = getIntent().getStringExtra("depot_id");
                depotName = getIntent().getStringExtra("depot_name");

                depotNameTv.setText((depotID != null ? depotID.trim() : depotID) + " | " + (depotName != null ? depotName.trim() : depotName));
                dateTimeAdding.setText(getIntent().getStringExtra("adding_datetime"));
                dateTimeEditing.setText(getIntent().getStringExtra("editing_datetime"));
                // Can be null when the depot has no header yet, which sends the products observer
                // below to HandleInventoryHeader.
                inventoryHeaderID = getIntent().getStringExtra("header_id");
                Log.d(TAG, "onCreate: =========== DEPOT: " + depotID);
                Log.d(TAG, "onCreate: =========== Header ID : " + inventoryHeaderID);
                Log.d(TAG, "onCreate: =========== Adding Date Time: " + getIntent().getStringExtra("adding_datetime"));
                Log.d(TAG, "onCreate: =========== Editing Date Time: " + getIntent().getStringExtra("editing_datetime"));

                // Add mode is fully live. Each products emission resets both product lists to the
                // full set, and then calls observeDetails, which replaces the observer on the
                // details.
                viewModelProducts.getAllProducts().observe(this, new Observer<List<Product>>() {
                    @Override
                    public void onChanged(List<Product> products) {
                        Log.d(TAG, "onChanged: Products Changed ===================++++============= " + products.size());
                        fullProductList.clear();
                        nonVerifiedProductList.clear();
                        nonVerifiedProductList.addAll(products);
                        fullProductList.addAll(products);

                        // Opened for a depot without a header: find or start its header first.
                        if (inventoryHeaderID == null) {
                            // HandleInventoryHeader sets inventoryHeaderID and then calls
                            // observeDetails itself. After it has run, the ID is non-null, so
                            // later product emissions go straight to observeDetails.
                            new HandleInventoryHeader(InventoryMaker.this, depotID).execute();
                        } else {
                            observeDetails();
                        }
                    }
                });
                break;
            case "edit":

                // Unlike add mode, edit mode does not look up a header for the depot and depends
                // on the "header_id" extra being present.
                inventoryHeaderID = getIntent().getStringExtra("header_id");
                depotID = getIntent().getStringExtra("depot_id");
                depotName = getIntent().getStringExtra("depot_name");

                depotNameTv.setText((depotID != null ? depotID.trim() : depotID) + " | " + (depotName != null ? depotName.trim() : depotName));
                // Runs before any rows reach the adapter, so it shows whatever the adapter holds
                // at this point. observeDetails writes the real counts once data loads.
                updateVerificationStatus();

                // Products and the header's details are loaded as in add mode.
                viewModelProducts.getAllProducts().observe(this, products -> {
                    fullProductList.clear();
                    nonVerifiedProductList.clear();
                    nonVerifiedProductList.addAll(products);
                    fullProductList.addAll(products);
                    observeDetails();
                });

                break;
        }

    }

    /**
     * Moves the buttons to the list-hidden layout: the scan button up 430 px, showListFab 400 px
     * sideways and 300 px up, and acceptFab 430 px left. It also hides the switch, because the
     * list it filters is hidden.
     */
    public void initAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scanQrBarFab, "translationY", 0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();

        // The sideways direction of showListFab is mirrored when the stored language is "ar":
        // positive translationX there, negative otherwise.
        if (sharedPreferencesAll.readAppLang().equals("ar")) {
            Log.d(TAG, "initAnimation: HERRREEEEEE ++++++++++ LANGGGGG ==============");

            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(showListFab, "translationX", 400f);
            objectAnimator6.setDuration(1000);
            objectAnimator6.start();

        } else {

            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(showListFab, "translationX", -400f);
            objectAnimator6.setDuration(1000);
            objectAnimator6.start();
        }
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(showListFab, "translationY", -300f);
        objectAnimator7.setDuration(1000);
        objectAnimator7.start();

        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(acceptFab, "translationX", 0f);
        objectAnimator4.setDuration(500);
        objectAnimator4.start();

        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(scanQrBarFab, "translationY", -430f);
        objectAnimator5.setDuration(1000);
        objectAnimator5.start();

        ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(acceptFab, "translationX", -430f);
        objectAnimator8.setDuration(1000);
        objectAnimator8.start();

        inventorySwitch.setVisibility(View.INVISIBLE);

    }

    /**
     * Moves the buttons to the list-shown layout: the scan button and showListFab back to their
     * vertical rest position, showListFab 300 px sideways and acceptFab 573.2 px left. It also
     * shows the switch again.
     */
    public void alignAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scanQrBarFab, "translationY", 0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();

        // Same mirroring as in initAnimation, applied to the list-shown offset of 300 px.
        if (sharedPreferencesAll.readAppLang().equals("ar")) {
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(showListFab, "translationX", 0f);
            objectAnimator2.setDuration(500);
            objectAnimator2.start();

            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(showListFab, "translationX", 300f);
            objectAnimator5.setDuration(1000);
            objectAnimator5.start();

        } else {
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(showListFab, "translationX", 0f);
            objectAnimator2.setDuration(500);
            objectAnimator2.start();

            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(showListFab, "translationX", -300f);
            objectAnimator5.setDuration(1000);
            objectAnimator5.start();
        }

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(showListFab, "translationY", 0f);
        objectAnimator3.setDuration(500);
        objectAnimator3.start();

        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(acceptFab, "translationX", 0f);
        objectAnimator4.setDuration(500);
        objectAnimator4.start();

        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(acceptFab, "translationX", -573.2f);
        objectAnimator6.setDuration(1000);
        objectAnimator6.start();

        inventorySwitch.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new animator set that fades linkBarcodeTv from 0.5 to 0 and back over 500
     * ms per step. The end listener restarts the same set until stopBarcodeAnimation is true, then
     * hides the text. The link dialog sets that flag to false before calling here.
     */
    public void animateBarcodeMode() {
        AnimatorSet linkBarcodeAnimatorSet = new AnimatorSet();
        linkBarcodeTv.setVisibility(View.VISIBLE);
        final ObjectAnimator textAnimStart = ObjectAnimator.ofFloat(linkBarcodeTv, "alpha", 0.5f, 0.0f);
        textAnimStart.setDuration(500);

        final ObjectAnimator textAnimEnd = ObjectAnimator.ofFloat(linkBarcodeTv, "alpha", 0.0f, 0.5f);
        textAnimEnd.setDuration(500);

        linkBarcodeAnimatorSet.play(textAnimEnd).after(textAnimStart).with(textAnimEnd).after(textAnimStart);
        linkBarcodeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The flag is checked only between cycles, so after it turns true the text keeps
                // blinking until the current cycle ends, about one second at most.
                if (!stopBarcodeAnimation) {
                    linkBarcodeAnimatorSet.start();
                } else {
                    linkBarcodeTv.setVisibility(View.INVISIBLE);
                }
            }
        });
        linkBarcodeAnimatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The back key is handled in two stages. After a matched scan, the first press only shows the
     * unverified rows again, recounts, leaves link mode and clears the scanned flag in the
     * adapter. Otherwise it asks whether to stop.
     */
    public void handleBackKeyPress() {
        if (showingTheFoundBarcode) {
            if (inventorySwitch.isChecked()) {
                inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
            } else {
                //display only unverified
                inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
            }
            // Stopping the blink here takes effect at the end of the current cycle, when the
            // listener in animateBarcodeMode hides the text.
            updateVerificationStatus();
            stopBarcodeAnimation = true;
            linkBarcodeMode = false;
            barcodeForLinking = "";
            inventoryMakerAdapter.setScanned(false);
            showingTheFoundBarcode = false;
        } else {
            // OK finishes the activity and No only closes the dialog. Finishing undoes nothing,
            // because HandleInventoryDetail already wrote each entered quantity when the dialog
            // returned.
            AlertDialog.Builder alertDialoge = new AlertDialog.Builder(InventoryMaker.this);
            alertDialoge.setMessage(getResources().getString(R.string.stop_qstn))
                    .setCancelable(true)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            InventoryMaker.this.finish();
                        }
                    })
                    .setCancelable(true)
                    .setNeutralButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setTitle(getResources().getString(R.string.caution)).show();
        }
    }

    @Override
    public void onBackPressed() {
        // View mode leaves through the default back handling. Add and edit modes go through the
        // two-stage handling in handleBackKeyPress.
        if (enteringState.equals("add") || enteringState.equals("edit")) {
            handleBackKeyPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts all the rows handed to the adapter, whatever the current filter. For example, 3 detail
     * rows and 5 placeholders show "3" and "5". The adapter filters vwInventDetailsOBJ in place, so
     * the counts come from the adapter's full list.
     */
    public void updateVerificationStatus() {
        int verifiedProductsCount = inventoryMakerAdapter.getInventoryVerifiedDetails().size();
        int unverifiedProductsCount = inventoryMakerAdapter.getInitItemCount() - verifiedProductsCount;
        verifiedProducts.setText(String.valueOf(verifiedProductsCount));
        unverifiedProducts.setText(String.valueOf(unverifiedProductsCount));

        Log.d(TAG, "Inventory Detail Vw Size ===================++++============= " + vwInventDetailsOBJ.size());
        Log.d(TAG, "Verified Producst ===================++++============= " + verifiedProductsCount);
        Log.d(TAG, "UnVerified Producst ===================++++============= " + unverifiedProductsCount);

        // Plays a 3000 ms bounce on the verified count every time the counts are refreshed, which
        // happens several times during one load.
        YoYo.with(Techniques.BounceInUp).duration(3000).playOn(verifiedProducts);
    }

    /**
     * Inflates the search menu. Every change to the query text filters the adapter by that text
     * and brings the list into view with the list-shown button layout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search_btn_menu);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The hint says the query matches a product reference or a barcode, and the same adapter
        // filter is applied to a scanned code in onActivityResult.
        searchView.setQueryHint(getResources().getString(R.string.ref_label_barcode));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit action to the SearchView's own handling, since
                // filtering already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                inventoryMakerAdapter.getFilter().filter(s);
                productsRecyclerView.setVisibility(View.VISIBLE);
                alignAnimation();
                return false;
            }
        });
        return true;
    }

    /**
     * Without the camera permission this only requests it, and the scanner is started from
     * onRequestPermissionsResult after a grant. With the permission it starts BarcodeScanner right
     * away and expects a result.
     */
    public void codeScanner() {
        if (ContextCompat.checkSelfPermission(InventoryMaker.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(InventoryMaker.this, Manifest.permission.CAMERA)) {


                ActivityCompat.requestPermissions(InventoryMaker.this, new String[]{Manifest.permission.CAMERA},
                        SECOND_ACTIVITY_REQUEST_CODE);


            } else {

                ActivityCompat.requestPermissions(InventoryMaker.this, new String[]{Manifest.permission.CAMERA},
                        SECOND_ACTIVITY_REQUEST_CODE);

            }
        } else {
            Intent intent_scan = new Intent(InventoryMaker.this, BarcodeScanner.class);

            startActivityForResult(intent_scan, SECOND_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied request, or a cancelled one that returns an empty grantResults array, shows the
        // warning and does not open the scanner.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(InventoryMaker.this, BarcodeScanner.class), SECOND_ACTIVITY_REQUEST_CODE);

            } else {
                Toasty.warning(InventoryMaker.this, getResources().getString(R.string.grant_scan_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only RESULT_OK from the scanner, so a cancelled scan changes nothing. The code
        // is read from the "BareCodeResultString" extra.
        if (requestCode == SECOND_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String returnString = data.getStringExtra("BareCodeResultString");
                // The adapter is marked as scanned before the lookup, whatever its outcome.
                // SetBarcodeForProduct and handleBackKeyPress clear the mark again.
                inventoryMakerAdapter.setScanned(true);
                Toasty.success(InventoryMaker.this, returnString, Toast.LENGTH_LONG).show();
                boolean barcodeFound = false;
                // Looks for an exact, case-sensitive match among products with a non-empty barcode
                // and stops at the first one. For example, a scan of "123" matches a product whose
                // barcode is "123", but not one with "123 " or "0123".
                for (Product product : fullProductList) {
                    if (product.getBarreCode() != null && !product.getBarreCode().equals("")) {
                        if (product.getBarreCode().equals(returnString)) {
                            barcodeFound = true;

                            if (productsRecyclerView.getVisibility() == View.INVISIBLE) {
                                productsRecyclerView.setVisibility(View.VISIBLE);
                                alignAnimation();
                            }
                            // Switches to the unverified rows and then filters them by the code,
                            // so the matched product is shown only if it has not been counted yet.
                            inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
                            inventoryMakerAdapter.getFilter().filter(returnString);
                            showingTheFoundBarcode = true;
                            break;
                        }
                    }
                }

                // No product carries this code, so the user is offered to attach it to a product.
                // Accepting turns on link mode and starts the blink, and the next row tap does the
                // linking.
                if (!barcodeFound) {
                    System.out.println("returnString NON  ================================ " + returnString + " ========== " + nonVerifiedProductList.size());
                    AlertDialog.Builder dialog = new AlertDialog.Builder(InventoryMaker.this);
                    dialog.setPositiveButton(getResources().getString(R.string.link_barcode_qstn), (dialogInterface, i) -> {
                        //Start the animation for link mode
                        linkBarcodeMode = true;
                        stopBarcodeAnimation = false;
                        barcodeForLinking = returnString;
                        animateBarcodeMode();
                        inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
                        alignAnimation();
                        // Shows the unverified rows because linking is meant to be done on a row
                        // there. The click handler still refuses products that already have a
                        // barcode.
                        productsRecyclerView.setVisibility(View.VISIBLE);
                    })
                            .setNegativeButton(getResources().getString(R.string.no), (dialogInterface, i) -> {
                                // Declining leaves the adapter's scanned mark set until a later
                                // link or back-key reset clears it.
                                linkBarcodeMode = false;
                                dialogInterface.dismiss();
                            }).setCancelable(true).setTitle(getResources().getString(R.string.link_the_barcode))
                            .setMessage(getResources().getString(R.string.link_barcode_to_product_qstn)).show();
                }

            }
        }
    }

    /**
     * Runs when the quantity dialog returns. It builds one InventoryDetail stamped with the
     * activity's header ID, depot and last user, and hands it to HandleInventoryDetail, which
     * decides between insert and update. Nothing is held back for a later save step.
     */
    @Override
    public void applyText(int detailId, String headerId, double newQuantity, String newDatePeremption, String prodRef, int position, double oldQte, String oldDatePeremption, String addingDatetime, String detailOperation) {
        //Save the inventory information to LocalDatabase
        Toasty.success(InventoryMaker.this, newQuantity + " for: " + prodRef + " | " + newDatePeremption + " For: " + prodRef, Toast.LENGTH_LONG).show();

        String entryUser = sharedPreferencesAll.readLastLoggedUser();
        // A row that already has an adding time keeps it and gets the current time as its editing
        // time. A placeholder row, or a "+" or "-" entry, passes an empty adding time, so it gets
        // the current time as adding time and a null editing time.
        String addingDateTime = addingDatetime != null && !addingDatetime.equals("") ? addingDatetime : sdtf.format(Calendar.getInstance().getTime());
        String EditingDateTime = (addingDatetime != null && !addingDatetime.equals("")) ? sdtf.format(Calendar.getInstance().getTime()) : null;

        // Uses the activity's inventoryHeaderID rather than the headerId argument, so a
        // placeholder row whose header ID is null is still saved under the current header.
        InventoryDetail inventoryDetail = new InventoryDetail(inventoryHeaderID, prodRef, depotID, entryUser, newQuantity,
                0.0, newDatePeremption, addingDateTime, EditingDateTime, detailOperation, false, true, false);

        // headerId and detailId come from the tapped row and only choose the path inside
        // HandleInventoryDetail. They do not change the record being written.
        HandleInventoryDetail handleInventoryDetail = new HandleInventoryDetail(InventoryMaker.this, inventoryDetail, headerId, detailId, detailOperation);
        handleInventoryDetail.execute();
    }

    /**
     * Must run after inventoryHeaderID is set, because the details query is bound to the ID read
     * at this moment. Removing the earlier observer first means that each call leaves exactly one
     * details observer.
     */
    public void observeDetails() {
        if (headerDetails != null) {
            headerDetails.removeObservers(this);
        }
        headerDetails = viewModelInventoryDetail.getHeaderDetailsExceptIOhistory(inventoryHeaderID);
        headerDetails.observe(this, new Observer<List<InventoryDetail>>() {
            @Override
            public void onChanged(List<InventoryDetail> inventoryDetails) {
                Log.d(TAG, "onChanged: ================== DETAIL Changed ======================");
                Log.d(TAG, "onChanged: ================== DETAIL SIZE ====================== " + inventoryDetails.size());
                Log.d(TAG, "onChanged: ================== Full Products SIZE ====================== " + fullProductList.size());
                Log.d(TAG, "onChanged: ================== Header ID ====================== " + inventoryHeaderID);
                // A new list each time: the adapter filters the list it was handed in place, and a
                // filter still running must not empty the rebuilt one.
                vwInventDetailsOBJ = new ArrayList<>();

                // Joins each detail to every product whose reference matches after trimming, so
                // "A1 " matches "A1". A detail whose product is missing from fullProductList
                // produces no row here.
                for (InventoryDetail detailItem : inventoryDetails) {
                    for (Product productItem : fullProductList) {
                        if (detailItem.getProductID().trim().equals(productItem.getRef().trim())) {
                            Log.d(TAG, "onChanged: ================== DETAIL Prod Ref ====================== " + detailItem.getProductID());
                            Log.d(TAG, "onChanged: ================== Prod Ref ====================== " + productItem.getRef());
                            Log.d(TAG, "onChanged: ================== DETAIL INfo FOund ====================== ");
                            Log.d(TAG, "onChanged: ================== DETAIL INfo REF ====================== " + detailItem.getProductID());
                            vwInventDetailsOBJ.add(new VwInventDetailsOBJ(detailItem.getInventoryDetailID(),
                                    detailItem.getInventoryHeaderID(), productItem.getRef(),
                                    productItem.getLabel(), productItem.getBarreCode(),
                                    productItem.getSerialNumber(), detailItem.getDepotID(),
                                    productItem.getCurrentQte(), productItem.getPrice(), productItem.getColisage(),
                                    productItem.getUnit(), productItem.getBarreCode(), detailItem.getQuantity(), detailItem.getExpirationDate(),
                                    detailItem.getAddingDateTime(), detailItem.getEditingDateTime(), detailItem.getDetailOperation(), true));

                        }
                    }
                }

                // Drops from nonVerifiedProductList each product that has a counted row without an
                // expiration date. A product whose only rows carry expiration dates stays in the
                // list and also gets a placeholder below, so more lines for it can still be
                // entered.
                for (VwInventDetailsOBJ inventoryDetailItem : vwInventDetailsOBJ) {
                    for (int i = 0; i < nonVerifiedProductList.size(); i++) {
                        if (nonVerifiedProductList.get(i).getRef().trim().equals(inventoryDetailItem.getProductRef().trim())) {
                            if (inventoryDetailItem.getExpirationDate() == null || inventoryDetailItem.getExpirationDate().equals("")) {
                                nonVerifiedProductList.remove(i);
                            }
                        }
                    }
                }

                // Placeholders have detail ID 0, a null header, zero quantity and the false flag.
                // Those values make HandleInventoryDetail insert a new record when one of them is
                // edited.
                for (Product item : nonVerifiedProductList) {
                    vwInventDetailsOBJ.add(new VwInventDetailsOBJ(0, null, item.getRef(),
                            item.getLabel(), item.getBarreCode(), item.getSerialNumber(), depotID,
                            item.getCurrentQte(),
                            item.getPrice(), item.getColisage(), item.getUnit(), item.getBarreCode(), 0.0, null,
                            null, null, "", false));

                }
                Log.d(TAG, "onChanged: ================== Non Verified Products SIZE ====================== " + nonVerifiedProductList.size());
                // At this point the adapter still holds the previous rows, so these counts are
                // refreshed again inside the IO history observer once the new rows are handed
                // over.
                updateVerificationStatus();

                Log.d(TAG, "onChanged: DETAILE SIZE BEFOR IO HISTORY IS === " + vwInventDetailsOBJ.size());

                //now observe the IO history detail list, in place of the observer of the last emission
                viewModelInventoryDetail.getAllIOhistoryDetails().removeObservers(InventoryMaker.this);
                // The callback reads the vwInventDetailsOBJ field when the IO history emits, so it
                // always hands over the list built by the most recent details emission.
                viewModelInventoryDetail.getAllIOhistoryDetails().observe(InventoryMaker.this, new Observer<List<InventoryDetail>>() {
                    @Override
                    public void onChanged(List<InventoryDetail> inventoryIOHistoryDetails) {
                        //hand the IO history and the inventory list to the adapter
                        Log.d(TAG, "onChanged: DETAILE SIZE BEFOR IO HISTORY IS === " + inventoryIOHistoryDetails.size());

                        // Hands the rows and the IO history to the adapter and attaches it again,
                        // then restores the default view: unverified rows, switch unchecked,
                        // progress bar hidden and scan button enabled.
                        inventoryMakerAdapter.setInventories(vwInventDetailsOBJ, inventoryIOHistoryDetails, InventoryMaker.this);
                        productsRecyclerView.setAdapter(inventoryMakerAdapter);

                        inventoryMakerAdapter.getOnlyInventFilter().filter("unverified");
                        inventorySwitch.setChecked(false);
                        progressBar.setVisibility(View.INVISIBLE);
                        System.out.println("DOne ====================== ============================");
                        scanQrBarFab.setEnabled(true);
                        scanQrBarFab.setVisibility(View.VISIBLE);
                        // A reload drops any found-barcode state, so the next back press asks to
                        // quit instead of resetting the filter.
                        showingTheFoundBarcode = false;
                        updateVerificationStatus();
                    }
                });
            }
        });


    }

    /**
     * Starts SynchronizeDATA with the given context. The completion callback ignores the reported
     * status, so nothing on screen changes when it finishes.
     */
    public void callSyncData(Context ctx) {

        SynchronizeDATA synchronizeDATA = new SynchronizeDATA(ctx, new SynchronizeDATA.SynchronizationDataStatus() {
            @Override
            public void processFinished(Boolean status) {
            }
        });
        synchronizeDATA.execute();
    }

    /**
     * this class gets an inventory with its details
     * this asynch will be called if the intent state is View
     */
    public class GetInventory extends AsyncTask<Void, Void, Void> {

        /**
         * Header to load, and the DAOs fetched in the constructor so that the background step only
         * runs queries.
         */
        private String headerID;
        private DaoInventoryHeader daoInventoryHeader;
        private DaoInventoryDetail daoInventoryDetail;
        private DaoProduct daoProduct;
        private Context ctx;
        private InventoryHeader inventoryHeader;
        /**
         * Reset for each product compared, so after the inner loop it tells whether this detail
         * found its product.
         */
        private boolean productInfoFound = false;
        private List<InventoryDetail> inventoryDetailList = new ArrayList<>();
        private List<InventoryDetail> IoHistoryList = new ArrayList<>();
        private List<Product> productList = new ArrayList<>();

        /**
         * Runs on the UI thread and only gets the DAOs from the database instance. All queries
         * wait for doInBackground.
         */
        public GetInventory(String headerID, Context ctx) {
            this.headerID = headerID;
            this.ctx = ctx;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventoryDetail = database.daoInventoryDetail();
            daoInventoryHeader = database.daoInventoryHeader();
            daoProduct = database.daoProducts();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // These DAO calls return lists directly rather than LiveData, so this is a single
                // snapshot of products, the header's details, the header and the IO history.
                productList.addAll(daoProduct.getAllProductsNVM());
                inventoryDetailList.addAll(daoInventoryDetail.getHeaderDetailsExceptIOHistoryNVM(headerID));
                inventoryHeader = daoInventoryHeader.GetInventoryHeader(headerID);
                IoHistoryList.addAll(daoInventoryDetail.GetAllIOhistoryDetailsNVM());

                // Compares references exactly, without the trimming used in observeDetails, and
                // takes the first matching product. Unlike the live modes, no placeholder rows are
                // added, so only counted details appear.
                for (InventoryDetail inventoryDetailItem : inventoryDetailList) {

                    for (Product productItem : productList) {
                        if (inventoryDetailItem.getProductID().equals(productItem.getRef())) {
                            vwInventDetailsOBJ.add(new VwInventDetailsOBJ(inventoryDetailItem.getInventoryDetailID(),
                                    inventoryDetailItem.getInventoryHeaderID(), inventoryDetailItem.getProductID(),
                                    productItem.getLabel(), productItem.getBarreCode(), productItem.getSerialNumber(),
                                    inventoryDetailItem.getDepotID(),
                                    productItem.getCurrentQte(), productItem.getPrice(), productItem.getColisage(), productItem.getUnit(), productItem.getBarreCode(),
                                    inventoryDetailItem.getQuantity(), inventoryDetailItem.getExpirationDate(), inventoryDetailItem.getAddingDateTime(),
                                    inventoryDetailItem.getEditingDateTime(), inventoryDetailItem.getDetailOperation(), true));
                            productInfoFound = true;
                            break;
                        } else {
                            productInfoFound = false;
                        }
                    }

                    // A detail whose reference matches no product still gets a row, with "Not
                    // Found" texts and zero stock, price and packing values, so the counted
                    // quantity stays visible.
                    if (!productInfoFound) {
                        vwInventDetailsOBJ.add(new VwInventDetailsOBJ(inventoryDetailItem.getInventoryDetailID(),
                                inventoryDetailItem.getInventoryHeaderID(), inventoryDetailItem.getProductID(),
                                "Not Found", "Not Found", "Not Found",
                                inventoryDetailItem.getDepotID(),
                                0.0, 0.0, 0.0, "Not Found", "Not Found", inventoryDetailItem.getQuantity(),
                                inventoryDetailItem.getExpirationDate(), inventoryDetailItem.getAddingDateTime(), inventoryDetailItem.getEditingDateTime(),
                                inventoryDetailItem.getDetailOperation(), true));
                    }
                }
            } catch (Exception e) {
                // Any failure is only printed. onPostExecute still runs and shows whatever rows
                // were built before the failure.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A missing header shows the not-found text in both timestamp fields instead of
            // leaving them empty.
            if (inventoryHeader != null) {
                //inventory exist
                dateTimeAdding.setText(inventoryHeader.getDateTime());
                dateTimeEditing.setText(inventoryHeader.getLastUpdateDateTime());
            } else {
                dateTimeAdding.setText(getResources().getString(R.string.not_found));
                dateTimeEditing.setText(getResources().getString(R.string.not_found));
            }

            // The rows were appended on the background thread, and the adapter gets them here on
            // the UI thread after doInBackground has finished.
            inventoryMakerAdapter.setInventories(vwInventDetailsOBJ, IoHistoryList, ctx);
            productsRecyclerView.setAdapter(inventoryMakerAdapter);
            progressBar.setVisibility(View.INVISIBLE);

            productsRecyclerView.setVisibility(View.VISIBLE);
            updateVerificationStatus();
        }
    }

    /**
     * Writes one detail from applyText on a background thread. onPostExecute does nothing, so the
     * list only changes when the observed details LiveData emits again.
     */
    public class HandleInventoryDetail extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private CospackINVENTLocalDatabase database;
        private DaoInventoryDetail daoInventoryDetail;
        private InventoryDetail inventoryDetail;
        private String headerID;
        private String detailOperation;
        private int detailId;

        public HandleInventoryDetail(Context ctx, InventoryDetail inventoryDetail, String headerID, int detailId, String detailOperation) {
            this.ctx = ctx;
            this.headerID = headerID;
            this.detailId = detailId;
            this.detailOperation = detailOperation;
            database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            this.inventoryDetail = inventoryDetail;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                daoInventoryDetail = database.daoInventoryDetail();

                // Chooses the write. A null header ID or a detail ID of 0, as on placeholder rows,
                // inserts. A row with a real ID and a non-empty operation such as "+" or "-" also
                // inserts a separate record. A row with a real ID and an empty operation updates
                // that detail. For example, ID 12 with "" updates detail 12, while ID 12 with "+"
                // adds a new record.
                if (headerID == null || detailId == 0) {
                    //add
                    daoInventoryDetail.insert(inventoryDetail);
                    Log.d(TAG, "doInBackground: INVENTORY DETAIL ADDED ========================");
                } else {
                    if (!detailOperation.isEmpty()) {
                        //an operation is given, so just add the record
                        daoInventoryDetail.insert(inventoryDetail);
                        Log.d(TAG, "doInBackground: INVENTORY DETAIL ADDED WITH THE OPERTAION ========  " + detailOperation);
                    } else {
                        //update
                        Log.d(TAG, "doInBackground: INVENTORY DETAIL ID ====================== " + detailId);
                        // An update changes only the editing time, quantity and expiration date,
                        // so the adding time and user already stored on the detail stay as they
                        // were.
                        daoInventoryDetail.UpdateInventoryDetail(detailId, inventoryDetail.getEditingDateTime(), inventoryDetail.getQuantity(), inventoryDetail.getExpirationDate());
                        Log.d(TAG, "doInBackground: INVENTORY DETAIL UPDATED ======================");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Finds the depot's unfinished inventory header or creates one, stores its ID in the
     * activity's inventoryHeaderID, and then starts observeDetails. It is the only path in add
     * mode that sets the header ID.
     */
    public class HandleInventoryHeader extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private String depotID;
        private DaoInventoryHeader daoInventoryHeader;
        private InventoryHeader inventoryHeader;
        private boolean done = false;
        private boolean newHeader = false;

        /**
         * The adding time is taken when the task is constructed, and that same string is stored on
         * a new header and shown on screen.
         */
        SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        private String addingTime = sdtf.format(Calendar.getInstance().getTime());

        public HandleInventoryHeader(Context ctx, String depotID) {
            this.ctx = ctx;
            this.depotID = depotID;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventoryHeader = database.daoInventoryHeader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The header ID is 17 digits: 8 for the date, 6 for the time with the 24-hour
                // "HH", and 3 for milliseconds. It is generated before the lookup and replaced by
                // the existing header's local ID when the depot already has an unfinished header.
                SimpleDateFormat sdfForID = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // Written to the activity field from the background thread, before the lookup
                // below may replace it.
                inventoryHeaderID = sdfForID.format(Calendar.getInstance().getTime());

                // At most one header is read back: the unfinished header of this depot.
                inventoryHeader = daoInventoryHeader.getNotFinishedInventoryHeaderOfDepot(depotID);

                if (inventoryHeader == null) { //if the depot has no unfinished header, add a new header
                    // A new header uses the generated ID, the adding time above, the last logged
                    // user and the depot.
                    daoInventoryHeader.insert(new InventoryHeader(inventoryHeaderID, addingTime,
                            sharedPreferencesAll.readLastLoggedUser(), depotID, null, 0, 0, false, true, false));
                    newHeader = true;

                } else {
                    newHeader = false;
                    // Reuses the open header's local ID, so all new details join the inventory
                    // that is already in progress.
                    inventoryHeaderID = inventoryHeader.getLocalID();

                }

                // Set only when both the lookup and any insert finished without an exception. If
                // one fails, onPostExecute does nothing, so the progress bar stays visible and no
                // details are observed.
                done = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (done) {

                Toasty.info(ctx, "Inventory Session Started .", Toast.LENGTH_SHORT).show();
                // A reused header shows its stored adding and last-update times. A new header
                // shows only the time it was created.
                if (!newHeader) {
                    Log.d(TAG, "onPostExecute: INVENTORY HEADER =================" + inventoryHeaderID);
                    dateTimeAdding.setText(inventoryHeader.getDateTime());
                    dateTimeEditing.setText(inventoryHeader.getLastUpdateDateTime());
                } else {
                    dateTimeAdding.setText(addingTime);
                }

                // Starts watching details only now, after inventoryHeaderID holds its final value.
                observeDetails();
            }
        }
    }

    /**
     * this class is used to add inventory to its table
     */
    public class AddInventory extends AsyncTask<Void, Void, Void> {
        /**
         * Builds a full header plus details from the rows currently marked verified and stores
         * them with one DAO call.
         */
        private Context ctx;
        private InventoryHeader inventoryHeader;
        private DaoInventory daoInventory;
        private List<InventoryDetail> inventoryDetails = new ArrayList<>();
        private List<VwInventDetailsOBJ> inventoryDetailsView = new ArrayList<>();
        /**
         * Counts the details that were built without a parse error. The same count is saved as the
         * header's product count and decides the result shown in onPostExecute.
         */
        private int productCount = 0;

        public AddInventory(Context ctx) {
            this.ctx = ctx;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventory = database.daoInventory();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Copies the adapter's verified rows so the loop below works on a fixed list.
            inventoryDetailsView.addAll(inventoryMakerAdapter.getInventoryVerifiedDetails());
            Log.d(TAG, "doInBackground: size of list to add ================== " + inventoryDetailsView.size());
            for (VwInventDetailsOBJ item : inventoryDetailsView) {

                try {
                    // Expiration dates are normalised through the date-only pattern, and adding
                    // and editing times through sdtf; null or empty values stay null. A
                    // ParseException drops that row, and productCount counts stored rows only.
                    inventoryDetails.add(new InventoryDetail(inventoryHeaderID, item.getProductRef(),
                            depotID, sharedPreferencesAll.readLastLoggedUser(),
                            item.getNewQte(), item.getProductPrice(), (item.getExpirationDate() != null && !item.getExpirationDate().equals("")) ? sdf.format(sdf.parse(item.getExpirationDate())) : null,
                            (item.getAddingDateTime() != null && !item.getAddingDateTime().equals("")) ? sdtf.format(sdtf.parse(item.getAddingDateTime())) : null, (item.getEditingDateTime() != null && !item.getEditingDateTime().equals("")) ? sdtf.format(sdtf.parse(item.getEditingDateTime())) : null, "", false, true, false));
                    productCount++;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            try {
                // The header's adding time is copied from the on-screen text as it is, while its
                // editing time is parsed and formatted again with sdtf. An empty editing text
                // becomes null.
                inventoryHeader = new InventoryHeader(inventoryHeaderID, dateTimeAdding.getText().toString(),
                        sharedPreferencesAll.readLastLoggedUser(), depotID, !dateTimeEditing.getText().toString().equals("") ? sdtf.format(sdtf.parse(dateTimeEditing.getText().toString())) : null,
                        productCount, 0, false, true, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The header and all its details go to the database in a single InsertInventory call.
            daoInventory.InsertInventory(inventoryHeader, inventoryDetails);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // With no stored rows the screen stays open with a warning. Otherwise it shows success
            // and closes.
            if (productCount == 0) {
                Toasty.warning(ctx, "The invntory is empty !", Toast.LENGTH_LONG).show();
            } else {
                Toasty.success(ctx, "Inventory added successfully.", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * this class is used to add inventory details to its table
     */
    public class AddInventoryDetail extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private InventoryDetail inventoryDetail;
        private DaoInventoryDetail daoInventoryDetail;

        /**
         * Gets the detail DAO up front, and doInBackground inserts the given detail as it is,
         * printing any exception.
         */
        public AddInventoryDetail(Context ctx, InventoryDetail inventoryDetail) {
            this.ctx = ctx;
            this.inventoryDetail = inventoryDetail;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventoryDetail = database.daoInventoryDetail();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                daoInventoryDetail.insert(inventoryDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toasty.success(ctx, "Inventory added successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves an edited inventory by comparing the adapter's verified rows with
     * vwInventDetailsOBJBeforeEditing by detail ID. For example, old IDs 1 and 2 against new IDs 2
     * and 3 insert 3, mark 1 deleted and update 2. It then closes the screen.
     */
    public class UpdateInventory extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private CospackINVENTLocalDatabase database;
        private String headerID;
        private DaoInventoryDetail daoInventoryDetail;
        private DaoInventoryHeader daoInventoryHeader;
        private boolean productFound;
        private String dateTime;
        private int prodCount = 0;
        private boolean done;

        public UpdateInventory(Context ctx, String headerID) {
            this.ctx = ctx;
            this.headerID = headerID;
            database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress bar while the save runs, and onPostExecute finishes the activity.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                done = false;
                daoInventoryHeader = database.daoInventoryHeader();
                daoInventoryDetail = database.daoInventoryDetail();

                // Replaces the shared row list with the verified rows, so from here on
                // vwInventDetailsOBJ holds only verified rows.
                vwInventDetailsOBJ.clear();
                vwInventDetailsOBJ.addAll(inventoryMakerAdapter.getInventoryVerifiedDetails());

                // This local pattern hides the date-only field sdf inside this method and gives
                // the full timestamp used for the header's update time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

                // The header is updated with the current time and the verified row count before
                // the details are compared.
                daoInventoryHeader.UpdateInventoryHeader(headerID, sdf.format(Calendar.getInstance().getTime()), vwInventDetailsOBJ.size());

                Log.d(TAG, "doInBackground:new list size ============================= " + vwInventDetailsOBJ.size());
                Log.d(TAG, "doInBackground:OLD list size ============================= " + vwInventDetailsOBJBeforeEditing.size());

                //CASE 1 ADD
                for (VwInventDetailsOBJ item : vwInventDetailsOBJ) {
                    productFound = false;

                    for (VwInventDetailsOBJ item2 : vwInventDetailsOBJBeforeEditing) {
                        if (item.getInventoryDetailID() == item2.getInventoryDetailID()) {
                            productFound = true;
                            break;
                        }
                    }

                    // A row whose ID is absent from the earlier list is inserted as a new detail
                    // under the activity's header and depot.
                    if (!productFound) {
                        //ADD
                        daoInventoryDetail.insert(new InventoryDetail(inventoryHeaderID,
                                item.getProductRef(), depotID, sharedPreferencesAll.readLastLoggedUser(), item.getNewQte(), item.getProductPrice(), item.getExpirationDate(),
                                item.getAddingDateTime(), item.getEditingDateTime(), "", false, true, false));
                        Log.d(TAG, "doInBackground: PRODUCT ADDED =============================");
                    }
                }

                //CASE 2 Delete
                for (VwInventDetailsOBJ item : vwInventDetailsOBJBeforeEditing) {
                    productFound = false;
                    for (VwInventDetailsOBJ item2 : vwInventDetailsOBJ) {
                        if (item.getInventoryDetailID() == item2.getInventoryDetailID()) {
                            productFound = true;
                            break;
                        }
                    }

                    // A detail that was there before and is no longer verified is marked as
                    // deleted through the DAO rather than handed to an insert or update.
                    if (!productFound) {
                        //DElete
                        daoInventoryDetail.setInvDetailAsDeleted(item.getInventoryDetailID());
                        Log.d(TAG, "doInBackground: PRODUCT DELETED =============================");
                    }
                }

                //Case 3 edit
                for (VwInventDetailsOBJ item : vwInventDetailsOBJ) {
                    for (VwInventDetailsOBJ item2 : vwInventDetailsOBJBeforeEditing) {
                        if (item.getInventoryDetailID() == item2.getInventoryDetailID()) {
                            //Edit
                            daoInventoryDetail.UpdateInventoryDetail(item.getInventoryDetailID(),
                                    item.getEditingDateTime(), item.getNewQte(), item.getExpirationDate());
                            Log.d(TAG, "doInBackground: PRODUCT EDITED =============================");
                            break;
                        }
                    }
                }

                done = true;
            } catch (Exception e) {
                // Any exception marks the save as failed. The screen still closes in
                // onPostExecute, with the error toast.
                done = false;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (done) {
                Toasty.success(ctx, "Inventory updated successfully.", Toast.LENGTH_LONG).show();
            } else {
                Toasty.error(ctx, "Inventory has not been updated !", Toast.LENGTH_LONG).show();
            }
            finish();

        }
    }

    /**
     * Writes a scanned barcode onto one product by reference and then, on the UI thread, ends link
     * mode whatever the outcome.
     */
    public class SetBarcodeForProduct extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private String barecode, productRef;
        private DaoProduct daoProduct;
        private boolean done = false;

        public SetBarcodeForProduct(Context ctx, String barecode, String productRef) {
            this.ctx = ctx;
            this.barecode = barecode;
            this.productRef = productRef;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoProduct = database.daoProducts();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only the barcode field of the product with this reference is written, and a
                // failure just leaves done false for the toast.
                daoProduct.setProductBarecode(barecode, productRef);
                done = true;
            } catch (Exception e) {
                done = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (done) {
                Toasty.success(ctx, getResources().getString(R.string.barcode_add_success), Toast.LENGTH_SHORT).show();
            } else {
                Toasty.error(ctx, getResources().getString(R.string.barcode_not_added), Toast.LENGTH_SHORT).show();
            }

            // Ends link mode: the blink stops at the end of its current cycle, the pending code is
            // cleared, and the adapter row and scanned mark are updated to match.
            stopBarcodeAnimation = true;
            linkBarcodeMode = false;
            barcodeForLinking = "";
            inventoryMakerAdapter.setBarcode(productRef, barecode);
            inventoryMakerAdapter.setScanned(false);
        }
    }

}
