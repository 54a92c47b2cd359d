/*
 * Forwards user inserts, updates, deletes and login lookups to a CospackINVENTRepository created
 * by each instance. No user list is cached; each call reaches the repository.
 */
package com.jalvaria.cospackinvent.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.CospackINVENTRepository;
import com.jalvaria.cospackinvent.Tables.User;

import java.util.List;

public class ViewModelUsers extends AndroidViewModel{
    private CospackINVENTRepository cospackINVENTRepository;
    private LiveData<List<User>> GetLoginUser;

    public ViewModelUsers(@NonNull Application application) {
        super(application);
        cospackINVENTRepository=new CospackINVENTRepository(application);

    }
    public void insert(User user){
        cospackINVENTRepository.insert(user);
    }
    public void update(User user){
        cospackINVENTRepository.update(user);
    }
    public void delete(User user){
        cospackINVENTRepository.delete(user);
    }
    /**
     * Queries by username each time it is called, returning a new LiveData rather than one held in
     * a field.
     */
    public LiveData<List<User>> GetLoginUser(String username){
        return cospackINVENTRepository.getLoginUser(username);
    }
}
