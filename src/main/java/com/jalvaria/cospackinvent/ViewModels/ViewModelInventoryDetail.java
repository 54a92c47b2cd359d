/*
 * Exposes inventory detail lists from a CospackINVENTRepository that each instance builds for
 * itself. The list of all details and the IO history list are fetched once in the constructor and
 * reused, while the per-header lists are requested afresh on each call.
 */
package com.jalvaria.cospackinvent.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.CospackINVENTRepository;
import com.jalvaria.cospackinvent.Tables.InventoryDetail;

import java.util.List;

public class ViewModelInventoryDetail extends AndroidViewModel {
    private CospackINVENTRepository cospackINVENTRepository;
    private LiveData<List<InventoryDetail>> allInventoryDetails;
    private LiveData<List<InventoryDetail>> allInventoryDetailsExceptIOhistory;
    private LiveData<List<InventoryDetail>> allIOhistoryDetails;
    public ViewModelInventoryDetail(@NonNull Application application) {
        super(application);
        cospackINVENTRepository = new CospackINVENTRepository(application);
        allInventoryDetails = cospackINVENTRepository.getAllInventoryDetails();
        allIOhistoryDetails = cospackINVENTRepository.getAllIOhistoryDetails();
    }
    public LiveData<List<InventoryDetail>> getAllInventoryDetails(){
        return allInventoryDetails;
    }
    /**
     * Each call asks the repository again and returns a fresh LiveData for that headerID; an
     * observer attached to an earlier result keeps following the old header.
     */
    public LiveData<List<InventoryDetail>> getHeaderDetailsExceptIOhistory(String headerID){
        return cospackINVENTRepository.getHeaderDetailsExceptIOhistory(headerID);
    }
    /**
     * Same pattern as above: a new LiveData per call, including all of the header's details.
     */
    public LiveData<List<InventoryDetail>> getHeaderDetails(String headerID){
        return cospackINVENTRepository.getHeaderDetails(headerID);
    }
    public LiveData<List<InventoryDetail>> getAllIOhistoryDetails(){
        return allIOhistoryDetails;
    }
}
