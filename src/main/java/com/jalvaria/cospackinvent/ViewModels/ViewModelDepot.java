/*
 * Gives depot screens access to the Depot table through a CospackINVENTRepository that each
 * instance creates for itself. Writes pass straight to the repository, and the list query is taken
 * once in the constructor.
 */
package com.jalvaria.cospackinvent.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.CospackINVENTRepository;
import com.jalvaria.cospackinvent.Tables.Depot;

import java.util.List;

public class ViewModelDepot extends AndroidViewModel {

    private CospackINVENTRepository cospackINVENTRepository;
    private LiveData<List<Depot>> GetAllDepots;
    public ViewModelDepot(@NonNull Application application) {
        super(application);
        cospackINVENTRepository = new CospackINVENTRepository(application);
        GetAllDepots = cospackINVENTRepository.getAllDepots();
    }
    public void insert (Depot depot){
        cospackINVENTRepository.insert(depot);
    }
    public void update (Depot depot){
        cospackINVENTRepository.update(depot);
    }
    public void delete (Depot depot){
        cospackINVENTRepository.delete(depot);
    }
    /**
     * Returns the same LiveData on every call, so observers attached at different times all follow
     * one query.
     */
    public LiveData<List<Depot>> getAllDepots(){
        return GetAllDepots;
    }
}
