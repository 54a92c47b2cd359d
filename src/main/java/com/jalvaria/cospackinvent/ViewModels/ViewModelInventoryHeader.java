/*
 * Holds the list of all inventory headers, fetched once from a repository the instance creates in
 * its constructor, and returns that same LiveData on every call to getAllInventoryHeaders.
 */
package com.jalvaria.cospackinvent.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.CospackINVENTRepository;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.List;

public class ViewModelInventoryHeader extends AndroidViewModel {
    /**
     * Package-private, so other classes in the ViewModels package can reach this repository
     * directly.
     */
    CospackINVENTRepository cospackINVENTRepository;
    private LiveData<List<InventoryHeader>> allInventoryHeaders;
    public ViewModelInventoryHeader(@NonNull Application application) {
        super(application);
        cospackINVENTRepository=new CospackINVENTRepository(application);
        allInventoryHeaders=cospackINVENTRepository.getAllInventoryHeaders();
    }
    public LiveData<List<InventoryHeader>> getAllInventoryHeaders(){
        return allInventoryHeaders;
    }
}
